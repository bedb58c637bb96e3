/*
 * Holds a good's name and localcode with an integer count.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.response

data class SimpleGoodResponse (
    val name: String,
    val localcode: String,
    val count: Int
)
