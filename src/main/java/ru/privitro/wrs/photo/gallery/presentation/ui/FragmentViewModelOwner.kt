package ru.privitro.wrs.photo.gallery.presentation.ui

import androidx.fragment.app.Fragment

/**
 * Поставляет сам [Fragment] как владельца хранилища ViewModel.
 */
public class FragmentViewModelOwner(
    private val fragment: Fragment
) : () -> Fragment {
    /**
     * Always returns the same fragment, so ViewModels live in its own store.
     */
    override fun invoke(): Fragment = fragment
}
