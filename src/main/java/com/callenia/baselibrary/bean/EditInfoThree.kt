/*
 * Holds two optional strings, read as key and value, and carries them as JSON through Gson's
 * streaming API with integer member indexes, and as an Android Parcelable. fromJson walks the
 * object's members, gets each index from the FieldIndexReader and lets fromJsonField store or skip
 * the value. toJson puts the braces around toJsonBody, which writes a under index 34 and b under
 * 35. writeToParcel and the Creator keep a and b in one fixed order.
 */
package com.callenia.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import app.json.fields.FieldIndexReader
import app.json.fields.FieldNameWriter
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import com.squareup.moshi.Json

data class EditInfoThree(
    @Json(name = "a")
    var a: String? = null,
    @Json(name = "b")
    var b: String? = null
) : Parcelable
{
    // Names the callers read these fields under.
    val key: String? get() = a
    val value: String? get() = b

    // Returns 0 since only strings go into the parcel and no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // Must start at an object's opening brace and leaves the reader past its closing brace.
    // Missing keys keep the current values of a and b.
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
            // Index 34 stores into a and 35 into b, and unknown indexes are skipped. Numbers
            // arrive as their text, booleans as "true" or "false", and a null both consumes the
            // token and sets the property to null.
            34 -> {
                if (reader.peek() !== JsonToken.NULL) {
                    if (reader.peek() !== JsonToken.BOOLEAN) {
                        a = reader.nextString()
                    } else {
                        a = java.lang.Boolean.toString(reader.nextBoolean())
                    }
                } else {
                    a = null
                    reader.nextNull()
                }
            }
            35 -> {
                if (reader.peek() !== JsonToken.NULL) {
                    if (reader.peek() !== JsonToken.BOOLEAN) {
                        b = reader.nextString()
                    } else {
                        b = java.lang.Boolean.toString(reader.nextBoolean())
                    }
                } else {
                    b = null
                    reader.nextNull()
                }
            }
            else -> reader.skipValue()
        }
    }

    // toJsonBody writes only the members, so the braces are added here.
    fun toJson(parser: Gson, writer: JsonWriter, fieldWriter: FieldNameWriter) {
        writer.beginObject()
        toJsonBody(parser, writer, fieldWriter)
        writer.endObject()
    }

    // Each check compares this object with the field by identity, so every name is written
    protected fun toJsonBody(parser: Gson, writer: JsonWriter, fieldWriter: FieldNameWriter) = with(fieldWriter)
    {
        if ((this@EditInfoThree as Any) !== a) {
            writeName(writer, 34)
            writer.value(a)
        }
        if ((this@EditInfoThree as Any) !== b) {
            writeName(writer, 35)
            writer.value(b)
        }
    }

    // Writes a before b, the same order createFromParcel reads, so both must change together.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(a)
        parcel.writeString(b)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EditInfoThree> = Creator()
    }

    class Creator : Parcelable.Creator<EditInfoThree> {
        override fun createFromParcel(`in`: Parcel): EditInfoThree {
            // The two readString calls run left to right, so the first value goes to a and the
            // second to b.
            return EditInfoThree(`in`.readString(), `in`.readString())
        }

        override fun newArray(size: Int): Array<EditInfoThree?> {
            return arrayOfNulls(size)
        }

    }
}
