/*
 * Converts between a JSON object and MoshiActTemplateSection, reusing one String adapter for both
 * text fields and a list adapter for the tasks. All three fields are required and non-null.
 * fromJson collects them in nullable locals, skips unknown keys and checks presence only after the
 * object ends, while toJson writes the keys in a fixed order.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiActTemplateSectionJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiActTemplateSection>() {
    /**
     * Index order matters: 0, 1 and 2 in the when below map to these keys, and -1 to anything
     * else.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sectionTaskId",
        "sectionTaskName", "tasks")

    /**
     * One instance serves sectionTaskId and sectionTaskName, since both are non-null strings.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "sectionTaskId")

    private val listOfMoshiActTemplateTaskAdapter:
            JsonAdapter<List<MoshiActTemplateTask>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            MoshiActTemplateTask::class.java), emptySet(), "tasks")

    /**
     * Capacity 45 matches GeneratedJsonAdapter(MoshiActTemplateSection): 21 + 23 + 1 characters.
     */
    override fun toString(): String = buildString(45) {
            append("GeneratedJsonAdapter(").append("MoshiActTemplateSection").append(')')
        }

    override fun fromJson(reader: JsonReader): MoshiActTemplateSection {
        var sectionTaskId: String? = null
        var sectionTaskName: String? = null
        var tasks: List<MoshiActTemplateTask>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null fails here with unexpectedNull, whereas an absent key is caught
                // later by missingProperty.
                0 -> sectionTaskId = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sectionTaskId", "sectionTaskId", reader)
                1 -> sectionTaskName = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("sectionTaskName", "sectionTaskName", reader)
                2 -> tasks = listOfMoshiActTemplateTaskAdapter.fromJson(reader) ?: throw
                        Util.unexpectedNull("tasks", "tasks", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"sectionTaskId":"s1","tasks":[]} fails on sectionTaskName, although the tasks
        // are fine.
        return MoshiActTemplateSection(
            sectionTaskId = sectionTaskId ?: throw Util.missingProperty("sectionTaskId",
                    "sectionTaskId", reader),
            sectionTaskName = sectionTaskName ?: throw Util.missingProperty("sectionTaskName",
                    "sectionTaskName", reader),
            tasks = tasks ?: throw Util.missingProperty("tasks", "tasks", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiActTemplateSection?) {
        // Rejects a null section instead of emitting JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionTaskId")
        stringAdapter.toJson(writer, value_.sectionTaskId)
        writer.name("sectionTaskName")
        stringAdapter.toJson(writer, value_.sectionTaskName)
        writer.name("tasks")
        listOfMoshiActTemplateTaskAdapter.toJson(writer, value_.tasks)
        writer.endObject()
    }
}
