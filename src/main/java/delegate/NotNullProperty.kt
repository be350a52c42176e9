/*
 * Property delegate that keeps a value assigned later and throws IllegalStateException, naming the
 * property, if it is read before any assignment.
 */
package delegate

import kotlin.reflect.KProperty

class NotNullProperty<T : Any> : ValueGetter<Any?, T> {

    var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value ?: throw IllegalStateException("Property ${property.name} should be initialized before get.")
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
