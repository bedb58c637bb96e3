/*
 * Holds a manual task's id, version, overdue flag and Version responses from JSON; writeLog
 * renders them as an indented multi-line text block.
 */
package ru.privitro.wrs.core.net.model.tasks

import com.fasterxml.jackson.annotation.JsonProperty
import ru.privitro.wrs.core.net.model.Version

data class ManualTaskVersion(
    @JsonProperty("id") val id: Long,
    @JsonProperty("version") val version: Int,
    @JsonProperty("overdue") val overdue: Boolean,
    @JsonProperty("responses") val responses: List<Version>
) {

    fun writeLog(): String {
        var responseStr = ""
        // Response logs are joined with no separator; an empty list leaves responses blank.
        responses.forEach {  responseStr = responseStr + it.getLog() }
        return "ManualTaskVersion{" +
                "\n    id: $id" +
                "\n    version: $version" +
                "\n    overdue: $overdue" +
                "\n    responses: $responseStr" +
                "\n}\n"
    }
}
