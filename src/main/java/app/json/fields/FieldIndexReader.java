/*
 * Declares how a Gson reader's next property name is turned into a numeric field index.
 */
package app.json.fields;

public interface FieldIndexReader {
    int readIndex(com.google.gson.stream.JsonReader in) throws java.io.IOException;
}
