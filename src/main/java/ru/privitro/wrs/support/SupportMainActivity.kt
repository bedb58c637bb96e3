/*
 * Reads the optional Args from the launching intent and passes them to the injected router, which
 * picks the first fragment. onCreate first applies the view model's app language, then prepares
 * the in-app review manager, inflates the layout and registers a re-authentication lifecycle
 * observer. The periodic cache-clean worker is enqueued from the router's callback. Fragments
 * reach the review flow through OpenReviewListener, and the toolbar's home item is turned into an
 * ordinary back press.
 */
package ru.privitro.wrs.support

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import kotlinx.parcelize.Parcelize
import org.koin.android.ext.android.getKoin
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.review.InAppReviewManager
import ru.privitro.wrs.core.review.OpenReviewListener
import ru.privitro.wrs.core.util.ReAuthLifecycleObserver
import ru.privitro.wrs.core.util.enableEdgeToEdgeForActivityBottom
import ru.privitro.wrs.support.databinding.ActivitySupportMainBinding
import ru.privitro.wrs.support.router.IRouter
import ru.privitro.wrs.support.viewmodel.SupportActivityViewModel
import ru.privitro.wrs.support.worker.CacheCleanWorker

/**
 * Host of the support screens: the request list, or one request (notificationId) above it, or
 * the start of a new request (openCreate) above those.
 */
class SupportMainActivity : AppCompatActivity(), OpenReviewListener {

    /**
     * notificationId is the key of the request to open; openCreate starts a new request.
     */
    @Parcelize
    data class Args @JvmOverloads constructor(
        val notificationId: String? = null,
        val openCreate: Boolean? = null
    ) : Parcelable

    private var _binding: ActivitySupportMainBinding? = null
    /**
     * Throws if read before inflation in onCreate or after onDestroy clears _binding.
     */
    private val binding get() = _binding!!

    private val viewModel: SupportActivityViewModel by inject()
    /**
     * The router is built with this activity's supportFragmentManager as a Koin parameter, created
     * lazily on its first use in onCreate.
     */
    private val router: IRouter by inject { parametersOf(supportFragmentManager) }
    private lateinit var inAppReviewManager: InAppReviewManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before inflation so views are built with resources for the chosen language.
        Language.updateResources(this, viewModel.appLanguage)
        // Set here rather than through a delegate, so a call to openReviewDialog before onCreate
        // would throw on the lateinit field.
        inAppReviewManager = getKoin().get<InAppReviewManager>()
        inAppReviewManager.initialize(this)
        _binding = ActivitySupportMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        lifecycle.addObserver(ReAuthLifecycleObserver())
        // Null when the intent lacks the extra, in which case both router arguments are null.
        val args = getArgs(intent)
        router.setInitialFragment(args?.notificationId, args?.openCreate) {
            CacheCleanWorker.enqueuePeriodic(this)
        }
        // Drops touches that arrive while another window covers this one.
        findViewById<View>(android.R.id.content)?.rootView?.filterTouchesWhenObscured = true
        enableEdgeToEdgeForActivityBottom(this.window, binding.root)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Sending Up through the dispatcher lets any registered back callbacks handle it the
            // same way they handle the back key.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun openReviewDialog() {
        inAppReviewManager.requestReview(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }

    companion object {
        private const val KEY_ARGS = "keyArgs"

        @JvmStatic
        fun getIntent(context: Context, args: Args): Intent =
            Intent(context, SupportMainActivity::class.java).putExtra(KEY_ARGS, args)

        /**
         * From API 33 the typed getter is used; older versions use the untyped one with a safe
         * cast, so an extra of another type gives null.
         */
        private fun getArgs(intent: Intent): Args? =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(KEY_ARGS, Args::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra(KEY_ARGS) as? Args
            }
    }
}
