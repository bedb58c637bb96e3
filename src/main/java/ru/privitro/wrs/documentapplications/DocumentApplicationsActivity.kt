/*
 * Hosts the document applications flow. On a fresh start it shows a loading screen, then follows
 * the view model's loading result. Success routes to a splash screen, or to an application
 * overview when the launch arguments carry an applicationId. Failure shows a toast and closes the
 * activity. Callers build the launch intent with getIntent, which stores Args under KEY_ARGS.
 * Every screen change goes through the injected router into the container view.
 */
package ru.privitro.wrs.documentapplications

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.inject
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForActivityBottom
import ru.privitro.wrs.documentapplications.common.DocumentApplicationsRouter
import ru.privitro.wrs.documentapplications.model.LoadingState
import ru.privitro.wrs.documentapplications.ui.application_overview.DocumentApplicationOverviewFragment
import ru.privitro.wrs.documentapplications.ui.loading.LoadingScreen
import ru.privitro.wrs.documentapplications.ui.splash_screen.SplashScreenFragment
import ru.privitro.wrs.documentapplications.viewmodel.DocumentApplicationsViewModel

class DocumentApplicationsActivity : AppCompatActivity(R.layout.activity_da_main) {

    private val router: DocumentApplicationsRouter by inject()
    private val viewModel: DocumentApplicationsViewModel by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Touches are dropped while another window covers this activity's views.
        findViewById<View>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true

        Language.updateResources(this, viewModel.getAppLanguage())
        lifecycle.addObserver(ReAuthLifecycleObserver())

        // After recreation the fragment manager restores the existing fragment, so the loading
        // screen is added only when the container is empty, to avoid stacking a duplicate.
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            router.goNext(supportFragmentManager, R.id.container, LoadingScreen.newInstance(), false)
        }
        initLoadingResultState()
        enableEdgeToEdgeForActivityBottom(window, findViewById<View>(R.id.container)!!)
    }

    private fun initLoadingResultState() {
        // Collection runs while the activity is at least CREATED and is cancelled once it is
        // destroyed.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.CREATED) {
            viewModel.resultState.collect { state -> when (state) {
                is LoadingState.InProgress -> Unit
                is LoadingState.Success -> {
                    // args is read again from the intent on each emission. Missing extras or a
                    // missing Args object also lead to the splash screen.
                    if (args?.applicationId == null) {
                        router.goNext(supportFragmentManager, R.id.container, SplashScreenFragment.newInstance(), false)
                    } else {
                        args?.applicationId?.let {
                            router.goNext(supportFragmentManager, R.id.container, DocumentApplicationOverviewFragment.newInstance(it), false)
                        }
                    }
                }
                is LoadingState.Failure -> {
                    // If both a text and a resource id are set, two toasts are shown. The activity
                    // finishes even when neither is set.
                    state.message?.let { Toast.makeText(this@DocumentApplicationsActivity, it, Toast.LENGTH_SHORT).show() }
                    state.messageResId?.let { Toast.makeText(this@DocumentApplicationsActivity, getString(it), Toast.LENGTH_SHORT).show() }
                    router.finish(this@DocumentApplicationsActivity)
                }
            } }
        } }
    }

    private val args get() = intent.extras?.run {
        // On API 33 and later the typed lookup is used. Older versions cast the result, which
        // gives null when the stored object is not Args.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            getParcelable(KEY_ARGS, Args::class.java)
        else @Suppress("DEPRECATION")
            getParcelable(KEY_ARGS) as? Args
    }

    @Parcelize data class Args @JvmOverloads constructor(
        val applicationId: Int? = null,
    ) : Parcelable

    companion object {
        private const val KEY_ARGS = "KEY_ARGS"

        @JvmStatic
        fun getIntent(context: Context, args: Args): Intent {
            val intent = Intent(context, DocumentApplicationsActivity::class.java)
            intent.putExtra(KEY_ARGS, args)
            return intent
        }
    }
}
