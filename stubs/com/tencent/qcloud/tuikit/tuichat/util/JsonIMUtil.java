// Stand-in for the chat UI kit (com.tencent.qcloud.tuikit.tuichat, not served): reads call
// signalling payloads of the form {"actionType":1,"data":"{\"call_type\":2,\"data\":{\"cmd\":
// \"hangup\",\"message\":\"lineBusy\"}}",...}, the form CallBaseInfo and CallDetailInfo read.
package com.tencent.qcloud.tuikit.tuichat.util;

import com.tencent.qcloud.tuikit.tuichat.bean.CallInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonIMUtil {
    /** Null when the text is not JSON or carries no actionType. */
    public static CallInfo parseCallInfo(String content) {
        if (content == null || content.isEmpty()) {
            return null;
        }
        try {
            JSONObject root = new JSONObject(content);
            if (!root.has("actionType")) {
                return null;
            }
            CallInfo info = new CallInfo();
            info.setActionType(root.optInt("actionType"));
            String data = root.optString("data");
            if (!data.isEmpty()) {
                JSONObject detail = new JSONObject(data);
                JSONObject sub = detail.optJSONObject("data");
                info.setCallType(detail.optInt("call_type", -1));
                info.setHangUp(sub != null && "hangup".equals(sub.optString("cmd")));
                info.setBusy(sub != null && "lineBusy".equals(sub.optString("message")));
            }
            return info;
        } catch (JSONException e) {
            return null;
        }
    }
}
