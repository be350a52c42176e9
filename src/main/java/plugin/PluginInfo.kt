package plugin

/**
 * A shadowsocks plugin as the app knows it: its package, id, other ids and default options.
 */
abstract class PluginInfo {
    abstract val packageName: String
    abstract val id: String
    abstract val idAliases: Array<String>
    abstract val defaultConfig: String?
}
