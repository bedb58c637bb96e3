package ru.privitro.wrs.support.ui.createRequest.selectAttachment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.io.File
import ru.privitro.wrs.support.databinding.FragmentSelectAttachmentBinding
import ru.privitro.wrs.support.util.FileUtil

/**
 * Offers the sources of an attachment: camera, image, video or any file. The chosen content is
 * copied into the support cache and returned as a fragment result under the request key, with
 * KEY_RESULT = Activity.RESULT_OK; read it back with getData.
 */
class SelectAttachmentDialogFragment : BottomSheetDialogFragment() {

    /** The copied file, its extension and MIME type, and the payload given to newInstance. */
    data class Data(val file: File, val extension: String, val mimeType: String?, val payload: Bundle?)

    private var _binding: FragmentSelectAttachmentBinding? = null
    private val binding get() = _binding!!

    /** The file the camera writes into; kept across the camera screen. */
    private var cameraFile: File? = null

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { isSaved ->
        val file = cameraFile
        if (isSaved && file != null) sendResult(file) else dismissAllowingStateLoss()
    }

    private val getContent = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        uri?.let { copyToCache(it) }?.let { sendResult(it) } ?: dismissAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cameraFile = savedInstanceState?.getString(KEY_CAMERA_FILE)?.let { File(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectAttachmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.btnCamera.setOnClickListener {
            val file = FileUtil.getFile(requireContext(), "IMG_${System.currentTimeMillis()}.jpg")
            cameraFile = file
            takePicture.launch(FileUtil.getUriForFile(requireContext(), file))
        }
        binding.btnImage.setOnClickListener { getContent.launch("image/*") }
        binding.btnVideo.setOnClickListener { getContent.launch("video/*") }
        binding.btnFile.setOnClickListener { getContent.launch("*/*") }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraFile?.let { outState.putString(KEY_CAMERA_FILE, it.absolutePath) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Copies the picked content into the support cache under its display name; null when it
     * cannot be read.
     */
    private fun copyToCache(uri: Uri): File? = runCatching {
        val context = requireContext()
        val name = FileUtil.getFileNameFromContentUri(context, uri)?.takeIf { it.isNotBlank() }
            ?: "file_${System.currentTimeMillis()}"
        val file = FileUtil.getFile(context, name)
        context.contentResolver.openInputStream(uri)?.use { FileUtil.copyFile(it, file) } ?: return null
        file
    }.getOrNull()

    private fun sendResult(file: File) {
        val extension = FileUtil.getExtension(file)
        arguments?.getString(KEY_REQUEST)?.let { requestKey ->
            setFragmentResult(
                requestKey,
                bundleOf(
                    KEY_RESULT to Activity.RESULT_OK,
                    KEY_FILE_PATH to file.absolutePath,
                    KEY_EXTENSION to extension,
                    KEY_MIME_TYPE to FileUtil.getMimeTypeFromExtension(extension),
                    KEY_PAYLOAD to arguments?.getBundle(KEY_PAYLOAD)
                )
            )
        }
        dismissAllowingStateLoss()
    }

    companion object {
        val TAG: String = SelectAttachmentDialogFragment::class.java.simpleName

        private const val KEY_RESULT = "KEY_RESULT"
        private const val KEY_REQUEST = "KEY_REQUEST"
        private const val KEY_PAYLOAD = "KEY_PAYLOAD"
        private const val KEY_FILE_PATH = "KEY_FILE_PATH"
        private const val KEY_EXTENSION = "KEY_EXTENSION"
        private const val KEY_MIME_TYPE = "KEY_MIME_TYPE"
        private const val KEY_CAMERA_FILE = "KEY_CAMERA_FILE"

        /**
         * payload comes back unchanged in the result, for the caller to tell which field asked.
         */
        fun newInstance(requestKey: String, payload: Bundle? = null) =
            SelectAttachmentDialogFragment().apply {
                arguments = bundleOf(KEY_REQUEST to requestKey, KEY_PAYLOAD to payload)
            }

        /**
         * Reads a result back from an Intent holding the result bundle's extras; null when there is
         * no file.
         */
        fun getData(data: Intent): Data? {
            val filePath = data.getStringExtra(KEY_FILE_PATH) ?: return null
            return Data(
                file = File(filePath),
                extension = data.getStringExtra(KEY_EXTENSION) ?: "",
                mimeType = data.getStringExtra(KEY_MIME_TYPE),
                payload = data.getBundleExtra(KEY_PAYLOAD)
            )
        }
    }
}
