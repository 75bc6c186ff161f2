// Part of the stand-in for the Tencent calling component's beans: the base of their generated
// ("Optimized...TypeAdapter") Gson adapters. They read and write each bean with Gson's own
// reflective adapter for it (the one after any registered factory, so a factory that hands out
// these adapters is not asked again), by the fields' own JSON names.
package com.tencent.liteav.trtccalling.model.impl.base;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

@SuppressWarnings({"rawtypes", "unchecked"})
abstract class ReflectiveBeanAdapter extends TypeAdapter {

    private final TypeAdapter delegate;

    ReflectiveBeanAdapter(Gson gson, Class<?> beanClass) {
        delegate = gson.getDelegateAdapter(null, TypeToken.get(beanClass));
    }

    @Override
    public Object read(JsonReader in) throws IOException {
        return delegate.read(in);
    }

    @Override
    public void write(JsonWriter out, Object value) throws IOException {
        delegate.write(out, value);
    }
}
