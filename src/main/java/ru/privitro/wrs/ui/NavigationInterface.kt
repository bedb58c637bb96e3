package ru.privitro.wrs.ui

import androidx.fragment.app.Fragment

/**
 * Callers pass a ready fragment; the implementation decides how to show it.
 */
interface NavigationInterface {

    /**
     * Метод перехода на другой экран.
     *
     * @param fragment фрагмент, куда следует переместиться
     */
    fun goToFragment(fragment: Fragment)
}
