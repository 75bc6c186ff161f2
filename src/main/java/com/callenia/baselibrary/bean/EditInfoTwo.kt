/*
 * Holds four integers, read by callers as left, top, step and bottom. It moves as JSON through
 * Gson's streaming API with integer member indexes, and as an Android Parcelable. fromJson loops
 * over the object's members, gets each index from the FieldIndexReader and lets fromJsonField fill
 * a, b, c or d. toJson wraps toJsonBody, which writes all four under indexes 34 to 37.
 * writeToParcel and Creator move the four ints in the same fixed order.
 */
package com.callenia.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import app.json.fields.FieldIndexReader
import app.json.fields.FieldNameWriter
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.squareup.moshi.Json

/**
 * Every property defaults to 0, so a key missing from the JSON, or given as null, leaves 0 or
 * whatever value was there before.
 */
data class EditInfoTwo(
    @Json(name = "a")
    var a: Int = 0,
    @Json(name = "b")
    var b: Int = 0,
    @Json(name = "c")
    var c: Int = 0,
    @Json(name = "d")
    var d: Int = 0
) : Parcelable
{
    // Names the callers read these fields under.
    val left: Int get() = a
    val top: Int get() = b
    val step: Int get() = c
    val bottom: Int get() = d

    // Returns 0 because the parcel holds only ints and no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Expects the reader at an object start and leaves it after the closing brace, with unknown
    // indexes skipped.
    fun fromJson(parser: Gson, reader: JsonReader, fieldReader: FieldIndexReader) {
        reader.beginObject()
        while (reader.hasNext()) {
            fromJsonField(parser, reader, fieldReader.readIndex(reader))
        }
        reader.endObject()
    }

    protected fun fromJsonField(parser: Gson, reader: JsonReader, fieldIndex: Int) {
        reader.peek()
        when (fieldIndex) {
            // Indexes 34 to 37 fill a to d. nextInt accepts a number or a quoted number, so 12,
            // 12.0 and "12" all give 12, while 12.5 or a value beyond Int range throws
            // NumberFormatException, rethrown as JsonSyntaxException.
            34 -> {
                if (reader.peek() !== JsonToken.NULL) {
                    try {
                        a = reader.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                } else {
                    // An Int cannot hold null, so the token is only consumed and a keeps its
                    // value.
                    reader.nextNull()
                }
            }
            35 -> {
                if (reader.peek() !== JsonToken.NULL) {
                    try {
                        b = reader.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                } else {
                    reader.nextNull()
                }
            }
            36 -> {
                if (reader.peek() !== JsonToken.NULL) {
                    try {
                        c = reader.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                } else {
                    reader.nextNull()
                }
            }
            37 -> {
                if (reader.peek() !== JsonToken.NULL) {
                    try {
                        d = reader.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                } else {
                    reader.nextNull()
                }
            }
            else -> reader.skipValue()
        }
    }

    // Adds the object braces around the four members that toJsonBody writes.
    fun toJson(parser: Gson, writer: JsonWriter, fieldWriter: FieldNameWriter) {
        writer.beginObject()
        toJsonBody(parser, writer, fieldWriter)
        writer.endObject()
    }

    protected fun toJsonBody(parser: Gson, writer: JsonWriter, fieldWriter: FieldNameWriter): Unit = with(fieldWriter)
    {
        // All four values are always written, zeros included. a, b and d go in as boxed Integers
        // and c as a primitive, and each comes out as the same plain number.
        fieldWriter.writeName(writer, 34)
        writer.value(Integer.valueOf(a))
        fieldWriter.writeName(writer, 35)
        writer.value(Integer.valueOf(b))
        fieldWriter.writeName(writer, 36)
        writer.value(c)
        fieldWriter.writeName(writer, 37)
        writer.value(Integer.valueOf(d))
    }

    // The order here must match createFromParcel, which reads four ints positionally into a, b, c
    // and d.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(a)
        parcel.writeInt(b)
        parcel.writeInt(c)
        parcel.writeInt(d)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditInfoTwo> = Creator()
    }

    class Creator : Parcelable.Creator<EditInfoTwo> {
        override fun createFromParcel(`in`: Parcel): EditInfoTwo {
            // Arguments are evaluated left to right, so the ints land in a, b, c and d in the
            // order they were written.
            return EditInfoTwo(`in`.readInt(), `in`.readInt(), `in`.readInt(), `in`.readInt())
        }

        override fun newArray(size: Int): Array<EditInfoTwo?> {
            return arrayOfNulls(size)
        }

    }
}
