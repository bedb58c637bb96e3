/*
 * Builds one Right per map entry, from its key and value.
 */
package ru.privitro.wrs.data

import ru.privitro.wrs.core.model.Right

fun mapToRight(input: HashMap<String, Boolean>): List<Right> {

    return input.map { it ->
        Right(it.key, it.value)
    }
}
