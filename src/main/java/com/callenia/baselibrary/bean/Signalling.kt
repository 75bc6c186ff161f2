/*
 * Holds four mutable fields with defaults. Moshi maps them by their annotated names, and Gson
 * streaming reads and writes them with numeric field indices in place of names. toJson$34 opens
 * the object and hands every field to toJsonBody$34. fromJson$34 loops over the entries, gets each
 * key's index from FieldIndexReader and passes it to fromJsonField$34, which fills this instance
 * in place. Writer and reader must agree on each index: 91 call_end, 178 businessID, 13 version
 * and 194 call_type.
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

data class Signalling(
    @Json(name = "call_end")
    var call_end: Int = 0,
    @Json(name = "businessID")
    var businessID: String? = null,
    @Json(name = "version")
    var version: Int = 0,
    @Json(name = "call_type")
    var call_type: Int = 0
) {

    fun `toJson$34`(
        paramGson: Gson?,
        paramJsonWriter: JsonWriter?,
        paramFieldNameWriter: FieldNameWriter
    ) {
        // The writer must not be null, because a null writer throws before anything is written.
        paramJsonWriter!!.beginObject()
        `toJsonBody$34`(paramGson, paramJsonWriter, paramFieldNameWriter)
        paramJsonWriter.endObject()
    }

    protected fun `toJsonBody$34`(
        paramGson: Gson?,
        paramJsonWriter: JsonWriter,
        paramFieldNameWriter: FieldNameWriter
    ) {
        // Fields are written in the order 91, 178, 13 and 194, and each name is emitted through
        // the index.
        paramFieldNameWriter.writeName(paramJsonWriter, 91)
        paramJsonWriter.value(call_end.toInt())
        // compares the object with its own field, so this holds even when businessID is null
        if ((this as Any) !== businessID) {
            paramFieldNameWriter.writeName(paramJsonWriter, 178)
            paramJsonWriter.value(businessID)
        }
        paramFieldNameWriter.writeName(paramJsonWriter, 13)
        paramJsonWriter.value(version.toInt())
        paramFieldNameWriter.writeName(paramJsonWriter, 194)
        paramJsonWriter.value(call_type.toInt())
    }

    fun `fromJson$34`(
        paramGson: Gson?,
        paramJsonReader: JsonReader,
        paramFieldIndexReader: FieldIndexReader
    ) {
        // Parsing fills the current object, so a field missing from the input keeps its existing
        // value.
        paramJsonReader.beginObject()
        while (paramJsonReader.hasNext()) {
            // Each key is turned into an index before its value is read.
            `fromJsonField$34`(
                paramGson,
                paramJsonReader,
                paramFieldIndexReader.readIndex(paramJsonReader)
            )
        }
        // Once hasNext is false, this consumes the closing brace of the object.
        paramJsonReader.endObject()
    }

    protected fun `fromJsonField$34`(
        paramGson: Gson?,
        paramJsonReader: JsonReader,
        paramInt: Int
    ) {
        // bool is false when the next value is JSON null; null leaves the Int fields unchanged but
        // sets businessID to null.
        val bool =
            if ((paramJsonReader.peek() !== JsonToken.NULL)) true else false
        // An index with no branch falls to else, and its value is skipped, so unknown keys are
        // ignored.
        when (paramInt) {
            // nextInt accepts a number or a numeric string; a non-integral value such as 1.5
            // throws NumberFormatException, which is rethrown as JsonSyntaxException.
            91 -> if (bool) call_end = try {
                paramJsonReader.nextInt()
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            } else paramJsonReader.nextNull()
            178 -> if (bool) {
                // A JSON boolean is stored as its text, so true becomes "true", and numbers are
                // read as strings by nextString.
                businessID =
                    (if ((paramJsonReader.peek() !== JsonToken.BOOLEAN)) paramJsonReader.nextString() else paramJsonReader.nextBoolean()).toString()
            } else {
                businessID = null
                paramJsonReader.nextNull()
            }
            13 -> if (bool) version = try {
                paramJsonReader.nextInt()
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            } else paramJsonReader.nextNull()
            194 -> if (bool) call_type = try {
                paramJsonReader.nextInt()
            } catch (e: NumberFormatException) {
                throw JsonSyntaxException(e)
            } else paramJsonReader.nextNull()
            else -> paramJsonReader.skipValue()
        }
    }

}
