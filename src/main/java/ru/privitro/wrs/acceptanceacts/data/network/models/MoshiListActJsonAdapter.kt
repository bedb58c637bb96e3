/*
 * Reads and writes MoshiListAct as a JSON object with seven required keys. Adapters for Long,
 * String, DayDate-qualified Date, ActStatus and Boolean are obtained once from the Moshi passed
 * in. fromJson routes each key by its options index into a nullable local, rejects explicit nulls
 * at once and absent keys after the object closes, then builds the act. toJson emits the same keys
 * in the same order, writing existInSap under "existsInSap".
 */
package ru.privitro.wrs.acceptanceacts.data.network.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date
import ru.privitro.wrs.acceptanceacts.data.network.adapters.DayDate
import ru.privitro.wrs.acceptanceacts.domain.models.ActStatus

class MoshiListActJsonAdapter(
    moshi: Moshi
) : JsonAdapter<MoshiListAct>() {

    /**
     * Index order must match the when branches in fromJson: "id" is 0, "createDate" is 4 and
     * "existsInSap" is 6.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "uid", "shopSap",
        "shopAddress", "createDate", "status", "existsInSap")

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.javaPrimitiveType!!,
        emptySet(), "id")

    /**
     * Shared by uid, shopSap and shopAddress.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "uid")

    /**
     * With the DayDate qualifier, Moshi returns the Date adapter registered for that annotation,
     * and the date's JSON form is whatever that adapter defines. If no such adapter is registered,
     * constructing this class fails.
     */
    private val dateAtDayDateAdapter: JsonAdapter<Date> = moshi.adapter(Date::class.java,
        setOf(DayDate()), "createDate")

    private val actStatusAdapter: JsonAdapter<ActStatus> =
        moshi.adapter(ActStatus::class.java, emptySet(), "status")

    /**
     * A null result for existsInSap is rejected in fromJson, not read as false.
     */
    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "existInSap")
    /**
     * 34 is the exact length built: a 21-character prefix, 12 for the class name and 1 for the
     * parenthesis.
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("MoshiListAct").append(')') }

    override fun fromJson(reader: JsonReader): MoshiListAct {
        // Each holder stays null until its key is read, so null after the loop marks an absent
        // key.
        var id: Long? = null
        var uid: String? = null
        var shopSap: String? = null
        var shopAddress: String? = null
        var createDate: Date? = null
        var status: ActStatus? = null
        var existInSap: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = longAdapter.fromJson(reader)
                    // An explicit null fails here with the reader's path; a duplicated key keeps
                    // the last value read.
                    if (id == null) {
                        throw Util.unexpectedNull("id", "id", reader)
                    }
                }
                1 -> {
                    uid = stringAdapter.fromJson(reader)
                    if (uid == null) {
                        throw Util.unexpectedNull("uid", "uid", reader)
                    }
                }
                2 -> {
                    shopSap = stringAdapter.fromJson(reader)
                    if (shopSap == null) {
                        throw Util.unexpectedNull("shopSap", "shopSap", reader)
                    }
                }
                3 -> {
                    shopAddress = stringAdapter.fromJson(reader)
                    if (shopAddress == null) {
                        throw Util.unexpectedNull("shopAddress", "shopAddress", reader)
                    }
                }
                4 -> {
                    // Date parsing is left wholly to the qualified adapter, and any error it
                    // raises passes through.
                    createDate = dateAtDayDateAdapter.fromJson(reader)
                    if (createDate == null) {
                        throw Util.unexpectedNull("createDate", "createDate", reader)
                    }
                }
                5 -> {
                    status = actStatusAdapter.fromJson(reader)
                    if (status == null) {
                        throw Util.unexpectedNull("status", "status", reader)
                    }
                }
                6 -> {
                    existInSap = booleanAdapter.fromJson(reader)
                    if (existInSap == null) {
                        // Both names are reported since the property and the JSON key differ.
                        throw Util.unexpectedNull("existInSap", "existsInSap", reader)
                    }
                }
                -1 -> {
                    // An unlisted key is skipped along with its value, so extra fields from the
                    // server do not stop parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The first absent key in declaration order is reported: {"id":1} fails on uid.
        if (id == null) {
            throw Util.missingProperty("id", "id", reader)
        } else if (uid == null) {
            throw Util.missingProperty("uid", "uid", reader)
        } else if (shopSap == null) {
            throw Util.missingProperty("shopSap", "shopSap", reader)
        } else if (shopAddress == null) {
            throw Util.missingProperty("shopAddress", "shopAddress", reader)
        } else if (createDate == null) {
            throw Util.missingProperty("createDate", "createDate", reader)
        } else if (status == null) {
            throw Util.missingProperty("status", "status", reader)
        } else if (existInSap == null) {
            throw Util.missingProperty("existInSap", "existsInSap", reader)
        } else {
            // Every local has been checked for null in the chain above, so each is passed as
            // non-null.
            return MoshiListAct(id, uid, shopSap, shopAddress, createDate, status, existInSap)
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value: MoshiListAct?
    ) {
        // Null acts are not written here; wrap with nullSafe() to emit JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All seven keys are written in options order, matching what fromJson requires.
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("uid")
        stringAdapter.toJson(writer, value.uid)
        writer.name("shopSap")
        stringAdapter.toJson(writer, value.shopSap)
        writer.name("shopAddress")
        stringAdapter.toJson(writer, value.shopAddress)
        writer.name("createDate")
        dateAtDayDateAdapter.toJson(writer, value.createDate)
        writer.name("status")
        actStatusAdapter.toJson(writer, value.status)
        writer.name("existsInSap")
        booleanAdapter.toJson(writer, value.existInSap)
        writer.endObject()
    }
}
