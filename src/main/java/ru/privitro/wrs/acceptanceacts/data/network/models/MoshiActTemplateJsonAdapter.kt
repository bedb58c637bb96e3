/*
 * Converts between a JSON object and MoshiActTemplate using per-field adapters fetched once from
 * the given Moshi. fromJson gathers values in nullable locals, skips unknown keys and builds the
 * object only after the object ends. It requires id, uid and sections, while name may be null or
 * absent. toJson writes all four keys in a fixed order.
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MoshiActTemplateJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiActTemplate>() {
    /**
     * selectName yields 0 for id up to 3 for sections, or -1 for any other key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uid", "name",
        "sections")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType,
        emptySet(), "id")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "uid")

    /**
     * Declared nullable, unlike stringAdapter, so name accepts a JSON null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "name")

    private val listOfMoshiActTemplateSectionAdapter:
            JsonAdapter<List<MoshiActTemplateSection>> = moshi.adapter(Types.newParameterizedType(List::class.java,
            MoshiActTemplateSection::class.java), emptySet(), "sections")

    /**
     * Capacity 38 is the exact length of GeneratedJsonAdapter(MoshiActTemplate): 21 + 16 + 1.
     */
    override fun toString(): String = buildString(38) {
        append("GeneratedJsonAdapter(").append("MoshiActTemplate").append(')')
    }

    override fun fromJson(reader: JsonReader): MoshiActTemplate {
        // Null here means the key was not seen, and a repeated key keeps its last value.
        var id: Long? = null
        var uid: String? = null
        var name: String? = null
        var sections: List<MoshiActTemplateSection>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                1 -> uid = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uid", "uid",
                        reader)
                2 -> name = nullableStringAdapter.fromJson(reader)
                3 -> sections = listOfMoshiActTemplateSectionAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("sections", "sections", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed too, or the next selectName would start
                    // mid-value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":5,"uid":"a","x":1,"sections":[]} yields id 5, uid "a", an empty section
        // list and name null, while omitting sections throws missingProperty.
        return MoshiActTemplate(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            uid = uid ?: throw Util.missingProperty("uid", "uid", reader),
            name = name,
            sections = sections ?: throw Util.missingProperty("sections", "sections", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MoshiActTemplate?) {
        // A null template is refused outright rather than written as JSON null.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value_.id)
        writer.name("uid")
        stringAdapter.toJson(writer, value_.uid)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("sections")
        listOfMoshiActTemplateSectionAdapter.toJson(writer, value_.sections)
        writer.endObject()
    }
}
