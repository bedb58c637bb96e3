package ru.privitro.wrs.core.util

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.TypeAdapter
import com.google.gson.TypeAdapterFactory
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.lang.reflect.Field

/**
 * A field marked so is written as an explicit null when it has no value, even though Gson leaves
 * nulls out by default. It takes effect only through SerializableAsNullConverter.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class SerializeNull

/**
 * Gson factory for classes with @SerializeNull fields: those fields are written as null, all other
 * null fields follow the writer's serializeNulls setting. Reading is left to Gson.
 */
class SerializableAsNullConverter : TypeAdapterFactory {

    override fun <T> create(gson: Gson, type: TypeToken<T>): TypeAdapter<T>? {
        val nullableNames = allFields(type.rawType)
            .filter { it.isAnnotationPresent(SerializeNull::class.java) }
            .map { it.getAnnotation(SerializedName::class.java)?.value ?: gson.fieldNamingStrategy().translateName(it) }
            .toSet()
        if (nullableNames.isEmpty()) return null

        val delegate = gson.getDelegateAdapter(this, type)
        val elementAdapter = gson.getAdapter(JsonElement::class.java)

        return object : TypeAdapter<T>() {
            override fun write(out: JsonWriter, value: T?) {
                val tree = delegate.toJsonTree(value)
                if (tree !is JsonObject) {
                    elementAdapter.write(out, tree)
                    return
                }
                out.beginObject()
                for ((name, element) in tree.entrySet()) {
                    out.name(name)
                    if (element.isJsonNull && name in nullableNames) {
                        val serializeNulls = out.serializeNulls
                        out.serializeNulls = true
                        out.nullValue()
                        out.serializeNulls = serializeNulls
                    } else {
                        elementAdapter.write(out, element)
                    }
                }
                out.endObject()
            }

            override fun read(input: JsonReader): T = delegate.read(input)
        }
    }

    private fun allFields(type: Class<*>): List<Field> =
        generateSequence(type) { it.superclass }
            .flatMap { it.declaredFields.asSequence() }
            .toList()
}
