/*
 * Opens one feature screen, chosen by a string extra. getIntent writes the id and onCreate reads
 * it back, maps it to a FeaturesConfig, and passes that config with a Decompose component context
 * to FeatureHostRoot inside the app theme. An unknown id closes the activity before any content is
 * set.
 */
package ru.privitro.wrs.features

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.arkivanov.decompose.defaultComponentContext
import ru.privitro.wrs.core.ui.compose.AppThemeComposable

class FeatureHostActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra falls back to the hard-liquor feature, so only an unrecognised id leads
        // to None.
        val featureId = intent.getStringExtra(FEATURE_ID) ?: FeaturesConfig.HardLiquor.id

        val config = when (featureId) {
            FeaturesConfig.HardLiquor.id -> FeaturesConfig.HardLiquor
            else -> FeaturesConfig.None
        }

        if (config is FeaturesConfig.None) {
            finish()
            return
        }

        val componentContext = defaultComponentContext()
        setContent {
            AppThemeComposable {
                FeatureHostRoot(componentContext = componentContext, initialConfig = config)
            }
        }
    }

    companion object {
        private const val FEATURE_ID = "feature_id"
        fun getIntent(context: Context, featureId: String): Intent =
            Intent(context, FeatureHostActivity::class.java).apply {
                putExtra(FEATURE_ID, featureId)
            }
    }
}
