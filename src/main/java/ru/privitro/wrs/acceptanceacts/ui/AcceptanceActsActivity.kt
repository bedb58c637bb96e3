/*
 * Hosts a navigation host fragment. onCreate sets the layout, then applies the app language from
 * the injected view model to resources, registers ReAuthLifecycleObserver, and applies
 * edge-to-edge handling to the bottom of the navigation host.
 */
package ru.privitro.wrs.acceptanceacts.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import org.koin.android.ext.android.inject
import ru.privitro.wrs.acceptanceacts.R
import ru.privitro.wrs.acceptanceacts.ui.viewmodel.AcceptanceActsActivityViewModel
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForActivityBottom

class AcceptanceActsActivity : AppCompatActivity() {
    /**
     * Resolved lazily through Koin on first access, which happens in onCreate.
     */
    private val actsViewModel by inject<AcceptanceActsActivityViewModel>()

    companion object {
        // Lets Java callers call AcceptanceActsActivity.getIntent without going through Companion.
        @JvmStatic
        fun getIntent(context: Context) = Intent(context, AcceptanceActsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_acceptance_acts)

        Language.updateResources(this, actsViewModel.getAppLanguage())

        lifecycle.addObserver(ReAuthLifecycleObserver())

        // Touches are dropped while another visible window covers this one; if no content view is
        // found, the ?. chain skips the call.
        findViewById<View>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true

        enableEdgeToEdgeForActivityBottom(window, findViewById(R.id.nav_host_fragment))
    }
}
