/*
 * Builds the two argument-free navigation actions from the input-code screen, one to the search
 * result list and one to the good card.
 */
package ru.privitro.goodinfo.ui.inputCode

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import ru.privitro.goodinfo.R

class InputCodeFragmentDirections private constructor() {
  companion object {
    fun inputCodeToSearchList(): NavDirections = ActionOnlyNavDirections(R.id.inputCodeToSearchList)

    fun inputCodeToCardInfo(): NavDirections = ActionOnlyNavDirections(R.id.inputCodeToCardInfo)
  }
}
