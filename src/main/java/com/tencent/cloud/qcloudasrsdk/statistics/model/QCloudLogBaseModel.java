/*
 * Base for the log models. Its reader consumes one JSON object but skips every member value, and
 * its writer emits an empty object. Subclass readers fall back to fromJsonField for unknown
 * indices, and subclass writers end by calling toJsonBody.
 */
package com.tencent.cloud.qcloudasrsdk.statistics.model;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

public class QCloudLogBaseModel {
	public QCloudLogBaseModel() {
	}

	public void fromJson(Gson gson, JsonReader reader, FieldIndexReader optimizedJsonReader) throws IOException {
		reader.beginObject();
		while (reader.hasNext()) {
			int fieldIndex = optimizedJsonReader.readIndex(reader);
			fromJsonField(gson, reader, fieldIndex);
		}
		reader.endObject();
	}

	protected void fromJsonField(Gson gson, JsonReader reader, int fieldIndex) throws IOException {
		// Consuming the value keeps the member loop in step, so unknown members are dropped
		// without error.
		reader.skipValue();
	}

	public void toJson(Gson gson, JsonWriter writer, FieldNameWriter optimizedJsonWriter) throws IOException {
		writer.beginObject();
		toJsonBody(gson, writer, optimizedJsonWriter);
		writer.endObject();
	}

	/**
	 * Subclass body writers call this after their own fields.
	 */
	protected void toJsonBody(Gson gson, JsonWriter writer, FieldNameWriter optimizedJsonWriter) throws IOException {
		// nothing
	}
}
