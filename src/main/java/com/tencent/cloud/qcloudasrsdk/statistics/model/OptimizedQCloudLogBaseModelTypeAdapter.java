/*
 * Gson TypeAdapter for QCloudLogBaseModel. It turns JSON null into a Java null and back, and
 * otherwise hands the object to the model's own fromJson and toJson along with the Gson instance,
 * index reader and name writer given at construction. The base model has no fields, so a read
 * yields an empty instance and a write yields {}.
 */
package com.tencent.cloud.qcloudasrsdk.statistics.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import app.json.fields.FieldAdapter;
import app.json.fields.FieldIndexReader;
import app.json.fields.FieldNameWriter;

public class OptimizedQCloudLogBaseModelTypeAdapter extends TypeAdapter implements FieldAdapter {

	private Gson gson;
	private FieldIndexReader optimizedJsonReader;
	private FieldNameWriter optimizedJsonWriter;

	public OptimizedQCloudLogBaseModelTypeAdapter(Gson gson, FieldIndexReader optimizedJsonReader, FieldNameWriter optimizedJsonWriter) {
		this.gson = gson;
		this.optimizedJsonReader = optimizedJsonReader;
		this.optimizedJsonWriter = optimizedJsonWriter;
	}

	@Override
	public Object read(JsonReader reader) throws IOException {

		if (reader.peek() == JsonToken.NULL) {
			// skipValue consumes the null so the enclosing reader stays in step.
			reader.skipValue();
			return null;
		}

		QCloudLogBaseModel result = new QCloudLogBaseModel();
		result.fromJson(gson, reader, optimizedJsonReader);
		return result;
    }

	@Override
	public void write(JsonWriter out, Object value) throws IOException {
        if (value == null) {
        	out.nullValue();
            return;
        }

        // The cast throws ClassCastException for any other type. A subclass instance passes the
        // cast, but only the empty base body is written.
        QCloudLogBaseModel other = (QCloudLogBaseModel) value;
		other.toJson(gson, out, optimizedJsonWriter);
	}

}
