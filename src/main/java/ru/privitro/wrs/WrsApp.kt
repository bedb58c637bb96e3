/*
 * Boots the application process: it records the base context globally, installs a crash-logging
 * wrapper around the default uncaught-exception handler, initializes logging, the databases,
 * analytics and the security provider, and then starts Koin with every feature module. The `by
 * inject()` properties resolve from Koin only on first access, so they are read only after
 * `startKoin` has run. The `isRunningTest` flag, computed once from the classpath, skips the
 * debuggable check, the log worker and the provider install under instrumentation tests. The
 * companion exposes the stored context, a restart helper and the crash-report user tagging.
 */
package ru.privitro.wrs

import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatDelegate
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import ru.privitro.barcode.di.barcodeModules
import ru.privitro.goodinfo.di.goodInfoModules
import ru.privitro.wrs.acceptanceacts.di.acceptanceActsModules
import ru.privitro.wrs.acceptancegoods.di.acceptanceGoodsModules
import ru.privitro.wrs.auth.di.authModule
import ru.privitro.wrs.core.data.AppSettings
import ru.privitro.wrs.core.di.coreNetworkModule
import ru.privitro.wrs.core.di.inAppReviewModule
import ru.privitro.wrs.core.di.languageModule
import ru.privitro.wrs.core.di.locationModule
import ru.privitro.wrs.core.di.networkUtilModule
import ru.privitro.wrs.core.di.dictionaries.dictionaryModule
import ru.privitro.wrs.core.di.systemproperties.systemPropertiesModule
import ru.privitro.wrs.core.domain.usecases.GetAppLanguageUseCase
import ru.privitro.wrs.core.util.LoggingManager
import ru.privitro.wrs.core.util.files.DownloadManagerWrapper
import ru.privitro.wrs.data.DbsHolder
import ru.privitro.wrs.di.appNetworkModule
import ru.privitro.wrs.di.checklistsModule
import ru.privitro.wrs.di.dataBaseModule
import ru.privitro.wrs.di.delegateModule
import ru.privitro.wrs.di.mainActivityModule
import ru.privitro.wrs.di.mainAppModule
import ru.privitro.wrs.di.metersDataModules
import ru.privitro.wrs.documentapplications.di.documentApplicationsModules
import ru.privitro.wrs.expirationdates.di.expirationDatesModules
import ru.privitro.wrs.geotracker.di.geoTrackerModules
import ru.privitro.wrs.goodsordering.di.goodOrderingModules
import ru.privitro.wrs.hard_liquor.di.hardLiquorModule
import ru.privitro.wrs.inventory.di.inventoryModules
import ru.privitro.wrs.locationConfirmation.di.confirmLocationModule
import ru.privitro.wrs.locationConfirmation.domain.usecases.InitializeYandexMapsUseCase
import ru.privitro.wrs.manualTasks.arbitraryphotoreporttask.di.mrmPhotoTaskModules
import ru.privitro.wrs.manualTasks.di.manualTasksModule
import ru.privitro.wrs.manualTasks.weeklyphototask.di.photoTaskModules
import ru.privitro.wrs.net.WrsNet
import ru.privitro.wrs.notifications.di.messagingModule
import ru.privitro.wrs.onlineorders.di.onlineOrdersModules
import ru.privitro.wrs.orgstruct.di.orgStructModules
import ru.privitro.wrs.photo.gallery.di.photoModule
import ru.privitro.wrs.priceprinting.di.pricePrintingModules
import ru.privitro.wrs.properties.app.AppDefaults
import ru.privitro.wrs.recountgoods.di.recountGoodsModules
import ru.privitro.wrs.reporting.di.reportingModules
import ru.privitro.wrs.scheduler.di.schedulerModule
import ru.privitro.wrs.settings.di.settingsModule
import ru.privitro.wrs.shoplist.di.shopListModule
import ru.privitro.wrs.supplies.di.suppliesModules
import ru.privitro.wrs.support.di.supportModules
import ru.privitro.wrs.sync.di.syncModule
import ru.privitro.wrs.tasks.TaskDb
import ru.privitro.wrs.transaction.di.transactionModules
import ru.privitro.wrs.ui.category.di.categoryModule
import ru.privitro.wrs.ui.list.di.groupedChecklistModule
import ru.privitro.wrs.unsoldgoods.di.unsoldGoodsModules
import ru.privitro.wrs.util.CrashlyticsWrapper
import ru.privitro.wrs.util.DebugUtil
import ru.privitro.wrs.util.Logger
import ru.privitro.wrs.writingoffgoods.di.writingOffGoodsModules

class WrsApp : Application() {

    /**
     * Resolved lazily through Koin on first read; reading any of these three before the startKoin
     * block in onCreate would fail because no Koin context exists yet.
     */
    val appSettings: AppSettings by inject()
    val getAppLanguageUseCase: GetAppLanguageUseCase by inject()

    val initializeYandexMapsUseCase: InitializeYandexMapsUseCase by inject()

    override fun attachBaseContext(base: Context) {
        // Stored here rather than in onCreate so the companion's appContext is already set when
        // framework code and restartApp run; note it holds the base context, not
        // applicationContext.
        appContext = base
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()

        DownloadManagerWrapper.initialize(this)

        // The previous handler is captured so the new one can chain to it; replacing it outright
        // would stop the default crash behaviour.
        val oldHandler = Thread.getDefaultUncaughtExceptionHandler()
        // If no handler was installed before, oldHandler is null and the throwable is only logged.
        Thread.setDefaultUncaughtExceptionHandler { thread, throwable ->
            Logger.l(throwable)

            // Вызываем обработчик по умолчанию (чтобы закрытие приложения произошло)
            oldHandler?.uncaughtException(thread, throwable)
        }

        LoggingManager.initialize(applicationContext)
        // Under tests isDebuggagle keeps its default false.
        if (!isRunningTest) {
            isDebuggagle = DebugUtil.isDebuggable(this)
        }

        // Runs after LoggingManager.initialize so the log file is set up once logging is ready.
        Logger.updateLogfile(this)
        if (!isRunningTest) {
            LogWorker.startWorker(this)
        }
        AppDefaults.getInstance(applicationContext)
        // Databases are opened here, before the deleteAll below that depends on DbsHolder.
        DbsHolder.init(this)
        TaskDb.getInstance(applicationContext)
        FirebaseAnalytics.getInstance(this)
        if (!isRunningTest) {
            try {
                // Updates the security provider through Google Play services; if services are
                // missing or need repair, the exception is only printed and startup continues.
                ProviderInstaller.installIfNeeded(this)
            } catch (e: GooglePlayServicesRepairableException) {
                e.printStackTrace()
            } catch (e: GooglePlayServicesNotAvailableException) {
                e.printStackTrace()
            }
        }

        // The history question table is emptied on every launch; a failure is printed and logged
        // but does not stop startup.
        try {
            DbsHolder.getHistoryQuestionLite().deleteAll()
        } catch (e: Exception) {
            e.printStackTrace()
            Logger.l(e)
        }
        // Koin can be started only once per process, so this block must stay the single startKoin
        // call.
        startKoin {
            androidContext(applicationContext)

            modules(
                listOf(
                    authModule,
                    mainAppModule,
                    appNetworkModule,
                    dataBaseModule,
                    mainActivityModule,
                    locationModule,
                    delegateModule,
                    networkUtilModule,
                    coreNetworkModule,
                    inAppReviewModule,
                    languageModule,
                    photoModule,
                    categoryModule,
                    messagingModule,
                    settingsModule,
                    manualTasksModule,
                    checklistsModule,
                    groupedChecklistModule,
                    schedulerModule,
                    shopListModule,
                    systemPropertiesModule,
                    dictionaryModule,
                    syncModule,
                    hardLiquorModule,
                    confirmLocationModule
                )
            )
            // Each later modules call adds the feature module lists to the same Koin application
            // on top of the core list above.
            modules(supportModules)
            modules(transactionModules)
            modules(recountGoodsModules)
            modules(goodInfoModules)
            modules(barcodeModules)
            modules(acceptanceActsModules)
            modules(acceptanceGoodsModules)
            modules(geoTrackerModules)
            modules(goodOrderingModules)
            modules(orgStructModules)
            modules(writingOffGoodsModules)
            modules(pricePrintingModules)
            modules(onlineOrdersModules)
            modules(suppliesModules)
            modules(unsoldGoodsModules)
            modules(reportingModules)
            modules(metersDataModules)
            modules(documentApplicationsModules)
            modules(expirationDatesModules)
            modules(inventoryModules)
            modules(photoTaskModules)
            modules(mrmPhotoTaskModules)
        }

        // First access of appSettings here triggers its Koin injection, which is why this comes
        // after startKoin.
        if (appSettings.isAuthorized) {
            // Fields are joined with two spaces after the login and one after the server, e.g.
            // login "user1", server "srv", rid 7 gives "user1  srv 7".
            val userIdentifier = appSettings.login + "  " + appSettings.server + " " + appSettings.rid
            logUser(userIdentifier)
        }
        // The session is refreshed on every start, authorized or not, using the injected language
        // use case and settings.
        WrsNet.updateSession(getAppLanguageUseCase, appSettings)
        initializeYandexMapsUseCase.execute()
    }

    companion object {
        /**
         * lateinit: any read before attachBaseContext throws UninitializedPropertyAccessException.
         */
        @Deprecated("Don't use it! Needed to support legacy-code!")
        lateinit var appContext: Context

        /**
         * JvmField exposes this as a plain static field so Java callers can read it without a
         * getter.
         */
        @JvmField
        var isDebuggagle: Boolean = false

        /**
         * Runs when the companion is first loaded, so vector drawables from resources are enabled
         * for AppCompat before any activity inflates them.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        @JvmStatic
        fun restartApp() {
            // Uses the launcher intent of this package; if none is found, restartApp does nothing.
            val mStartActivity = appContext.packageManager.getLaunchIntentForPackage(appContext.packageName)
            if (mStartActivity != null) {
                mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                appContext.startActivity(mStartActivity)
            }
        }

        /**
         * Sets the Crashlytics user identifier through the wrapper so crash reports carry the
         * combined login, server and rid string.
         */
        fun logUser(userIdentifier: String) {
            CrashlyticsWrapper.setUserIdentifier(userIdentifier)
        }

        // Espresso on the classpath means the app runs under instrumentation tests
        val isRunningTest: Boolean by lazy {
            // Computed once by the lazy delegate; a ClassNotFoundException means a normal run and
            // yields false.
            try {
                Class.forName("androidx.test.espresso.Espresso")
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }
    }
}
