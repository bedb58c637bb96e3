/*
 * Reads and writes MoshiActFullInfo as a JSON object, field by field. The constructor looks up
 * each per-type delegate adapter once from the Moshi instance. fromJson matches each key against
 * an options table by index, gathers the values in locals and builds the object at the end. toJson
 * writes every property in a fixed order.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.util.Date
import ru.privitro.wrs.acceptanceacts.data.network.adapters.DayDate

class MoshiActFullInfoJsonAdapter(
	moshi: Moshi,
) : JsonAdapter<MoshiActFullInfo>() {
	/**
	 * The order of these names defines the indices in fromJson's `when` branches, so reordering
	 * one requires changing the other.
	 */
	private val options: JsonReader.Options = JsonReader.Options.of("id", "uid", "shopAddress", "shopSap", "openPlanDate", "openFactDate", "name", "executorInfo", "accepterInfo", "actCreateDate", "sections")

	/**
	 * javaObjectType requests the boxed Long, so a JSON null can be held.
	 */
	private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "id")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uid")

	private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "shopAddress")

	/**
	 * The DayDate qualifier makes Moshi supply an adapter annotated with it, such as
	 * DayToDataAdapter's methods, for all three date fields.
	 */
	private val nullableDateAtDayDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, setOf(DayDate()), "openPlanDate")

	/**
	 * The list type is built at runtime because List<MoshiActFullInfoSection> cannot be expressed
	 * as a single Class.
	 */
	private val nullableListOfMoshiActFullInfoSectionAdapter: JsonAdapter<List<MoshiActFullInfoSection>?> = moshi.adapter(Types.newParameterizedType(List::class.java, MoshiActFullInfoSection::class.java), emptySet(), "sections")

	override fun toString(): String = buildString(38) {
		append("GeneratedJsonAdapter(").append("MoshiActFullInfo").append(')')
	}

	override fun fromJson(reader: JsonReader): MoshiActFullInfo {
		// Every local starts as null, so an absent key leaves its property null. A repeated key
		// overwrites the earlier value, and the last one wins.
		var id: Long? = null
		var uid: String? = null
		var shopAddress: String? = null
		var shopSap: String? = null
		var openPlanDate: Date? = null
		var openFactDate: Date? = null
		var name: String? = null
		var executorInfo: String? = null
		var accepterInfo: String? = null
		var actCreateDate: Date? = null
		var sections: List<MoshiActFullInfoSection>? = null
		reader.beginObject()
		while (reader.hasNext()) {
			// selectName returns the key's index in options, or -1 for any key not listed there.
			when (reader.selectName(options)) {
				0 -> id = nullableLongAdapter.fromJson(reader)
				// An explicit null for uid fails at once, with an error naming the field and the
				// reader's path.
				1 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid", reader)
				2 -> shopAddress = nullableStringAdapter.fromJson(reader)
				3 -> shopSap = nullableStringAdapter.fromJson(reader)
				4 -> openPlanDate = nullableDateAtDayDateAdapter.fromJson(reader)
				5 -> openFactDate = nullableDateAtDayDateAdapter.fromJson(reader)
				6 -> name = nullableStringAdapter.fromJson(reader)
				7 -> executorInfo = nullableStringAdapter.fromJson(reader)
				8 -> accepterInfo = nullableStringAdapter.fromJson(reader)
				9 -> actCreateDate = nullableDateAtDayDateAdapter.fromJson(reader)
				10 -> sections = nullableListOfMoshiActFullInfoSectionAdapter.fromJson(reader)
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					// The value must be consumed too; otherwise the next selectName would meet a
					// value where a name is expected.
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A uid key that never appeared is reported as a missing property, which differs from the
		// unexpected-null error above.
		return MoshiActFullInfo(
			id = id,
			uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
			shopAddress = shopAddress,
			shopSap = shopSap,
			openPlanDate = openPlanDate,
			openFactDate = openFactDate,
			name = name,
			executorInfo = executorInfo,
			acceptorInfo = accepterInfo,
			actCreateDate = actCreateDate,
			sections = sections,
		)
	}

	override fun toJson(writer: JsonWriter, value_: MoshiActFullInfo?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		// Null properties still go through their nullable adapters. Whether they appear as JSON
		// null or are dropped depends on the writer's serializeNulls setting.
		writer.name("id")
		nullableLongAdapter.toJson(writer, value_.id)
		writer.name("uid")
		stringAdapter.toJson(writer, value_.uid)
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
		writer.name("actCreateDate")
		nullableDateAtDayDateAdapter.toJson(writer, value_.actCreateDate)
		writer.name("sections")
		nullableListOfMoshiActFullInfoSectionAdapter.toJson(writer, value_.sections)
		writer.endObject()
	}
}
