/*
 * Exposes a static logout hook that deletes every stored equipment record, with the repository
 * resolved through Koin.
 */
package ru.privitro.wrs.reporting

import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.privitro.wrs.reporting.data.EquipmentRepository

object ReportingDelegate : KoinComponent {

    @JvmStatic
    fun onLogout() {
        // runBlocking lets non-coroutine callers wait until the deletion finishes, and the calling
        // thread stays blocked meanwhile.
        runBlocking {
            val repository: EquipmentRepository = get()
            repository.deleteAll()
        }
    }
}
