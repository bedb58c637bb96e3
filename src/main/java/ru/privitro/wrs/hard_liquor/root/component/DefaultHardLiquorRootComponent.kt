/*
 * Builds the Decompose navigation stack of the hard liquor feature from serializable configs:
 * child turns each Config into a child component, and navigation pushes or pops configs. Config
 * has one case, SelectOrder, whose component pops the stack when it reports that it has finished.
 * Because configs are serializable, the stack can be saved and restored with the component's
 * state.
 */
package ru.privitro.wrs.hard_liquor.root.component

import com.arkivanov.decompose.ComponentContext
import com.arkivanov.decompose.router.stack.ChildStack
import com.arkivanov.decompose.router.stack.StackNavigation
import com.arkivanov.decompose.router.stack.childStack
import com.arkivanov.decompose.router.stack.pop
import com.arkivanov.decompose.value.Value
import kotlinx.serialization.Serializable
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import ru.privitro.wrs.core.data.repository.ShopRepo
import ru.privitro.wrs.hard_liquor.selectworkorder.component.DefaultSelectOrderComponent

/**
 * Root of the hard liquor feature. The stack starts with the work order list of the user's shop
 * (the first shop linked to the user; an empty sap when there is none).
 */
class DefaultHardLiquorRootComponent(
    componentContext: ComponentContext,
) : HardLiquorRootComponent, ComponentContext by componentContext, KoinComponent {

    /**
     * Resolved lazily by Koin, and first read while childStack is initialized during construction.
     */
    private val shopRepo: ShopRepo by inject()

    private val navigation = StackNavigation<Config>()

    /**
     * The shop lookup runs on every construction, but a restored stack keeps the sap it was saved
     * with. handleBackButton lets system back pop the stack.
     */
    override val childStack: Value<ChildStack<*, HardLiquorRootComponent.Child>> =
        childStack(
            source = navigation,
            serializer = Config.serializer(),
            initialConfiguration = Config.SelectOrder(
                sap = shopRepo.getAllShops().firstOrNull()?.sap ?: ""
            ),
            handleBackButton = true,
            childFactory = ::child,
        )

    /**
     * The when covers the sealed Config exhaustively, so a new config does not compile until it
     * gets a child here.
     */
    private fun child(config: Config, componentContext: ComponentContext): HardLiquorRootComponent.Child =
        when (config) {
            is Config.SelectOrder -> HardLiquorRootComponent.Child.SelectOrderChild(
                DefaultSelectOrderComponent(
                    componentContext = componentContext,
                    sap = config.sap,
                    onFinished = { navigation.pop() },
                )
            )
        }

    @Serializable
    private sealed interface Config {
        @Serializable
        data class SelectOrder(val sap: String) : Config
    }
}
