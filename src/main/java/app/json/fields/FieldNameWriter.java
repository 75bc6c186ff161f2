package app.json.fields;

public interface FieldNameWriter {
    /**
     * Implementations here number names as FieldNameIndexReader does.
     */
    void writeName(com.google.b.d.c_2 out, int fieldIndex);
}
