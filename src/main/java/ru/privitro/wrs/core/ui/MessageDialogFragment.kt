/*
 * Shows a message dialog whose content comes entirely from the arguments Bundle that
 * createInstance builds. onCreateView inflates the view binding, and onViewCreated hands off to
 * initView, which reads the Bundle and fills the views for either the message view or the detail
 * view. Tapping the additional-info text rewrites the view type inside that same Bundle and reruns
 * initView, so the dialog switches in place. Because fragment arguments are kept across
 * recreation, the dialog also stays on the detail view after recreation. The binding is valid only
 * between onCreateView and onDestroyView.
 */
package ru.privitro.wrs.core.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import ru.privitro.wrs.core.databinding.FragmentDialogMessageBinding

class MessageDialogFragment : DialogFragment() {

    private var _binding: FragmentDialogMessageBinding? = null
    /**
     * Throws NullPointerException if used before onCreateView sets _binding or after onDestroyView
     * clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = FragmentDialogMessageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // Throws IllegalStateException for a fragment built with the plain constructor;
        // createInstance always sets arguments.
        val args = requireArguments()
        val viewType = args.getInt(KEY_VIEW_TYPE)
        // Missing strings become empty, so the blank checks below hide the matching views.
        val message = args.getString(KEY_MESSAGE) ?: ""
        val title = args.getString(KEY_TITLE) ?: ""
        // -1 means no image, matching the createInstance default; a missing key also yields -1.
        val image = args.getInt(KEY_IMAGE, -1)
        val detail = args.getString(KEY_DETAIL) ?: ""
        val disBtnText = args.getString(KEY_DIS_BTN_TEXT) ?: ""

        when (viewType) {
            VIEW_TYPE_MESSAGE -> {
                binding.tvMessage.text = message
                // A title of only spaces counts as blank and hides the title view.
                if (title.isNotBlank()) {
                    binding.titleText.visibility = View.VISIBLE
                    binding.titleText.text = title
                } else {
                    binding.titleText.visibility = View.GONE
                }

                if (image != -1) {
                    binding.titleImage.visibility = View.VISIBLE
                    binding.titleImage.setImageResource(image)
                } else {
                    binding.titleImage.visibility = View.GONE
                }

                if (detail.isNotBlank()) {
                    binding.tvAdditional.visibility = View.VISIBLE
                    // Switch the same dialog to the detail view
                    binding.tvAdditional.setOnClickListener {
                        // Storing the type in the arguments rather than a field lets the rerun of
                        // initView take the detail branch and keeps that choice if the fragment is
                        // recreated.
                        args.putInt(KEY_VIEW_TYPE, VIEW_TYPE_DETAIL)
                        initView()
                    }
                } else {
                    binding.tvAdditional.visibility = View.GONE
                }
            }
            VIEW_TYPE_DETAIL -> {
                // The message view is reused for the detail text, and every other extra is hidden.
                binding.tvMessage.text = detail
                binding.titleText.visibility = View.GONE
                binding.titleImage.visibility = View.GONE
                binding.tvAdditional.visibility = View.GONE
            }
            else -> throw IllegalStateException("Unknown view type: $viewType")
        }

        // Blank button text leaves tvOk with whatever text the layout gives it.
        if (disBtnText.isNotBlank()) {
            binding.tvOk.text = disBtnText
        }
        // Reassigning the listener on each initView run replaces the earlier one, so a tap still
        // dismisses only once.
        binding.tvOk.setOnClickListener {
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not hold a destroyed view hierarchy.
        _binding = null
    }

    companion object {
        private const val KEY_VIEW_TYPE = "KEY_VIEW_TYPE"
        private const val KEY_MESSAGE = "KEY_MESSAGE"
        private const val KEY_TITLE = "KEY_TITLE"
        private const val KEY_IMAGE = "KEY_IMAGE"
        private const val KEY_DETAIL = "KEY_DETAIL"
        private const val KEY_DIS_BTN_TEXT = "KEY_DIS_BTN_TEXT"

        private const val VIEW_TYPE_MESSAGE = 1
        private const val VIEW_TYPE_DETAIL = 2

        /**
         * Example: createInstance("Saved", detail = "Trace") stores type 1 and image -1, so title
         * and image are hidden and the additional text is shown; tapping it shows "Trace" alone.
         */
        fun createInstance(
            message: String,
            title: String = "",
            image: Int = -1,
            detail: String = "",
            btnText: String = ""
        ): MessageDialogFragment {
            val fragment = MessageDialogFragment()
            // Removes the platform dialog title bar; the layout's own titleText is used instead.
            fragment.setStyle(STYLE_NO_TITLE, 0)
            fragment.arguments = Bundle().apply {
                putInt(KEY_VIEW_TYPE, VIEW_TYPE_MESSAGE)
                putString(KEY_MESSAGE, message)
                putString(KEY_TITLE, title)
                putInt(KEY_IMAGE, image)
                putString(KEY_DETAIL, detail)
                putString(KEY_DIS_BTN_TEXT, btnText)
            }
            return fragment
        }
    }
}
