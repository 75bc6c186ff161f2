/*
 * Keeps an in-memory list of system notices, newest first, built from the last message of a system
 * conversation and from a per-user cache string. parse takes the conversation's last message,
 * pulls a JSON payload out of each element, turns it into a SystemMsg and appends its saved JSON
 * to the cache. When the list ends up empty or shorter than the unread count, it is rebuilt from
 * that cache. Both fields are static and shared by every caller until recycleRes resets them.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.callenia.baselibrary.bean.SystemMsg;
import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.CacheUtil;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;
import com.tencent.imsdk.message.TextElement;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;

import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zyxd.fish.live.callback.StringCallback;

public class SystemConversationManager {
    //系统消息
    private static IMConversation mConversation;
    //系统消息列表
    private static CopyOnWriteArrayList<SystemMsg> systemMsgList = new CopyOnWriteArrayList<>();

    //缓存系统消息
    private static void cacheSystemInfo(String systemInfo) {
        ZyBaseAgent.getActivity(act -> {
            // The key is the current user id followed by "systemInfo", so each user keeps a
            // separate record; getCacheSystemInfo reads the same key.
            String cacheKey = AppUtils.getUserIdStr() + "systemInfo";
            CacheUtil.getInstance(act).save(cacheKey, systemInfo);
        });
    }

    private static void getCacheSystemInfo(StringCallback callback) {
        ZyBaseAgent.getActivity(act -> {
            String cacheKey = AppUtils.getUserIdStr() + "systemInfo";
            String cacheValue = CacheUtil.getInstance(act).get(cacheKey);
            // The value can be empty when nothing is cached yet; parseCacheInfo and
            // startCacheSystemInfo check for that themselves.
            callback.onCallback(cacheValue);
        });
    }

    public static IMConversation getConversation() {
        return mConversation;
    }

    //获取消息元素内容
    private static String getSystemInfo(MessageBaseElement messageBaseElement) {
        // Text elements carry JSON whose "data" field is itself JSON, and the notice is that inner
        // object's "msgObjc" string. Custom elements carry JSON bytes whose "data" string is the
        // notice directly. dtype records the shape (1 text, 2 custom); any other element type
        // leaves data empty and yields "".
        String data = "";
        int dtype = 0;
        if (messageBaseElement instanceof TextElement) {
            data = ((TextElement) messageBaseElement).getTextContent();
            dtype = 1;
        } else if (messageBaseElement instanceof CustomElement) {
            dtype = 2;
            byte[] byteData = ((CustomElement) messageBaseElement).getData();
            if (byteData != null) {
                // Decodes with the platform default charset.
                data = new String(byteData);
            }
        }

        if (TextUtils.isEmpty(data)) {
            return "";
        }

        JSONObject object = null;
        try {
            object = new JSONObject(data);
            String info = object.optString("data");
            if (TextUtils.isEmpty(info)) {
                return "";
            }

            if (dtype == 1) {
                JSONObject object1 = new JSONObject(info);
                info = object1.optString("msgObjc");
            }
            LogUtil.logLogic("系统消息内容：" + data);
            return info;
        } catch (JSONException e) {
            // Malformed JSON at either level is swallowed and falls through to return "", which
            // parse treats as nothing to add.
            e.printStackTrace();
        }

        return "";
    }

    public static List<SystemMsg> getSystemMsgList() {
        // An empty list triggers a reload from the cache; the same list instance is returned and
        // is the one that reload fills.
        if (systemMsgList.size() == 0) {
            parseCacheInfo();
        }
        return systemMsgList;
    }

    public static String getTitle() {
        // Index 0 is the newest notice because entries are inserted at the head.
        if(systemMsgList.size() >0){
            return systemMsgList.get(0).getTitle();
        }
        return "";
    }

    //获取未读数量
    public static long getUnreadCount() {
        if (mConversation != null) {
            return mConversation.getUnreadMessageCount();
        }
        return 0;
    }

    //解析消息
    public static void parse(IMConversation conv) {
        mConversation = conv;
        // Stored before the early returns, so getUnreadCount reflects this conversation even when
        // nothing gets parsed.
        if (conv.getUnreadMessageCount() <= 0) {
            return;
        }
        Message msg = conv.getLastMessage();
        if (msg == null) {
            return;
        }

        if (systemMsgList.size() > 0) {
            for (SystemMsg ssin : systemMsgList) {
                // Timestamps identify notices: if the last message's timestamp is already in the
                // list, it was parsed before and nothing is added. Only the last message is read
                // here, not earlier unread ones.
                if (ssin.getTimeStamp() == msg.getTimestamp()) {
                    //已存在，不存数据
                    return;
                }
            }
        }

        List<MessageBaseElement> messageBaseElements = msg.getMessageBaseElements();
        if (messageBaseElements != null && messageBaseElements.size() > 0) {
            for (MessageBaseElement item : messageBaseElements) {
                if (item != null) {
                    String systemInfo = getSystemInfo(item);
                    if (!TextUtils.isEmpty(systemInfo)) {
                        // Each element with a non-empty payload adds one entry with the same
                        // message timestamp, so a message with two such elements yields two
                        // entries sharing one timestamp.
                        parseSystemInfo(systemInfo, msg.getTimestamp());//开始解析
                    }
                }
            }

            int count = systemMsgList.size();
            long unreadCount = conv.getUnreadMessageCount();

            // Example: 3 unread messages but only 1 entry in memory means earlier notices are
            // missing, so the list is rebuilt from the notices saved to the cache earlier.
            if (count == 0 || count < unreadCount) {
                parseCacheInfo();
            }
        }
    }

    /**
     * 解析缓存的系统消息
     */
    public static void parseCacheInfo() {
        getCacheSystemInfo(cacheValue -> {
            if (!TextUtils.isEmpty(cacheValue)) {
                startParseCacheInfo(cacheValue);
            }
        });
    }

    private static void startParseCacheInfo(String cacheValue) {
        // Entries are joined by the literal "systemSplitTag". The cache starts with that
        // separator, so the first segment is empty and skipped.
        String[] systemInfoArr = cacheValue.split("systemSplitTag");
        try {
            // Clearing first replaces the whole in-memory list with the cached entries rather than
            // merging them.
            systemMsgList.clear();
            JSONObject object = null;
            for (String itemInfo : systemInfoArr) {
                if(TextUtils.isEmpty(itemInfo)){
                    continue;
                }
                object = new JSONObject(itemInfo);
                int type = object.optInt("type");
                String title = object.optString("title");
                String content = object.optString("content");
                int time = object.optInt("time");
                int income = object.optInt("income");
                String url = object.optString("url");
                String webUrl = object.optString("webUrl");
                String highlight = object.optString("highlight");
                long timestamp = object.optLong("timestamp");
                // timestamp is stored in seconds and scaled to milliseconds for Date; for example,
                // 60 becomes 60000.
                String createTime = DateTimeUtil.getTimeFormatText(new Date(timestamp * 1000));
                SystemMsg systemMsg = new SystemMsg(type, content, time, income, createTime, title, url, webUrl, highlight, timestamp);
                // Head insertion reverses the cache's append order, so the last-saved entry ends
                // up at index 0.
                systemMsgList.add(0, systemMsg);
            }
        } catch (JSONException e) {
            // A bad segment stops the loop; entries parsed before it stay in the list.
            e.printStackTrace();
        }
    }

    //解析系统消息内容
    private static void parseSystemInfo(final String info, final long timestamp) {
        String title = "";
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(info);
            // Missing fields fall back to optInt's 0 and optString's empty string, and those
            // defaults are also what gets saved.
            int type = jsonObject.optInt("type");
            title = jsonObject.optString("title");
            String content = jsonObject.optString("content");
            int time = jsonObject.optInt("time");
            int income = jsonObject.optInt("income");
            String url = jsonObject.optString("url");
            String webUrl = jsonObject.optString("webUrl");
            String highlight = jsonObject.optString("highlight");
            String createTime = DateTimeUtil.getTimeFormatText(new Date(timestamp * 1000));
            SystemMsg systemMsg = new SystemMsg(type, content, time, income, createTime, title, url, webUrl, highlight, timestamp);
            systemMsgList.add(0, systemMsg);

            // The cached record repeats the parsed fields plus the message timestamp, under the
            // keys startParseCacheInfo reads back.
            JSONObject saveJson = new JSONObject();
            saveJson.put("type", type);
            saveJson.put("title", title);
            saveJson.put("content", content);
            saveJson.put("time", time);
            saveJson.put("income", income);
            saveJson.put("url", url);
            saveJson.put("webUrl", webUrl);
            saveJson.put("highlight", highlight);
            saveJson.put("timestamp", timestamp);
            // Reading the current cache first lets startCacheSystemInfo append to it instead of
            // overwriting earlier entries.
            String saveInfo = saveJson.toString();
            //缓存系统消息
            getCacheSystemInfo(cacheValue -> startCacheSystemInfo(saveInfo, cacheValue, timestamp));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void startCacheSystemInfo(String saveInfo, String cacheValue, long timestamp) {
        if (!TextUtils.isEmpty(cacheValue)) {
            // The duplicate test is a substring search for the timestamp digits anywhere in the
            // cached text; a match skips the save.
            if (!cacheValue.contains(String.valueOf(timestamp))) {
                cacheValue = cacheValue + "systemSplitTag" + saveInfo;
                cacheSystemInfo(cacheValue);
            }
        } else {
            // With an empty cache, the result begins with the separator, which produces the empty
            // first segment that startParseCacheInfo skips.
            cacheValue = cacheValue + "systemSplitTag" + saveInfo;
            cacheSystemInfo(cacheValue);
        }
    }

    //回收资源
    public static void recycleRes() {
        // Resets both static fields; the next getSystemMsgList call then reloads from the cache.
        if (mConversation != null) {
            mConversation = null;
        }
        systemMsgList.clear();
    }
}
