package ru.privitro.wrs.documentapplications.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import ru.privitro.wrs.core.util.FragmentViewBindingDelegate

/**
 * Binds the fragment's view on first access, `by viewBinding(SomeBinding::bind)`; the binding is
 * dropped with the view.
 */
fun <T : ViewBinding> Fragment.viewBinding(viewBindingFactory: (View) -> T): FragmentViewBindingDelegate<T> =
    FragmentViewBindingDelegate(this, viewBindingFactory)
