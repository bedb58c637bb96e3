/*
 * Moshi adapter that writes an ActStatus as its constant name and reads the name back.
 */
package ru.privitro.wrs.acceptanceacts.data.network.adapters

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import ru.privitro.wrs.acceptanceacts.domain.models.ActStatus

class ActStatusAdapter {
    @ToJson
    fun toJson(status: ActStatus?): String? {
        return status?.name
    }

    @FromJson
    fun fromJson(s: String?): ActStatus? {
        // A null string stays null, because `let` is skipped. Only text that matches no constant
        // throws, and that becomes UNKNOWN.
        return runCatching { s?.let { enumValueOf<ActStatus>(it) } }
            .getOrDefault(ActStatus.UNKNOWN)
    }
}
