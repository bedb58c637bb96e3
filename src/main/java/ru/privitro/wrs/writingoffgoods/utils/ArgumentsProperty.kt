package ru.privitro.wrs.writingoffgoods.utils

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Кастомный делегат для получения параметров из аргументов фрагмента.
 *
 * Проверяем, что параметр передан, иначе ошибка.
 */
class ArgumentsProperty<T : Fragment, R>(private val key: String) : ReadOnlyProperty<T, R> {
    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: T, property: KProperty<*>): R {
        // A missing key or null value throws; the cast is unchecked, so a wrong type fails later,
        // where the value is used.
        return (thisRef.arguments?.get(key) ?: throw IllegalArgumentException("Use newInstance() fun!")) as R
    }
}
