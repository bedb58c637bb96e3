/*
 * Shows one support request: its header data, its fields, a paged list of comments, and a composer
 * for a new comment with attachments. A RequestViewModel built from the issue key in the arguments
 * supplies the data. The fragment observes its LiveData and one-shot events and collects its Flows
 * under the view lifecycle, writing results into the binding and two adapters. Taps on send,
 * retry, attachments and download confirmation go back to the view model. Picked attachments
 * arrive as a fragment result from SelectAttachmentDialogFragment.
 */
package ru.privitro.wrs.support.ui.request

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.livedata.NetworkState
import ru.privitro.wrs.core.util.viewBinding
import ru.privitro.wrs.support.R
import ru.privitro.wrs.support.databinding.FragmentRequestBinding
import ru.privitro.wrs.support.domain.common.IssueType
import ru.privitro.wrs.support.domain.model.Attachment
import ru.privitro.wrs.support.ui.adapter.AttachmentAdapter
import ru.privitro.wrs.support.ui.common.BaseFragment
import ru.privitro.wrs.support.ui.createRequest.selectAttachment.SelectAttachmentDialogFragment
import ru.privitro.wrs.support.ui.issues.IssuePagerFragment
import ru.privitro.wrs.support.util.FileUtil
import ru.privitro.wrs.support.util.getMessageUI

class RequestFragment : BaseFragment(R.layout.fragment_request) {

    companion object {

        val TAG = RequestFragment::class.java.simpleName

        /**
         * Argument keys that newInstance writes and the issueKey and issueType getters read back,
         * so a key changed in one place must change in the other.
         */
        private const val KEY_ISSUE = "issueKey"
        /**
         * The same key goes to the result listener and to the dialog's newInstance, so the
         * dialog's result reaches this fragment.
         */
        private const val ATTACHMENTS_REQUEST_KEY = "ATTACHMENTS_REQUEST_KEY"

        private const val KEY_ISSUE_TYPE = "issueType"

        /**
         * Build the fragment this way, because issueKey throws when the arguments are missing.
         * Type may be null, and then the update-issue-list event does nothing.
         */
        fun newInstance(
            issueKey: String,
            type: IssueType? = null
        ) = RequestFragment().apply {
            arguments = bundleOf(KEY_ISSUE to issueKey, KEY_ISSUE_TYPE to type)
        }
    }

    private val binding by viewBinding(FragmentRequestBinding::bind)
    /**
     * The view model is created lazily with issueKey as its parameter, so the arguments must
     * already be set when the view is created.
     */
    private val viewModel: RequestViewModel by viewModel { parametersOf(issueKey) }
    internal val commentAdapter = CommentAdapter()
    /**
     * Holds the attachments of the comment being composed. Its current list feeds the photo
     * gallery and the send button visibility check.
     */
    private val commentAttachmentAdapter = AttachmentAdapter(true)

    override fun getToolbar(): Toolbar = binding.toolbar.materialToolbar

    override fun getToolbarTitle() = issueKey

    /**
     * Read from the arguments on every access. It throws IllegalArgumentException if the fragment
     * was created without newInstance or without the key.
     */
    private val issueKey: String
        get() = arguments?.getString(KEY_ISSUE) ?: throw IllegalArgumentException("Use newInstance() fun")

    private val issueType: IssueType?
        get() = arguments?.let {
            // On API 33 and later the typed getSerializable is used. Older versions use the
            // untyped call with a safe cast, so a value of another type gives null instead of a
            // crash.
            if (Build.VERSION.SDK_INT >= 33) {
                it.getSerializable(KEY_ISSUE_TYPE, IssueType::class.java)
            } else {
                it.getSerializable(KEY_ISSUE_TYPE) as? IssueType
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Отрисуем поля, если данные уже получены
        viewModel.requestFieldsLiveDataEvent.value?.peekContent()?.let {
            binding.fieldViewContainer.setFields(it)
        }

        // Обработчики нажатий

        binding.btnRetry.setOnClickListener {
            // Retry restarts comment paging through the adapter's refresh.
            commentAdapter.refresh()
        }

        binding.etComment.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // do nothing
            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // do nothing
            }

            // The send button state is recomputed after every edit, including the programmatic
            // clear done by the clear-comment event.
            override fun afterTextChanged(p0: Editable?) {
                handleSendCommentButtonVisibility()
            }
        })

        binding.btnSend.setOnClickListener {
            // The field is not cleared here. Clearing happens only when the view model fires
            // getClearCommentFieldEvent.
            viewModel.createComment(binding.etComment.text?.toString())
        }

        binding.btnAddAttachment.setOnClickListener {
            val requestKey = ATTACHMENTS_REQUEST_KEY
            // The listener is registered on every tap. A new registration for the same key
            // replaces the previous one, so only one listener handles a result.
            setFragmentResultListener(requestKey) { _, bundle ->
                if (bundle.getInt("KEY_RESULT") == Activity.RESULT_OK) {
                    // getData expects an Intent, so the result bundle is wrapped as extras. If it
                    // returns null, no attachment is added.
                    val result = Intent().putExtras(bundle)
                    // isImage is true when the MIME type contains "image": "image/png" gives true,
                    // "application/pdf" gives false, and a null type gives false.
                    SelectAttachmentDialogFragment.getData(result)?.let { data ->
                        viewModel.addCommentAttachment(
                            Attachment(
                                data.file.absolutePath,
                                data.file.nameWithoutExtension,
                                data.extension,
                                data.mimeType,
                                data.mimeType?.contains("image") ?: false
                            )
                        )
                    }
                }
            }
            // The dialog is shown on parentFragmentManager, the same manager the fragment-result
            // listener above listens on.
            SelectAttachmentDialogFragment.newInstance(requestKey).show(
                parentFragmentManager,
                SelectAttachmentDialogFragment.TAG
            )
        }

        // Адаптер комментариев
        handleCommentLabel()
        // Retry from inside the comment list also triggers a refresh.
        commentAdapter.setRetryCallback { commentAdapter.refresh() }
        // Keeps the comments label in step with inserts and removals. The adapter is a fragment
        // field that outlives the view, so onDestroyView unregisters this observer.
        commentAdapter.registerAdapterDataObserver(commentAdapterObserver)
        binding.rvComments.layoutManager = LinearLayoutManager(context)
        binding.rvComments.adapter = commentAdapter
        binding.rvComments.isNestedScrollingEnabled = false

        // Адаптер вложений комментария
        commentAttachmentAdapter.onItemClick = { attachment ->
            if (attachment.isImage) {
                // Открываем галерею со всеми изображениями среди вложений
                val images: List<String> = commentAttachmentAdapter.currentList
                    .filter { it.isImage }.map { it.filePath }
                // The gallery receives only image paths, and the position is counted in that
                // filtered list. With [doc.pdf, a.jpg, b.jpg], tapping b.jpg opens [a.jpg, b.jpg]
                // at position 1.
                goToPhotoGallery(
                    images = images,
                    hasAnyToolbarMenu = false,
                    selectedPhotoPosition = images.indexOf(attachment.filePath)
                )
            } else {
                // Открываем остальные файлы внешним приложением
                requireContext().let { context ->
                    FileUtil.getUriForFile(context, File(attachment.filePath)).let {
                        // Non-image files are turned into a content Uri and opened by another app
                        // using the attachment's MIME type.
                        FileUtil.openFile(requireContext(), it, attachment.mimeType)
                    }
                }
            }
        }
        // The adapter is not changed here. Removal reaches it when the comment-attachments
        // LiveData emits the new list.
        commentAttachmentAdapter.onRemoveItemClick = { attachment ->
            viewModel.removeAttachment(attachment)
        }
        binding.rvAttachments.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvAttachments.adapter = commentAttachmentAdapter

        // Подписываемся на изменение состояние Connection, на загрузку данных
        viewModel.getNetworkStateLiveData().observe(viewLifecycleOwner) { networkState ->
            binding.progressCircular.visibility =
                if (networkState is NetworkState.LOADING) View.VISIBLE else View.GONE

            binding.tvErrorMessage.visibility =
                if (networkState is NetworkState.ERROR) View.VISIBLE else View.GONE

            binding.btnRetry.visibility =
                if (networkState is NetworkState.ERROR) View.VISIBLE else View.GONE

            binding.reporter.visibility =
                if (networkState is NetworkState.SUCCESS) View.VISIBLE else View.GONE

            binding.nestedScrollView.visibility =
                if (networkState is NetworkState.SUCCESS) View.VISIBLE else View.GONE

            binding.clComment.visibility =
                if (networkState is NetworkState.SUCCESS) View.VISIBLE else View.GONE

            // LOADING shows only the spinner, ERROR shows the message and the retry button, and
            // SUCCESS shows the reporter, the content and the comment bar.
            when (networkState) {
                NetworkState.LOADING -> {}
                is NetworkState.SUCCESS -> {}
                is NetworkState.ERROR -> {
                    // The message text is taken from the exception through getMessageUI.
                    binding.tvErrorMessage.text =
                        networkState.exception.getMessageUI(requireContext())
                }
            }
        }

        // Подписываемся на изменение запроса Issue, на изменение данных
        viewModel.getRequestLiveData().observe(viewLifecycleOwner) { request ->
            binding.tvReporter.text = request.reporter.displayName
            // The friendly form of each date is inserted into its format string.
            binding.tvCreateDate.text =
                getString(R.string.support_format_created, request.createdDate.friendly)
            binding.tvUpdateDate.text =
                getString(
                    R.string.support_format_updated,
                    request.currentStatus.statusDate.friendly
                )
        }

        // Подписываемся на изменение полей запроса
        viewModel.requestFieldsLiveDataEvent.observe(viewLifecycleOwner, EventObserver { fields ->
            binding.fieldViewContainer.setFields(fields)
        })

        // Подписки на Flow: состояние загрузки комментариев, страницы комментариев и запросы на обновление

        viewLifecycleOwner.lifecycleScope.launch {
            // Collected from CREATED, so the list's load-state display keeps updating while the
            // screen is only started. Only the refresh state is forwarded to the adapter.
            lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                commentAdapter.loadStateFlow.collectLatest { loadStates ->
                    commentAdapter.setNetworkState(loadStates.refresh)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // Pages are submitted only while the fragment is resumed. A null value, with no
                // paging source yet, is skipped.
                viewModel.pagingCommentsSourceState.collect { pagingData ->
                    pagingData?.let {
                        commentAdapter.submitData(pagingData)
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // The refresh runs first, and then the flag is reset. This keeps one request from
                // refreshing again and lets a later true request come through.
                viewModel.needRefreshComments.collect { needRefresh ->
                    if (needRefresh) {
                        commentAdapter.refresh()
                        viewModel.resetRefresh()
                    }
                }
            }
        }
        // The comment input and the attach button are enabled only in SUCCESS or ERROR. While a
        // send is LOADING they are disabled, and the send button and attachment strip are hidden.
        viewModel.getCreateCommentNetworkStateLiveData().observe(viewLifecycleOwner) { networkState ->
            // Прогрессбар
            binding.progressComment.visibility =
                if (networkState is NetworkState.LOADING) View.VISIBLE else View.GONE

            // Поле ввода и прикрепить файл
            binding.btnAddAttachment.isEnabled =
                networkState is NetworkState.SUCCESS || networkState is NetworkState.ERROR
            binding.etComment.isEnabled =
                networkState is NetworkState.SUCCESS || networkState is NetworkState.ERROR

            // Кнопка отправить
            binding.btnSend.visibility =
                if (networkState is NetworkState.SUCCESS || networkState is NetworkState.ERROR) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // Список вложений
            binding.rvAttachments.visibility =
                if (networkState is NetworkState.SUCCESS || networkState is NetworkState.ERROR) {
                    View.VISIBLE
                } else {
                    View.GONE
                }

            // При ошибке показываем Toast
            if (networkState is NetworkState.ERROR) {
                // Every ERROR value that reaches the observer shows a short toast with the
                // exception's UI message.
                Toast.makeText(
                    context,
                    networkState.exception.getMessageUI(requireContext()),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        viewModel.getClearCommentFieldEvent().observe(viewLifecycleOwner, EventObserver {
            // Setting null empties the field and triggers afterTextChanged, so the send button is
            // recomputed.
            binding.etComment.text = null
        })
        viewModel.getCommentAttachmentsLiveData().observe(viewLifecycleOwner) { attachments ->
            commentAttachmentAdapter.submitList(attachments) {
                handleSendCommentButtonVisibility()
            }
        }
        viewModel.getShowImageAttachmentEvent().observe(viewLifecycleOwner, EventObserver {
            // The pair carries the image list and a position, which is converted to Int. Here the
            // gallery opens with its toolbar menu enabled.
            goToPhotoGallery(it.first, true, it.second.toInt())
        })
        viewModel.getOpenFileAttachmentEvent().observe(viewLifecycleOwner, EventObserver {
            FileUtil.openFile(requireContext(), it.uri, it.mimeType)
        })
        viewModel.getDownloadFileEvent().observe(viewLifecycleOwner, EventObserver {
            // The confirmation cannot be dismissed by tapping outside. Only "yes" starts the
            // download, and "no" just closes the dialog.
            AlertDialog.Builder(requireContext()).apply {
                setTitle(R.string.support_download_file_question)
                setMessage(it.name)
                setCancelable(false)
                setPositiveButton(R.string.support_yes) { _, _ -> viewModel.downloadFile(it) }
                setNegativeButton(R.string.support_no, null)
            }.create().show()
        })
        viewModel.getShowMessageEvent().observe(viewLifecycleOwner, EventObserver {
            Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
        })
        viewModel.getUpdateIssueListEvent().observe(viewLifecycleOwner, EventObserver {
            // The issue list is refreshed only when a type was passed to newInstance.
            issueType?.let { type ->
                IssuePagerFragment.refreshList(parentFragmentManager, type)
            }
        })
    }

    /**
     * The label and divider are hidden while the adapter reports zero items. This runs once at
     * setup and then on each insert or removal.
     */
    private fun handleCommentLabel() {
        binding.tvComments.visibility =
            if (commentAdapter.itemCount == 0) View.GONE
            else View.VISIBLE
        binding.divider.visibility =
            if (commentAdapter.itemCount == 0) View.GONE
            else View.VISIBLE
    }

    private val commentAdapterObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            handleCommentLabel()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            handleCommentLabel()
        }
    }

    /**
     * The button is hidden only when the text is empty and there are no attachments. An attachment
     * with no text still shows it.
     */
    private fun handleSendCommentButtonVisibility() {
        binding.btnSend.visibility =
            if (binding.etComment.text.isNullOrEmpty() && commentAttachmentAdapter.itemCount == 0) View.GONE
            else View.VISIBLE
    }

    private fun goToPhotoGallery(
        images: List<String>,
        hasAnyToolbarMenu: Boolean,
        selectedPhotoPosition: Int
    ) {
        // Navigation goes through the router provided by BaseFragment.
        router.goToPhotoGalleryFragment(images, hasAnyToolbarMenu, selectedPhotoPosition)
    }

    override fun onDestroyView() {
        // The adapters live longer than the view. The observer is unregistered and both
        // RecyclerViews are detached here so the adapters do not keep the destroyed views alive.
        commentAdapter.unregisterAdapterDataObserver(commentAdapterObserver)
        binding.rvComments.adapter = null
        binding.rvAttachments.adapter = null
        super.onDestroyView()
    }
}
