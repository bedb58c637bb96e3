/*
 * Shows a web page in a fragment: creation sets the app bar title and options menu, then the view
 * builds a WebView with JavaScript on and loads the address stored under "mobile.bi.url".
 */
package ru.privitro.wrs.ui.analytics

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.runtime.internal.StabilityInferred
import org.koin.android.ext.android.getKoinScope
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.domain.repository.SystemPropertyRepository
import ru.privitro.wrs.ui.ACommonFragment

@StabilityInferred(parameters = 0)
class AnalyticsFragment : ACommonFragment() {

    /**
     * Resolved lazily, so the Koin lookup runs on first use in onCreateView, not when the fragment
     * is constructed.
     */
    private val systemPropertyRepository: SystemPropertyRepository by lazy {
        getKoinScope().get()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
        setAppBarTitle(R.string.fpa_analytics)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_analytics, container, false)
        // The non-null assertion throws if the inflated layout lacks this id.
        val analyticsView = view.findViewById<WebView>(R.id.analyticsView)!!
        analyticsView.settings.javaScriptEnabled = true
        analyticsView.loadUrl(systemPropertyRepository.getStringProperty("mobile.bi.url"))
        return view
    }
}
