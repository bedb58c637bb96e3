/*
 * Property delegate that reads a fragment argument by key on every access and throws
 * IllegalArgumentException when the arguments bundle is missing or holds nothing under that key.
 */
package ru.privitro.wrs.priceprinting.util

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class ArgumentsProperty<T : Fragment, R>(private val key: String) : ReadOnlyProperty<T, R> {

    override fun getValue(thisRef: T, property: KProperty<*>): R {
        return thisRef.arguments?.get(key) as? R
            ?: throw IllegalArgumentException("Use newInstance() fun!")
    }

}
