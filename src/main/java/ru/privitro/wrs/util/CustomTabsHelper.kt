package ru.privitro.wrs.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.core.content.ContextCompat
import ru.privitro.wrs.R
import ru.privitro.wrs.core.util.LoggingManager

object CustomTabsHelper {

    private const val LOCAL_PACKAGE = "com.google.android.apps.chrome"
    private const val STABLE_PACKAGE = "com.android.chrome"
    private const val BETA_PACKAGE = "com.chrome.beta"
    private const val DEV_PACKAGE = "com.chrome.dev"
    private const val YANDEX_PACKAGE = "com.yandex.browser"
    /**
     * Only a sample https URL used to ask PackageManager which apps handle web VIEW intents. It is
     * never opened.
     */
    private const val URL_TO_GET_ACTIVITY_HANDLERS = "https://www.example.com"

    /**
     * Сделать попытку подключиться к Service'у, который обрабатывает CustomTabsIntent.
     * connection в этом случае будет вызван, когда произойдет либо подключение к Service,
     * либо отключение от него. Поэтому отлавливаем Throwable и [noAcceptablePackageAction]
     */
    @JvmStatic
    fun bindCustomTabsServiceConnection(context: Context, connection: CustomTabsServiceConnection,
        noAcceptablePackageAction: () -> Unit): Boolean {
        // Returns true only when binding succeeded. If bindCustomTabsService returns false,
        // noAcceptablePackageAction is not called.
        val packageNameToUseWithCustomTabs = getPackageNameToUseWithCustomTabs(context)
        if (packageNameToUseWithCustomTabs == null) {
            noAcceptablePackageAction()
        } else {
            try {
                return CustomTabsClient.bindCustomTabsService(context, packageNameToUseWithCustomTabs, connection)
            } catch (t: Throwable) {
                LoggingManager.log("Crash bindCustomTabsServiceConnection: ${t.stackTraceToString()}", true)
                noAcceptablePackageAction()
            }
        }
        return false
    }

    /**
     * Метод отвечающий непосредственно за открытие кастомных табов. Из-за того что мы не можем заранее
     * проверить, сработает ли метод, то мы просто ловим exception и вызываем [noAcceptablePackageAction]
     */
    @JvmStatic
    fun launchCustomTabs(context: Context, pathToOpen: String, session: CustomTabsSession? = null,
        noAcceptablePackageAction: () -> Unit) {
        val packageNameToUseWithCustomTabs = getPackageNameToUseWithCustomTabs(context)
        if (packageNameToUseWithCustomTabs == null) {
            noAcceptablePackageAction()
        } else {
            try {
                val customTabsBuilder = getCustomTabsBuilder(context)
                session?.let { customTabsBuilder.setSession(it) }
                val customTabsIntent = customTabsBuilder.build()
                // Pins the intent to the package checked for Custom Tabs support, so no chooser
                // appears and another app cannot take the URL.
                customTabsIntent.intent.setPackage(packageNameToUseWithCustomTabs)
                // Assignment replaces any flags already set on the intent rather than adding to
                // them.
                customTabsIntent.intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                customTabsIntent.launchUrl(context, Uri.parse(pathToOpen))
            } catch (t: Throwable) {
                LoggingManager.log("Crash launchCustomTabs: ${t.stackTraceToString()}", true)
                noAcceptablePackageAction()
            }
        }
    }

    /**
     * Получаем пакет, который можем использовать для [CustomTabsIntent].
     * Если не удалось его получить, то ничего не произошло, останавливаем продолжение [CustomTabsIntent]
     */
    fun getPackageNameToUseWithCustomTabs(context: Context): String? {
        var packageNameToUse: String? = null // Neither local nor STABLE nor BETA option found.
        // Get default VIEW intent handler.
        val pm = context.packageManager
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse(URL_TO_GET_ACTIVITY_HANDLERS))
        val defaultViewHandlerInfo: ResolveInfo? =
            pm.resolveActivity(activityIntent, 0)
        var defaultViewHandlerPackageName: String? = null
        if (defaultViewHandlerInfo != null) {
            defaultViewHandlerPackageName = defaultViewHandlerInfo.activityInfo.packageName
        }
        // Get all apps that can handle VIEW intents.
        val resolvedActivityList = pm.queryIntentActivities(activityIntent, 0)
        val packagesSupportingCustomTabs: MutableList<String> = ArrayList()
        // A package counts only if it handles web VIEW intents and also exposes the Custom Tabs
        // service.
        for (info in resolvedActivityList) {
            val serviceIntent = Intent()
            serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(info.activityInfo.packageName)
            // Check if this package also resolves the Custom Tabs service.
            if (pm.resolveService(serviceIntent, 0) != null) {
                LoggingManager.log("Package supporting CustomTabs: ${info.activityInfo.packageName}")
                packagesSupportingCustomTabs.add(info.activityInfo.packageName)
            }
        }
        // Цепочка выбора используемого пакета таким образом:
        // 1) если есть пакет стандартного chrome'а, то выбираем его.
        // 2) если в единственном числе существует пакет из packagesSupportingCustomTabs, то берем его, вне зависимости
        // кто это.
        // 3) если пакет обработчика по умолчанию не пуст, не имеет специализированных обработчиков
        // и есть в списке packagesSupportingCustomTabs, то выбираем его
        // 4) берем сначала BETA если он установлен и поддерживает CustomTabs
        // 5) затем DEV
        // 6) затем LOCAL
        // 7) иначе возвращаем null
        // чтобы проверить на конкретном телефоне, есть ли на устройстве активити, которое сможет обработать
        // путь, нужно дернуть = adb shell am start -a android.intent.action.VIEW -d https://www.example.com com.android.chrome
        if (packagesSupportingCustomTabs.any()) {
            // Stable Chrome wins even when another browser is the user's default.
            if (packagesSupportingCustomTabs.contains(STABLE_PACKAGE)) {
                packageNameToUse = STABLE_PACKAGE
            } else if (packagesSupportingCustomTabs.size == 1) {
                // With a single supporting package it is used whatever it is, without checking the
                // default handler.
                packageNameToUse = packagesSupportingCustomTabs.first()
            } else if (!(defaultViewHandlerPackageName == null || defaultViewHandlerPackageName.isEmpty()) && !hasSpecializedHandlerIntents(
                    context, activityIntent) && packagesSupportingCustomTabs.contains(
                    defaultViewHandlerPackageName)) {
                packageNameToUse = defaultViewHandlerPackageName
            } else if (packagesSupportingCustomTabs.contains(BETA_PACKAGE)) {
                packageNameToUse = BETA_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(DEV_PACKAGE)) {
                packageNameToUse = DEV_PACKAGE
            } else if (packagesSupportingCustomTabs.contains(LOCAL_PACKAGE)) {
                packageNameToUse = LOCAL_PACKAGE
            }
        }
        // Null means no usable package. The public methods then run noAcceptablePackageAction.
        return packageNameToUse
    }

    /**
     * Проверяем, может ли тот активити, который установлен в качестве обработчика по умолчанию,
     * может ли он обрабатывать определенные пути (например, веб-приложений). Если может, то возвращаем true.
     * Иначе, false
     */
    private fun hasSpecializedHandlerIntents(context: Context, intent: Intent): Boolean {
        try {
            val pm = context.packageManager
            // GET_RESOLVED_FILTER is needed, otherwise resolveInfo.filter is null and every
            // handler is skipped.
            val handlers: List<ResolveInfo> = pm.queryIntentActivities(intent,
                PackageManager.GET_RESOLVED_FILTER)
            if (handlers.size == 0) {
                return false
            }
            for (resolveInfo in handlers) {
                val filter = resolveInfo.filter ?: continue
                // Only filters naming both an authority and a path count as specialized. A generic
                // browser filter usually declares just the scheme.
                if (filter.countDataAuthorities() == 0 || filter.countDataPaths() == 0) {
                    continue
                }
                if (resolveInfo.activityInfo == null) {
                    continue
                }
                return true
            }
        } catch (e: RuntimeException) {
            LoggingManager.log("Getting specialized handlers error: ${e.stackTraceToString()}")
        }
        return false
    }

    /**
     * Tab styling uses the app's primary colour as the toolbar, with title, share, instant apps
     * and external handoff all disabled.
     */
    private fun getCustomTabsBuilder(context: Context): CustomTabsIntent.Builder {
        val intentBuilder = CustomTabsIntent.Builder()
        val defaultColorSchemeParams = CustomTabColorSchemeParams.Builder()
        defaultColorSchemeParams.setToolbarColor(ContextCompat.getColor(context, R.color.core_color_primary))
        intentBuilder.setDefaultColorSchemeParams(defaultColorSchemeParams.build())
        intentBuilder.setShowTitle(false)
        intentBuilder.setShareState(CustomTabsIntent.SHARE_STATE_OFF)
        intentBuilder.setInstantAppsEnabled(false)
        // Keeps the link inside the tab instead of handing it to a native app that also handles
        // it.
        intentBuilder.setSendToExternalDefaultHandlerEnabled(false)
        return intentBuilder
    }
}
