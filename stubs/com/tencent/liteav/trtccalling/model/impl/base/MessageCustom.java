// Stand-in for the Tencent calling component (com.tencent.liteav.trtccalling.model.impl.base.
// MessageCustom): a custom message identified by its business id.
package com.tencent.liteav.trtccalling.model.impl.base;

public class MessageCustom {
    public int version;
    public String businessID;
    public String opUser;
    public String content;
}
