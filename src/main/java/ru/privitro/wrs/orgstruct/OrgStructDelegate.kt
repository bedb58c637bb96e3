/*
 * Clears the cached org-structure data at logout through the repository that Koin provides.
 */
package ru.privitro.wrs.orgstruct

import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import ru.privitro.wrs.orgstruct.repository.OrgStructRepository

object OrgStructDelegate: KoinComponent {
    @JvmStatic
    fun onLogout() {
        // Blocks the calling thread until deleteAll finishes, so that Java code can call a suspend
        // function.
        runBlocking {
            val repository: OrgStructRepository = get()
            repository.deleteAll()
        }
    }
}
