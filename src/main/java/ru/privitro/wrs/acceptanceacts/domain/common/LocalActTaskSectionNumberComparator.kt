package ru.privitro.wrs.acceptanceacts.domain.common

import kotlin.math.min
import ru.privitro.wrs.acceptanceacts.domain.models.LocalActTask

/**
 * Сравнивает секционные номера задач.
 */
internal class LocalActTaskSectionNumberComparator : Comparator<LocalActTask> {
    /**
     * Each task's section string is parsed once per comparator. The cache is never cleared, so an
     * instance should serve a single sort.
     */
    private val cache = HashMap<LocalActTask, List<Int>>()

    /**
     * Сравнивает секционные номера двух задач. Каждый секционный номер состоит из целочисленных
     * значений, соединенных точками, например 5.6.7.12.9.10.
     * Его можно разделить на массив целочисленных значений, и поэлементно сравнить два разделенных
     * массива. Если один массив является началом другого, более короткий идет первым.
     * Номер, который не удалось разобрать, считается пустым массивом.
     */
    override fun compare(o1: LocalActTask, o2: LocalActTask): Int {
        val ar1 = getNumberArray(o1)
        val ar2 = getNumberArray(o2)

        val shortestArraySize = min(ar1.size, ar2.size)
        for (idx in 0 until shortestArraySize) {
            // Parts compare numerically, so 1.9 sorts before 1.10, unlike string order.
            val compareResult = ar1.elementAt(idx).compareTo(ar2.elementAt(idx))
            if (compareResult != 0) {
                return compareResult
            }
        }
        // когда сравниваются работы типа 1.1 и 1.1.1, более короткий номер идет первым.
        return ar1.size.compareTo(ar2.size)
    }

    private fun getNumberArray(localActTask: LocalActTask): List<Int> {
        var numbers = cache[localActTask]
        if (numbers == null) {
            numbers = splitByDotsToNumbers(localActTask.taskSectionNumber)
            cache[localActTask] = numbers
        }
        return numbers
    }

    private fun splitByDotsToNumbers(str: String): List<Int> {
        return try {
            // Any non-numeric part, as in "1.a" or "1..2", makes toInt throw. The task then gets
            // an empty list and sorts before every parsed number.
            str.split(".").map { it.toInt() }
        } catch (e: Throwable) {
            emptyList()
        }
    }
}
