/*
 * Reads and writes GeoPointEvent as a JSON object keyed by its @Json names. Moshi finds this
 * adapter by its class name because GeoPointEvent is marked @JsonClass(generateAdapter = true).
 * The date goes through the @Date-qualified adapter, so DateAdapter must be registered in the
 * Moshi instance. fromJson accepts keys in any order and checks required fields only after the
 * object closes, while toJson writes them in a fixed order.
 */
package ru.privitro.wrs.geotracker.network.request

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

/**
 * JsonAdapter for [GeoPointEvent].
 */
public class GeoPointEventJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GeoPointEvent>() {
  /**
   * The index order here is what selectName returns, so the branches in fromJson must stay aligned
   * with it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("eventDateTime", "eventType",
      "eventName", "eventObjectId", "shopSap", "address")

  /**
   * Lookup with the Date qualifier resolves to DateAdapter's annotated methods; if those are not
   * registered, this adapter cannot be built.
   */
  private val dateAtDateAdapter: JsonAdapter<Date> =
      moshi.adapter(Date::class.java, setOf(ru.privitro.wrs.geotracker.network.Date()), "date")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "shop")

  /**
   * Capacity 35 matches the length of "GeneratedJsonAdapter(GeoPointEvent)": 20 + 1 + 13 + 1.
   */
  public override fun toString(): String = buildString(35) {
      append("GeneratedJsonAdapter(").append("GeoPointEvent").append(')')
  }

  public override fun fromJson(reader: JsonReader): GeoPointEvent {
    var date: Date? = null
    var type: String? = null
    var name: String? = null
    var eventId: String? = null
    var shop: String? = null
    var shopAddress: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // A repeated key overwrites the earlier value, so the last occurrence wins.
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null for a required field fails at once; an absent key fails only
          // later, in missingProperty.
          date = dateAtDateAdapter.fromJson(reader)
              ?: throw unexpectedNull("date", "eventDateTime", reader)
        }
        1 -> {
          type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "eventType", reader)
        }
        2 -> {
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "eventName", reader)
        }
        3 -> {
          eventId = stringAdapter.fromJson(reader)
              ?: throw unexpectedNull("eventId", "eventObjectId", reader)
        }
        4 -> {
          shop = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          shopAddress = nullableStringAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown keys are skipped along with their values, so extra server fields do not break
          // parsing.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return GeoPointEvent(
        date = date ?: throw missingProperty("date", "eventDateTime", reader),
        type = type ?: throw missingProperty("type", "eventType", reader),
        name = name ?: throw missingProperty("name", "eventName", reader),
        eventId = eventId ?: throw missingProperty("eventId", "eventObjectId", reader),
        shop = shop,
        shopAddress = shopAddress
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GeoPointEvent?) {
    // A nullable event must be wrapped with nullSafe; this adapter writes only non-null objects.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("eventDateTime")
    dateAtDateAdapter.toJson(writer, value_.date)
    writer.name("eventType")
    stringAdapter.toJson(writer, value_.type)
    writer.name("eventName")
    stringAdapter.toJson(writer, value_.name)
    writer.name("eventObjectId")
    stringAdapter.toJson(writer, value_.eventId)
    writer.name("shopSap")
    nullableStringAdapter.toJson(writer, value_.shop)
    writer.name("address")
    nullableStringAdapter.toJson(writer, value_.shopAddress)
    writer.endObject()
  }
}
