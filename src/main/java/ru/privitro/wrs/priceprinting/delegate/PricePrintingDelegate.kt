/*
 * Gives Java callers a static entry point that gets the repository from Koin and runs its
 * suspending deleteAll.
 */
package ru.privitro.wrs.priceprinting.delegate

import kotlinx.coroutines.runBlocking
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import ru.privitro.wrs.priceprinting.repository.PricePrintingRepository

/**
 * Делегат для очистки данных цено-печати при выходе из аккаунта.
 * */
object PricePrintingDelegate : KoinComponent {
    
    @Suppress("unused")
    @JvmStatic
    fun onLogout() {
        // runBlocking holds the calling thread until deleteAll returns.
        runBlocking {
            val pricePrintingRepository: PricePrintingRepository = get()
            pricePrintingRepository.deleteAll()
        }
    }
}
