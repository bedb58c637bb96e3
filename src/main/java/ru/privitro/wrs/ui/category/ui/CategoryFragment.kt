/*
 * Shows the questions of one checklist category and routes the user's actions on them. The view
 * model is built from the checklist and category ids stored in the arguments by newInstance.
 * onCreate registers result launchers for the camera, gallery picking and the camera permission.
 * onViewCreated prepares the list, starts collecting the view model's navigation and result flows
 * while the view is STARTED, then asks it to load. Result states drive the loading indicator and
 * snackbars and build a QuestionAdapter, whose callbacks call back into the view model. The view
 * model answers with navigation events that become fragment transactions on ChecklistsListActivity
 * or a dialog.
 */
package ru.privitro.wrs.ui.category.ui

import android.Manifest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.model.UserRole
import ru.privitro.wrs.core.util.PermissionUtils
import ru.privitro.wrs.lib.databinding.FragmentCategoryCompletingBinding
import ru.privitro.wrs.photo.gallery.presentation.ui.PhotoFragment
import ru.privitro.wrs.ui.ACommonFragment
import ru.privitro.wrs.ui.category.HelpFragment
import ru.privitro.wrs.ui.category.LastChecklistQuestionFragment
import ru.privitro.wrs.ui.category.model.BufferQuestion
import ru.privitro.wrs.ui.category.model.LoadingResult
import ru.privitro.wrs.ui.category.model.NavigationEvent
import ru.privitro.wrs.ui.category.model.PhotoInfo
import ru.privitro.wrs.ui.category.ui.adapter.QuestionAdapter
import ru.privitro.wrs.ui.category.ui.photos.PickPhotoQuestionContract
import ru.privitro.wrs.ui.category.ui.photos.TakePhotoQuestionContract
import ru.privitro.wrs.ui.category.viewmodel.CategoryViewModel
import ru.privitro.wrs.ui.main.ChecklistsListActivity
import ru.privitro.wrs.ui.photo.mixedGallery.TabPhotoMixedGalleryFragment
import ru.privitro.wrs.util.KeyboardUtil

class CategoryFragment : ACommonFragment() {

    /**
     * Resolved lazily through Koin with (checkListId, categoryId) as parameters. If arguments were
     * never set, requireNotNull throws IllegalArgumentException with the given message. If a
     * bundle exists but lacks a key, getLong yields 0.
     */
    internal val viewModel: CategoryViewModel by viewModel {
        val checkListId = requireNotNull(arguments) {
            "Check list id is missing, use newInstance() function!"
        }.getLong(CHECK_LIST_ID_EXTRA_KEY)

        val categoryId = requireNotNull(arguments) {
            "Category id is missing, use newInstance() function!"
        }.getLong(CATEGORY_ID_EXTRA_KEY)

        parametersOf(checkListId, categoryId)
    }

    private val appSettings: AppSettings by inject()

    private var _binding: FragmentCategoryCompletingBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws
     * NullPointerException, which is why the collectors below are tied to viewLifecycleOwner.
     */
    internal val binding get() = _binding!!

    /**
     * Replaced by a new instance every time initAdapter runs. It stays null until the first list
     * of questions arrives.
     */
    internal var adapter: QuestionAdapter? = null

    /**
     * The three launchers stay null until onCreate registers them. They are always invoked with ?.
     * so a call before registration is skipped rather than crashing.
     */
    private var cameraLauncher: ActivityResultLauncher<PhotoInfo>? = null
    private var pickPhotoLauncher: ActivityResultLauncher<PhotoInfo>? = null
    private var cameraPermissionLauncher: ActivityResultLauncher<String>? = null
    private var menuProvider: MenuProvider? = null

    companion object {

        private const val CHECK_LIST_ID_EXTRA_KEY = "CHECK_LIST_ID_EXTRA_KEY"
        private const val CATEGORY_ID_EXTRA_KEY = "CATEGORY_ID_EXTRA_KEY"

        /**
         * The only place that writes the two argument keys the viewModel factory reads. Fragments
         * created any other way fail when viewModel is first accessed.
         */
        fun newInstance(checkListId: Long, categoryId: Long): CategoryFragment {
            return CategoryFragment().apply {
                arguments = bundleOf(
                    CHECK_LIST_ID_EXTRA_KEY to checkListId,
                    CATEGORY_ID_EXTRA_KEY to categoryId
                )
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both the camera and the gallery flows hand results to the view model. Cancelling or
        // failing either one calls cancelLoading.
        cameraLauncher = TakePhotoQuestionContract.registerTakePhotoFromCameraLauncher(this,
            successAction = { photoSavedModel ->
                viewModel.onPhotoReceivedFromCamera(photoSavedModel)
            },
            failAction = { viewModel.cancelLoading() }
        )
        pickPhotoLauncher = PickPhotoQuestionContract.registerPickPhotoLauncher(this,
            successAction = { photoInfo, photoUris ->
                viewModel.onPhotoPickedFromGallery(requireContext(), photoInfo, photoUris)
            },
            failAction = { viewModel.cancelLoading() })

        // Granting the permission only shows a snackbar asking the user to retry, so the photo is
        // not taken automatically. Denial opens the camera settings dialog.
        cameraPermissionLauncher = PermissionUtils.registerPermissionLauncher(this,
            successAction = { showSnack(R.string.fpa_permission_granted_retry) },
            failAction = { PermissionUtils.createCameraSettingsDialog(requireContext()).show() }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentCategoryCompletingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.setHasFixedSize(false)
        binding.list.layoutManager = LinearLayoutManager(requireContext())

        initNavigationState()
        initResultState()
        // Starts the loading whose states arrive through resultState and are handled in
        // initResultState.
        viewModel.load()
    }

    override fun onPause() {
        super.onPause()
        viewModel.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, for example on the back stack, so the binding is
        // dropped to stop it holding destroyed views.
        _binding = null
    }

    override fun onDestroy() {
        // Puts the host activity's soft input mode back to ADJUST_PAN before the fragment is
        // destroyed.
        KeyboardUtil.setSoftInputMode(
            activity,
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        )
        super.onDestroy()
    }

    private fun initResultState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Each emission first shows its messages whatever its type. A result carrying both
                // messageResId and message shows two snackbars in turn.
                viewModel.resultState.collect { result ->
                    result.data?.messageResId?.let {
                        showSnack(it)
                    }
                    result.data?.message?.let {
                        showSnack(it)
                    }
                    when (result) {
                        is LoadingResult.Error -> {
                            binding.loadingIndicator.visibility = View.GONE
                            // An Error naming an empty required comment scrolls the list to that
                            // adapter position, for example emptyCommentIndex = 3 scrolls to
                            // position 3, and then explains why.
                            result.data?.emptyCommentIndex?.let {
                                binding.list.smoothScrollToPosition(it)
                                showSnack(R.string.fpa_required_comments_somewhere)
                            }
                        }
                        is LoadingResult.InProgress -> {
                            binding.loadingIndicator.visibility = View.VISIBLE
                            result.data?.title?.let {
                                setAppBarTitle(it)
                            }
                        }
                        is LoadingResult.LoadingDataResult -> {
                            binding.loadingIndicator.visibility = View.GONE
                            // Every LoadingDataResult that carries bufferQuestions rebuilds the
                            // whole adapter and the menu, not just its data.
                            result.data?.bufferQuestions?.let {
                                initAdapter(it)
                            }
                            // A photo update is applied only when an adapter already exists;
                            // otherwise adapter?. silently drops it.
                            result.data?.photoSavedModel?.let {
                                adapter?.updateQuestionPhoto(it)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun initNavigationState() {
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // clearNavigationState is called after every collected value, including null,
                // which the when treats as a no-op.
                viewModel.navigationState.collect { event ->
                    when (event) {
                        is NavigationEvent.GoBack -> goBack()
                        is NavigationEvent.GoToChecklist -> goToLevel("CHECKLIST")
                        is NavigationEvent.GoToNextCategory -> {
                            // The host must be ChecklistsListActivity; any other activity makes
                            // this cast throw ClassCastException. The next category is opened as a
                            // fresh CategoryFragment under the "CATEGORY" tag.
                            val activity = requireActivity() as ChecklistsListActivity
                            activity.doFragmentTransaction(
                                newInstance(event.checkListId, event.categoryId),
                                "CATEGORY"
                            )
                        }
                        is NavigationEvent.GoToPhotoGallery -> {
                            val activity = (requireActivity() as ChecklistsListActivity)
                            // isMixedGallery chooses between the tabbed mixed gallery and the
                            // single PhotoFragment, both keyed by checklist and question id.
                            if (event.isMixedGallery) {
                                activity.doFragmentTransaction(
                                    TabPhotoMixedGalleryFragment.getInstance(event.checkListId, event.questionId),
                                    "TABBED_GALLERY"
                                )
                            } else {
                                activity.doFragmentTransaction(
                                    PhotoFragment.getInstance(event.checkListId, event.questionId),
                                    "PHOTO"
                                )
                            }
                        }
                        is NavigationEvent.GoToHelp -> {
                            val activity = (requireActivity() as ChecklistsListActivity)
                            activity.doFragmentTransaction(
                                HelpFragment.getInstance(
                                    event.rightImage,
                                    event.wrongImage,
                                    event.questionText,
                                    event.questionHint
                                ),
                                "HELP"
                            )
                        }
                        is NavigationEvent.ShowLastCheckListDialog -> {
                            // Shown as a cancelable dialog on the activity's fragment manager
                            // rather than through a fragment transaction.
                            LastChecklistQuestionFragment.getInstance(
                                event.lastCheckListId,
                                event.questionId,
                                event.info
                            ).apply {
                                isCancelable = true
                            }
                            .show(
                                requireActivity().supportFragmentManager,
                                "LAST_CHECKLIST_QUESTION"
                            )
                        }
                        null -> {}
                    }

                    viewModel.clearNavigationState()
                }
            }
        }
    }

    internal fun initAdapter(list: List<BufferQuestion>) {
        binding.list.visibility = View.VISIBLE
        // Computed once per adapter build from the list as delivered, so it reflects the answers
        // only at load time.
        val needToFillMissingData = needAutofill(list)

        adapter = QuestionAdapter(
            list,
            viewModel.checkListMappedStatus,
            viewModel.nextCategoryId,
            viewModel.checkBlocked,
            viewModel.commentBlocked,
            viewModel.weighted,
            needToFillMissingData,
            saveAndGoChecklistAction = {
                if (viewModel.isRequiredCommentsValid()) {
                    // Runs only when required comments pass validation; otherwise this callback
                    // does nothing itself. save is called only if something changed, and
                    // navigation is then passed to it as navigationAction instead of being called
                    // directly. With no changes, navigation happens at once.
                    if (viewModel.haveQuestionsChanged()) {
                        viewModel.save(
                            navigationAction = {
                                viewModel.onGoToChecklist()
                            }
                        )
                    } else {
                        viewModel.onGoToChecklist()
                    }
                }
            },
            saveAndGoNextAction = {
                if (viewModel.isRequiredCommentsValid()) {
                    // Same flow as the checklist action, but the target is the next category.
                    if (viewModel.haveQuestionsChanged()) {
                        viewModel.save(
                            navigationAction = {
                                viewModel.onGoNextCategory()
                            }
                        )
                    } else {
                        viewModel.onGoNextCategory()
                    }
                }
            },
            goToPhotosAction = { questionId ->
                viewModel.onGoToPhotoGalleryClick(questionId)
            },
            takePhotoAction = { questionId, questionNumber ->
                if (PermissionUtils.isPermissionGranted(requireContext(), Manifest.permission.CAMERA)) {
                    // Builds PhotoInfo through the view model and opens the camera only when
                    // CAMERA is already granted. Otherwise it goes through the permission handling
                    // below and takes no photo this time.
                    val photoInfo = viewModel.getPhotoInfo(questionId, questionNumber, requireContext())
                    cameraLauncher?.launch(photoInfo)
                } else {
                    handleCameraPermission()
                }
            },
            pickPhotoAction = { questionId, questionNumber ->
                pickPhotoLauncher?.launch(PhotoInfo(questionId = questionId,
                    checkListId = viewModel.getCheckListId(),
                    adapterPosition = questionNumber))
            },
            goHelpAction = { question ->
                viewModel.onGoToHelpClick(question)
            },
            showLastCheckListDialogAction = { question, info ->
                // The dialog is shown by the ShowLastCheckListDialog navigation event.
                viewModel.onGoToLastCheckListClick(question, info)
            }
        )

        // Setting a new adapter discards the previous one together with any state it held.
        binding.list.adapter = adapter
        // The menu is rebuilt here because its contents depend on checkBlocked and commentBlocked,
        // read when the provider creates the menu.
        provideMenu()
    }

    /**
     * True only for the inspector role and only when no question is answered yes or no. For an
     * inspector, five unanswered questions give true and one "yes" gives false. An empty list also
     * gives true, because any on an empty list is false. Other roles always get false.
     */
    private fun needAutofill(list: List<BufferQuestion>): Boolean {
        return if (UserRole.isInspector(appSettings))
            !list.any{ it.answerIsNo() || it.answerIsYes() }
            else false
    }

    private fun provideMenu() {
        // Removes the provider from an earlier adapter build so repeated builds do not add the
        // save item more than once.
        menuProvider?.let {
            requireActivity().removeMenuProvider(it)
        }

        menuProvider = object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                // When both checks and comments are blocked, the empty menu is inflated, so no
                // save item appears.
                if (viewModel.checkBlocked && viewModel.commentBlocked) {
                    menuInflater.inflate(
                        R.menu.menu_empty, menu
                    )
                } else {
                    menuInflater.inflate(
                        R.menu.fpa_menu_save, menu
                    )
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.actionSave -> {
                        // Saves without a navigation action, so the user stays on this category.
                        viewModel.save()
                        true
                    }

                    android.R.id.home -> {
                        // The up button goes straight to the checklist level without calling save
                        // or checking required comments.
                        goToLevel("CHECKLIST")
                        true
                    }

                    else -> false
                }
            }
        }.also {
            // Bound to viewLifecycleOwner, so the provider is also removed automatically when the
            // view is destroyed.
            requireActivity().addMenuProvider(it, viewLifecycleOwner)
        }
    }

    private fun handleCameraPermission() {
        // When shouldShowRequestPermissionRationale returns true, the settings dialog is shown
        // instead of a new permission request. Otherwise the system permission prompt is launched.
        if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            PermissionUtils.createCameraSettingsDialog(requireContext()).show()
        } else {
            cameraPermissionLauncher?.launch(Manifest.permission.CAMERA)
        }
    }

}
