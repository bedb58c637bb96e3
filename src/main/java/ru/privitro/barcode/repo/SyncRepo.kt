/*
 * Loads label groups and stores them locally, and can fail with a ParseException.
 */
package ru.privitro.barcode.repo

import java.text.ParseException

interface SyncRepo {

    @Throws(ParseException::class)
    suspend fun loadAndSaveGroups()
}
