/*
 * On logout, deletes all stored write-off data through the Koin-provided repository, blocking the
 * calling thread until deletion finishes.
 */
package ru.privitro.wrs.writingoffgoods

import kotlin.jvm.JvmStatic
import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.privitro.wrs.writingoffgoods.repository.WritingOffGoodsRepository

object WritingOffGoodsDelegate : KoinComponent {

    @JvmStatic
    fun onLogout() {
        runBlocking {
            get<WritingOffGoodsRepository>().deleteAll()
        }
    }

}
