package app.shell

import preview.PreviewAdProvider

abstract class ShellHolder : PreviewAdProvider, ShellHost {
    companion object {
        /**
         * Both must be assigned before first read; reading either one earlier throws
         * UninitializedPropertyAccessException.
         */
        lateinit var shellHost: ShellHost
        lateinit var shellBase: PreviewAdProvider
    }
}
