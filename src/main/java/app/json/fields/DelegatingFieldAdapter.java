package app.json.fields;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Optimized adapter for a bean that has no fromJson/toJson of its own: it reads and writes the
 * bean with Gson's reflective adapter, found behind every registered factory (getDelegateAdapter
 * with no factory to skip starts after them), so the same JSON comes out as without the factory.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class DelegatingFieldAdapter extends TypeAdapter implements FieldAdapter {
    private final TypeAdapter delegate;

    public DelegatingFieldAdapter(Gson gson, Class<?> beanClass) {
        this.delegate = gson.getDelegateAdapter(null, TypeToken.get(beanClass));
    }

    @Override
    public Object read(JsonReader reader) throws IOException {
        return delegate.read(reader);
    }

    @Override
    public void write(JsonWriter writer, Object object) throws IOException {
        delegate.write(writer, object);
    }
}
