/*
 * Hosts the transaction screens. On creation it applies the app language from the view model,
 * attaches a ReAuthLifecycleObserver, drops touches while the window is covered and sets bottom
 * edge-to-edge insets for the navigation host.
 */
package ru.privitro.wrs.transaction.ui

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForActivityBottom
import ru.privitro.wrs.transaction.R
import ru.privitro.wrs.transaction.ui.viewmodel.TransactionActivityViewModel

internal class TransactionActivity : AppCompatActivity(R.layout.activity_transaction) {
    private val viewModel: TransactionActivityViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Language.updateResources(this, viewModel.getAppLanguage())
        lifecycle.addObserver(ReAuthLifecycleObserver())
        // With this flag set, touch events that arrive while another visible window covers this
        // one are discarded.
        findViewById<View>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true
        // The !! throws at creation if the layout has no navHostFragment.
        enableEdgeToEdgeForActivityBottom(window, findViewById<View>(R.id.navHostFragment)!!)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Up navigation behaves like a back press before the superclass handles it.
        onBackPressed()
        return super.onSupportNavigateUp()
    }
}
