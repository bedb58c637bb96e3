/*
 * Hosts the price-printing screens and picks the first one from the launch intent. When the intent
 * carries a manual-task payload, the router opens printing from that task; otherwise it opens the
 * initial fragment titled with the price-printing string. Picking a store moves the router to that
 * store's task list. Finishing a task-driven print sends the same payload back to the caller as an
 * OK result. The companion builds launch intents and reads the payload back from a result bundle,
 * both under one shared key.
 */
package ru.privitro.wrs.priceprinting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.orgstruct.domain.model.ui.SelectedStore
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment
import ru.privitro.wrs.priceprinting.domain.model.ui.PricePrintFromManualTask
import ru.privitro.wrs.priceprinting.router.IRouter
import ru.privitro.wrs.priceprinting.ui.printFromManualTask.PrintFromManualTaskFragment
import ru.privitro.wrs.priceprinting.viewmodel.PricePrintingActivityViewModel

class PricePrintingActivity: AppCompatActivity(R.layout.activity_pp_main),
    SelectStoreFragment.OnStoreSelectedListener,
    PrintFromManualTaskFragment.OnPricePrintedFromTask {

    private val viewModel: PricePrintingActivityViewModel by inject()

    /**
     * The router is injected lazily with this activity's fragment manager as its parameter, so it
     * is first resolved in onCreate.
     */
    private val router: IRouter by inject { parametersOf(supportFragmentManager) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The stored app language is applied before the router sets up fragments and before the
        // title string is read.
        Language.updateResources(this, viewModel.getAppLanguage())
        lifecycle.addObserver(ReAuthLifecycleObserver())

        // A launch without a task payload gets null here and falls through to the initial
        // fragment.
        getDataFromTask()?.let {
            router.setPrintFromTask(it)
        } ?: router.setInitialFragment(getString(ru.privitro.wrs.priceprinting.R.string.pp_price_printing))

        // Touches on the root view are dropped while another window covers it.
        findViewById<View?>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true
    }

    override fun onStoreSelected(store: SelectedStore) {
        router.goToTaskList(store.sap, store.isSingleItem)
    }

    /**
     * Only a task-driven launch produces a result; on a normal launch nothing happens and the
     * activity stays open.
     */
    override fun onPricePrintedFromTask() {
        val resultData = getDataFromTask()
        resultData?.let {
            val intent = Intent()
            intent.putExtra(KEY_DATA_FROM_TASK, resultData)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    /**
     * API 33 and up use the typed getParcelableExtra; older versions use the untyped call with a
     * safe cast, so a value of another type yields null.
     */
    private fun getDataFromTask(): PricePrintFromManualTask? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(KEY_DATA_FROM_TASK, PricePrintFromManualTask::class.java)
        } else
            intent.getParcelableExtra(KEY_DATA_FROM_TASK) as? PricePrintFromManualTask
    }

    companion object {
        private const val KEY_DATA_FROM_TASK = "keyDataFromTask"

        @JvmStatic
        fun getIntent(context: Context) = Intent(context, PricePrintingActivity::class.java)

        @JvmStatic
        fun getIntent(context: Context, data: PricePrintFromManualTask): Intent {
            return Intent(context, PricePrintingActivity::class.java).apply {
                putExtra(KEY_DATA_FROM_TASK, data)
            }
        }

        /**
         * Mirrors getDataFromTask for a returned result bundle, giving null when the key is absent
         * or holds another type.
         */
        @JvmStatic
        fun getResult(data: Bundle): PricePrintFromManualTask? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                data.getParcelable(KEY_DATA_FROM_TASK, PricePrintFromManualTask::class.java)
            } else {
                data.getParcelable(KEY_DATA_FROM_TASK) as? PricePrintFromManualTask
            }
    }
}
