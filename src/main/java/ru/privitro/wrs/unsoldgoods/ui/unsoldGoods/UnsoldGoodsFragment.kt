/*
 * Shows the unsold goods of one shop task and passes each user action to UnsoldGoodsViewModel,
 * which Koin builds from the five launch arguments. State streams from the view model redraw the
 * view: the online loading result, the goods model and the button state. One-shot events, received
 * through EventObserver, open dialogs, the camera, the gallery, the photo viewer or the reasons
 * picker. Photo input runs from the attachments dialog to a view model event, then to an activity
 * result launcher whose result goes back to the view model. Sending runs through a confirm alert,
 * then a bottom sheet, then sendToSap, then sendToSapResultEvent; on success the fragment
 * publishes a fragment result and pops itself off the back stack.
 */
package ru.privitro.wrs.unsoldgoods.ui.unsoldGoods

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.io.FileNotFoundException
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.Result
import ru.privitro.wrs.core.util.CustomSnackbar
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.unsoldgoods.R
import ru.privitro.wrs.unsoldgoods.common.executeAfterAllAnimationsAreFinished
import ru.privitro.wrs.unsoldgoods.common.hideKeyboard
import ru.privitro.wrs.unsoldgoods.databinding.UgFragmentUnsoldGoodsBinding
import ru.privitro.wrs.unsoldgoods.domain.model.NotAllRequiredDataFilled
import ru.privitro.wrs.unsoldgoods.domain.model.UnsoldGoodsModel
import ru.privitro.wrs.unsoldgoods.ui.photoSlider.PhotoViewerFragment
import ru.privitro.wrs.unsoldgoods.ui.reasonsDialog.UnsoldReasonsFragment
import ru.privitro.wrs.unsoldgoods.ui.sendDialog.GoodsModelUI
import ru.privitro.wrs.unsoldgoods.ui.sendDialog.SendGoodsBottomSheetDialog

/**
 * The layout id passed to the Fragment constructor is not the view used: onCreateView inflates the
 * same layout through view binding and returns that root.
 */
class UnsoldGoodsFragment : Fragment(R.layout.ug_fragment_unsold_goods) {

    /**
     * Holds a value only between onCreateView and onDestroyView; binding throws through
     * checkNotNull if it is read outside that window.
     */
    private var _binding: UgFragmentUnsoldGoodsBinding? = null
    private val binding get() = checkNotNull(_binding)

    /**
     * Read from the arguments on every access. The exception fires only when there is no arguments
     * Bundle at all, because Bundle.getLong returns 0 for an absent key.
     */
    private val shopId: Long
        get() = arguments?.getLong(ARG_SHOP_ID) ?: throw IllegalArgumentException("Use newInstance() fun!")

    private val responseId: Long
        get() = arguments?.getLong(ARG_RESPONSE_ID)
            ?: throw IllegalArgumentException("Use newInstance() fun!")

    private val manualTaskId: Long
        get() = arguments?.getLong(ARG_MANUAL_TASK_ID)
            ?: throw IllegalArgumentException("Use newInstance() fun!")

    private val isOnline: Boolean
        get() = arguments?.getBoolean(ARG_ONLINE) ?: throw IllegalArgumentException("Use newInstance() fun!")

    /**
     * Lazy, unlike the other argument getters, so the Bundle is read once and the value is cached;
     * both the view model and the adapter use it.
     */
    private val readOnly by lazy {
        arguments?.getBoolean(ARG_IS_CLOSED_TASK)
            ?: throw IllegalArgumentException("Use newInstance() fun!")
    }

    /**
     * Koin receives these parameters in this order; the lambda runs on first access, after
     * newInstance has set the arguments.
     */
    private val viewModel by viewModel<UnsoldGoodsViewModel> {
        parametersOf(
            shopId,
            responseId,
            manualTaskId,
            readOnly,
            isOnline
        )
    }

    /**
     * Each dialog is kept so its show method can return early while one is already on screen.
     */
    private var deletePhotoDialog: AlertDialog? = null
    private var confirmSendToSapAlert: AlertDialog? = null
    /**
     * The bottom sheet's own listener uses this reference to dismiss it; a new sheet replaces the
     * reference.
     */
    private var confirmSendToSapDialog: SendGoodsBottomSheetDialog? = null
    private var attachmentsDialog: AlertDialog? = null

    /**
     * Lazy so that readOnly and viewModel are read only once the fragment is in use. Each callback
     * forwards the tapped item to the view model, and the count buttons hide the keyboard first.
     */
    private val adapter by lazy {
        UnsoldGoodsAdapter(
            readOnly = readOnly,
            onItemClick = { target -> viewModel.expandItem(target) },
            onCommentClick = { target -> viewModel.openCommentPicker(target) },
            onIncreaseClick = { target ->
                hideKeyboard()
                viewModel.increaseCount(target)
            },
            onDecreaseClick = { target ->
                hideKeyboard()
                viewModel.decreaseCount(target)
            },
            onAddPhotoClick = { target -> viewModel.showAttachmentsDialog(target) },
            onPhotoClick = { target -> viewModel.openPhoto(target) },
            onDeletePhotoClick = { target -> viewModel.askDeletePhoto(target) },
            onCountChanged = { target, count -> viewModel.updateCount(target, count) }
        )
    }


    /**
     * Registered as a property initializer, so registration happens during construction, as the
     * Activity Result API requires. A denial is ignored; a grant resumes the camera path the view
     * model started.
     */
    private val requestPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                viewModel.openCameraAfterPermissionsGranted()
            }
        }

    /**
     * GetContent returns null when the user leaves the picker without choosing, and then nothing
     * is saved.
     */
    private val getImageContent =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                viewModel.savePhotoFromGallery(uri)
            }
        }

    /**
     * The camera writes to the EXTRA_OUTPUT uri supplied at launch, so savePhotoFromCamera takes
     * no argument. Any result code other than RESULT_OK is dropped.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResponse ->
            if (activityResponse.resultCode == RESULT_OK) {
                viewModel.savePhotoFromCamera()
            }
        }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = UgFragmentUnsoldGoodsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Handles only the toolbar home item, by routing it to the back dispatcher; other items
        // return false so they can be handled elsewhere. Bound to viewLifecycleOwner, so the
        // provider is removed with the view and is not added twice when the view is recreated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {}
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == android.R.id.home) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                    true
                } else false
            }
        }, viewLifecycleOwner)

        (requireActivity() as AppCompatActivity).supportActionBar?.subtitle =
            getString(R.string.ug_feature_subtitle)

        // Turning off change animations stops in-place rebinds, such as a count update, from
        // cross-fading.
        binding.rvUnsoldGoods.adapter = adapter
        (binding.rvUnsoldGoods.itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations =
            false

        binding.btnSendToSap.setOnClickListener { viewModel.askSendToSap() }
        // The empty listener makes the loading overlay consume taps, so the list underneath cannot
        // be used while sending.
        binding.vLoading.setOnClickListener {}

        binding.btnRetryLoadOnlineGoods.setOnClickListener { viewModel.loadOnlineGoods() }

        // Observers are registered after the adapter is attached, so the first emitted list has a
        // RecyclerView to render into.
        observe()
        observeSendToSap()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Released so the destroyed view hierarchy is not held while the fragment sits on the back
        // stack.
        _binding = null
    }

    /**
     * The lint suppression covers the resolveActivity query in the camera observer below.
     */
    @SuppressLint("QueryPermissionsNeeded")
    private fun observe() {
        // The overlay covers the screen in every state except Success; the spinner shows only
        // while Loading, and the message and retry button only on Error.
        viewModel.onlineLoadingResult.observe(viewLifecycleOwner) { result ->
            binding.vLoadOnlineGoods.isVisible = result !is Result.Success
            binding.pbLoadingOnlineGoods.isVisible = result is Result.Loading
            binding.tvErrorLoadOnlineGoods.isVisible = result is Result.Error
            binding.btnRetryLoadOnlineGoods.isVisible = result is Result.Error
        }

        viewModel.unsoldGoodsModel.observe(viewLifecycleOwner) { unsoldGoodsModel ->
            adapter.submitList(unsoldGoodsModel.goods)

            // size picks the plural form and also fills the second placeholder; for example, size
            // 5 and filledCount 3 format the form for 5 with 3 and 5.
            binding.tvFilledCount.text = binding.root.context.resources.getQuantityString(
                R.plurals.ug_filled_goods_plural,
                unsoldGoodsModel.size,
                unsoldGoodsModel.filledCount,
                unsoldGoodsModel.size
            )

            // Brings the expanded item to the top of the list. indexOf relies on equals, and -1,
            // meaning not found, skips the scroll.
            val expandedItem = unsoldGoodsModel.expandedItem
            if (expandedItem != null) {
                val index = adapter.currentList.indexOf(expandedItem)
                if (index != -1 && index < adapter.currentList.size) {
                    // SNAP_TO_START aligns the item's top with the top of the list instead of
                    // scrolling the smallest distance.
                    val smoothScroller: RecyclerView.SmoothScroller =
                        object : LinearSmoothScroller(context) {
                            override fun getVerticalSnapPreference(): Int {
                                return SNAP_TO_START
                            }
                        }
                    // Waits for running item animations, such as an expand, so the scroll targets
                    // the settled layout.
                    binding.rvUnsoldGoods.executeAfterAllAnimationsAreFinished {
                        val layoutManager = binding.rvUnsoldGoods.layoutManager as LinearLayoutManager
                        smoothScroller.targetPosition = index
                        layoutManager.startSmoothScroll(smoothScroller)
                    }
                }
            }

        }

        viewModel.finishButtonEnabled.observe(viewLifecycleOwner) { isEnabled ->
            binding.btnSendToSap.isEnabled = true
            // The send button is hidden entirely for a read-only task.
            binding.btnSendToSap.isVisible = !readOnly
        }

        viewModel.showUnsoldReasonsEvent.observe(viewLifecycleOwner, EventObserver { unsoldGoodId ->
            showUnsoldReasonsDialog(unsoldGoodId)
        })

        // activity?.let skips the dialog when the fragment is not attached to an activity.
        viewModel.showAttachmentsDialogEvent.observe(viewLifecycleOwner, EventObserver { id ->
            activity?.let { showAttachmentsDialog(it, id) }
        })

        viewModel.requestCameraPermissionsEvent.observe(viewLifecycleOwner, EventObserver {
            requestPermissionLauncher.launch(Manifest.permission.CAMERA)
        })

        viewModel.openCameraEvent.observe(viewLifecycleOwner, EventObserver { uri ->
            val captureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            // On API levels up to 21 the output uri is also attached as clipData with read and
            // write grant flags, so the camera app gets access to it.
            if (Build.VERSION.SDK_INT <= 21) {
                captureIntent.clipData = ClipData.newRawUri("", uri)
                captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // resolveActivity returns null when no app handles image capture; in that case nothing
            // is launched and no message is shown.
            if (captureIntent.resolveActivity(requireContext().packageManager) != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
                cameraLauncher.launch(captureIntent)
            }
        })

        viewModel.openGalleryEvent.observe(viewLifecycleOwner, EventObserver {
            // The MIME filter limits the picker to images.
            getImageContent.launch("image/*")
        })

        viewModel.showDeletePhotoDialogEvent.observe(viewLifecycleOwner, EventObserver { id ->
            activity?.let { showDeletePhotoDialog(it, id) }
        })

        // This is the first step of sending; the alert opened here leads to the bottom sheet
        // through openWriteOffGoods.
        viewModel.showConfirmSendToSapEvent.observe(viewLifecycleOwner, EventObserver { model ->
            showConfirmSendToSapDialog(requireContext(), model)
        })

        viewModel.openWriteOffGoods.observe(viewLifecycleOwner, EventObserver { goodsModelUI ->
            showBottomDialogConfirmSendToSap(goodsModelUI)
        })

        // The photo viewer is shown through the activity's fragment manager, not this fragment's
        // child manager.
        viewModel.navigateToPhotosEvent.observe(viewLifecycleOwner, EventObserver { uri ->
            activity?.supportFragmentManager?.let {
                PhotoViewerFragment.newInstance(uri).show(
                    it,
                    TAG_SELECT_UNSOLD_REASON,
                )
            }
        })
    }

    private fun observeSendToSap() {
        // The same event drives the loading overlay: Loading shows it, and both Success and Error
        // hide it.
        viewModel.sendToSapResultEvent.observe(viewLifecycleOwner, EventObserver { result ->
            if (result is Result.Success) {

                binding.vLoading.isVisible = false
                showSnack(R.string.ug_send_successful)
                LoggingManager.log("Данные в сап успешно отправлены")
                // The result is posted on the parent fragment manager before popBackStack, so a
                // listener on UNSOLD_GOODS_REQUEST_KEY receives true.
                setFragmentResult(
                    UNSOLD_GOODS_REQUEST_KEY,
                    bundleOf(UNSOLD_GOODS_RESULT_KEY to true)
                )
                parentFragmentManager.popBackStack()
            } else if (result is Result.Error) {

                binding.vLoading.isVisible = false
                // The snackbar appears only while an activity is attached. The exception type
                // picks the message, and any other type falls back to the generic send error.
                activity?.let {
                    LoggingManager.log("при отправке данных в сап Error ${result.exception.message}")
                    if (result.exception is NotAllRequiredDataFilled) {
                        showSnack(R.string.ug_not_all_required_data_filled)
                    } else if (result.exception is FileNotFoundException) {
                        showSnack(R.string.ug_file_not_found_error)
                    } else {
                        showSnack(R.string.ug_send_to_sap_error)
                    }
                }
            } else if (result is Result.Loading) {

                binding.vLoading.isVisible = true
            }
        })
    }


    override fun onDestroy() {
        super.onDestroy()
        LoggingManager.log("UnsoldGoodsFragment onDestroy")
    }

    private fun showUnsoldReasonsDialog(unsoldGoodId: Int) {
        // The tag check stops a repeated tap from opening a second reasons dialog; the listener
        // and the dialog are set up only when none is present.
        childFragmentManager.findFragmentByTag("UNSOLD_REASONS_DIALOG_TAG")?.let { _ ->
            // Fragment already shown
        } ?: run {
            // Registered on childFragmentManager with viewLifecycleOwner, so it is removed with
            // the view; registering again replaces the earlier listener for this key.
            childFragmentManager.setFragmentResultListener(
                "UNSOLD_REASON_REQUEST_KEY",
                viewLifecycleOwner
            ) { _, bundle ->
                val result = bundle.getBoolean(
                    "UNSOLD_REASON_RESULT_KEY",
                    false
                )
                // -1 marks an id that is absent from the bundle.
                val resultUnsoldGoodId = bundle.getInt(
                    "UNSOLD_REASON_UNSOLD_GOOD_ID",
                    -1
                )
                val selectedPresetComment = bundle.getString(
                    "UNSOLD_REASON_RESPONSE_KEY"
                )

                // The comment is applied only for a positive result that carries both an id and
                // text. It uses the id returned in the bundle, not the unsoldGoodId captured by
                // this method.
                if (result && resultUnsoldGoodId != -1 && selectedPresetComment != null) {
                    viewModel.updateComment(
                        unsoldGoodId = resultUnsoldGoodId,
                        reason = selectedPresetComment
                    )
                }
            }

            val newFragment = UnsoldReasonsFragment.newInstance(unsoldGoodId = unsoldGoodId)
            newFragment.show(
                childFragmentManager,
                "UNSOLD_REASONS_DIALOG_TAG"
            )
        }
    }

    private fun showAttachmentsDialog(context: Context, id: Int) {
        // Returns early so a second tap cannot stack a duplicate dialog.
        if (attachmentsDialog?.isShowing == true) return
        attachmentsDialog = AlertDialog.Builder(context)
            .setTitle(R.string.ug_attachments_dialog_title)
            .setItems(
                arrayOf(
                    getString(R.string.ug_attachments_camera),
                    getString(R.string.ug_attachments_gallery)
                )
            ) { _, input ->
                when (input) {
                    // The branches match positions in the items array: 0 is the camera and 1 is
                    // the gallery.
                    ATTACHMENT_SOURCE_CAMERA -> {
                        viewModel.openCamera(id)
                    }
                    ATTACHMENT_SOURCE_GALLERY -> {
                        viewModel.openGallery(id)
                    }
                }
            }
            .show()
    }

    private fun showDeletePhotoDialog(context: Context, id: Int) {
        // The same guard as the attachments dialog; deletion happens only on the positive button.
        if (deletePhotoDialog?.isShowing == true) return
        deletePhotoDialog = AlertDialog.Builder(context)
            .setTitle(R.string.ug_delete_attachment_dialog_title)
            .setPositiveButton(R.string.ug_delete) { _, _ ->
                viewModel.deletePhoto(id)
            }
            .setNegativeButton(R.string.ug_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    private fun showBottomDialogConfirmSendToSap(goods: GoodsModelUI) {
        // The tag check stops a second bottom sheet from opening while one is already attached.
        childFragmentManager.findFragmentByTag(TAG_CONFIRM_SEND)?.let { _ ->
            // Dialog already shown
        } ?: run {
            val dialog = SendGoodsBottomSheetDialog.newInstance(goods)
            // Both buttons dismiss the sheet through the stored reference; send then calls
            // sendToSap, whose progress comes back through sendToSapResultEvent.
            dialog.attachListener(object : SendGoodsBottomSheetDialog.SendGoodsListener {
                override fun onCancelClicked() {
                    confirmSendToSapDialog?.dismiss()
                }

                override fun onSendClicked() {
                    confirmSendToSapDialog?.dismiss()
                    LoggingManager.log("UnsoldGoodsFragment showBottomDialogConfirmSendToSap sendToSap")
                    viewModel.sendToSap()
                }
            })
            confirmSendToSapDialog = dialog
            dialog.show(childFragmentManager, TAG_CONFIRM_SEND)
        }
    }

    /**
     * The alert repeats the filled-count text from the list header. Yes asks the view model for
     * the goods to write off, which arrive as openWriteOffGoods and open the bottom sheet.
     */
    private fun showConfirmSendToSapDialog(context: Context, model: UnsoldGoodsModel) {
        if (confirmSendToSapAlert?.isShowing == true) return
        confirmSendToSapAlert = AlertDialog.Builder(context)
            .setTitle(R.string.ug_attention)
            .setMessage(
                "${
                    binding.root.context.resources.getQuantityString(
                        R.plurals.ug_filled_goods_plural,
                        model.size,
                        model.filledCount,
                        model.size
                    )
                }. ${getString(R.string.ug_confirm_send_to_sap_title)}"
            )
            .setPositiveButton(R.string.ug_yes) { _, _ ->
                viewModel.openBottomDialogWriteOffGoods()
            }
            .setNegativeButton(R.string.ug_cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
            .show()
    }

    /**
     * view is null after onDestroyView, and then no snackbar is shown.
     */
    private fun showSnack(@StringRes res: Int) {
        view?.let { view ->
            CustomSnackbar.show(view, view.context.getString(res), null)
        }
    }

    companion object {
        @JvmField
        val TAG = UnsoldGoodsFragment::class.simpleName

        private const val ARG_SHOP_ID = "ARG_SHOP_ID"
        private const val ARG_RESPONSE_ID = "ARG_RESPONSE_ID"
        private const val ARG_MANUAL_TASK_ID = "ARG_MANUAL_TASK_ID"
        private const val ARG_IS_CLOSED_TASK = "ARG_IS_CLOSED_TASK"
        private const val ARG_ONLINE = "ARG_ONLINE"

        /**
         * Public keys a parent uses to receive the boolean send result.
         */
        const val UNSOLD_GOODS_REQUEST_KEY = "UNSOLD_GOODS_REQUEST_KEY"
        const val UNSOLD_GOODS_RESULT_KEY = "UNSOLD_GOODS_RESULT_KEY"


        /**
         * These indexes match the order of the items array in showAttachmentsDialog.
         */
        private const val ATTACHMENT_SOURCE_CAMERA = 0
        private const val ATTACHMENT_SOURCE_GALLERY = 1

        private const val TAG_SELECT_UNSOLD_REASON = "SELECT_UNSOLD_REASON"
        private const val TAG_CONFIRM_SEND = "TAG_CONFIRM_SEND"

        /**
         * Stores every launch value in the arguments Bundle, so the getters above can read them
         * again after the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(
            shopId: Long,
            responseId: Long,
            manualTaskId: Long,
            isClosed: Boolean,
            isOnline: Boolean,
        ) = UnsoldGoodsFragment().apply {
            arguments = Bundle().apply {
                putLong(ARG_SHOP_ID, shopId)
                putLong(ARG_RESPONSE_ID, responseId)
                putLong(ARG_MANUAL_TASK_ID, manualTaskId)
                putBoolean(ARG_IS_CLOSED_TASK, isClosed)
                putBoolean(ARG_ONLINE, isOnline)
            }
        }
    }
}
