/*
 * Host activity for goods acceptance. It applies the stored app language, attaches
 * ReAuthLifecycleObserver, shows the splash screen on first creation and swaps fragments in
 * R.id.container through the injected router. A store picked in SelectStoreFragment arrives in
 * onStoreSelected and opens order selection on the back stack, and Back is handed to the router.
 */
package ru.privitro.wrs.acceptancegoods

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import ru.privitro.wrs.acceptancegoods.common.AcceptanceGoodsRouter
import ru.privitro.wrs.acceptancegoods.selectorder.presentation.ui.SelectOrderFragment
import ru.privitro.wrs.acceptancegoods.ui.splashScreen.SplashScreenFragment
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForActivityBottom
import ru.privitro.wrs.orgstruct.domain.model.ui.SelectedStore
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment

class AcceptanceGoodsActivity : AppCompatActivity(R.layout.activity_acceptance_goods),
    SelectStoreFragment.OnStoreSelectedListener {

    private val router: AcceptanceGoodsRouter by inject()
    private val viewModel: AcceptanceGoodsActivityViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The language is applied before any fragment is added below.
        Language.updateResources(this, viewModel.getAppLanguage())

        lifecycle.addObserver(ReAuthLifecycleObserver())

        // The container is empty only on a fresh start; after recreation the fragment manager
        // restores its fragment, and adding the splash again would stack a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            router.goNext(
                supportFragmentManager,
                R.id.container,
                SplashScreenFragment.newInstance(),
                addToBackStack = false
            )
        }

        // Makes the root view drop touches while another window obscures it.
        findViewById<View>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true

        enableEdgeToEdgeForActivityBottom(window, findViewById(R.id.container))
    }

    override fun onStoreSelected(store: SelectedStore) {
        router.goNext(
            supportFragmentManager,
            R.id.container,
            SelectOrderFragment.newInstance(store.sap, store.locality),
            addToBackStack = true
        )
    }

    override fun onBackPressed() {
        router.goBack(supportFragmentManager, this)
    }
}
