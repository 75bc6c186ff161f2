/*
 * Holds a flat set of editable profile values as twenty-two mutable fields and moves them between
 * three forms: Gson stream JSON, an Android Parcel, and named read-only getters. JSON keys are not
 * written as text here; both directions go through a numeric index that a FieldIndexReader or
 * FieldNameWriter turns into the actual key, so reading and writing must use the same index for
 * each field. The Parcel path writes fields in declaration order, and the nested Creator rebuilds
 * an instance by reading them back in that same order.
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
 * Every field defaults to an empty string or zero, so a key missing from the JSON, or sent as
 * null, leaves that default in place; being a data class, equals and copy cover all twenty-two
 * fields.
 */
data class EditUserBaseInfo(
    @Json(name = "a")
    var a: String = "",
    @Json(name = "b")
    var b: Int = 0,
    @Json(name = "c")
    var c: Int = 0,
    @Json(name = "d")
    var d: String = "",
    @Json(name = "e")
    var e: String = "",
    @Json(name = "f")
    var f: String = "",
    @Json(name = "g")
    var g: String = "",
    @Json(name = "h")
    var h: String = "",
    @Json(name = "i")
    var i: String = "",
    @Json(name = "j")
    var j: String = "",
    @Json(name = "k")
    var k: String = "",
    @Json(name = "l")
    var l: String = "",
    @Json(name = "m")
    var m: Int = 0,
    @Json(name = "n")
    var n: String = "",
    @Json(name = "o")
    var o: Int = 0,
    @Json(name = "p")
    var p: String = "",
    @Json(name = "q")
    var q: String = "",
    @Json(name = "r")
    var r: String = "",
    @Json(name = "s")
    var s: String = "",
    @Json(name = "t")
    var t: String = "",
    @Json(name = "u")
    var u: String = "",
    @Json(name = "v")
    var v: String = ""
) : Parcelable {
    // Names the callers read these fields under.
    val emotion: String get() = a
    /**
     * Each getter reads its backing field on every call, so assigning a field changes what the
     * getter returns; h, m and o have no named getter here.
     */
    val height: Int get() = b
    val weight: Int get() = c
    val income: String get() = d
    val education: String get() = e
    val hometown: String get() = i
    val profession: String get() = j
    val bodyType: String get() = k
    val signature: String get() = f
    val location: String get() = g
    val charmPart: String get() = l
    val livingStatus: String get() = n
    val houseStatus: String get() = p
    val carStatus: String get() = q
    val drinking: String get() = r
    val smoking: String get() = s
    val cooking: String get() = t
    val otherHalfRequirement: String get() = u
    val datingPurpose: String get() = v


    /**
     * Reads one JSON object into this instance, fields by name index in any order. A JSON null
     * keeps the current value.
     */
    fun fromJson(parser: Gson, reader: JsonReader, fieldReader: FieldIndexReader) {
        reader.beginObject()
        while (reader.hasNext()) {
            // fieldReader supplies the index of the next name, and fromJsonField must then consume
            // exactly one value, or the loop would go on to read a value as if it were a name.
            fromJsonField(parser, reader, fieldReader.readIndex(reader))
        }
        reader.endObject()
    }

    protected fun fromJsonField(parser: Gson, reader: JsonReader, fieldIndex: Int) {
        // nextNull consumes the null so the reader moves past it; returning early leaves the
        // field's earlier value, for example 0 for b.
        if (reader.peek() === JsonToken.NULL) {
            reader.nextNull()
            return
        }
        // The indices here match those in toJsonBody one for one; any index not listed, such as 38
        // or 40, has its value skipped whole, nested objects and arrays included.
        when (fieldIndex) {
            34 -> a = readString(reader)
            35 -> b = readInt(reader)
            36 -> c = readInt(reader)
            37 -> d = readString(reader)
            39 -> e = readString(reader)
            41 -> f = readString(reader)
            42 -> g = readString(reader)
            43 -> h = readString(reader)
            44 -> i = readString(reader)
            45 -> j = readString(reader)
            47 -> k = readString(reader)
            48 -> l = readString(reader)
            50 -> m = readInt(reader)
            52 -> n = readString(reader)
            53 -> o = readInt(reader)
            54 -> p = readString(reader)
            55 -> q = readString(reader)
            57 -> r = readString(reader)
            58 -> s = readString(reader)
            60 -> t = readString(reader)
            61 -> u = readString(reader)
            62 -> v = readString(reader)
            else -> reader.skipValue()
        }
    }

    // A JSON boolean is kept as its text, as in the other beans.
    private fun readString(reader: JsonReader): String =
        if (reader.peek() !== JsonToken.BOOLEAN) reader.nextString() else java.lang.Boolean.toString(reader.nextBoolean())

    /**
     * nextInt accepts a JSON number or a quoted integer such as "170", but 170.5 raises
     * NumberFormatException, which is rethrown as JsonSyntaxException so the caller sees one kind
     * of parse error.
     */
    private fun readInt(reader: JsonReader): Int =
        try {
            reader.nextInt()
        } catch (e: NumberFormatException) {
            throw JsonSyntaxException(e)
        }

    /**
     * Every field is always written, even an empty string or zero, so reading this output back
     * with fromJson restores each value.
     */
    fun toJson(parser: Gson, writer: JsonWriter, fieldWriter: FieldNameWriter) {
        writer.beginObject()
        toJsonBody(parser, writer, fieldWriter)
        writer.endObject()
    }

    protected fun toJsonBody(parser: Gson, writer: JsonWriter, fieldWriter: FieldNameWriter) {
        fieldWriter.writeName(writer, 34)
        writer.value(a)
        fieldWriter.writeName(writer, 35)
        // Integer.valueOf boxes the Int so that the JsonWriter value(Number) overload writes it as
        // a number and not as a string.
        writer.value(Integer.valueOf(b))
        fieldWriter.writeName(writer, 36)
        writer.value(Integer.valueOf(c))
        fieldWriter.writeName(writer, 37)
        writer.value(d)
        fieldWriter.writeName(writer, 39)
        writer.value(e)
        fieldWriter.writeName(writer, 41)
        writer.value(f)
        fieldWriter.writeName(writer, 42)
        writer.value(g)
        fieldWriter.writeName(writer, 43)
        writer.value(h)
        fieldWriter.writeName(writer, 44)
        writer.value(i)
        fieldWriter.writeName(writer, 45)
        writer.value(j)
        fieldWriter.writeName(writer, 47)
        writer.value(k)
        fieldWriter.writeName(writer, 48)
        writer.value(l)
        fieldWriter.writeName(writer, 50)
        writer.value(Integer.valueOf(m))
        fieldWriter.writeName(writer, 52)
        writer.value(n)
        fieldWriter.writeName(writer, 53)
        writer.value(Integer.valueOf(o))
        fieldWriter.writeName(writer, 54)
        writer.value(p)
        fieldWriter.writeName(writer, 55)
        writer.value(q)
        fieldWriter.writeName(writer, 57)
        writer.value(r)
        fieldWriter.writeName(writer, 58)
        writer.value(s)
        fieldWriter.writeName(writer, 60)
        writer.value(t)
        fieldWriter.writeName(writer, 61)
        writer.value(u)
        fieldWriter.writeName(writer, 62)
        writer.value(v)
    }
    /**
     * Zero tells Android that the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Strings and ints go out in declaration order with no tags, so this order must stay identical
     * to the argument order in Creator.createFromParcel; adding a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(a)
            writeInt(b)
            writeInt(c)
            writeString(d)
            writeString(e)
            writeString(f)
            writeString(g)
            writeString(h)
            writeString(i)
            writeString(j)
            writeString(k)
            writeString(l)
            writeInt(m)
            writeString(n)
            writeInt(o)
            writeString(p)
            writeString(q)
            writeString(r)
            writeString(s)
            writeString(t)
            writeString(u)
            writeString(v)
        }
    }

    class Creator : Parcelable.Creator<EditUserBaseInfo> {
        /**
         * The `!!` on each readString throws if the parcel holds null in that slot; writeToParcel
         * never writes null here because every string field is non-null.
         */
        override fun createFromParcel(parcel: Parcel) =
            EditUserBaseInfo(
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )

        /**
         * Returns an array of the requested size filled with nulls, which Android then fills with
         * items from createFromParcel.
         */
        override fun newArray(size: Int) = arrayOfNulls<EditUserBaseInfo>(size)
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field on the class, which is where Android looks for it
         * when unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<EditUserBaseInfo> = Creator()
    }
}
