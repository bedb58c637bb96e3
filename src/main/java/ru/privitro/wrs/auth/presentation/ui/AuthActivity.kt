/*
 * Hosts the auth fragment and receives redirect intents whose data URI may carry a code query
 * parameter. onCreate adds KeycloakAuthFragment to the nest_auth container only on a fresh start
 * and logs the launch URI. onNewIntent forwards any later URI to that fragment.
 */
package ru.privitro.wrs.auth.presentation.ui

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import ru.fixprice.fpa.android.R
import ru.privitro.wrs.core.util.LoggingManager

class AuthActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fpa_auth_activity)

        // Skipped when restoring, because the fragment manager re-creates the saved fragment;
        // adding it again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.nest_auth, KeycloakAuthFragment())
            }.commit()
        }

        LoggingManager.log("Activity onCreate")

        val intentData = intent

        if (intentData != null) {
            LoggingManager.log("getIntent non null $intentData")

            val dataUri = intentData.data

            if (dataUri != null) {
                LoggingManager.log(
                    "onNewIntent data not null - " +
                        dataUri.scheme + dataUri.host + dataUri.path,
                )
                // Here only whether a code is present gets logged; onCreate never passes the
                // launch URI to the fragment.
                val code = dataUri.getQueryParameter("code")
                // The authorization code itself is not written to the log
                LoggingManager.log("onNewIntent data - ${if (code == null) "no code parameter" else "code received"}")
            }
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        LoggingManager.log("onNewIntent")

        val dataUri = intent.data

        if (dataUri != null) {
            val code = dataUri.getQueryParameter("code")
            // The authorization code itself is not written to the log
            LoggingManager.log("onNewIntent data - ${if (code == null) "no code parameter" else "code received"}")
            // Only a KeycloakAuthFragment in nest_auth receives the URI; if the container holds
            // another fragment or none, the URI is just logged.
            val fragment = supportFragmentManager.findFragmentById(R.id.nest_auth)
            if (fragment is KeycloakAuthFragment) {
                fragment.handleNewIntent(dataUri)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LoggingManager.log("Activity onDestroy")
    }
}
