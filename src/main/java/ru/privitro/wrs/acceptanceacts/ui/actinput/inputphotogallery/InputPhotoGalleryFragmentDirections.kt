/*
 * Builds the navigation action from the gallery to the take-photo destination. takePhoto wraps the
 * three values in a private TakePhoto whose bundle uses the same keys and types as
 * InputPhotoGalleryFragmentArgs.toBundle.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.inputphotogallery

import android.os.Bundle
import androidx.navigation.NavDirections
import ru.privitro.wrs.acceptanceacts.R

class InputPhotoGalleryFragmentDirections private constructor() {
    private data class TakePhoto(
        val actUid: String,
        val sectionId: String,
        val taskNumberId: Long
    ) : NavDirections {
        override val actionId: Int = R.id.takePhoto

        /**
         * The bundle is rebuilt on every read, so each caller gets a fresh one.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("actUid", this.actUid)
                result.putString("sectionId", this.sectionId)
                result.putLong("taskNumberId", this.taskNumberId)
                return result
            }
    }

    companion object {
        fun takePhoto(actUid: String, sectionId: String, taskNumberId: Long): NavDirections {
            return TakePhoto(actUid, sectionId, taskNumberId)
        }
    }
}
