/*
 * Immutable box record holding an id, a data matrix, an invalid-item flag and its item data
 * matrices.
 */
package ru.privitro.wrs.acceptancegoods.data.remote.model.response

data class FullBoxResponse(
    val id: Long,
    val dataMatrix: String,
    val hasInvalidItem: Boolean,
    val itemDataMatrixes: List<String>
)
