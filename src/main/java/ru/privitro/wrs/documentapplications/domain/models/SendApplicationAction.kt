/*
 * Carries the ids and text values for sending one document application.
 */
package ru.privitro.wrs.documentapplications.domain.models

/**
 * Not a data class, so instances compare by reference; period and quantity are plain strings, and
 * only the last three fields accept null.
 */
class SendApplicationAction (
        val docTypeId: Int,
        val purposeId: Int,
        val receiveTypeId: Int,
        val period:String,
        val quantity: String,
        val receiverId: Int,
        val distributionCenterId: String?,
        val receiverAddressId: String?,
        val comment: String?
)
