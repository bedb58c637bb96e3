/*
 * Converts MoshiTaskUpload to and from a JSON object, reading keys through a fixed name table and
 * writing them back in the same order. Field values go through adapters fetched once from the
 * Moshi instance at construction, and the Long and String adapters are shared among several
 * fields. Reading gathers each field into a nullable local and checks that all eight were present
 * before building the object. Writing refuses a null root value.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.io.IOException
import java.util.Date
import ru.privitro.wrs.acceptanceacts.data.network.adapters.DayDate

class MoshiTaskUploadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiTaskUpload>() {
    /**
     * The position of each name here is the index selectName returns, so the when branches in
     * fromJson must follow this exact order. The JSON key for standard is spelled standart.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("taskNumberId",
        "inspectionDate", "fact", "comment", "dpAccept", "numberTaskId", "taskName", "standart")
    /**
     * Shared by taskNumberId, fact and standard, so one lookup serves all three Long fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "taskNumberId")
    /**
     * Looked up with the DayDate qualifier, so Moshi supplies whichever Date adapter is registered
     * for that annotation rather than a plain Date adapter.
     */
    private val dateAtDayDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
        setOf(DayDate()), "inspectionDate")
    /**
     * Shared by comment, numberTaskId and taskName.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "comment")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType,
        emptySet(), "dpAccept")
    /**
     * The capacity 37 is the exact length of GeneratedJsonAdapter(MoshiTaskUpload): 21 plus 15
     * plus 1 characters.
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("MoshiTaskUpload").append(')') }
    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): MoshiTaskUpload {
        // A null here means the key has not been seen yet; a key repeated in the input overwrites
        // the earlier value.
        var taskNumberId: Long? = null
        var inspectionDate: Date? = null
        var fact: Long? = null
        var comment: String? = null
        var dpAccept: Boolean? = null
        var numberTaskId: String? = null
        var taskName: String? = null
        var standard: Long? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    taskNumberId = this.longAdapter.fromJson(reader)
                    // A field explicitly set to JSON null is rejected at once with its property
                    // name, instead of waiting for the missing-property checks.
                    if (taskNumberId == null) {
                        throw Util.unexpectedNull("taskNumberId", "taskNumberId", reader)
                    }
                }
                1 -> {
                    inspectionDate = this.dateAtDayDateAdapter.fromJson(reader)
                    if (inspectionDate == null) {
                        throw Util.unexpectedNull("inspectionDate", "inspectionDate", reader)
                    }
                }
                2 -> {
                    fact = this.longAdapter.fromJson(reader)
                    if (fact == null) {
                        throw Util.unexpectedNull("fact", "fact", reader)
                    }
                }
                3 -> {
                    comment = this.stringAdapter.fromJson(reader)
                    if (comment == null) {
                        throw Util.unexpectedNull("comment", "comment", reader)
                    }
                }
                4 -> {
                    dpAccept = this.booleanAdapter.fromJson(reader)
                    if (dpAccept == null) {
                        throw Util.unexpectedNull("dpAccept", "dpAccept", reader)
                    }
                }
                5 -> {
                    numberTaskId = this.stringAdapter.fromJson(reader)
                    if (numberTaskId == null) {
                        throw Util.unexpectedNull("numberTaskId", "numberTaskId", reader)
                    }
                }
                6 -> {
                    taskName = this.stringAdapter.fromJson(reader)
                    if (taskName == null) {
                        throw Util.unexpectedNull("taskName", "taskName", reader)
                    }
                }
                7 -> {
                    standard = this.longAdapter.fromJson(reader)
                    if (standard == null) {
                        // The first name is the Kotlin property and the second is the JSON key;
                        // they differ only for this field.
                        throw Util.unexpectedNull("standard", "standart", reader)
                    }
                }
            }
        }
        reader.endObject()
        // These checks run after the object closes, in declaration order, so an empty object {} is
        // reported as missing taskNumberId first.
        if (taskNumberId == null) {
            throw Util.missingProperty("taskNumberId", "taskNumberId", reader)
        }
        if (inspectionDate == null) {
            throw Util.missingProperty("inspectionDate", "inspectionDate", reader)
        }
        if (fact == null) {
            throw Util.missingProperty("fact", "fact", reader)
        }
        if (comment == null) {
            throw Util.missingProperty("comment", "comment", reader)
        }
        if (dpAccept == null) {
            throw Util.missingProperty("dpAccept", "dpAccept", reader)
        }
        if (numberTaskId == null) {
            throw Util.missingProperty("numberTaskId", "numberTaskId", reader)
        }
        if (taskName == null) {
            throw Util.missingProperty("taskName", "taskName", reader)
        }
        if (standard == null) {
            throw Util.missingProperty("standard", "standart", reader)
        }
        return MoshiTaskUpload(taskNumberId = taskNumberId, inspectionDate = inspectionDate,
            fact = fact, comment = comment, dpAccept = dpAccept, numberTaskId = numberTaskId,
            taskName = taskName, standard = standard)
    }
    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value_: MoshiTaskUpload?) {
        // Only a non-null root can be written; callers that need null output wrap this adapter
        // with nullSafe, as the message says.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written, in the same order as the options table, and standard goes out
        // under the key standart, so a written object reads back through fromJson.
        writer.beginObject()
        writer.name("taskNumberId")
        this.longAdapter.toJson(writer, value_.taskNumberId)
        writer.name("inspectionDate")
        this.dateAtDayDateAdapter.toJson(writer, value_.inspectionDate)
        writer.name("fact")
        this.longAdapter.toJson(writer, value_.fact)
        writer.name("comment")
        this.stringAdapter.toJson(writer, value_.comment)
        writer.name("dpAccept")
        this.booleanAdapter.toJson(writer, value_.dpAccept)
        writer.name("numberTaskId")
        this.stringAdapter.toJson(writer, value_.numberTaskId)
        writer.name("taskName")
        this.stringAdapter.toJson(writer, value_.taskName)
        writer.name("standart")
        this.longAdapter.toJson(writer, value_.standard)
        writer.endObject()
    }
}
