package ru.privitro.wrs.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Builds a ViewModelProvider.Factory that creates the view model with [f].
 */
inline fun <reified VM: ViewModel> viewModelFactory(crossinline f: () -> VM) =
        object : ViewModelProvider.Factory {
            // The requested class is ignored. The type comes from f, so the cast is unchecked.
            override fun <T : ViewModel> create(aClass: Class<T>): T = f() as T
        }
