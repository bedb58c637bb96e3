/*
 * Shows a form for creating a support request: the view model, built from the id and request type
 * passed to newInstance, loads a list of field controllers that the fragment renders in
 * fieldViewContainer. Tapping a field emits a FieldAction, and the fragment answers by registering
 * a fragment result listener under a fixed request key and then opening the matching picker,
 * dialog or screen. When the result arrives, the picked data is written back into the field whose
 * viewId matches the id echoed in the result. Submitting validates the form and sends the answer
 * to the view model. The outcome is shown in a result dialog whose confirmation refreshes the
 * opened issues list and leaves the screen.
 */
package ru.privitro.wrs.support.ui.createRequest

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResultListener
import java.io.File
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.review.OpenReviewListener
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.FragmentCreateRequestBinding
import ru.privitro.wrs.support.domain.common.IssueType
import ru.privitro.wrs.support.domain.model.Attachment
import ru.privitro.wrs.support.domain.model.FieldAction
import ru.privitro.wrs.support.ui.common.BaseFragment
import ru.privitro.wrs.support.ui.createRequest.datePicker.DatePickerDialogFragment
import ru.privitro.wrs.support.ui.createRequest.selectAttachment.SelectAttachmentDialogFragment
import ru.privitro.wrs.support.ui.createRequest.selectSapTransaction.SelectSapTransactionFragment
import ru.privitro.wrs.support.ui.createRequest.selectUser.SelectUserFragment
import ru.privitro.wrs.support.ui.createRequest.selectValue.SelectValueFragment
import ru.privitro.wrs.support.ui.field.controller.AttachmentField
import ru.privitro.wrs.support.ui.field.controller.CascadingSelectField
import ru.privitro.wrs.support.ui.field.controller.DatePickerField
import ru.privitro.wrs.support.ui.field.controller.MultiSelectField
import ru.privitro.wrs.support.ui.field.controller.SelectField
import ru.privitro.wrs.support.ui.field.controller.SqlFeedField
import ru.privitro.wrs.support.ui.field.controller.UserPickerField
import ru.privitro.wrs.support.ui.issues.IssuePagerFragment
import ru.privitro.wrs.support.util.FileUtil
import ru.privitro.wrs.support.util.getMessageUI

class CreateRequestFragment : BaseFragment(R.layout.fragment_create_request) {

    private val binding by viewBinding(FragmentCreateRequestBinding::bind)

    /**
     * Both view model parameters come from the arguments bundle, so a fragment built without
     * newInstance fails here with an IllegalStateException on first access of viewModel.
     */
    private val viewModel: CreateRequestViewModel by viewModel {
        parametersOf(
            requireNotNull(arguments) { "Use newInstance() fun!" }.getLong(KEY_SD_ID),
            requireNotNull(arguments) { "Use newInstance() fun!" }.getInt(KEY_REQUEST_TYPE_ID)
        )
    }

    override fun getToolbar(): Toolbar = binding.toolbar.materialToolbar

    override fun getToolbarTitle(): String = title

    /**
     * Read on every call rather than cached, so it throws the same way whenever the title argument
     * is missing.
     */
    private val title get() = requireNotNull(arguments?.getString(KEY_TITLE)) { "Use newInstance() fun!" }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // On view recreation the field list already held by the LiveData is read with peekContent,
        // which goes around EventObserver, so the container is filled at once instead of staying
        // empty.
        viewModel.requestTypeFieldsLiveData.value?.let {
            binding.fieldViewContainer.setFields(it.peekContent())
        }

        // getAnswer decides validity itself: a valid answer goes to createRequest, otherwise a
        // short toast asks for the required fields.
        binding.btnCreate.setOnClickListener {
            binding.fieldViewContainer.getAnswer(
                isValidCallback = { viewModel.createRequest(it) },
                notValidCallback = { Toast.makeText(context, R.string.support_fill_all_required_fields, Toast.LENGTH_SHORT).show() }
            )
        }

        binding.btnRetry.setOnClickListener {
            viewModel.loadFields()
        }

        viewModel.reporterNameLiveData.observe(viewLifecycleOwner) {
            binding.tvReporter.text = it
        }

        viewModel.requestTypeFieldsLiveData.observe(viewLifecycleOwner, EventObserver {
            binding.fieldViewContainer.setFields(it)
        })

        // The three states map to disjoint views: LOADING shows only the progress bar, ERROR shows
        // the message and retry button, SUCCESS shows the form and the create button; only ERROR
        // also sets text.
        viewModel.networkStateLiveData.observe(viewLifecycleOwner) { networkState ->
            binding.apply {
                progressBar.isVisible = networkState is NetworkState.LOADING
                tvMessage.isVisible = networkState is NetworkState.ERROR
                btnRetry.isVisible = networkState is NetworkState.ERROR
                btnCreate.isVisible = networkState is NetworkState.SUCCESS
                fieldViewContainer.isVisible = networkState is NetworkState.SUCCESS
                when (networkState) {
                    is NetworkState.LOADING,
                    is NetworkState.SUCCESS -> Unit
                    is NetworkState.ERROR -> tvMessage.text = networkState.exception.getMessageUI(requireContext())
                }
            }
        }

        // Each branch registers its result listener before opening the target. Registering again
        // under the same key replaces the previous listener, so only the listener for the latest
        // action of each kind stays active.
        viewModel.fieldActionEvent.observe(viewLifecycleOwner, EventObserver {
            when (it) {
                is FieldAction.SelectAttachment -> {
                    // The attachment dialog reports success under "KEY_RESULT", while the value,
                    // user, SAP and date pickers use "isSuccess"; the key has to match the dialog
                    // that produced the bundle.
                    setFragmentResultListener(ATTACHMENTS_REQUEST_CODE) { _, bundle ->
                        if (bundle.getInt("KEY_RESULT") == Activity.RESULT_OK) {
                            // The bundle is wrapped in an Intent only because getData reads from
                            // one. The field id travels inside the payload set at newInstance
                            // below, so a result without it is ignored.
                            SelectAttachmentDialogFragment.getData(Intent().putExtras(bundle))?.let { response ->
                                response.payload?.getInt(KEY_ATTACHMENT_FIELD_ID)?.let { fieldId ->
                                    (viewModel.requestTypeFieldsLiveData.value?.peekContent()?.firstOrNull { field -> field.viewId == fieldId } as? AttachmentField)
                                        ?.addAttachment(
                                            Attachment(
                                                filePath = response.file.absolutePath,
                                                name = response.file.nameWithoutExtension,
                                                extension = response.extension,
                                                mimeType = response.mimeType,
                                                isImage = response.mimeType?.contains("image") ?: false
                                            )
                                        )
                                }
                            }
                        }
                    }
                    // The payload carries this field's viewId so the result listener can find the
                    // same AttachmentField again. For a file "scan.pdf" the attachment name
                    // becomes "scan", and isImage is false when the mime type is null.
                    SelectAttachmentDialogFragment
                        .newInstance(
                            ATTACHMENTS_REQUEST_CODE,
                            bundleOf(KEY_ATTACHMENT_FIELD_ID to it.viewId)
                        )
                        .show(parentFragmentManager, SelectAttachmentDialogFragment.TAG)
                }
                is FieldAction.SelectValueData -> {
                    // The selected values are applied according to the concrete controller type; a
                    // field of any other type, or no match, leaves the form unchanged.
                    setFragmentResultListener(SELECT_VALUE_REQUEST_CODE) { _, bundle ->
                        if (bundle.getInt("isSuccess") == Activity.RESULT_OK) {
                            val result = SelectValueFragment.getResult(Intent().putExtras(bundle))
                            val field = viewModel.requestTypeFieldsLiveData.value?.peekContent()?.firstOrNull { it.viewId == result.fieldId }
                            if (field is SelectField) {
                                // A single select takes only the first value, and gets null when
                                // nothing was selected.
                                field.setValue(result.selectedValues.getOrNull(0))
                            } else if (field is CascadingSelectField) {
                                // A cascading select is updated only when parentValue converts to
                                // an Int; otherwise the result is dropped.
                                result.parentValue?.toInt()?.let { parentValue ->
                                    field.setValue(
                                        parentValue,
                                        result.selectedValues.getOrNull(0)
                                    )
                                }
                            } else if (field is MultiSelectField) {
                                field.setValues(result.selectedValues)
                            }
                        }
                    }

                    // The current values and selection are sent along so the picker can open with
                    // them preselected.
                    router.goToSelectValueFragment(
                        fragmentRequestCode = SELECT_VALUE_REQUEST_CODE,
                        fieldId = it.viewId,
                        title = it.title,
                        isOnlyOneSelectedElement = it.isSingleChoice,
                        selectValues = it.values,
                        selectedValues = it.selectedValues,
                        parentValue = it.parentValue
                    )
                }
                is FieldAction.SelectUserData -> {
                    setFragmentResultListener(SELECT_USER_REQUEST_CODE) { _, bundle ->
                        if (bundle.getInt("isSuccess") == Activity.RESULT_OK) {
                            // The user result is matched on viewId, and only a UserPickerField
                            // accepts it.
                            SelectUserFragment.getResult(Intent().putExtras(bundle))?.let { resultData ->
                                (viewModel.requestTypeFieldsLiveData.value?.peekContent()?.firstOrNull { it.viewId == resultData.viewId } as? UserPickerField)
                                    ?.setSelectedUser(resultData.user)
                            }
                        }
                    }
                    // Both the container's viewId and the field's fieldId are passed; only viewId
                    // comes back for matching.
                    router.goToSelectUserFragment(
                        fragmentRequestCode = SELECT_USER_REQUEST_CODE,
                        title = it.title,
                        viewId = it.viewId,
                        fieldId = it.fieldId
                    )
                }
                is FieldAction.SelectSapData -> {
                    setFragmentResultListener(SELECT_SAP_REQUEST_CODE) { _, bundle ->
                        if (bundle.getInt("isSuccess") == Activity.RESULT_OK) {
                            // The SAP result's fieldId is compared with viewId because the router
                            // below receives viewId under the fieldId name.
                            SelectSapTransactionFragment.getResult(Intent().putExtras(bundle))?.let { resultData ->
                                (viewModel.requestTypeFieldsLiveData.value?.peekContent()?.firstOrNull { it.viewId == resultData.fieldId } as? SqlFeedField)
                                    ?.setValue(resultData.sapTransaction)
                            }
                        }
                    }
                    router.goToSelectSapTransactionFragment(
                        fragmentRequestCode = SELECT_SAP_REQUEST_CODE,
                        title = it.title,
                        fieldId = it.viewId
                    )
                }
                is FieldAction.SelectDateData -> {
                    // As with attachments, the date field is found through the id stored in the
                    // dialog payload rather than through the result itself.
                    setFragmentResultListener(PICK_DATE_REQUEST_CODE) { _, bundle ->
                        if (bundle.getInt("isSuccess") == Activity.RESULT_OK) {
                            val response = DatePickerDialogFragment.getResult(Intent().putExtras(bundle))
                            response.payload?.getInt(KEY_DATE_FIELD_ID)?.let { fieldId ->
                                (viewModel.requestTypeFieldsLiveData.value?.peekContent()?.firstOrNull { field -> field.viewId == fieldId } as? DatePickerField)
                                    ?.setSelectedDate(response.date, binding.fieldViewContainer)
                            }
                        }
                    }
                    DatePickerDialogFragment
                        .newInstance(
                            PICK_DATE_REQUEST_CODE,
                            DatePickerDialogFragment.Type.DATE,
                            bundleOf(KEY_DATE_FIELD_ID to it.viewId)
                        )
                        .show(parentFragmentManager, DatePickerDialogFragment.TAG)
                }
                is FieldAction.OpenImageAttachment -> {
                    // Gallery images are passed as local paths, not URLs, hence isRemote = false.
                    router.goToPhotoGalleryFragment(
                        images = it.images,
                        isRemote = false,
                        position = it.selectedIndex
                    )
                }
                is FieldAction.OpenFileAttachment -> {
                    // The stored local path is turned into a Uri by FileUtil and opened with the
                    // attachment's mime type, so an external app can handle the file.
                    val uri = FileUtil.getUriForFile(requireContext(), File(it.attachment.filePath))
                    FileUtil.openFile(requireContext(), uri, it.attachment.mimeType)
                }
            }
        })

        // The listener is registered before the dialog is shown, so its confirmation is not
        // missed.
        viewModel.showResultDialogEvent.observe(viewLifecycleOwner, EventObserver {
            setFragmentResultListener(CREATE_RESULT_REQUEST_CODE) { _, bundle ->
                if (bundle.getInt("KEY_RESULT") == Activity.RESULT_OK) {
                    // Refreshing the opened issues list happens before navigating back, so the
                    // list is refreshed after the new request is created.
                    IssuePagerFragment.refreshList(parentFragmentManager, IssueType.OPENED)
                    router.goBackFromCreateRequestFragment()
                    // открыт экран отзыва
                    val activity = requireActivity()
                    // The review dialog opens only when the host activity implements
                    // OpenReviewListener; other hosts just return.
                    if (activity is OpenReviewListener) {
                        activity.openReviewDialog()
                    }
                }
            }
            // A server-provided cause takes precedence over the generic message resource.
            CreateRequestResultDialogFragment
                .newInstance(
                    CREATE_RESULT_REQUEST_CODE,
                    isSuccessful = it.isSuccess,
                    message = it.cause ?: getString(it.messageRes)
                )
                .show(parentFragmentManager, CreateRequestResultDialogFragment.TAG)
        })
    }

    companion object {
        /**
         * Uses the class's simple name as a fragment tag.
         */
        val TAG: String = CreateRequestFragment::class.java.simpleName

        /**
         * These keys link each listener to its dialog or screen in parentFragmentManager and must
         * stay distinct, or one picker's result would reach another's listener.
         */
        private const val ATTACHMENTS_REQUEST_CODE = "ATTACHMENTS_REQUEST_CODE"
        private const val PICK_DATE_REQUEST_CODE = "PICK_DATE_REQUEST_CODE"
        private const val CREATE_RESULT_REQUEST_CODE = "CREATE_RESULT_REQUEST_CODE"
        private const val SELECT_VALUE_REQUEST_CODE = "SELECT_VALUE_REQUEST_CODE"
        private const val SELECT_USER_REQUEST_CODE = "SELECT_USER_REQUEST_CODE"
        private const val SELECT_SAP_REQUEST_CODE = "SELECT_SAP_REQUEST_CODE"
        /**
         * These keys are read back from the payloads returned by the attachment and date dialogs.
         */
        private const val KEY_ATTACHMENT_FIELD_ID = "attachmentFieldId"
        private const val KEY_DATE_FIELD_ID = "dateFieldId"
        private const val KEY_SD_ID = "KEY_SD_ID"
        private const val KEY_REQUEST_TYPE_ID = "requestTypeId"
        private const val KEY_TITLE = "title"

        /**
         * This is the only place the three required arguments are set; title, the view model and
         * the toolbar all read them back.
         */
        fun newInstance(sdId: Long, requestTypeId: Int, title: String): CreateRequestFragment =
            CreateRequestFragment().apply {
                arguments = bundleOf(
                    KEY_SD_ID to sdId,
                    KEY_REQUEST_TYPE_ID to requestTypeId,
                    KEY_TITLE to title
                )
            }
    }
}
