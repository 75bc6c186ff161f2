/*
 * Holds a record of six string fields, an int os code, a double duration and a boolean end flag,
 * and converts it to and from JSON with Gson's streaming API. Member names are replaced by int
 * indices through a FieldIndexReader when reading and a FieldNameWriter when writing.
 * fromJsonLogModel walks one JSON object and routes each member through the index switch, and
 * toJsonLogModel writes every field in a fixed order. A field's index must match between the
 * switch and the writer body, or written JSON would read back into the wrong field.
 */
package com.tencent.cloud.qcloudasrsdk.statistics.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;
import app.json.fields.RuntimeTypeAdapters;

public class QCloudLogModel extends QCloudLogBaseModel {

    private String timestamp;
    private String voiceId;
    private String networkType;
    /**
     * os, duration and end keep their prior value (0, 0.0 or false on a new instance) when the
     * JSON has null for them, while the string fields are set to null.
     */
    private int os;
    private String osVersion;
    private double duration;
    private String sdkVersion;
    private boolean end;
    private String ext;

    public QCloudLogModel() {
    }

    public QCloudLogModel(String timestamp, String voiceId, String networkType, int os, String osVersion, double duration, String sdkVersion, boolean end, String ext) {
        this.timestamp = timestamp;
        this.voiceId = voiceId;
        this.networkType = networkType;
        this.os = os;
        this.osVersion = osVersion;
        this.duration = duration;
        this.sdkVersion = sdkVersion;
        this.end = end;
        this.ext = ext;
    }

    /**
     * Requires the reader at the start of a JSON object and leaves it past the closing brace.
     * Members missing from the JSON leave their fields untouched, so reading into a used instance
     * mixes old and new values.
     */
    public void fromJsonLogModel(Gson gson, JsonReader reader, FieldIndexReader optimizedJsonReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // Each switch branch consumes exactly one value; otherwise the next readIndex or
            // endObject meets an unexpected token.
            int fieldIndex = optimizedJsonReader.readIndex(reader);
            fromJsonFieldLogModel(gson, reader, fieldIndex);
        }
        reader.endObject();
    }

    // Field indices come from the optimized reader; unknown ones go to the base class.
    protected void fromJsonFieldLogModel(Gson gson, JsonReader reader, int fieldIndex) throws IOException {
        // Peeking doesn't consume, so every branch below still has to read or skip the token.
        boolean hasValue = reader.peek() != JsonToken.NULL;
        switch (fieldIndex) {
            case 8:
                if (hasValue) {
                    // Boolean tokens are stored as "true" or "false". nextString also accepts
                    // numbers and returns their text (12 becomes "12"), and it throws on an object
                    // or array.
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        ext = reader.nextString();
                    } else {
                        ext = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    // The null token must still be consumed with nextNull.
                    ext = null;
                    reader.nextNull();
                }
                return;
            case 27:
                if (hasValue) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        sdkVersion = reader.nextString();
                    } else {
                        sdkVersion = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    sdkVersion = null;
                    reader.nextNull();
                }
                return;
            case 33:
                if (hasValue) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        timestamp = reader.nextString();
                    } else {
                        timestamp = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    timestamp = null;
                    reader.nextNull();
                }
                return;
            case 70:
                if (hasValue) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        networkType = reader.nextString();
                    } else {
                        networkType = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    networkType = null;
                    reader.nextNull();
                }
                return;
            case 103:
                if (hasValue) {
                    // Read through the Double adapter that gson supplies, then unboxed into the
                    // primitive field.
                    duration = gson.getAdapter(Double.class).read(reader);
                } else {
                    reader.nextNull();
                }
                return;
            case 106:
                if (hasValue) {
                    // Same pattern with gson's Boolean adapter, and a null leaves end unchanged.
                    end = gson.getAdapter(Boolean.class).read(reader);
                } else {
                    reader.nextNull();
                }
                return;
            case 137:
                if (hasValue) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        voiceId = reader.nextString();
                    } else {
                        voiceId = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    voiceId = null;
                    reader.nextNull();
                }
                return;
            case 159:
                if (hasValue) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        osVersion = reader.nextString();
                    } else {
                        osVersion = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    osVersion = null;
                    reader.nextNull();
                }
                return;
            case 195:
                if (hasValue) {
                    try {
                        // nextInt rejects fractions and out-of-range values, such as 2.5 or
                        // 4000000000, with NumberFormatException, which is rethrown as Gson's
                        // syntax error.
                        os = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                return;
            default:
                // The base handler skips the value, so unrecognised members are ignored.
                fromJsonField(gson, reader, fieldIndex);
        }
    }

    public String getExt() {
        return ext;
    }

    public boolean isEnd() {
        return end;
    }

    /**
     * Writes one complete JSON object, so the writer must be where a value is allowed.
     */
    public void toJsonLogModel(Gson gson, JsonWriter writer, FieldNameWriter optimizedJsonWriter) throws IOException {
        writer.beginObject();
        toJsonBodyLogModel(gson, writer, optimizedJsonWriter);
        writer.endObject();
    }

    // The identity checks below always pass; null values are left to the writer.
    protected void toJsonBodyLogModel(Gson gson, JsonWriter writer, FieldNameWriter optimizedJsonWriter) throws IOException {
        // Output order is timestamp, voiceId, networkType, os, osVersion, duration, sdkVersion,
        // end, ext, then base members.
        if ((Object) this != timestamp) {
            optimizedJsonWriter.writeName(writer, 33);
            writer.value(timestamp);
        }
        if ((Object) this != voiceId) {
            optimizedJsonWriter.writeName(writer, 137);
            writer.value(voiceId);
        }
        if ((Object) this != networkType) {
            optimizedJsonWriter.writeName(writer, 70);
            writer.value(networkType);
        }
        // Primitive fields are written unconditionally, so os appears as 0 when never set.
        optimizedJsonWriter.writeName(writer, 195);
        writer.value(Integer.valueOf(os));
        if ((Object) this != osVersion) {
            optimizedJsonWriter.writeName(writer, 159);
            writer.value(osVersion);
        }
        optimizedJsonWriter.writeName(writer, 103);
        // double.class has type Class<Double>. The primitive type and the boxed duration go
        // together to RuntimeTypeAdapters, and the adapter it returns writes the value.
        Class<Double> durationType = double.class;
        Double durationValue = duration;
        RuntimeTypeAdapters.resolveAdapter(gson, durationType, durationValue).write(writer, durationValue);
        if ((Object) this != sdkVersion) {
            optimizedJsonWriter.writeName(writer, 27);
            writer.value(sdkVersion);
        }
        optimizedJsonWriter.writeName(writer, 106);
        // end is always written as a JSON boolean.
        writer.value(end);
        if ((Object) this != ext) {
            optimizedJsonWriter.writeName(writer, 8);
            writer.value(ext);
        }
        // Base members come last, and the base body adds nothing.
        toJsonBody(gson, writer, optimizedJsonWriter);
    }
}
