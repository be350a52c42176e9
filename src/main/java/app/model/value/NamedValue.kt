/*
 * Value with kind code 3, identified by a fixed name instead of text.
 */
package app.model.value

class NamedValue(
    val name:String
):Value()
{
    override fun kind() = 3
}
