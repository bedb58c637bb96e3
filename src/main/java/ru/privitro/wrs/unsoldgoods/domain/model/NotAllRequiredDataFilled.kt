/*
 * Single shared exception instance whose message is its own name.
 */
package ru.privitro.wrs.unsoldgoods.domain.model

object NotAllRequiredDataFilled : Exception("NotAllRequiredDataFilled")
