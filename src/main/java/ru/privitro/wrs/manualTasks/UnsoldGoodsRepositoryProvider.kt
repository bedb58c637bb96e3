/*
 * Acts as a function returning UnsoldGoodsRepository, fetched from Koin at every call using the
 * qualifier and parameters captured when the provider was built.
 */
package ru.privitro.wrs.manualTasks

import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import ru.privitro.wrs.unsoldgoods.data.UnsoldGoodsRepository

@PublishedApi
internal class UnsoldGoodsRepositoryProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?,
) : () -> UnsoldGoodsRepository {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): UnsoldGoodsRepository = (
            when (component) {
                is KoinScopeComponent -> {
                    // Scope choice: the component's own scope if it is a KoinScopeComponent, else
                    // the root scope; a missing definition makes the get fail.
                    component.scope
                }
                else -> component.getKoin().scopeRegistry.rootScope
            }
            ).get(
            UnsoldGoodsRepository::class,
            qualifier,
            parameters
        )
}
