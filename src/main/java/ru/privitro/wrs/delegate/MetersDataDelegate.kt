/*
 * Clears all stored meter data on logout; runBlocking blocks the calling thread until the suspend
 * deleteAll call finishes.
 */
package ru.privitro.wrs.delegate

import kotlinx.coroutines.runBlocking
import kotlin.jvm.JvmStatic
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import ru.privitro.wrs.repository.MetersDataRepository

object MetersDataDelegate : KoinComponent {

    @JvmStatic
    fun onLogout() {
        runBlocking {
            val repository = get<MetersDataRepository>()
            repository.deleteAll()
        }
    }
}
