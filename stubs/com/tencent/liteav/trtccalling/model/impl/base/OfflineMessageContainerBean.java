// Stand-in for the Tencent calling component (com.tencent.liteav.trtccalling.model.impl.base.
// OfflineMessageContainerBean): the envelope an OfflineMessageBean travels in.
package com.tencent.liteav.trtccalling.model.impl.base;

public class OfflineMessageContainerBean {
    public OfflineMessageBean entity;
}
