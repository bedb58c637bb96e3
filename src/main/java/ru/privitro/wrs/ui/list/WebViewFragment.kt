/*
 * Shows the url passed in its arguments inside a WebView; getInstance creates the fragment and
 * stores that argument.
 */
package ru.privitro.wrs.ui.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.ui.ACommonFragment

class WebViewFragment : ACommonFragment() {

    /**
     * requireArguments throws if no bundle was set. A missing key gives an empty string through
     * orEmpty.
     */
    private val url: String get() = requireArguments().getString(KEY_URL).orEmpty()

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fpa_fragment_web_view, container, false)
        view.findViewById<WebView>(R.id.webview).apply {
            loadUrl(this@WebViewFragment.url)
            // Setting a WebViewClient keeps followed links inside this WebView instead of handing
            // them to another app.
            webViewClient = WebViewClient()
        }
        return view
    }

    companion object {
        private const val KEY_URL = "url"

        fun getInstance(url: String) = WebViewFragment().apply { arguments = bundleOf(KEY_URL to url) }
    }
}
