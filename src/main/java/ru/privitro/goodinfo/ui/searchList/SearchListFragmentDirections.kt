/*
 * Builds the argument-free navigation action from the search list to the card info screen; the
 * private constructor leaves only the companion factory usable.
 */
package ru.privitro.goodinfo.ui.searchList

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import ru.privitro.goodinfo.R

class SearchListFragmentDirections private constructor() {
    companion object {
        fun searchListToCardInfo(): NavDirections =
            ActionOnlyNavDirections(R.id.searchListToCardInfo)
    }
}
