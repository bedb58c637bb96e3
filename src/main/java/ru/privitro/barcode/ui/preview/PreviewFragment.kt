/*
 * Shows a generated barcode image and lets the user email it, send it to printing or open
 * calibration. The matrix id is read from the arguments in onCreate, the binding is built in
 * onCreateView, and onViewCreated wires the menu, the image, the buttons and the view-model
 * observers. An address entered in the email dialog goes to PreviewViewModel.sendEmail. The view
 * model answers through emailSending or errorEmail, which become a success or an error dialog.
 * Every navigation call goes through routerSafe and is skipped when that is null.
 */
package ru.privitro.barcode.ui.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider

import coil.load
import coil.request.CachePolicy
import coil.size.Scale

import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import org.koin.androidx.viewmodel.ext.android.viewModel

import ru.privitro.barcode.R
import ru.privitro.barcode.common.getSimpleDialog
import ru.privitro.barcode.common.isEmail
import ru.privitro.barcode.databinding.FragmentPreviewBinding
import ru.privitro.barcode.ui.base.BaseFragment

class PreviewFragment : BaseFragment<FragmentPreviewBinding>() {

    companion object {

        private const val MATRIX_ID_KEY = "MATRIX_ID_KEY"

        /**
         * The id goes into the arguments bundle so onCreate can read it back, also when the system
         * recreates the fragment.
         */
        fun getInstance(id: Long): PreviewFragment = PreviewFragment().apply {
            arguments = bundleOf(MATRIX_ID_KEY to id)
        }
    }

    private val viewModel: PreviewViewModel by viewModel()

    private var matrixId = 0L

    override fun getTitleId(): Int = R.string.bc_title_new_label

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Falls back to 0 when no arguments were set, and getLong also gives 0 when the key is
        // missing.
        matrixId = arguments?.getLong(MATRIX_ID_KEY) ?: 0L
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = FragmentPreviewBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tying the provider to viewLifecycleOwner removes it when this view is destroyed, so
        // recreating the view does not stack duplicate menu entries.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.preview, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only the calibrate item is handled here; returning false leaves other items to
                // other handlers.
                return if (menuItem.itemId == R.id.calibrate) {
                    routerSafe?.goToCallibrate()
                    true
                } else {
                    false
                }

            }
        }, viewLifecycleOwner)

        setupToolbar(binding.toolbar.materialToolbar, true)

        // The barcode file is regenerated, so caching is turned off
        binding.preview.load(viewModel.barcode) {
            memoryCachePolicy(CachePolicy.DISABLED)
            diskCachePolicy(CachePolicy.DISABLED)
            scale(Scale.FIT)
            crossfade(true)
        }

        binding.btnSendEmail.setOnClickListener {
            showInputDialog()
        }

        binding.btnSendToPrint.setOnClickListener {
            routerSafe?.goToSelectPrinterType()
        }

        // Both observers use viewLifecycleOwner, so they stop with the view and are registered
        // again on each onViewCreated.
        viewModel.emailSending.observe(viewLifecycleOwner) {
            showSuccessDialog()
        }

        viewModel.errorEmail.observe(viewLifecycleOwner) {
            showErrorEmailDialog()
        }
    }

    private fun showInputDialog() {
        val dialog = MaterialDialog.Builder(requireContext())
            .title(R.string.bc_dialog_email_input_title)
            .customView(R.layout.dialog_email_input, false)
            .build()

        // The custom layout supplies its own buttons and fields, looked up by id. Any lookup may
        // give null, so each use below is null-safe.
        val positiveAction = dialog.findViewById(R.id.btnPositive)
        val negativeAction = dialog.findViewById(R.id.btnNegative)
        val editText = dialog.findViewById(R.id.etInput) as? TextInputEditText
        val inputLayout = dialog.findViewById(R.id.inputLayout) as? TextInputLayout

        positiveAction?.setOnClickListener {
            val text = editText?.text
            // A missing or invalid address sets the field error and returns early, which keeps the
            // dialog open for correction. The dialog closes only after a valid address has been
            // passed to the view model.
            if (text == null || !text.isEmail()) {
                inputLayout?.also {
                    it.error = getString(R.string.bc_dialog_email_input_error)
                }
                return@setOnClickListener
            }
            viewModel.sendEmail(matrixId, text.toString())
            dialog.dismiss()
        }

        negativeAction?.also {
            it.setOnClickListener {
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    private fun showErrorEmailDialog() {
        // With context?.also nothing is shown if the fragment is no longer attached, while
        // showSuccessDialog uses requireContext.
        context?.also {
            AlertDialog.Builder(it)
                .setMessage(R.string.bc_email_send_error)
                .setPositiveButton(android.R.string.ok, null)
                .show()
        }
    }

    private fun showSuccessDialog() {
        // The positive button navigates to the scanner screen.
        requireContext().getSimpleDialog(
            titleRes = R.string.bc_dialog_email_input_title,
            messageRes = R.string.bc_dialog_email_success_text,
            positiveTextRes = R.string.bc_title_new_label,
            positiveCallback = { _, _ ->
                routerSafe?.goToScanner()
            }
        ).show()
    }

}
