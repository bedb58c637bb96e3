/*
 * Hosts the goods-info navigation graph and receives store choices from SelectStoreFragment
 * through its listener interface. A chosen store goes to the shared view model, which posts an
 * event carrying a Boolean. The activity observes that event and uses the Boolean to pick one of
 * two scanner directions. onCreate first applies the language from the view model, then registers
 * the re-auth lifecycle observer and the event observer, and last sets up touch filtering and
 * bottom edge-to-edge insets.
 */
package ru.privitro.goodinfo.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import ru.privitro.goodinfo.R
import ru.privitro.goodinfo.utils.safeNavigate
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.livedata.EventObserver
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForActivityBottom
import ru.privitro.wrs.orgstruct.domain.model.ui.SelectedStore
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragmentDirections

class GoodInfoActivity : AppCompatActivity(R.layout.activity_good_info),
    SelectStoreFragment.OnStoreSelectedListener {

    private val viewModel: GoodsInfoSharedViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs right after super.onCreate, before the observers and window setup below.
        Language.updateResources(this@GoodInfoActivity, viewModel.getAppLanguage())

        lifecycle.addObserver(ReAuthLifecycleObserver())

        // The flag comes from SelectedStore.isSingleItem in
        // GoodsInfoSharedViewModel.onStoreSelected. True picks the AsTop direction.
        viewModel.openScannerScreenEvent.observe(this, EventObserver { isBackStack ->
            this@GoodInfoActivity.findNavController(R.id.nav_host_fragment).safeNavigate(
                if (isBackStack) {
                    SelectStoreFragmentDirections.sapListToScannerAsTop()
                } else {
                    SelectStoreFragmentDirections.sapListToScanner()
                }
            )
        })

        // ignore touches while another window covers this one
        findViewById<View>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true

        // The !! throws if the layout has no nav_host_fragment view.
        enableEdgeToEdgeForActivityBottom(window, findViewById<View>(R.id.nav_host_fragment)!!)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up is handled as a back press first, then the default up result is returned.
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    override fun onStoreSelected(store: SelectedStore) {
        viewModel.onStoreSelected(store)
    }
}
