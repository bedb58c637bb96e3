/*
 * Hands out ids 1, 2, 3 and so on, wrapping back to 1 after Int.MAX_VALUE.
 */
package ru.privitro.wrs.acceptanceacts.background

import java.util.concurrent.atomic.AtomicInteger

class IdCounter {

	private val atomicInteger = AtomicInteger(1)

	fun newId(): Int {
		val result = atomicInteger.get()
		atomicInteger.set(if (result == Int.MAX_VALUE) 1 else result + 1)
		return result
	}
}
