/*
 * Shorthand for creating an ArgumentsProperty, so a fragment can write "by argument(key)".
 */
package ru.privitro.wrs.common

import androidx.fragment.app.Fragment

inline fun <reified T : Fragment, R> argument(key: String) = ArgumentsProperty<T, R>(key)
