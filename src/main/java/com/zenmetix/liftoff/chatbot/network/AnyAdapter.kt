package com.zenmetix.liftoff.chatbot.network

import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

class AnyAdapter {
    @AnyAnnotation
    @FromJson
    fun fromJson(data: JsonReader): Any? {
        // Numbers come back as strings, so their precision is kept and no Double rounding happens.
        return when (data.peek()) {
            JsonReader.Token.BEGIN_ARRAY -> {
                val list = mutableListOf<Any>()
                data.beginArray()
                while (data.hasNext()) {
                    // Null array elements are dropped, so [1,null] reads as a list of one item.
                    data.readJsonValue()?.let { list.add(it) }
                }
                data.endArray()
                list
            }

            JsonReader.Token.BEGIN_OBJECT -> {
                val map = mutableMapOf<String, Any>()
                data.beginObject()
                while (data.hasNext()) {
                    val name = data.nextName()
                    // Null values are never stored; map.put returns the old value, which is
                    // non-null only when a key repeats.
                    val previous = data.readJsonValue()?.let {
                        map.put(name, it)
                    }
                    // A repeated key in one object is rejected instead of letting the later value
                    // win.
                    if (previous != null) throw JsonDataException("Some exception") // Another value previously existed for this key.
                }
                data.endObject()
                map
            }

            JsonReader.Token.STRING -> data.nextString()
            JsonReader.Token.NUMBER -> data.nextString()
            JsonReader.Token.BOOLEAN -> data.nextBoolean()
            JsonReader.Token.NULL -> data.nextNull()
            else -> error("Expected a value but was ${data.peek()} at path ${data.path}")
        }
    }

    @ToJson
    fun toJson(writer: JsonWriter, @AnyAnnotation value: Any?) {
        when (value) {
            is Map<*, *> -> {
                writer.beginObject()
                // Keys must be Strings, otherwise the cast throws.
                value.forEach { (k, v) ->
                    writer.name(k as String)
                    // Number values in a map are written as Long, so 2.0 stays 2; a fractional
                    // value keeps its fraction.
                    when (v) {
                        is Number -> v.toDouble().let { if (it.isFinite() && it % 1.0 != 0.0) writer.value(v) else writer.value(v.toLong()) }
                        else -> writer.jsonValue(v)
                    }
                }
                writer.endObject()
            }

            is List<*> -> {
                writer.beginArray()
                value.forEach { v ->
                    writer.jsonValue(v)
                }
                writer.endArray()
            }

            else -> writer.value(value.toString())
        }
    }
}
