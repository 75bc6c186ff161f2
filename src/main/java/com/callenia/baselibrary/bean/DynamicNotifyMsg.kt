/*
 * Holds one notification message and moves it to and from JSON through Gson's streaming reader and
 * writer, naming each member by an integer index instead of a string. fromJson opens the object
 * and asks the FieldIndexReader for each member's index. It passes that index to fromJsonField,
 * which fills one property or skips the value. toJson wraps toJsonBody, which writes each property
 * under its index through the FieldNameWriter. The @Json annotations separately give Moshi a key
 * for each property, and because every property is mutable, fromJson fills an existing instance in
 * place.
 */
package com.callenia.baselibrary.bean

import app.json.fields.FieldIndexReader
import app.json.fields.FieldNameWriter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.squareup.moshi.Json

/**
 * Every property has a default of null or 0, so an empty instance can be built and then filled by
 * fromJson, and a key absent from the input keeps that default.
 */
data class DynamicNotifyMsg(
    @Json(name = "CMD")
    var CMD: String? = null,

    @Json(name = "imgUrl")
    var imgUrl: String? = null,

    @Json(name = "content")
    var content: String? = null,

    @Json(name = "time")
    var time: String? = null,

    @Json(name = "username")
    var username: String? = null,

    @Json(name = "tagUserId")
    var tagUserId: Int = 0
)
{

    /**
     * Expects the reader at the start of an object and leaves it just after the closing brace.
     * fromJsonField consumes only a value, so readIndex must consume the member name or the loop
     * and endObject fall out of step.
     */
    fun fromJson(parser: Gson, reader: JsonReader, fieldReader: FieldIndexReader) {
        reader.beginObject()
        while (reader.hasNext()) {
            fromJsonField(parser, reader, fieldReader.readIndex(reader))
        }
        reader.endObject()
    }

    /**
     * Each listed index fills exactly one property. Any other index has its value skipped whole,
     * nested objects and arrays included.
     */
    protected fun fromJsonField(parser: Gson, reader: JsonReader, fieldIndex: Int) = when (fieldIndex) {
        // A JSON null leaves tagUserId at its current value rather than resetting it to 0. nextInt
        // also accepts a quoted number, so "42" gives 42, while 4.5 or a value beyond Int range
        // raises NumberFormatException, rethrown as JsonSyntaxException.
        122 -> {
            if (reader.peek() !== JsonToken.NULL) {
                try {
                    tagUserId = reader.nextInt()
                } catch (e: NumberFormatException) {
                    throw JsonSyntaxException(e)
                }

            } else {
                reader.nextNull()
            }
        }
        // String properties take a string or number token as its text and turn a boolean into
        // "true" or "false". Any other token, such as an object, makes nextString throw.
        100 -> {
            if (reader.peek() !== JsonToken.NULL) {
                if (reader.peek() !== JsonToken.BOOLEAN) {
                    content = reader.nextString()
                } else {
                    content = java.lang.Boolean.toString(reader.nextBoolean())
                }
            } else {
                content = null
                // The null token must still be consumed, or the next readIndex call would meet a
                // value where it expects a name.
                reader.nextNull()
            }
        }
        // Same token rules as content, storing into imgUrl.
        199 -> {
            if (reader.peek() !== JsonToken.NULL) {
                if (reader.peek() !== JsonToken.BOOLEAN) {
                    imgUrl = reader.nextString()
                } else {
                    imgUrl = java.lang.Boolean.toString(reader.nextBoolean())
                }
            } else {
                imgUrl = null
                reader.nextNull()
            }
        }
        // Same token rules, storing into CMD.
        131 -> {
            if (reader.peek() !== JsonToken.NULL) {
                if (reader.peek() !== JsonToken.BOOLEAN) {
                    CMD = reader.nextString()
                } else {
                    CMD = java.lang.Boolean.toString(reader.nextBoolean())
                }
            } else {
                CMD = null
                reader.nextNull()
            }
        }
        // Same token rules, storing into time.
        118 -> {
            if (reader.peek() !== JsonToken.NULL) {
                if (reader.peek() !== JsonToken.BOOLEAN) {
                    time = reader.nextString()
                } else {
                    time = java.lang.Boolean.toString(reader.nextBoolean())
                }
            } else {
                time = null
                reader.nextNull()
            }
        }
        // Same token rules, storing into username.
        119 -> {
            if (reader.peek() !== JsonToken.NULL) {
                if (reader.peek() !== JsonToken.BOOLEAN) {
                    username = reader.nextString()
                } else {
                    username = java.lang.Boolean.toString(reader.nextBoolean())
                }
            } else {
                username = null
                reader.nextNull()
            }
        }
        else -> reader.skipValue()
    }

    /**
     * Writes the braces, while toJsonBody writes only the members between them.
     */
    fun toJson(parser: Gson, writer: JsonWriter, fieldWriter: FieldNameWriter) {
        writer.beginObject()
        toJsonBody(parser, writer, fieldWriter)
        writer.endObject()
    }

    // Each check compares this object with the field by identity, so every name is written
    protected fun toJsonBody(parser: Gson, writer: JsonWriter, fieldWriter: FieldNameWriter): Unit = with(fieldWriter)
    {
        if ((this@DynamicNotifyMsg as Any) !== CMD) {
            writeName(writer, 131)
            writer.value(CMD)
        }
        if ((this@DynamicNotifyMsg as Any) !== imgUrl) {
            writeName(writer, 199)
            writer.value(imgUrl)
        }
        if ((this@DynamicNotifyMsg as Any) !== content) {
            writeName(writer, 100)
            writer.value(content)
        }
        if ((this@DynamicNotifyMsg as Any) !== time) {
            writeName(writer, 118)
            writer.value(time)
        }
        if ((this@DynamicNotifyMsg as Any) !== username) {
            writeName(writer, 119)
            writer.value(username)
        }
        // tagUserId is always written as a boxed Integer, so 0 appears in the output even when it
        // was never set.
        writeName(writer, 122)
        writer.value(Integer.valueOf(tagUserId))
    }
}
