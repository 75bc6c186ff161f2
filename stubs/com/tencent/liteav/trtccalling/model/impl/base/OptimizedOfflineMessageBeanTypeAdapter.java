// Stand-in for the generated Gson adapter of the Tencent calling component's OfflineMessageBean. The two name
// tables the app's factory passes in are not needed: the fields' own JSON names are used.
package com.tencent.liteav.trtccalling.model.impl.base;

import com.google.gson.Gson;

public class OptimizedOfflineMessageBeanTypeAdapter extends ReflectiveBeanAdapter {

    public OptimizedOfflineMessageBeanTypeAdapter(Gson gson, Object fieldIndexReader, Object fieldNameWriter) {
        super(gson, OfflineMessageBean.class);
    }
}
