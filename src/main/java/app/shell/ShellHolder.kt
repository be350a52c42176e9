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

        // The names the preview screens call them by.
        val dProvider: ShellHost get() = shellHost
        val adProvider: PreviewAdProvider get() = shellBase
    }
}
