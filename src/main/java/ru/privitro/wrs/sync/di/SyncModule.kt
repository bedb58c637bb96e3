/*
 * Koin module that binds the two sync gateways to their implementations and provides an
 * ASyncFragmentViewModel, each as one shared instance.
 */
package ru.privitro.wrs.sync.di

import android.content.Context

import org.koin.android.ext.koin.androidApplication
import org.koin.core.module.Module
import org.koin.dsl.module

import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.sync.adapters.InspectorChecklistsSyncWorkerGateway
import ru.privitro.wrs.sync.adapters.InspectorChecklistsSyncWorkerGatewayImpl
import ru.privitro.wrs.sync.adapters.SyncWorkerGateway
import ru.privitro.wrs.sync.adapters.SyncWorkerGatewayImpl
import ru.privitro.wrs.ui.ASyncFragmentViewModel

val syncModule: Module =
    module {
        single<InspectorChecklistsSyncWorkerGateway> {
            // The singleton keeps the application context rather than a shorter-lived one.
            val applicationContext: Context = androidApplication().applicationContext
            InspectorChecklistsSyncWorkerGatewayImpl(applicationContext)
        }
        single<SyncWorkerGateway> {
            SyncWorkerGatewayImpl(
                androidApplication().applicationContext,
                get<AppSettings>(),
            )
        }
        single<ASyncFragmentViewModel> { ASyncFragmentViewModel() }
    }
