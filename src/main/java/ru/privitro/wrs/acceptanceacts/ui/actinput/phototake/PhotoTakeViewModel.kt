/*
 * Downscales a photo read from a stream, saves it as a JPEG file and records that file's path for
 * a task in an act section through LocalActsInteract. Progress goes out through imageState. When
 * created, the view model posts a takePicture event. acceptImages then runs on the given
 * dispatcher, which is Dispatchers.Default unless one is passed in. It posts Loading first, then
 * Loaded or Exception. Factory supplies the constructor's ids.
 */
package ru.privitro.wrs.acceptanceacts.ui.actinput.phototake

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.wrs.acceptanceacts.common.livedata.SingleLiveEvent
import ru.privitro.wrs.acceptanceacts.domain.common.LoadingState
import ru.privitro.wrs.acceptanceacts.domain.interactors.LocalActsInteract
import ru.privitro.wrs.acceptanceacts.ui.BaseViewModel

class PhotoTakeViewModel(
  private val actUid: String,
  private val sectionTaskId: String,
  private val taskNumberId: Long,
  private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) : BaseViewModel(),
      KoinComponent {

  /**
   * Resolved from Koin on first access, which happens inside acceptImages.
   */
  private val localActsInteract: LocalActsInteract by inject()
  private val imageMutableLiveData = MutableLiveData<LoadingState<Unit>>()
  private val takePictureSingleLiveEvent = SingleLiveEvent<Unit>()

  val imageState: LiveData<LoadingState<Unit>> = imageMutableLiveData
  val takePicture: LiveData<Unit> = takePictureSingleLiveEvent

  init {
    // The cast exposes postValue on the public LiveData so the event can be posted during
    // construction.
    takePicture as MutableLiveData
    takePicture.postValue(Unit)
  }

  fun acceptImages(inputStream: InputStream?, destination: File) {
    viewModelScope.launch(dispatcher) {
      imageMutableLiveData.postValue(LoadingState.Loading())
      try {

        // Creates any missing parent directories so FileOutputStream can open the file. The result
        // is ignored, so a failure here shows up when the stream opens and is caught below.
        destination.parentFile?.mkdirs()

        // If decoding yields null, reading the width throws, and the catch reports that as an
        // Exception state.
        val bitmap = inputStream.use { BitmapFactory.decodeStream(it) }

        val bitmapWidth = bitmap.width
        val bitmapHeight = bitmap.height

        val minDimen = if (bitmapWidth > bitmapHeight) bitmapHeight else bitmapWidth

        // Scale down so that the shorter side is at most DESTINATION_SIZE_PX
        val ratio = if (minDimen < DESTINATION_SIZE_PX)
          1f
        else
          DESTINATION_SIZE_PX.toFloat() / minDimen

        // Example: for 4000x3000, minDimen is 3000 and the ratio is 720/3000 = 0.24, giving
        // 960x720. When the shorter side is exactly 720, the ratio is 1 and the bitmap is saved
        // unscaled.
        val scaledBitmap =
          if (ratio != 1f) {
            Bitmap.createScaledBitmap(bitmap, (bitmapWidth * ratio).toInt(), (bitmapHeight * ratio).toInt(),
                                      true)
          } else {
            bitmap
          }
        // Quality 95 JPEG. The stream is closed before addTaskPhoto runs, so the file is fully
        // written when its path is stored.
        FileOutputStream(destination).use { bos ->
          scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 95, bos)
        }
        localActsInteract.addTaskPhoto(actUid, sectionTaskId, taskNumberId, destination.absolutePath)
        imageMutableLiveData.postValue(LoadingState.Loaded(Unit))
      } catch (exp: Throwable) {
        exp.printStackTrace()
        imageMutableLiveData.postValue(LoadingState.Exception(exp))
      }
    }
  }

  /**
   * Builds the view model with these ids and leaves the dispatcher at its default.
   */
  class Factory(
    private val actUid: String,
    private val sectionTaskId: String,
    private val taskNumberId: Long,
  ) :
    ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
      PhotoTakeViewModel(actUid, sectionTaskId, taskNumberId) as T
  }

  companion object {

    /**
     * The target length in pixels for the shorter side of a saved photo.
     */
    private const val DESTINATION_SIZE_PX = 720
  }
}
