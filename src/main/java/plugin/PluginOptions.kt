/*
 * Parses and builds plugin option strings made of entries such as key=value or a bare key,
 * separated by ";", where a backslash escapes the separators. The parsing constructor walks the
 * tokens and collects text in a builder until "=" fixes the key or ";" ends the entry. serialize
 * reverses this and escapes every key and value. The plugin id is kept in pluginId rather than in
 * the map.
 */
package plugin

import java.util.Objects
import java.util.StringTokenizer

class PluginOptions : HashMap<String, String?> {
    var pluginId = ""
    constructor() : super()
    constructor(options: String?, trusted: Boolean) : this() {
        when {
            options.isNullOrEmpty() -> { }
            else -> {
                check(options!!.all { !it.isISOControl() }) { "No control characters allowed." }
                // The appended ";" lets the last entry be flushed like the others, and delimiters
                // come back as tokens. For example, trusted "id;k=v\;w" gives pluginId "id" and
                // the map {k="v;w"}.
                val tokenizer = StringTokenizer("$options;", "\\=;", true)
                val builder = StringBuilder()
                var key: String? = null
                // When trusted, a leading entry without a value is the plugin id
                var isId = trusted
                while (tokenizer.hasMoreTokens()) {
                    when (val token = tokenizer.nextToken()) {
                        "\\" -> builder.append(tokenizer.nextToken())
                        "=" -> if (key == null) {
                            key = builder.toString()
                            builder.setLength(0)
                        } else builder.append(token)
                        ";" -> {
                            when {
                                key != null -> {
                                    put(key!!, builder.toString())
                                    key = null
                                }
                                // A bare entry becomes the plugin id only when it comes first and
                                // the input is trusted. Otherwise it is stored as a key with a
                                // null value, and empty entries are dropped.
                                builder.isNotEmpty() -> if (isId) pluginId = builder.toString()
                                else put(builder.toString(), null)
                            }
                            builder.setLength(0)
                            isId = false
                        }
                        else -> builder.append(token)
                    }
                }
            }
        }
    }

    constructor(id: String, options: String?) : this(options, false) {
        this.pluginId = id
    }

    // Escapes the separator characters with a backslash
    fun StringBuilder.appendEscaped(s: String) {
        s.forEach {
            if (it == '\\' || it == '=' || it == ';') append('\\')
            append(it)
        }
    }
    fun serialize(trusted: Boolean): String = buildString {
        if (!trusted) {
            // Untrusted output starts with the escaped plugin id, so an empty id gives an empty
            // string.
            if (this@PluginOptions.pluginId.isEmpty()) return ""
            this.appendEscaped(this@PluginOptions.pluginId)
        }
        for ((key, value) in this@PluginOptions) {
            if (isNotEmpty()) append(';')
            appendEscaped(key)
            // Keys with a null value are written without "=", which the parser reads back as a key
            // with a null value.
            if (value != null) {
                append('=')
                appendEscaped(value)
            }
        }
    }

    /**
     * Two equal maps still differ if their pluginId differs, because the id is not a map entry.
     */
    override fun equals(other: Any?) = this === other || other is PluginOptions && super.equals(other) && pluginId == other.pluginId
    override fun hashCode() = Objects.hash(super.hashCode(), pluginId)
    override fun toString() = serialize(true)
}
