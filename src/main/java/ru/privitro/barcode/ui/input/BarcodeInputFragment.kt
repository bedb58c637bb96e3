/*
 * Lets the user type a code, mark it as a barcode or a local code, and hand it to
 * BarcodeInputViewModel, then turns the view model's replies into dialogs or navigation through
 * routerSafe. The radio-button listeners only update currentType, which the Get Data button reads
 * to pick the flag passed to sendCode. Every observer and the DataMatrix flow collector are tied
 * to viewLifecycleOwner, so they are set up in onViewCreated and stop with the view. The error and
 * not-found dialogs can trigger sendBarcodeRequest, whose success dialog leads back to the
 * scanner.
 */
package ru.privitro.barcode.ui.input

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.barcode.R
import ru.privitro.barcode.common.getSimpleDialog
import ru.privitro.barcode.databinding.FragmentBarcodeInputBinding
import ru.privitro.barcode.models.CodeType
import ru.privitro.barcode.models.local.DataMatrixByBarcode
import ru.privitro.barcode.models.view.ProductInfo
import ru.privitro.barcode.ui.base.BaseFragment

class BarcodeInputFragment : BaseFragment<FragmentBarcodeInputBinding>() {
    companion object {
        fun getInstance(): BarcodeInputFragment{
            return BarcodeInputFragment()
        }
    }

    override fun getTitleId(): Int = R.string.bc_title_new_label

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root is not attached here (false) because the fragment manager adds the returned
        // view to the container itself.
        _binding = FragmentBarcodeInputBinding.inflate(inflater, container,false)
        return binding.root
    }
    private val viewModel: BarcodeInputViewModel by viewModel()
    /**
     * Starts as BARCODE, so a click before either radio button changes sends the input as a
     * barcode; a new fragment instance starts from BARCODE again.
     */
    private var currentType: CodeType = CodeType.BARCODE

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.materialToolbar.apply {
            setupToolbar(this,true)
        }

        with(binding){
            rbBarcode.setOnCheckedChangeListener { buttonView, isChecked ->
                if(isChecked) currentType = CodeType.BARCODE
            }

            rbLocalCode.setOnCheckedChangeListener { buttonView, isChecked ->
                if(isChecked) currentType = CodeType.LOCAL
            }

            btnGetData.setOnClickListener {
                val input = etInput.text?.toString()
                // Null or empty text shows an error and sends nothing, but whitespace-only text
                // such as " " is not empty and is sent as typed.
                if(input.isNullOrEmpty()){
                    inputLayout.error = requireContext().getString(R.string.bc_barcode_input_empty_error)
                }else if(currentType == CodeType.LOCAL){
                    inputLayout.error = null
                    // The first argument to sendCode is false for a local code and true for a
                    // barcode.
                    viewModel.sendCode(false, input)
                }else if(currentType == CodeType.BARCODE){
                    inputLayout.error = null
                    viewModel.sendCode(true, input)
                }else{
                    inputLayout.error = requireContext().getString(R.string.bc_barcode_input_error)
                }
            }
        }

        observeErrorEvents()
        observeBarcodeRequestResponce()
        observeProductInfoResponse()

        viewModel.loadingLiveData.observe(viewLifecycleOwner) {
            // Null values are ignored, leaving the loading overlay as it was.
            it?.let {
                binding.loading.root.isVisible = it
            }
        }

        viewModel.openTotalLiveData.observe(viewLifecycleOwner){
            // With a null routerSafe the value is dropped and no navigation happens.
            it?.let { routerSafe?.goToPreview(it) }
        }

        viewModel.barcodeRequestDialogLiveData.observe(viewLifecycleOwner){
            it?.let { showNotExistLocalcodeDialog() }
        }

        viewModel.notFoundLiveData.observe(viewLifecycleOwner){ message ->
            showNotFoundDialog(message)
        }

        viewModel.requestErrorLiveData.observe(viewLifecycleOwner){
            showRequestError()
        }

        initDataMatrixByBarcodeState()
    }

    override fun onStop(){
        // Hides the soft keyboard before stopping; when the view is already gone there is no
        // window token and the step is skipped.
        view?.let {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
        super.onStop()
    }

    private fun initDataMatrixByBarcodeState(){
        // Collection runs until the view lifecycle scope is cancelled, so it ends when the view is
        // destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.dataMatrixByBarcodeState.collect {
                // A null state means no result yet and is skipped.
                if (it == null)
                    return@collect

                when (it) {
                    is DataMatrixByBarcode.DataMatrixReady -> {
                        routerSafe?.goToPreview(it.dataMatrix.id)
                    }
                    is DataMatrixByBarcode.NeedAttributes -> {
                        // The attributes screen receives the product's name, group, barcode and
                        // sap wrapped as ProductInfo.WithBarcode.
                        routerSafe?.goToAttributes(
                            ProductInfo.WithBarcode(
                                name = it.name,
                                groupId = it.groupId,
                                barcode = it.barcode,
                                sap = it.sap
                            )
                        )
                    }
                }
            }
        }
    }

    private fun observeErrorEvents() {
        viewModel.errorLiveData.observe(viewLifecycleOwner) { type ->
            when (type) {
                CodeType.LOCAL -> showLocalCodeErrorDialog()
                CodeType.BARCODE -> showBarcodeErrorDialog()
                else -> return@observe
            }
        }
    }

    private fun observeBarcodeRequestResponce(){
        viewModel.barcodeRequestSuccessLiveData.observe(viewLifecycleOwner){
            showBarcodeRequestSuccessDialog()
        }
    }

    private fun observeProductInfoResponse(){
        viewModel.openLocalCodeAttributesLiveData.observe(viewLifecycleOwner) {
            it?.let { routerSafe?.goToAttributes(it) }
        }
    }

    private fun showLocalCodeErrorDialog() {
        requireContext().getSimpleDialog(
            R.string.bc_dialog_title_invalid_localcode,
            R.string.bc_dialog_text_invalid_localcode,
            R.string.bc_dialog_positive_invalid_localcode
        ).show()
    }

    private fun showBarcodeErrorDialog() {
        // The positive button sends a request for the unrecognised barcode through
        // sendBarcodeRequest; the negative listener does nothing.
        requireContext().getSimpleDialog(
            R.string.bc_dialog_title_invalid_barcode,
            R.string.bc_dialog_text_invalid_barcode,
            R.string.bc_dialog_positive_invalid_barcode,
            R.string.bc_dialog_negative_invalid_barcode,
            { _, _ ->
                viewModel.sendBarcodeRequest()
            },
            { _, _ ->

            }
        ).show()
    }

    private fun showBarcodeRequestSuccessDialog() {
        // Its positive button sends the user back to the scanner after the request was accepted.
        requireContext().getSimpleDialog(
            R.string.bc_dialog_text_request_applied,
            null,
            R.string.bc_dialog_positive_request_applied,
            null,
            { _, _ ->
                routerSafe?.goToScanner()
            }
        ).show()
    }

    private fun showNotExistLocalcodeDialog() {
        // Shown for barcodeRequestDialogLiveData; it offers the same request as the barcode error
        // dialog, and the negative button cancels the dialog.
        requireContext().getSimpleDialog(
            R.string.bc_dialog_title_invalid_localcode,
            R.string.bc_dialog_text_invalid_localcode,
            R.string.bc_dialog_positive_invalid_barcode,
            R.string.bc_dialog_negative_invalid_barcode,
            { _, _ ->
                viewModel.sendBarcodeRequest()
            },
            { dialog, _ ->
                dialog.cancel()
            }
        ).show()
    }

    private fun showNotFoundDialog(message: String?) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.bc_good_not_found)
            .setMessage(
                if (message.isNullOrBlank().not()) {
                    message ?:""
                }else{
                    getString(R.string.bc_good_not_found_description)
                }
            )
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    private fun showRequestError() {
        // Uses the not-found title with a request-error text and a plain OK button.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.bc_good_not_found)
            .setMessage(R.string.bc_barcode_request_error)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

}
