/*
 * Declares SelectWorkOrderApi, the work-order API interface, which has no members.
 */
package ru.privitro.wrs.hard_liquor.selectworkorder.data.api

interface SelectWorkOrderApi {
}
