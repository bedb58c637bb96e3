/*
 * Hosts the goods ordering screens. onCreate applies the stored app language before inflating the
 * layout, sets up the toolbar and edge-to-edge insets, and has the injected router show the first
 * fragment. Store choices from SelectStoreFragment go to the router, and review requests go to the
 * in-app review manager.
 */
package ru.privitro.wrs.goodsordering

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.review.InAppReviewManager
import ru.privitro.wrs.core.review.OpenReviewListener
import ru.privitro.wrs.core.util.enableEdgeToEdgeForActivityBottom
import ru.privitro.wrs.core.util.enableEdgeToEdgeForToolbar
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.goodsordering.databinding.ActivityGordMainBinding
import ru.privitro.wrs.goodsordering.router.IRouter
import ru.privitro.wrs.goodsordering.viewmodel.GoodsOrderActivityViewModel
import ru.privitro.wrs.goodsordering.worker.ClearOrderCacheWorker
import ru.privitro.wrs.orgstruct.domain.model.ui.SelectedStore
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment

class GoodOrderActivity : AppCompatActivity(), SelectStoreFragment.OnStoreSelectedListener,
    OpenReviewListener {
    private var _binding: ActivityGordMainBinding? = null
    /**
     * This throws if it is read before onCreate sets _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: GoodsOrderActivityViewModel by inject()
    /**
     * Injected lazily with this activity's supportFragmentManager, so it is first resolved inside
     * onCreate, after super.onCreate.
     */
    private val router: IRouter by inject {
        parametersOf(
            supportFragmentManager
        )
    }
    private lateinit var inAppReviewManager: InAppReviewManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before inflation and getString so that the layout and the first fragment title use
        // the chosen language.
        Language.updateResources(this, viewModel.getAppLanguage())
        // Must be set here, since it is lateinit and openReviewDialog uses it.
        inAppReviewManager = getKoin().get<InAppReviewManager>()
            inAppReviewManager.initialize(this)
        _binding = ActivityGordMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(ReAuthLifecycleObserver())
        setSupportActionBar(binding.materialToolbar)
        enableEdgeToEdgeForToolbar(binding.materialToolbar)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The lambda handed to the router enqueues ClearOrderCacheWorker with this activity as
        // context.
        router.setInitialFragment(getString(R.string.goods_ord_ordering)) {
            ClearOrderCacheWorker.enqueueWork(this)
        }
        // Makes the content root discard touches that arrive while another visible window covers
        // it.
        findViewById<View>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true
        enableEdgeToEdgeForActivityBottom(this.window, binding.root)
    }

    override fun onStoreSelected(store: SelectedStore) {
        router.goToSupplierListFromSap(store.sap, store.isSingleItem)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up navigation goes through the back dispatcher, so registered back callbacks handle
            // it like a system back press.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun openReviewDialog() {
        inAppReviewManager.requestReview(this)
    }

    companion object {

        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, GoodOrderActivity::class.java)
        }
    }
}
