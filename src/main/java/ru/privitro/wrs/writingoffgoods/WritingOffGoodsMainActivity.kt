/*
 * Hosts the write-off goods flow. On creation it applies the saved app language, adds a
 * re-authentication lifecycle observer, and has the router show the first screen under the flow's
 * title. When the store picker reports a selection, the router opens the write-off list for that
 * store's sap, passing the single-item flag as useCheckCode.
 */
package ru.privitro.wrs.writingoffgoods

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForActivityBottom
import ru.privitro.wrs.orgstruct.domain.model.ui.SelectedStore
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment
import ru.privitro.wrs.writingoffgoods.router.IRouter
import ru.privitro.wrs.writingoffgoods.viewmodel.WritingOffGoodsActivityViewModel

class WritingOffGoodsMainActivity : AppCompatActivity(R.layout.activity_wog_main),
    SelectStoreFragment.OnStoreSelectedListener {

    /**
     * Resolved lazily with this activity's fragment manager as the Koin parameter, so it is first
     * built when onCreate uses it.
     */
    private val router: IRouter by inject { parametersOf(supportFragmentManager) }
    private val viewModel: WritingOffGoodsActivityViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This runs before getString below, so the title is read after the language update.
        Language.updateResources(this, viewModel.appLanguage)
        lifecycle.addObserver(ReAuthLifecycleObserver())

        val screenTitle = getString(R.string.wog_writing_off_goods)
        router.setInitialFragment(screenTitle)

        // Touches are dropped while another window covers this view.
        findViewById<View>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true

        enableEdgeToEdgeForActivityBottom(
            window,
            findViewById(R.id.container)
        )
    }

    override fun onStoreSelected(store: SelectedStore) {
        router.goToWritingOffList(
            sap = store.sap,
            useCheckCode = store.isSingleItem
        )
    }

    companion object {
        const val RESULT_SUCCESSFUL_SEND = 1001

        @JvmStatic
        fun getIntent(context: Context): Intent =
            Intent(context, WritingOffGoodsMainActivity::class.java)
    }
}
