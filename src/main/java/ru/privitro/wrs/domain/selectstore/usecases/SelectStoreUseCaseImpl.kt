/*
 * Picks a store page Uri in two steps: the installer package name in downloadFrom is mapped to an
 * AppStore, then that store's prefix is joined to packageName.
 */
package ru.privitro.wrs.domain.selectstore.usecases

import android.net.Uri

import ru.privitro.wrs.domain.selectstore.APP_GALLERY_DEEPLINK
import ru.privitro.wrs.domain.selectstore.APP_GALLERY_PACKAGE_NAME
import ru.privitro.wrs.domain.selectstore.AppStore
import ru.privitro.wrs.domain.selectstore.GOOGLE_PLAY_DEEPLINK
import ru.privitro.wrs.domain.selectstore.GOOGLE_PLAY_PACKAGE_NAME
import ru.privitro.wrs.domain.selectstore.RU_STORE_DEEPLINK
import ru.privitro.wrs.domain.selectstore.RU_STORE_PACKAGE_NAME
import ru.privitro.wrs.domain.selectstore.STORES_SYSTEM_DIALOG_DEEPLINK

class SelectStoreUseCaseImpl : SelectStoreUseCase {

    override fun execute(downloadFrom: String, packageName: String): Uri {
        // Matching is by exact string equality, so any unlisted or differently cased source falls
        // to DEVELOP.
        val appStore = when (downloadFrom) {
            GOOGLE_PLAY_PACKAGE_NAME -> AppStore.GOOGLE_PLAY
            APP_GALLERY_PACKAGE_NAME -> AppStore.APP_GALLERY
            RU_STORE_PACKAGE_NAME -> AppStore.RU_STORE
            else -> AppStore.DEVELOP
        }

        // This when covers every AppStore entry, so a new entry needs a branch here; for example,
        // downloadFrom equal to RU_STORE_PACKAGE_NAME with packageName p gives RU_STORE_DEEPLINK
        // followed by p.
        return when (appStore) {
            AppStore.GOOGLE_PLAY -> {
                Uri.parse("$GOOGLE_PLAY_DEEPLINK$packageName")
            }

            AppStore.APP_GALLERY -> {
                Uri.parse("$APP_GALLERY_DEEPLINK$packageName")
            }

            AppStore.RU_STORE -> {
                Uri.parse("$RU_STORE_DEEPLINK$packageName")
            }

            // The fallback uses the generic market prefix rather than a fixed store.
            AppStore.DEVELOP -> {
                Uri.parse("$STORES_SYSTEM_DIALOG_DEEPLINK$packageName")
            }
        }
    }

}
