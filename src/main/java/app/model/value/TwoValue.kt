/*
 * Text-holding value that reports kind code 2 and inherits null-safe text.
 */
package app.model.value

class TwoValue : StringValue() {
    override fun kind() = 2
}
