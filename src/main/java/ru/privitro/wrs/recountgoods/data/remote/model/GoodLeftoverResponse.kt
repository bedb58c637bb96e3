package ru.privitro.wrs.recountgoods.data.remote.model

// Model for API responses
data class GoodLeftoverResponse(
    val sap: String,
    val localcode: String,
    val leftover: Long,
)
