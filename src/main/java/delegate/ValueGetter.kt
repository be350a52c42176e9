/*
 * Read-only property delegate contract returning V for an owner T.
 */
package delegate

import kotlin.reflect.KProperty

interface ValueGetter<T, V> {
    operator fun getValue(thisRef: T, property: KProperty<*>): V
}
