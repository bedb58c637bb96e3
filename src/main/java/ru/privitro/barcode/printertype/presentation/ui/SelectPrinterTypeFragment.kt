/*
 * Hosts the printer-type selection screen. It inflates a container layout and fills its compose
 * view with PrinterTypesScreen, wrapped in the app theme. The screen receives the Koin-provided
 * view model, a back handler and the base fragment's router.
 */
package ru.privitro.barcode.printertype.presentation.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.barcode.R
import ru.privitro.barcode.databinding.BcComposeContainerBinding
import ru.privitro.barcode.printertype.presentation.viewmodel.SelectPrinterTypeViewModel
import ru.privitro.barcode.ui.base.BaseFragment
import ru.privitro.wrs.core.ui.compose.AppThemeComposable

class SelectPrinterTypeFragment : BaseFragment<BcComposeContainerBinding>() {

    private val viewModel: SelectPrinterTypeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Not attached to the container here; the fragment framework adds the returned root
        // itself.
        _binding = BcComposeContainerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.composeContainer.setContent {
            AppThemeComposable {
                PrinterTypesScreen(
                    viewModel = viewModel,
                    onBackClick = ({ activity?.onBackPressedDispatcher?.onBackPressed() }),
                    router = routerSafe
                )
            }
        }
    }

    override fun getTitleId() = R.string.bc_printer_type

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the binding, which holds references to views, does not outlive the destroyed
        // view.
        _binding = null
    }
}
