/*
 * Converts MoshiActTemplateTask to and from a JSON object with seven keys, all required and none
 * nullable. The constructor gets one Moshi adapter per value type. fromJson matches each key
 * against options by index, hands the value to the matching adapter and keeps it in a nullable
 * local, then checks every local before building the task. toJson writes the same keys in a fixed
 * order: taskSectionNumber travels as "numberTaskId" and standard as "standart".
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import ru.privitro.wrs.acceptanceacts.domain.models.PhotoRequirement
import ru.privitro.wrs.acceptanceacts.domain.models.TaskType

class MoshiActTemplateTaskJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiActTemplateTask>() {

    /**
     * Key order here is the index that selectName returns, and the when branches in fromJson
     * depend on it: "taskId" is 0 and "needPhoto" is 6, so reordering keys without renumbering
     * branches sends values into the wrong locals.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("taskId",
        "taskNumberId", "taskName", "numberTaskId", "taskType", "standart",
        "needPhoto")

    /**
     * One String adapter serves taskId, taskName and numberTaskId.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "taskId")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "taskNumberId")

    private val taskTypeAdapter: JsonAdapter<TaskType> =
        moshi.adapter(TaskType::class.java, emptySet(), "taskType")

    private val photoRequirementAdapter: JsonAdapter<PhotoRequirement> =
        moshi.adapter(PhotoRequirement::class.java, emptySet(), "needPhoto")
    /**
     * The capacity 42 is the exact length of the text built: a 21-character prefix, 20 for the
     * class name and 1 for the parenthesis.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("MoshiActTemplateTask").append(')') }

    override fun fromJson(reader: JsonReader): MoshiActTemplateTask {
        // A local still null after the loop means its key never appeared.
        var taskId: String? = null
        var taskNumberId: Long? = null
        var taskName: String? = null
        var taskSectionNumber: String? = null
        var taskType: TaskType? = null
        var standard: Long? = null
        var needPhoto: PhotoRequirement? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A present key holding JSON null fails here at once, apart from the
                    // missing-key check after the loop; a repeated key overwrites the earlier
                    // value.
                    taskId = stringAdapter.fromJson(reader)
                    if (taskId == null) {
                        throw Util.unexpectedNull("taskId", "taskId", reader)
                    }
                }
                1 -> {
                    taskNumberId = longAdapter.fromJson(reader)
                    if (taskNumberId == null) {
                        throw Util.unexpectedNull("taskNumberId", "taskNumberId", reader)
                    }
                }
                2 -> {
                    taskName = stringAdapter.fromJson(reader)
                    if (taskName == null) {
                        throw Util.unexpectedNull("taskName", "taskName", reader)
                    }
                }
                3 -> {
                    taskSectionNumber = stringAdapter.fromJson(reader)
                    if (taskSectionNumber == null) {
                        // Both names are given because the property and the JSON key differ here.
                        throw Util.unexpectedNull("taskSectionNumber", "numberTaskId",
                            reader)
                    }
                }
                4 -> {
                    taskType = taskTypeAdapter.fromJson(reader)
                    if (taskType == null) {
                        throw Util.unexpectedNull("taskType", "taskType", reader)
                    }
                }
                5 -> {
                    standard = longAdapter.fromJson(reader)
                    if (standard == null) {
                        throw Util.unexpectedNull("standard", "standart", reader)
                    }
                }
                6 -> {
                    needPhoto = photoRequirementAdapter.fromJson(reader)
                    if (needPhoto == null) {
                        throw Util.unexpectedNull("needPhoto", "needPhoto", reader)
                    }
                }
                -1 -> {
                    // Unknown keys are dropped with their whole value, so
                    // {"taskId":"a","extra":[1,2]} skips the array and reading goes on at the next
                    // key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Checks run in declaration order and throw on the first gap, so {} reports taskId, and an
        // object lacking only standart and needPhoto reports standart.
        if (taskId == null) {
            throw Util.missingProperty("taskId", "taskId", reader)
        } else if (taskNumberId == null) {
            throw Util.missingProperty("taskNumberId", "taskNumberId", reader)
        } else if (taskName == null) {
            throw Util.missingProperty("taskName", "taskName", reader)
        } else if (taskSectionNumber == null) {
            throw Util.missingProperty("taskSectionNumber", "numberTaskId", reader)
        } else if (taskType == null) {
            throw Util.missingProperty("taskType", "taskType", reader)
        } else if (standard == null) {
            throw Util.missingProperty("standard", "standart", reader)
        } else if (needPhoto == null) {
            throw Util.missingProperty("needPhoto", "needPhoto", reader)
        } else {
            return MoshiActTemplateTask(taskId, taskNumberId, taskName, taskSectionNumber,
                taskType, standard, needPhoto)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoshiActTemplateTask?
    ) {
        // A null task is not written as JSON null; callers needing that must use the nullSafe()
        // wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every key is written under its JSON name, so the output carries all seven keys that
        // fromJson requires.
        writer.beginObject()
        writer.name("taskId")
        stringAdapter.toJson(writer, value.taskId)
        writer.name("taskNumberId")
        longAdapter.toJson(writer, value.taskNumberId)
        writer.name("taskName")
        stringAdapter.toJson(writer, value.taskName)
        writer.name("numberTaskId")
        stringAdapter.toJson(writer, value.taskSectionNumber)
        writer.name("taskType")
        taskTypeAdapter.toJson(writer, value.taskType)
        writer.name("standart")
        longAdapter.toJson(writer, value.standard)
        writer.name("needPhoto")
        photoRequirementAdapter.toJson(writer, value.needPhoto)
        writer.endObject()
    }
}
