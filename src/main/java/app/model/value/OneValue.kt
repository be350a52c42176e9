/*
 * Text-holding value that reports kind code 1 and inherits null-safe text.
 */
package app.model.value

class OneValue() : StringValue() {
    override fun kind() = 1
}
