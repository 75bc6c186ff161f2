/*
 * Holds a record of two int fields (appId, os) and five string fields, and converts it to and from
 * JSON with Gson's streaming reader and writer. Member names are swapped for int indices by a
 * FieldIndexReader when reading and by a FieldNameWriter when writing. fromJsonUVModel fills this
 * instance member by member through the index switch, and toJsonUVModel writes every field in a
 * fixed order. A field uses the same index in both directions, so an index change must be made in
 * the switch and in the writer body together.
 */
package com.tencent.aai.statistics.model;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

import com.tencent.cloud.qcloudasrsdk.statistics.model.QCloudLogBaseModel;

public class QCloudLogUVModel extends QCloudLogBaseModel {

    /**
     * The int fields keep their prior value (0 on a new instance) when the JSON holds null for
     * them, while the string fields are set to null.
     */
    private int appId;
    private String timestamp;
    private String networkType;
    private int os;
    private String osVersion;
    private String sdkVersion;
    private String did;

    public QCloudLogUVModel() {
    }

    public QCloudLogUVModel(int appId, String timestamp, String networkType, int os, String osVersion, String sdkVersion, String did) {
        this.appId = appId;
        this.timestamp = timestamp;
        this.networkType = networkType;
        this.os = os;
        this.osVersion = osVersion;
        this.sdkVersion = sdkVersion;
        this.did = did;
    }

    /**
     * Expects the reader at the start of a JSON object and leaves it just past the closing brace.
     * Fields missing from the JSON keep whatever value they already had.
     */
    public void fromJsonUVModel(Gson gson, JsonReader reader, FieldIndexReader optimizedJsonReader) throws IOException {
        reader.beginObject();
        while (reader.hasNext()) {
            // The handler called next must consume exactly one value, or the next readIndex or the
            // final endObject meets the wrong token.
            int fieldIndex = optimizedJsonReader.readIndex(reader);
            fromJsonFieldUVModel(gson, reader, fieldIndex);
        }
        reader.endObject();
    }

    // Field indices come from the optimized reader; unknown ones go to the base class.
    protected void fromJsonFieldUVModel(Gson gson, JsonReader reader, int fieldIndex) throws IOException {
        boolean hasValue = reader.peek() != JsonToken.NULL;
        switch (fieldIndex) {
            case 27:
                if (hasValue) {
                    // A JSON boolean is stored as its text, "true" or "false". Any other token
                    // goes to nextString, which returns a number as its text (12 becomes "12") and
                    // throws on an object or array.
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        sdkVersion = reader.nextString();
                    } else {
                        sdkVersion = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    // nextNull is still needed to move the reader past the null token.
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
            case 72:
                if (hasValue) {
                    if (reader.peek() != JsonToken.BOOLEAN) {
                        did = reader.nextString();
                    } else {
                        did = Boolean.toString(reader.nextBoolean());
                    }
                } else {
                    did = null;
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
            case 164:
                if (hasValue) {
                    // nextInt throws NumberFormatException for values that are not whole numbers
                    // in int range, such as 1.5 or 3000000000, and it is rethrown as Gson's syntax
                    // error.
                    try {
                        appId = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    // The null is consumed and appId is left unchanged.
                    reader.nextNull();
                }
                return;
            case 195:
                if (hasValue) {
                    try {
                        os = reader.nextInt();
                    } catch (NumberFormatException e) {
                        throw new JsonSyntaxException(e);
                    }
                } else {
                    reader.nextNull();
                }
                return;
            default:
                // The base handler skips the value, so unrecognised members are dropped without
                // error.
                fromJsonField(gson, reader, fieldIndex);
        }
    }

    public int getAppId() {
        return appId;
    }

    /**
     * Writes one complete JSON object, so the writer must be at a point where a value is allowed.
     */
    public void toJsonUVModel(Gson gson, JsonWriter writer, FieldNameWriter optimizedJsonWriter) throws IOException {
        writer.beginObject();
        toJsonBodyUVModel(gson, writer, optimizedJsonWriter);
        writer.endObject();
    }

    // The identity checks below always pass; null values are left to the writer.
    protected void toJsonBodyUVModel(Gson gson, JsonWriter writer, FieldNameWriter optimizedJsonWriter) throws IOException {
        // Output order is appId, timestamp, networkType, os, osVersion, sdkVersion, did, then any
        // base members. appId and os are written unconditionally, so they appear as 0 when never
        // set.
        optimizedJsonWriter.writeName(writer, 164);
        writer.value(Integer.valueOf(appId));
        if ((Object) this != timestamp) {
            optimizedJsonWriter.writeName(writer, 33);
            writer.value(timestamp);
        }
        if ((Object) this != networkType) {
            optimizedJsonWriter.writeName(writer, 70);
            writer.value(networkType);
        }
        optimizedJsonWriter.writeName(writer, 195);
        writer.value(Integer.valueOf(os));
        if ((Object) this != osVersion) {
            optimizedJsonWriter.writeName(writer, 159);
            writer.value(osVersion);
        }
        if ((Object) this != sdkVersion) {
            optimizedJsonWriter.writeName(writer, 27);
            writer.value(sdkVersion);
        }
        if ((Object) this != did) {
            optimizedJsonWriter.writeName(writer, 72);
            writer.value(did);
        }
        // Base members come last, and the base body writes nothing, so this adds no output.
        toJsonBody(gson, writer, optimizedJsonWriter);
    }

}
