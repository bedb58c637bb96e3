/*
 * Shows one archived remote print task, whose id is passed through the fragment arguments to the
 * Koin-provided view model. After a successful print it goes back the same way a back press would.
 */
package ru.privitro.wrs.priceprinting.ui.archive.task

import androidx.core.os.bundleOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.priceprinting.R
import ru.privitro.wrs.priceprinting.ui.base.remotePrintTask.RemotePrintTaskFragment
import ru.privitro.wrs.priceprinting.util.argument

class ArchiveTaskFragment : RemotePrintTaskFragment() {

    private val printTaskId: Long by argument(KEY_PRINT_TASK_ID)

    override val viewModel: ArchiveTaskViewModel by viewModel { parametersOf(printTaskId) }

    override val goBackStringRes = R.string.pp_return_to_task_list

    override fun onPrintSuccess() {
        onBackPressed()
    }

    companion object {
        private const val KEY_PRINT_TASK_ID = "keyPrintTaskId"

        /**
         * Create the fragment through this factory, since printTaskId is read from the bundle that
         * is set here.
         */
        fun newInstance(printTaskId: Long): ArchiveTaskFragment = ArchiveTaskFragment().apply {
            arguments = bundleOf(KEY_PRINT_TASK_ID to printTaskId)
        }
    }
}
