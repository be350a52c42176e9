/*
 * Root of the value types, where each concrete subclass must report an integer kind code.
 */
package app.model.value

abstract class Value{
    abstract fun kind():Int
}
