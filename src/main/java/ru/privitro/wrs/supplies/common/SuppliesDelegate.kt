/*
 * Deletes every row the supplies repository holds, blocking the calling thread until the suspend
 * deletion finishes; @JvmStatic lets Java call it statically.
 */
package ru.privitro.wrs.supplies.common

import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.privitro.wrs.supplies.data.SuppliesRepository

object SuppliesDelegate : KoinComponent {

    @JvmStatic
    fun clearData() {
        kotlinx.coroutines.runBlocking {
            get<SuppliesRepository>().deleteAll()
        }
    }
}
