/*
 * Hosts the barcode screens in a Koin activity scope and hands navigation to a router bound to
 * this activity. onCreate sets the layout, applies the language from the view model, adds a
 * re-auth observer, starts group sync, opens the main screen, then follows the view model's
 * history event. Store choices from SelectStoreFragment go to the view model, and back presses go
 * to the router.
 */
package ru.privitro.barcode

import android.os.Bundle
import android.view.View
import org.koin.android.ext.android.inject
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import ru.privitro.barcode.common.BarcodeRouter
import ru.privitro.barcode.sync.GroupsSyncWorker
import ru.privitro.barcode.viewmodel.BarcodeMainViewModel
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForActivityBottom
import ru.privitro.wrs.orgstruct.domain.model.ui.SelectedStore
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment

class BarcodeMainActivity : ScopeActivity(), SelectStoreFragment.OnStoreSelectedListener {
    override val scope: Scope by activityScope()
    private val viewModel: BarcodeMainViewModel by viewModel()
    val router: BarcodeRouter by inject { parametersOf(this@BarcodeMainActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_barcode_main)
        Language.updateResources(this, viewModel.getAppLanguage())
        lifecycle.addObserver(ReAuthLifecycleObserver())
        GroupsSyncWorker.startSync(applicationContext)
        // Runs only on a fresh start, not on recreation with saved state.
        if (savedInstanceState == null) router.goMain(getString(R.string.bc_sap_store_title))
        // A true value clears the back stack before showing history; false adds history on top.
        viewModel.goToHistoryEvent.observe(this) {
            if (it) router.goToHistoryAndClearStack()
            else router.goToHistory()
        }
        // Makes the root view drop touches that arrive while another window covers it.
        findViewById<View>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true
        // The !! throws if the layout has no view with id container.
        enableEdgeToEdgeForActivityBottom(window, findViewById<View>(R.id.container)!!)
    }

    override fun onStoreSelected(store: SelectedStore) {
        viewModel.onStoreSelected(store)
    }

    override fun onBackPressed() {
        router.onBackPressed()
    }
}
