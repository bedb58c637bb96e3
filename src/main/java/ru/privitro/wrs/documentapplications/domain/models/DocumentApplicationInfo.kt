/*
 * Holds one document application as an immutable record, and as a data class it gets equality,
 * hashing, copy and toString from all twenty properties.
 */
package ru.privitro.wrs.documentapplications.domain.models

/**
 * Only distributionCenter and closeDate may be null, and dates stay plain strings, so parsing or
 * sorting them is up to callers.
 */
data class DocumentApplicationInfo(

    val id: Int,
    val authorName: String,
    val createDate: String,
    val statusName: String,
    val statusCategory: String,
    val docType: String,
    val period: String,
    val count: Int,
    val executorType: String,
    val executorName: String,
    val receiverName: String,
    val receiveType: String,
    val postalAddress: String,
    val phoneNumber: String,
    val distributionCenter: String?,
    val closeDate: String?,
    val purpose: String,
    val lastModifiedDate: String,
    val lastModifiedUser: String,
    val comment: String

)
