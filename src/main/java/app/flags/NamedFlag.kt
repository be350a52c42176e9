/*
 * Immutable name and boolean pair with value equality over both fields; toString labels it
 * GateKeeper.
 */
package app.flags

class NamedFlag(
    val name: String,
    val enabled: Boolean
) {
    override fun equals(other: Any?): Boolean {
        return other === this
                || (other is NamedFlag
                && other.name == name && other.enabled == enabled)
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Mixes the name's hash with 1 or 0 for enabled, so equal flags always hash alike.
        result = 31 * result + (if (enabled) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "GateKeeper(name=$name, value=${enabled})"
    }

}
