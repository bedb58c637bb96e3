/*
 * Exposes one task's stored photos to the gallery screen and deletes them on request, both through
 * LocalActsInteract injected by Koin. The photo list is requested once at construction, so the
 * three identifiers stay fixed for the view model's life. Factory supplies them because
 * NewInstanceFactory alone cannot pass constructor arguments.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.inputphotogallery

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import ru.privitro.wrs.acceptanceacts.domain.interactors.LocalActsInteract
import ru.privitro.wrs.acceptanceacts.domain.models.LocalPhoto
import ru.privitro.wrs.acceptanceacts.ui.BaseViewModel

class InputPhotoGalleryViewModel constructor(
    actUid: String,
    sectionTaskId: String,
    taskNumberId: Long
) : BaseViewModel() {
    private val localActsInteract by inject<LocalActsInteract>()

    /**
     * Property initializers run in declaration order, so the lazy inject above is resolved here,
     * on its first access.
     */
    val photosLiveData: LiveData<List<LocalPhoto>> =
        localActsInteract.getTaskPhotosLiveData(actUid, sectionTaskId, taskNumberId)

    fun deletePhoto(photo: LocalPhoto) {
        // The deletion runs in viewModelScope, so it is cancelled if the view model is cleared
        // before it finishes.
        viewModelScope.launch {
            localActsInteract.deleteTaskPhoto(photo)
        }
    }

    class Factory(
        private val actUid: String,
        private val sectionTaskId: String,
        private val taskNumberId: Long
    ) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked: it returns this type for any requested class, so it holds
            // only when InputPhotoGalleryViewModel is asked for.
            @Suppress("UNCHECKED_CAST")
            return InputPhotoGalleryViewModel(this.actUid, this.sectionTaskId, this.taskNumberId) as T
        }
    }
}
