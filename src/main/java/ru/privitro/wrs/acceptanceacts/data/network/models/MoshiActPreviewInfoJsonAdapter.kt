/*
 * Reads and writes MoshiActPreviewInfo as a flat JSON object with seven keys. Two adapters taken
 * from the supplied Moshi serve every field in both directions: one for strings, and one for dates
 * with the DayDate qualifier. Because all properties are nullable, fromJson never fails on a
 * missing or null key, and an empty object yields a preview whose fields are all null.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import ru.privitro.wrs.acceptanceacts.data.network.adapters.DayDate
import java.util.Date

class MoshiActPreviewInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<MoshiActPreviewInfo>() {
  /**
   * selectName returns the position of a key in this list, so 0 is shopAddress and 6 is
   * accepterInfo, matching the when branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("shopAddress", "shopSap",
      "openPlanDate", "openFactDate", "name", "executorInfo", "accepterInfo")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shopAddress")

  private val nullableDateAtDayDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java,
      setOf(DayDate()), "openPlanDate")

  /**
   * 41 is the exact length of the result: 21 characters of prefix, 19 for the class name and one
   * parenthesis.
   */
  override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("MoshiActPreviewInfo").append(')') }

  override fun fromJson(reader: JsonReader): MoshiActPreviewInfo {
    reader.beginObject()
    var shopAddress: String? = null
    var shopSap: String? = null
    var openPlanDate: Date? = null
    var openFactDate: Date? = null
    var name: String? = null
    var executorInfo: String? = null
    var acceptorInfo: String? = null
    while (reader.hasNext()) {
      // A repeated key overwrites the value read before it.
      when (reader.selectName(options)) {
        0 -> shopAddress = nullableStringAdapter.fromJson(reader)
        1 -> shopSap = nullableStringAdapter.fromJson(reader)
        2 -> openPlanDate = nullableDateAtDayDateAdapter.fromJson(reader)
        3 -> openFactDate = nullableDateAtDayDateAdapter.fromJson(reader)
        4 -> name = nullableStringAdapter.fromJson(reader)
        5 -> executorInfo = nullableStringAdapter.fromJson(reader)
        6 -> acceptorInfo = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the value as well keeps the reader aligned on the next key, even when the
          // unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return MoshiActPreviewInfo(
        shopAddress = shopAddress,
        shopSap = shopSap,
        openPlanDate = openPlanDate,
        openFactDate = openFactDate,
        name = name,
        executorInfo = executorInfo,
        acceptorInfo = acceptorInfo
    )
  }

  /**
   * Passing null throws at once, so callers writing a preview that may be null must use this
   * adapter's nullSafe wrapper.
   */
  override fun toJson(writer: JsonWriter, value_: MoshiActPreviewInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("shopAddress")
    nullableStringAdapter.toJson(writer, value_.shopAddress)
    writer.name("shopSap")
    nullableStringAdapter.toJson(writer, value_.shopSap)
    writer.name("openPlanDate")
    nullableDateAtDayDateAdapter.toJson(writer, value_.openPlanDate)
    writer.name("openFactDate")
    nullableDateAtDayDateAdapter.toJson(writer, value_.openFactDate)
    writer.name("name")
    nullableStringAdapter.toJson(writer, value_.name)
    writer.name("executorInfo")
    nullableStringAdapter.toJson(writer, value_.executorInfo)
    writer.name("accepterInfo")
    nullableStringAdapter.toJson(writer, value_.acceptorInfo)
    writer.endObject()
  }
}
