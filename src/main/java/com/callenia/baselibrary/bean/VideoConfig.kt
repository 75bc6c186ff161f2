/*
 * Holds video encoding settings and reads and writes them by hand with Gson's streaming reader and
 * writer. Property names travel as numeric indices through FieldIndexReader and FieldNameWriter.
 * fromJson loops over the object and hands each index to fromJsonField, and toJson wraps
 * toJsonBody in an object. The indices 34 to 37, 39, 41 and 42 must match between reading and
 * writing, or a written config will not read back.
 */
package com.callenia.baselibrary.bean

import app.json.fields.FieldIndexReader
import app.json.fields.FieldNameWriter
import app.json.fields.RuntimeTypeAdapters
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.squareup.moshi.Json

data class VideoConfig (
         @Json(name= "a")
         var configId: Long = 0,
         @Json(name= "b")
         var width: Int = 0,
         @Json(name= "c")
         var height: Int = 0,
         @Json(name= "d")
         var bitrate: Int = 0,
         @Json(name= "e")
         var frameRate: Int = 0,
         @Json(name= "f")
         var keyFrameInterval: Int = 0,
         @Json(name= "g")
         var quality: Int = 0
) {
/**
 * Expects the reader to sit at an object start; each pass reads one name as an index, then
 * fromJsonField consumes its value.
 */
public fun fromJson(jsonParser: Gson, r: JsonReader, jsonFieldNameIndexReader: FieldIndexReader) {
        r.beginObject()
        while(r.hasNext()) {
            val i = jsonFieldNameIndexReader.readIndex(r)
            fromJsonField(jsonParser, r, i)
        }
        r.endObject()
    }

// Fields are selected by numeric index; unknown indices are skipped.
protected fun fromJsonField(jsonParser: Gson, r: JsonReader, i: Int) {
        // On a JSON null the field keeps its current value, for example the default 0, and
        // nextNull consumes the token so the loop stays aligned.
        var parseNext = r.peek() != com.google.gson.stream.JsonToken.NULL
        when (i) {
            34 -> {
                if (parseNext) {
                    // Reads through Gson's boxed Long adapter; null was already ruled out, so
                    // unboxing into the Long field is safe.
                    configId = jsonParser.getAdapter(Long::class.javaObjectType).read(r)
                } else {
                    r.nextNull()
                }
            }

            35 -> {
                if (parseNext) {
                    try {
                        // Values that do not fit an int, such as 2.5, raise NumberFormatException,
                        // rethrown as JsonSyntaxException so callers see one Gson parse error
                        // type.
                        width = r.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                } else {
                    r.nextNull()
                }
            }

            36 -> {
                if (parseNext) {
                    try {
                        height = r.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                } else {
                    r.nextNull()
                }
            }

            37 -> {
                if (parseNext) {
                    try {
                        bitrate = r.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                } else {
                    r.nextNull()
                }
            }

            // Index 38 has no case, so such a key falls to skipValue like any unknown one.
            39 -> {
                if (parseNext) {
                    try {
                        frameRate = r.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                } else {
                    r.nextNull()
                }
            }

            41 -> {
                if (parseNext) {
                    try {
                        keyFrameInterval = r.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                } else {
                    r.nextNull()
                }
            }

            42 -> {
                if (parseNext) {
                    try {
                        quality = r.nextInt()
                    } catch (e: NumberFormatException) {
                        throw JsonSyntaxException(e)
                    }

                } else {
                    r.nextNull()
                }
            }

            else -> {
                // Skips the whole value, including nested objects or arrays, so the next hasNext
                // sees a name.
                r.skipValue()
            }
        }
    }

/**
 * Writes every field on each call, even zeros, in the same index order that fromJsonField accepts.
 */
public fun toJson(jsonParser: Gson, w: JsonWriter, jsonFieldNameWriter: FieldNameWriter) {
        w.beginObject()
        toJsonBody(jsonParser, w, jsonFieldNameWriter)
        w.endObject()
    }

protected fun toJsonBody(jsonParser: Gson, w: JsonWriter, jsonFieldNameWriter: FieldNameWriter) {
        jsonFieldNameWriter.writeName(w, 34)
        // Only configId goes through an adapter resolved from the primitive Long type and its
        // runtime value; the int fields below go straight to w.value.
        val type = Long::class.javaPrimitiveType
        val value = configId
        val adapter = RuntimeTypeAdapters.resolveAdapter(jsonParser, type, value)
        adapter.write(w, value)
        jsonFieldNameWriter.writeName(w, 35)
        w.value(width)
        jsonFieldNameWriter.writeName(w, 36)
        w.value(height)
        jsonFieldNameWriter.writeName(w, 37)
        w.value(bitrate)
        jsonFieldNameWriter.writeName(w, 39)
        w.value(frameRate)
        jsonFieldNameWriter.writeName(w, 41)
        w.value(keyFrameInterval)
        jsonFieldNameWriter.writeName(w, 42)
        w.value(quality)
    }

    /**
     * Labels each value with its JSON key rather than its property name.
     */
    override fun toString(): String =
            "VideoConfig(a=$configId, b=$width, c=$height, d=$bitrate, e=$frameRate, f=$keyFrameInterval, g=$quality)"
}
