/*
 * Base for text values, where a stored null text reads back as an empty string.
 */
package app.model.value

abstract class StringValue():Value()
{
    var text: String? = ""
        get() = field ?: ""
}
