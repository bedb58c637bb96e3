/*
 * Koin module that shares one HardLiquorApi built on the Android HttpClient and makes a new
 * SelectWorkOrderViewModel on each resolve.
 */
package ru.privitro.wrs.hard_liquor.di

import org.koin.dsl.module
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.hard_liquor.selectworkorder.presentation.viewmodel.SelectWorkOrderViewModel

val hardLiquorModule =
    module {
        single {
            // A null token becomes an empty string, so the header is still appended.
            HardLiquorApi(
                httpClient = getHttpClientAndroid(),
                severAddress = { get<AppSettings>().fullyServer },
                token = { get<AppSettings>().token ?: "" },
            )
        }

        // The sap must be passed as a Koin parameter when resolving.
        factory { (sap: String) ->
            SelectWorkOrderViewModel(sap, get())
        }
    }
