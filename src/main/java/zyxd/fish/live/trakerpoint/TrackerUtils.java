/*
 * Static helpers for the tracking code. They merge JSON properties, build a failure report as a
 * Throwable, schedule a tracking event 3 minutes ahead and reset the PointCache counters every 12
 * hours. trackStay and onResume only forward to scheduleDelayedTrack and clearExpiredRecords.
 */
package zyxd.fish.live.trakerpoint;

import android.content.Context;

import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SystemUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Timer;

import org.json.JSONObject;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.trakerpoint.cache.PointCache;

public final class TrackerUtils {

    public static final TrackerUtils INSTANCE = new TrackerUtils();

    private TrackerUtils() {
    }

    /**
     * Copies every key of source into dest and overwrites equal keys. If a get or put throws, keys
     * copied before it stay in dest and the rest are skipped.
     */
    public static void mergeJson(JSONObject source, JSONObject dest) {

        LogUtil.d("mergeJSONObject 参数：" + source + "-" + dest);

        try {

            Iterator keys = source.keys();

            while (keys.hasNext()) {
                String key = (String) keys.next();
                dest.put(key, source.get(key));
            }

        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * The report is returned, not thrown. Its message is the map's toString with interface name,
     * time, user id, both messages and the code, with code 500 stored as the text "500".
     */
    public static Throwable buildCustomException(String interfaceName, String customMsg, String throwableMsg, int code) {

        UserConfig userConfig = UserConfig.INSTANCE;

        String userId = "" + UserConfig.getMUserId2();

        LogUtil.d("自定义异常参数：接口名 " + interfaceName);

        UserConfig userConfig1 = UserConfig.INSTANCE;

        String.valueOf(UserConfig.getMUserId2());

        HashMap<String, String> hashMap = new HashMap();

        hashMap.put("interfaceName", interfaceName);

        String currentTime = SystemUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");

        hashMap.put("currentTime", currentTime);

        hashMap.put("userId", userId);

        hashMap.put("customMsg", customMsg);

        hashMap.put("throwableMsg", throwableMsg);

        hashMap.put("code", String.valueOf(code));

        LogUtil.d("自定义异常 hashMap：接口名 " + hashMap.toString());

        return new Throwable(hashMap.toString());
    }

    /**
     * Records a failed request: builds the same report as buildCustomException and logs it.
     */
    public static void trackRequestFailure(String interfaceName, String customMsg, String throwableMsg, int code) {
        Throwable report = buildCustomException(interfaceName, customMsg, throwableMsg, code);
        LogUtil.logLogic("接口请求失败：" + report.getMessage());
    }

    /**
     * A stay-time event: the same as scheduleDelayedTrack, sent once the page has been open for 3
     * minutes.
     */
    public static void trackStay(String name, String data) {
        scheduleDelayedTrack(name, data);
    }

    /**
     * Called when the home page resumes: drops the daily counters once they are 12 hours old, as
     * clearExpiredRecords does.
     */
    public static void onResume(Context context, long curTime) {
        clearExpiredRecords(context, curTime);
    }

    /**
     * Each call makes its own Timer, and with it its own thread, which the task cancels after
     * running; 180000 ms is 3 minutes. A scheduling failure is only logged.
     */
    public static void scheduleDelayedTrack(String name, String data) {
        try {
            Timer timer = new Timer();
            long scheduleDelayed = 180000;
            timer.schedule(new DelayedTrackTask(name, data, timer), scheduleDelayed);
        } catch (Exception e) {
            LogUtil.d("自定义打点停留3分钟上传异常：" + name + " " + data + "---" + e);
        }
    }

    public static void clearExpiredRecords(Context context, long curTime) {

        long lastTime = PointCache.getInstance(context).getLong("zy_point_to_repeat_time");

        // Converts milliseconds to hours: 13 hours apart gives 46,800,000 / 3,600,000 = 13.0,
        // which clears, while 11.5 hours keeps the cache. If no time is stored and getLong returns
        // 0, the gap is huge and the cache clears.
        double intervalInner = (curTime - lastTime) * 1.0 / (1000.0 * 60 * 60);

        boolean innerHas = intervalInner >= 12;

        if (innerHas) {

            // Clearing the whole cache drops every per-day counter key that commitRealTimeEvent
            // uses, along with the stored time.
            PointCache.getInstance(context).clear();

            // This must be written after clear, or clear would remove the new time too.
            PointCache.getInstance(context).putLong("zy_point_to_repeat_time", curTime);

            LogUtil.d("自定义打点：clear PointListSp 缓存文件：" + lastTime + "---" + curTime + "---" + (intervalInner));

        } else {
            // The stored time is kept until the next clear, so the gap is counted from the last
            // clear.

            LogUtil.d("自定义打点：小于24小时：" + lastTime + "---" + curTime + "---" + (intervalInner));
        }
    }


}
