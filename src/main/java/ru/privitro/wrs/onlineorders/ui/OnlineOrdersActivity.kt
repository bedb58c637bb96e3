/*
 * On creation it applies the stored app language, takes the review manager from Koin and attaches
 * a re-auth observer, and on a first launch it shows the splash fragment. A store chosen in
 * SelectStoreFragment pushes an orders fragment onto the back stack. Review requests go to the
 * review manager, and back presses go to the router.
 */
package ru.privitro.wrs.onlineorders.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.review.InAppReviewManager
import ru.privitro.wrs.core.review.OpenReviewListener
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForActivityBottom
import ru.privitro.wrs.onlineorders.R
import ru.privitro.wrs.onlineorders.common.OnlineOrdersRouter
import ru.privitro.wrs.onlineorders.ui.orders.OrdersFragment
import ru.privitro.wrs.onlineorders.ui.splashScreen.SplashScreenFragment
import ru.privitro.wrs.onlineorders.ui.viewmodel.OnlineOrderActivityViewModel
import ru.privitro.wrs.orgstruct.domain.model.ui.SelectedStore
import ru.privitro.wrs.orgstruct.ui.selectStore.SelectStoreFragment

/**
 * Hosts the Online Orders screens and navigates between them via OnlineOrdersRouter
 */
class OnlineOrdersActivity : AppCompatActivity(R.layout.oo_activity_online_orders), SelectStoreFragment.OnStoreSelectedListener, OpenReviewListener {
    /**
     * Assigned in onCreate; calling openReviewDialog before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inAppReviewManager: InAppReviewManager
    private val router by inject<OnlineOrdersRouter>()
    private val viewModel by inject<OnlineOrderActivityViewModel>()

    companion object {
        @JvmStatic
        fun getIntent(context: Context): Intent {
            return Intent(context, OnlineOrdersActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any fragment is added below, so the splash screen is created after the
        // language update.
        Language.updateResources(this, viewModel.getAppLanguage())
        inAppReviewManager = getKoin().get()
        inAppReviewManager.initialize(this)
        lifecycle.addObserver(ReAuthLifecycleObserver())
        // On recreation the fragment manager restores the container's fragment, so the splash is
        // added only on a fresh start. It stays off the back stack, so back never leaves an empty
        // container.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            router.goNext(
                fm = supportFragmentManager,
                containerId = R.id.container,
                fragment = SplashScreenFragment.newInstance(),
                addToBackStack = false
            )
        }

        findViewById<View>(android.R.id.content)?.rootView?.apply {
            // A view with this flag drops touches that arrive while another window covers it.
            filterTouchesWhenObscured = true
        }

        // The `!!` throws if the layout has no view with the container id.
        enableEdgeToEdgeForActivityBottom(window, findViewById<View>(R.id.container)!!)
    }

    override fun onStoreSelected(store: SelectedStore) {
        // Goes onto the back stack so back returns to the previous screen. The store's sap and
        // locality become the fragment's sap and shopName.
        router.goNext(
            fm = supportFragmentManager,
            containerId = R.id.container,
            fragment = OrdersFragment.newInstance(sap = store.sap, shopName = store.locality),
            addToBackStack = true
        )
    }

    override fun openReviewDialog() {
        inAppReviewManager.requestReview(this)
    }

    /**
     * Replaces default back handling, leaving the router to decide whether to pop a fragment or
     * leave the activity.
     */
    override fun onBackPressed() {
        router.goBack(supportFragmentManager, this)
    }
}
