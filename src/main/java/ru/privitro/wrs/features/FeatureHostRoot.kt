/*
 * Draws the feature that matches the given config: the hard-liquor branch builds its root
 * component from the supplied context and shows its content, while None draws nothing.
 */
package ru.privitro.wrs.features

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.arkivanov.decompose.ComponentContext
import ru.privitro.wrs.hard_liquor.root.component.DefaultHardLiquorRootComponent
import ru.privitro.wrs.hard_liquor.root.content.HardLiquorRootContent

@Composable
fun FeatureHostRoot(
    componentContext: ComponentContext,
    initialConfig: FeaturesConfig
) {
    when (initialConfig) {
        FeaturesConfig.HardLiquor -> {
            // remember keeps a single root component across recompositions instead of building a
            // new one each time.
            val component = remember {
                DefaultHardLiquorRootComponent(
                    componentContext = componentContext,
                )
            }
            HardLiquorRootContent(component)
        }
        FeaturesConfig.None -> { /* ignore */ }
    }
}
