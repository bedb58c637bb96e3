/*
 * Builds a store page Uri from an install source and a package name.
 */
package ru.privitro.wrs.domain.selectstore.usecases

import android.net.Uri

interface SelectStoreUseCase {
    fun execute(
        downloadFrom: String,
        packageName: String,
    ): Uri
}
