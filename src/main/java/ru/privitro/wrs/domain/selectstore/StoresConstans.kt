/*
 * URI prefixes that get a package name appended, plus installer package names that
 * SelectStoreUseCaseImpl compares with the install source.
 */
package ru.privitro.wrs.domain.selectstore

const val STORES_SYSTEM_DIALOG_DEEPLINK = "market://details?id="
const val GOOGLE_PLAY_DEEPLINK = "https://play.google.com/store/apps/details?id="
const val APP_GALLERY_DEEPLINK = "appmarket://details?id="
const val RU_STORE_DEEPLINK = "https://apps.rustore.ru/app/"

const val GOOGLE_PLAY_PACKAGE_NAME = "com.android.vending"
const val APP_GALLERY_PACKAGE_NAME = "com.huawei.appmarket"
const val RU_STORE_PACKAGE_NAME = "ru.vk.store"
