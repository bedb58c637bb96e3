/*
 * Maps a GoodResponse to a Good, keeping name and code and dropping the code's first 11
 * characters, which throws on shorter codes.
 */
@file:JvmName("GoodKt")

package ru.privitro.wrs.recountgoods.domain.model

import ru.privitro.wrs.recountgoods.data.remote.model.GoodResponse

fun GoodResponse.getAsGood(): Good {
    return Good(
        name,
        localCode,
        localCode.substring(11)
    )
}
