/*
 * Shows a remote print task screen for a manual task. The PricePrintFromManualTask passed to
 * newInstance is stored in the fragment arguments. It is read back through the argument delegate
 * and passed to the Koin-created view model as a constructor parameter. When printing succeeds,
 * the hosting activity is told only if it implements OnPricePrintedFromTask.
 */
package ru.privitro.wrs.priceprinting.ui.printFromManualTask

import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.domain.model.ui.PricePrintFromManualTask
import ru.privitro.wrs.priceprinting.ui.base.remotePrintTask.RemotePrintTaskFragment
import ru.privitro.wrs.priceprinting.util.argument

class PrintFromManualTaskFragment : RemotePrintTaskFragment() {

    /**
     * The parameter comes from the fragment arguments, so create this fragment through
     * newInstance.
     */
    override val viewModel: PrintFromManualTaskViewModel by viewModel { parametersOf(responseData) }
    override val goBackStringRes: Int = R.string.pp_return_to_executable_task

    private val responseData: PricePrintFromManualTask by argument(KEY_RESPONSE_DATA)

    /**
     * The safe cast means a host activity without the callback interface gets no notification and
     * no error.
     */
    override fun onPrintSuccess() {
        (requireActivity() as? OnPricePrintedFromTask)?.onPricePrintedFromTask()
    }

    companion object {
        private const val KEY_RESPONSE_DATA = "keyResponseData"

        val TAG: String = PrintFromManualTaskFragment::class.java.simpleName

        fun newInstance(responseData: PricePrintFromManualTask) = PrintFromManualTaskFragment()
            .apply {
                arguments = bundleOf(KEY_RESPONSE_DATA to responseData)
            }
    }

    interface OnPricePrintedFromTask {
        fun onPricePrintedFromTask()
    }
}
