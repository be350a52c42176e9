/*
 * Text-holding value that reports kind code 0 and inherits null-safe text.
 */
package app.model.value

class ZeroValue() : StringValue() {
    override fun kind() = 0
}
