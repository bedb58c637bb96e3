/*
 * Converts MoshiActFullInfoSection to and from JSON in the shape of a Moshi generated adapter.
 * Reading walks the object once, matches each key by its index in options, and hands values to a
 * String adapter or a nullable task-list adapter. Writing emits all three keys in a fixed order.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiActFullInfoSectionJsonAdapter(moshi: Moshi) :
    JsonAdapter<MoshiActFullInfoSection>() {
    /**
     * The index of each name here (0, 1, 2) is what the when branches in fromJson switch on, so
     * reordering breaks the mapping.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "sectionTaskId", "sectionTaskName", "tasks"
    )
    /**
     * Shared by id and name; "id" is a field name passed to Moshi, not a JSON key.
     */
    private val stringAdapter = moshi.adapter<String>(
        String::class.java,
        emptySet<Annotation>(), "id"
    )
    private val nullableListOfMoshiActFullInfoTaskAdapter = moshi.adapter<List<MoshiActFullInfoTask>?>(
        Types.newParameterizedType(List::class.java, MoshiActFullInfoTask::class.java),
        emptySet<Annotation>(),
        "tasks"
    )

    override fun toString(): String {
        return (
                "GeneratedJsonAdapter(" + "MoshiActFullInfoSection" + ')')
    }

    override fun fromJson(reader: JsonReader): MoshiActFullInfoSection {
        // Locals start null so a key that never appeared can be told apart from one that was read.
        var id: String? = null
        var name: String? = null
        var tasks: List<MoshiActFullInfoTask>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for sectionTaskId or sectionTaskName throws at once; a repeated key
                // overwrites the earlier value.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "sectionTaskId", reader)
                1 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "sectionTaskName", reader)
                2 -> tasks = nullableListOfMoshiActFullInfoTaskAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys (selectName returns -1) are skipped with their values, so an
                    // extra field like "status" is ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing id or name throws missingProperty, while an absent tasks key leaves tasks
        // null.
        return MoshiActFullInfoSection(
            id = id ?: throw Util.missingProperty("id", "sectionTaskId", reader),
            name = name ?: throw Util.missingProperty("name", "sectionTaskName", reader),
            tasks = tasks
        )
    }

    override fun toJson(writer: JsonWriter, value: MoshiActFullInfoSection?) {
        // A null value is refused; wrap the adapter with nullSafe() to write null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("sectionTaskId")
        stringAdapter.toJson(writer, value.id)
        writer.name("sectionTaskName")
        stringAdapter.toJson(writer, value.name)
        writer.name("tasks")
        // tasks is always written, as JSON null when the list is null.
        nullableListOfMoshiActFullInfoTaskAdapter.toJson(writer, value.tasks)
        writer.endObject()
    }
}
