package app.json.fields;

/**
 * Marks the generated Optimized*TypeAdapter classes, which read and write a bean field by field
 * through FieldIndexReader and FieldNameWriter. RuntimeTypeAdapters tells them apart from plain
 * adapters by this type.
 */
public interface FieldAdapter {
}
