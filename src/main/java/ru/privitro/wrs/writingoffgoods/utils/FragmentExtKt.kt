/*
 * Fragment helpers: argument creates an ArgumentsProperty delegate that reads a fragment argument
 * by key, and hideKeyboard closes the soft keyboard for the fragment's view.
 */
package ru.privitro.wrs.writingoffgoods.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Функция создания кастомного делегата для получения параметров из аргументов фрагмента.
 */
inline fun <R> Fragment.argument(key: String) = ArgumentsProperty<Fragment, R>(key)

private fun hideKeyboard(mContext: Context, view: View) {
    val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Fragment.hideKeyboard() {
    // Does nothing when the fragment has no context or its view is null, as when it is detached or
    // its view does not exist yet.
    context?.let { mContext -> view?.let { view -> hideKeyboard(mContext, view) } }
}
