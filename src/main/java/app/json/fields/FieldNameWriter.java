/*
 * Declares how the JSON property name for a numeric field index is written to a Gson writer.
 */
package app.json.fields;

public interface FieldNameWriter {
    void writeName(com.google.gson.stream.JsonWriter out, int fieldIndex) throws java.io.IOException;
}
