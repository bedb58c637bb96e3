/*
 * Read-only delegate that fetches a fragment argument by key and casts it to the property's type.
 */
package ru.privitro.wrs.common

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgumentsProperty<in T : Fragment, out R>(private val key: String) : ReadOnlyProperty<T, R> {
    override operator fun getValue(thisRef: T, property: KProperty<*>): R {
        // A missing arguments bundle, a missing key or a null value all end in
        // IllegalArgumentException.
        return thisRef.arguments?.get(key)
            ?.let { it as R } ?: throw IllegalArgumentException("Use newInstance() fun!")
    }
}
