/*
 * Implements the settings operations by delegating to use cases, AppSettings and BuildConfig.
 * Saving a language stores it, marks sync as in progress, then starts a full sync through
 * SyncWorker.
 */
package ru.privitro.wrs.settings.domain

import android.content.Context
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.data.model.Language
import ru.privitro.wrs.core.data.model.Server
import ru.privitro.wrs.core.domain.usecases.CheckNetworkAvailableUseCase
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.lib.BuildConfig
import ru.privitro.wrs.net.SyncWorker
import ru.privitro.wrs.settings.domain.usecase.SaveAppLanguageUseCase

class SettingsInteractorImpl(
    private val appSettings: AppSettings,
    private val checkNetworkAvailableUseCase: CheckNetworkAvailableUseCase,
    private val getAppLanguageUseCase: GetAppLanguageUseCase,
    private val saveAppLanguageUseCase: SaveAppLanguageUseCase
) : SettingsInteractor {

    override fun isNetworkAvailable(): Boolean {
        return checkNetworkAvailableUseCase.execute()
    }

    override fun saveLanguage(context: Context, language: Language) {
        saveAppLanguageUseCase.execute(language)
        // The status is set to progress before the worker is started, so it is already marked when
        // the full sync begins.
        appSettings.setSyncStatus(AppSettings.SyncStatus.progress)
        SyncWorker.startWorker(context, AppSettings.SyncMode.full)
    }

    override fun getCurrentLanguage(): Language {
        return getAppLanguageUseCase.execute()
    }

    override fun getVersionName(): String {
        // The version name comes from the BuildConfig in ru.privitro.wrs.lib.
        return BuildConfig.VERSION_NAME
    }

    override fun getCurrentEnvironment(): String {
        // An empty server setting means the production host.
        return appSettings.server?.takeIf { it.isNotEmpty() } ?: Server.PROD.baseUrl
    }

    override fun canStartFullSync(): Boolean {
        // A full sync is allowed only when isInspectorCLSyncProgress() reports false.
        return !appSettings.isInspectorCLSyncProgress()
    }
}
