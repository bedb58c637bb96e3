/*
 * Gson adapter that puts GeoCheck into JSON as its lowercase text instead of the constant name,
 * going through valueOfText when reading.
 */
package ru.privitro.wrs.core.net.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.io.IOException

class GsonGeoCheckAdapter : TypeAdapter<GeoCheck>() {

    @Throws(IOException::class)
    override fun write(out: JsonWriter?, value: GeoCheck?) {
        // A null value or writer emits nothing, not even a JSON null.
        if (out != null && value != null) {
            out.value(value.text)
        }
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader?): GeoCheck? {
        // An unrecognised string gives null rather than throwing.
        return reader?.let { GeoCheck.valueOfText(it.nextString()) }
    }
}
