/*
 * Builds the navigation action from the sections screen to the tasks screen: sectionToTasks wraps
 * actUid and sectionId into a NavDirections bound to R.id.sectionToTasks.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.sections

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.acceptanceacts.R

class ActInputSectionsFragmentDirections private constructor() {
  private data class SectionToTasks(
    val actUid: String,
    val sectionId: String
  ) : NavDirections {
    override val actionId: Int = R.id.sectionToTasks

    /**
     * The getter builds a new Bundle on every read.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("actUid", this.actUid)
        result.putString("sectionId", this.sectionId)
        return result
      }
  }

  companion object {
    fun sectionToTasks(actUid: String, sectionId: String): NavDirections =
        SectionToTasks(actUid, sectionId)
  }
}
