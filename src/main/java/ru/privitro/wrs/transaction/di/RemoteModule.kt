/*
 * Koin module that wires the network chain. A RestApiClient built from the stored transaction
 * settings yields the IRestApi service, and that service backs the transactions use case. All
 * three are singletons, and the private Scope helpers look up the named beans.
 */
package ru.privitro.wrs.transaction.di

import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import org.koin.dsl.module
import ru.privitro.wrs.transaction.data.remote.IRestApi
import ru.privitro.wrs.transaction.data.remote.RestApiClient
import ru.privitro.wrs.transaction.domain.usecases.GetTransactionsUseCase
import ru.privitro.wrs.transaction.domain.usecases.GetTransactionsUseCaseImpl

/**
 * Each qualifier string is shared by its definition and its helper, so a bean's name and its
 * lookup stay in step.
 */
private const val REST_API_CLIENT = "RestApiClient"
private const val RETROFIT = "Retrofit"

val remoteModule = module {
    single(qualifier = named(REST_API_CLIENT)) {
        RestApiClient(getSettingsTransaction())
    }
    single<IRestApi> (qualifier = named(RETROFIT)) {
        getRestApiClient().createService()
    }
    single<GetTransactionsUseCase> {
        GetTransactionsUseCaseImpl(getRetrofit())
    }
}

private fun Scope.getRestApiClient(): RestApiClient {
    return get(qualifier = named(REST_API_CLIENT))
}

private fun Scope.getRetrofit(): IRestApi {
    return get(qualifier = named(RETROFIT))
}
