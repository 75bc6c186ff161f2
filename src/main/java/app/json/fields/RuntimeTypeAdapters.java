/*
 * Chooses a Gson TypeAdapter for a value, normally the adapter for the value's concrete class
 * rather than for its declared type. If that runtime adapter is a FieldAdapter or Gson's
 * reflective adapter, while the declared type's adapter is neither, the declared adapter is
 * returned instead. This keeps a custom adapter found for the supertype. The two overloads share
 * resolveRuntimeType and isPlainAdapter and differ only in taking a TypeToken or a Class.
 */
package app.json.fields;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public final class RuntimeTypeAdapters {

    /**
     * Picks the adapter for the runtime type of the value, falling back to the
     * declared type's adapter when only the latter is a custom one.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static TypeAdapter resolveAdapter(Gson gson, TypeToken type, Object value) {
        Type declared = type.getType();
        Type runtime = resolveRuntimeType(declared, value);
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(runtime));
        // The check compares Type objects by identity, so the fallback is only considered when
        // resolveRuntimeType picked a different type.
        if (declared != runtime && !isPlainAdapter(adapter)) {
            TypeAdapter declaredAdapter = gson.getAdapter(type);
            if (isPlainAdapter(declaredAdapter)) {
                return declaredAdapter;
            }
        }
        return adapter;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static TypeAdapter resolveAdapter(Gson gson, Class<?> type, Object value) {
        Type runtime = resolveRuntimeType(type, value);
        TypeAdapter adapter = gson.getAdapter(TypeToken.get(runtime));
        if (type != runtime && !isPlainAdapter(adapter)) {
            TypeAdapter declaredAdapter = gson.getAdapter(type);
            if (isPlainAdapter(declaredAdapter)) {
                return declaredAdapter;
            }
        }
        return adapter;
    }

    /**
     * A null value keeps the declared type. Any plain Class, including Object, or a TypeVariable
     * is replaced by the value's class, so Number.class with an Integer becomes Integer.class. A
     * ParameterizedType such as List<String> is kept as declared.
     */
    private static Type resolveRuntimeType(Type declared, Object value) {
        if (value == null) {
            return declared;
        }
        if (declared == Object.class || declared instanceof TypeVariable || declared instanceof Class) {
            return value.getClass();
        }
        return declared;
    }

    // True for adapters that are neither the generated nor the reflective field adapter.
    private static boolean isPlainAdapter(TypeAdapter adapter) {
        return !(adapter instanceof FieldAdapter)
                && !(adapter instanceof ReflectiveTypeAdapterFactory.Adapter);
    }
}
