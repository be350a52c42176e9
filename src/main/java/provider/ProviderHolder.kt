package provider

import app.shell.ShellHolder

/** The preview's name for the shell holder: both providers hand on to ShellHolder's. */
object ProviderHolder {
    val dProvider get() = ShellHolder.dProvider
    val adProvider get() = ShellHolder.adProvider
}
