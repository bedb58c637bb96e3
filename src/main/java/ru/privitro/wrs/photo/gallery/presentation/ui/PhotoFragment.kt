/*
 * Shows a checklist's photos, optionally narrowed to one question, as a Compose grid hosted in a
 * ComposeView. The Koin view model is built from the two ids in the fragment arguments, and its
 * Orbit state picks one of three screens: loading, empty or the grid. Its side effects appear as
 * snackbars. Tapping a photo opens it full screen, and a long press asks before the matching view
 * model delete call. The column count is worked out once per view creation, from the window width,
 * and passed down to the grid.
 */
package ru.privitro.wrs.photo.gallery.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.view.MenuProvider
import coil.compose.rememberAsyncImagePainter
import kotlin.math.roundToInt
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.orbitmvi.orbit.compose.collectAsState
import org.orbitmvi.orbit.compose.collectSideEffect
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.ui.compose.AppThemeComposable
import ru.privitro.wrs.core.util.windowWidth
import ru.privitro.wrs.manualTasks.attachments.FullScreenPhotoDialog
import ru.privitro.wrs.photo.gallery.domain.models.GalleryModel.LocalPhotoModel
import ru.privitro.wrs.photo.gallery.domain.models.GalleryModel.RemotePhotoModel
import ru.privitro.wrs.photo.gallery.domain.models.GalleryModel.TitleModel
import ru.privitro.wrs.photo.gallery.presentation.states.PhotoState
import ru.privitro.wrs.photo.gallery.presentation.viewmodel.PhotoViewModel
import ru.privitro.wrs.ui.ACommonFragment

class PhotoFragment : ACommonFragment() {

    /**
     * Built lazily on first access, so the arguments are read then. requireNotNull throws
     * IllegalArgumentException with the given message when the fragment has no arguments. A
     * missing key still yields 0 from getLong. The ids reach Koin in the order checkListId,
     * questionId.
     */
    internal val viewModel: PhotoViewModel by viewModel {
        val checkListId: Long = requireNotNull(arguments) {
            "Check list id is missing, use newInstance() function!"
        }.getLong(CHECK_LIST_ID_KEY)
        val questionId: Long = requireNotNull(arguments) {
            "Category id is missing, use newInstance() function!"
        }.getLong(QUESTION_ID_KEY)

        parametersOf(checkListId, questionId)
    }

    /**
     * Kept so that a provider from an earlier view can be removed before a new one is added.
     */
    private var menuProvider: MenuProvider? = null

    companion object {
        private const val CHECK_LIST_ID_KEY = "CHECK_LIST_ID_KEY"
        private const val QUESTION_ID_KEY = "QUESTION_ID_KEY"
        /**
         * Written only by the three-argument getInstance.
         */
        private const val IS_MIXED_GALLERY_KEY = "IS_MIXED_GALLERY_KEY"

        /**
         * Target cell width in dp, used to work out how many columns fit across the window.
         */
        private const val PHOTO_IMAGE_GRID_WIDTH = 150

        @JvmStatic
        fun getInstance(checkListId: Long): PhotoFragment {
            return PhotoFragment().apply {
                arguments = Bundle().apply {
                    putLong(CHECK_LIST_ID_KEY, checkListId)
                    putLong(QUESTION_ID_KEY, -1)
                }
            }
        }

        @JvmStatic
        fun getInstance(checkListId: Long, questionId: Long): PhotoFragment {
            return PhotoFragment().apply {
                arguments = Bundle().apply {
                    putLong(CHECK_LIST_ID_KEY, checkListId)
                    putLong(QUESTION_ID_KEY, questionId)
                }
            }
        }

        @JvmStatic
        fun getInstance(checkListId: Long, questionId: Long, isMixedGallery: Boolean): PhotoFragment {
            return PhotoFragment().apply {
                arguments = Bundle().apply {
                    putLong(CHECK_LIST_ID_KEY, checkListId)
                    putLong(QUESTION_ID_KEY, questionId)
                    putBoolean(IS_MIXED_GALLERY_KEY, isMixedGallery)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Runs on every view creation, so the provider is registered again after the view is
        // rebuilt.
        provideMenu()

        val density: Float = resources.displayMetrics.density
        // Treats windowWidth() as pixels and divides by density to get dp. For example, 1080 px at
        // density 2.625 gives about 411.4 dp.
        val screenWidth: Float = windowWidth() / density
        // Rounds to the nearest whole column: 411.4 / 150 = 2.74 gives 3 columns, while 200 dp
        // gives 1.33 and so 1 column.
        val numberOfColumns: Int = (screenWidth / PHOTO_IMAGE_GRID_WIDTH).roundToInt()

        return ComposeView(requireContext()).apply {
            setContent {
                AppThemeComposable {
                    PhotoListScreen(viewModel, numberOfColumns)
                }
            }
        }
    }

    /**
     * Because the provider is added with viewLifecycleOwner, it is removed when the view is
     * destroyed. The explicit removal covers a provider that is still held from before.
     */
    private fun provideMenu() {
        menuProvider?.let {
            requireActivity().removeMenuProvider(it)
        }
        menuProvider = object : MenuProvider {
            // Adds no menu items and only reacts to the toolbar's home/up item.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                if (menuItem.itemId == android.R.id.home) {
                    goBack()
                    return true
                }

                // Returning false leaves every other item to the remaining menu providers.
                return false
            }
        }

        requireActivity().addMenuProvider(menuProvider!!, viewLifecycleOwner)
    }

    @Composable
    fun PhotoListScreen(viewModel: PhotoViewModel, columnCount: Int) {
        // The State object is passed on as a lambda, so state.value is read inside PhotoList. That
        // read decides which screen is drawn.
        val state = viewModel.collectAsState()

        val snackbarState = remember { SnackbarHostState() }
        val coroutineScope = rememberCoroutineScope()

        Scaffold(snackbarHost = { SnackbarHost(snackbarState) }) { innerPadding ->
            PhotoList(
                stateProvider = { state.value },
                columnCount = columnCount,
                innerPadding = innerPadding
            )
        }

        // showSnackbar suspends until the snackbar is gone, so each side effect gets its own
        // coroutine. The host shows them one after another, using the side effect's toString() as
        // the message.
        viewModel.collectSideEffect { sideEffect ->
            coroutineScope.launch {
                snackbarState.showSnackbar(sideEffect.toString())
            }
        }
    }

    @Composable
    fun PhotoList(stateProvider: () -> PhotoState, columnCount: Int, innerPadding: PaddingValues) {
        val state = stateProvider()
        // Loading is checked first, so an empty list shows the empty message only after loading
        // has finished.
        when {
            state.isLoading -> Loading(innerPadding)
            state.photoModels.isEmpty() -> EmptyList(innerPadding)
            else -> Photos(state, columnCount)
        }
    }

    @Composable
    fun Loading(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.TopStart,
        ) {
            CircularProgressIndicator(
                modifier = Modifier.size(36.dp).align(Alignment.Center),
            )
        }
    }

    @Composable
    fun EmptyList(innerPadding: PaddingValues) {
        Box(
            modifier = Modifier.fillMaxSize().padding(innerPadding),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = stringResource(id = R.string.fpa_empty_list),
            )
        }
    }

    @Composable
    fun Photos(state: PhotoState, columnCount: Int) {
        // Each model becomes one grid item in list order. The items have no keys, so remembered
        // per-item state follows the item's position.
        return LazyVerticalGrid(
            columns = GridCells.Fixed(columnCount),
        ) {
            // A title spans all columnCount cells, so it fills a whole row. Each photo takes one
            // cell.
            state.photoModels.forEach { model ->
                when (model) {
                    is TitleModel -> item(
                        span = { GridItemSpan(columnCount) }
                    ) {
                        TitleItem(model)
                    }

                    is LocalPhotoModel -> item {
                        LocalPhotoItem(model)
                    }

                    is RemotePhotoModel -> item {
                        RemotePhotoItem(model)
                    }
                }.run {}
            }
        }
    }

    @Composable
    fun TitleItem(titleModel: TitleModel) {
        val alignment: Alignment
        val fontWeight: FontWeight
        val fontSize: TextUnit
        val textAlign: TextAlign

        // Major titles are centered, bold and 16sp. All other titles are start-aligned, normal
        // weight and 14sp.
        if (titleModel.isMajorTitle) {
            alignment = Alignment.Center
            fontWeight = FontWeight.Bold
            fontSize = 16.sp
            textAlign = TextAlign.Center
        } else {
            alignment = Alignment.CenterStart
            fontWeight = FontWeight.Normal
            fontSize = 14.sp
            textAlign = TextAlign.Start
        }

        Box(
            modifier = Modifier.fillMaxWidth().padding(4.dp),
            contentAlignment = alignment
        ) {
            Text(
                text = titleModel.title,
                fontSize = fontSize,
                fontWeight = fontWeight,
                textAlign = textAlign
            )
        }
    }

    @Composable
    fun LocalPhotoItem(photoModel: LocalPhotoModel) {
        // Per-item flag that controls the delete dialog. It is set by a long press and cleared by
        // dismiss or delete.
        val showDeleteDialog = remember { mutableStateOf(false) }

        if (showDeleteDialog.value) {
            LongPressDialog(
                showDeleteDialog = showDeleteDialog.value,
                onDismiss = { showDeleteDialog.value = false },
                onDeletePhoto = {
                    viewModel.deleteLocalPhoto(photoModel)
                    showDeleteDialog.value = false
                }
            )
        }

        Box(
            modifier = Modifier.padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // aspectRatio(1f) with Crop makes every thumbnail a square of the cell width, whatever
            // the image's own size.
            Image(
                painter = rememberAsyncImagePainter(photoModel.url),
                contentDescription = photoModel.name,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f).combinedClickable(
                    onClick = {
                        FullScreenPhotoDialog(
                            requireContext(),
                            photoModel.url,
                            photoModel.timeText
                        ).show()
                    },
                    onLongClick = {
                        showDeleteDialog.value = true
                    }
                ),
                contentScale = ContentScale.Crop
            )
            // Time label drawn over the bottom edge of the thumbnail, white on half-transparent
            // black.
            Text(
                text = photoModel.timeText,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .background(Color.Black.copy(alpha = 0.5f))
                    .padding(1.dp)
                    .fillMaxWidth(),
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center
            )
        }
    }

    @Composable
    fun RemotePhotoItem(photoModel: RemotePhotoModel) {
        // Works the same way as LocalPhotoItem, but the delete goes through deleteRemotePhoto.
        val showDeleteDialog = remember { mutableStateOf(false) }

        if (showDeleteDialog.value) {
            LongPressDialog(
                showDeleteDialog = showDeleteDialog.value,
                onDismiss = { showDeleteDialog.value = false },
                onDeletePhoto = {
                    viewModel.deleteRemotePhoto(photoModel)
                    showDeleteDialog.value = false
                }
            )
        }

        Box(
            modifier = Modifier.padding(4.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Remote thumbnails have no time overlay, and they open full screen with a null
            // caption.
            Image(
                painter = rememberAsyncImagePainter(photoModel.url),
                contentDescription = photoModel.name,
                modifier = Modifier.fillMaxWidth().aspectRatio(1f).combinedClickable(
                    onClick = {
                        FullScreenPhotoDialog(
                            requireContext(),
                            photoModel.url,
                            null
                        ).show()
                    },
                    onLongClick = { showDeleteDialog.value = true }
                ),
                contentScale = ContentScale.Crop
            )
        }
    }

    @Composable
    fun LongPressDialog(showDeleteDialog: Boolean, onDismiss: () -> Unit, onDeletePhoto: () -> Unit) {
        // Composes nothing while the flag is false. Both callers also check the flag before
        // calling.
        if (showDeleteDialog) {
            // Tapping outside the dialog, pressing back and the cancel button all call onDismiss.
            // Only the confirm button calls onDeletePhoto.
            AlertDialog(
                onDismissRequest = onDismiss,
                confirmButton = {
                    TextButton(onClick = onDeletePhoto) {
                        Text(text = "Удалить")
                    }
                },
                dismissButton = {
                    TextButton(onClick = onDismiss) {
                        Text(text = "Отмена")
                    }
                },
                title = { Text(text = "Удаление фото") },
                text = { Text(text = "Удалить фотографию?") }
            )
        }
    }
}
