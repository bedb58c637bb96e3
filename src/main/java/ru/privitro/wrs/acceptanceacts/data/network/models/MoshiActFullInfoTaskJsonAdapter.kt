/*
 * Turns a JSON object into a MoshiActFullInfoTask and back. It maps the keys taskId, taskName,
 * inspectationDate and standart onto the properties id, name, inspectionDate and standard. Field
 * adapters are resolved once from the supplied Moshi instance and are reused in both directions.
 * fromJson collects each known key into a local, skips unknown keys, then builds the object and
 * requires name and standard. toJson writes the eleven keys in a fixed order.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import ru.privitro.wrs.acceptanceacts.data.network.adapters.DayDate
import java.util.Date

class MoshiActFullInfoTaskJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiActFullInfoTask>() {
  /**
   * The order of these keys fixes the index that selectName returns in fromJson, so 0 is taskId
   * and 10 is photos; inserting a key here means renumbering the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("taskId",
      "numberTaskId", "taskName", "deadline", "inspectationDate", "variation", "fact", "standart",
      "comment", "hasPhoto", "photos")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Both date fields go through the adapter registered for the DayDate qualifier, so their JSON
   * form is decided by that adapter.
   */
  private val nullableDateAtDayDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      setOf(DayDate()), "deadline")

  /**
   * The boxed Long lets variation and fact hold null, while longAdapter below serves standard,
   * which is required.
   */
  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "variation")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java, emptySet(),
      "standard")

  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
      moshi.adapter(Boolean::class.javaObjectType, emptySet(), "hasPhoto")

  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "photos")

  /**
   * The capacity 42 is the exact length of the result: 21 characters of prefix, 20 of the class
   * name and one closing parenthesis.
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("MoshiActFullInfoTask").append(')') }

  override fun fromJson(reader: JsonReader): MoshiActFullInfoTask {
    reader.beginObject()
    var id: String? = null
    var numberTaskId: String? = null
    var taskName: String? = null
    var deadline: Date? = null
    var inspectionDate: Date? = null
    var variation: Long? = null
    var fact: Long? = null
    var standard: Long? = null
    var comment: String? = null
    var hasPhoto: Boolean? = null
    var photos: List<String>? = null
    // Each pass consumes one key; if a key repeats, the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> numberTaskId = nullableStringAdapter.fromJson(reader)
        // An explicit JSON null for taskName fails here, while an absent taskName key fails later,
        // in the constructor call.
        2 -> taskName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
            "taskName", reader)
        3 -> deadline = nullableDateAtDayDateAdapter.fromJson(reader)
        4 -> inspectionDate = nullableDateAtDayDateAdapter.fromJson(reader)
        5 -> variation = nullableLongAdapter.fromJson(reader)
        6 -> fact = nullableLongAdapter.fromJson(reader)
        7 -> standard = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("standard",
            "standart", reader)
        8 -> comment = nullableStringAdapter.fromJson(reader)
        9 -> hasPhoto = nullableBooleanAdapter.fromJson(reader)
        10 -> photos = nullableListOfStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipName alone would leave the value in the stream, so skipValue moves the reader to
          // the next key, including past nested objects or arrays.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Fields whose keys were absent stay null, except name and standard, which raise
    // missingProperty naming both the property and its JSON key.
    return MoshiActFullInfoTask(
        id = id,
        numberTaskId = numberTaskId,
        name = taskName ?: throw Util.missingProperty("name", "taskName", reader),
        deadline = deadline,
        inspectionDate = inspectionDate,
        variation = variation,
        fact = fact,
        standard = standard ?: throw Util.missingProperty("standard", "standart", reader),
        comment = comment,
        hasPhoto = hasPhoto,
        photos = photos
    )
  }

  override fun toJson(writer: JsonWriter, value_: MoshiActFullInfoTask?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every key is written even when its value is null; whether a null pair appears in the output
    // depends on the writer's serializeNulls setting.
    writer.beginObject()
    writer.name("taskId")
    nullableStringAdapter.toJson(writer, value_.id)
    writer.name("numberTaskId")
    nullableStringAdapter.toJson(writer, value_.numberTaskId)
    writer.name("taskName")
    stringAdapter.toJson(writer, value_.name)
    writer.name("deadline")
    nullableDateAtDayDateAdapter.toJson(writer, value_.deadline)
    writer.name("inspectationDate")
    nullableDateAtDayDateAdapter.toJson(writer, value_.inspectionDate)
    writer.name("variation")
    nullableLongAdapter.toJson(writer, value_.variation)
    writer.name("fact")
    nullableLongAdapter.toJson(writer, value_.fact)
    writer.name("standart")
    longAdapter.toJson(writer, value_.standard)
    writer.name("comment")
    nullableStringAdapter.toJson(writer, value_.comment)
    writer.name("hasPhoto")
    nullableBooleanAdapter.toJson(writer, value_.hasPhoto)
    writer.name("photos")
    nullableListOfStringAdapter.toJson(writer, value_.photos)
    writer.endObject()
  }
}
