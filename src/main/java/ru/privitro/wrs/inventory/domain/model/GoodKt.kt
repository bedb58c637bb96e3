/*
 * Maps a response DTO to Good by dropping the first 11 localCode characters; shorter codes make
 * substring throw.
 */
@file:JvmName("GoodKt")

package ru.privitro.wrs.inventory.domain.model

import ru.privitro.wrs.inventory.data.remote.model.GoodResponseDTO

fun GoodResponseDTO.getAsGood() =
    Good(
        name = name,
        localCode = localCode,
        localCodeWithoutZeros = localCode.substring(Constants.NUMBER_OF_LEADING_ZEROS_TO_TRIM)
    )
