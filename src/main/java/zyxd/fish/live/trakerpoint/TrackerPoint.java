/*
 * Builds and uploads custom tracking events through one shared instance. init must run first: it
 * stores the config and context and collects device fields into an unmodifiable map. Each track
 * call goes to trackEvent, which returns early for a negative user id. Otherwise it layers user
 * fields and caller properties over the device map, serializes the result and passes it to
 * addEvent. Only the real-time upload type reaches commitRealTimeEvent, which can cap an event at
 * a daily count kept in PointCache and posts it with retries, raising that count after each
 * success.
 */
package zyxd.fish.live.trakerpoint;

import android.content.Context;

import com.callenia.baselibrary.bean.PointUpload;
import com.callenia.baselibrary.track.TrackAgent;
import com.callenia.baselibrary.utils.LogUtil;
import com.callenia.baselibrary.utils.SystemUtil;
import com.callenia.baselibrary.utils.ZyBaseAgent;
import com.google.gson.Gson;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import zyxd.fish.live.banner.UserConfig;
import zyxd.fish.live.callback.ResultListener;
import zyxd.fish.live.rx.mapper.RetryWithDelay;
import zyxd.fish.live.trakerpoint.cache.PointCache;
import zyxd.fish.live.trakerpoint.trackerhttp.TrackerModel;
import zyxd.fish.live.trakerpoint.trackerhttp.TrackerPresenter;

/**
 * @desc 自定义打点埋点上传类
 */
public final class TrackerPoint {

    private Context mContext;
    private TrackerConfig config;
    /**
     * Shared by every caller; init sets it and each event's JSON starts from it.
     */
    private static Map<String, ? extends Object> mDeviceInfo = null;

    private TrackerPoint() {
    }

    public static final Companion Companion = new Companion();

    public static final class SingletonHolder {
        private SingletonHolder() {
        }

        private static final TrackerPoint trackerPoint = new TrackerPoint();

        public static final SingletonHolder INSTANCE = new SingletonHolder();

        public static TrackerPoint getTrackerPoint() {
            return trackerPoint;
        }

        /** The same single instance as getTrackerPoint. */
        public static TrackerPoint getInstance() {
            return trackerPoint;
        }
    }

    /** The single instance under the name the home and gender pages use. */
    public static final class Holder {
        private Holder() {
        }

        public static TrackerPoint getInstance() {
            return SingletonHolder.trackerPoint;
        }
    }

    public static final class Companion {
        private Companion() {
        }

    }

    /**
     * A null config is ignored, so the earlier one stays in place.
     */
    private final void setTrackerConfig(TrackerConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    private final void commitRealTimeEvent(String eventName, String userData, boolean limitDaily) {

        LogUtil.d("实时上传点位：" + userData);

        if (mContext == null) {
            mContext = ZyBaseAgent.getActivity();
        }

        // userData is the JSON built in trackEvent, so a and b read here are the user id and event
        // name written there.
        PointUpload pointUpload = new Gson().fromJson(userData, PointUpload.class);

        String currentDate = SystemUtil.getDate(System.currentTimeMillis(), "yyyy-MM-dd");

        // One key per user, event and day, so the counter starts again under a new key each
        // calendar day.
        String key = pointUpload.getA() + "_" + pointUpload.getB() + "_" + currentDate;

        if (limitDaily) {
            int count = PointCache.getInstance(mContext).getInt(key);
            LogUtil.d("实时上传参数打印：当前日期：" + currentDate + "---当前事件拼接key：" + key + "---上次存储的事件次数：" + count + "---");
            // The check passes up to a stored count of 10 and stops at 11. Starting from 0, an
            // event goes out at most 11 times a day. The count is raised only on success, so
            // failed uploads do not use it up.
            if (count > 10) {
                return;
            }
        }

        TrackerPresenter presenter = new TrackerPresenter();

        ResultListener netCallback = new ResultListener() {
            @Override
            public void onSuccess(int code, String string) {

                LogUtil.d("上传成功，存储数据: " + string + " --- " + code + " ---");

                // The count is read again here rather than reused, so uploads that finished in
                // between are included.
                if (limitDaily) {
                    int count = PointCache.getInstance(mContext).getInt(key);
                    count += 1;
                    PointCache.getInstance(mContext).putInt(key, count);
                    LogUtil.d("上传成功，存储数据: 次数：" + count + "---key:" + key);
                }
            }

            @Override
            public void onFail(int code, String message) {
                LogUtil.d("上传点位失败: " + message + " --- " + code + "---");
            }

        };

        LogUtil.d("上传服务器点位:", pointUpload.toString());
        presenter.model.getValue();
        // Failed requests are retried as RetryWithDelay decides before ErrorConsumer sees the
        // error; the presenter keeps the disposable.
        Disposable disposable = TrackerModel.uploadPoint(pointUpload)
                .retryWhen(new RetryWithDelay())
                .subscribe(new TrackerPresenter.SuccessConsumer(netCallback), new TrackerPresenter.ErrorConsumer(netCallback));
        presenter.addSubscription(disposable);
    }

    /**
     * For any upload type other than real time, nothing is sent here and limitDaily goes unused.
     */
    private final void addEvent(String eventName, String userData, boolean limitDaily) {
        if (config.uploadType == TrackerEvent.REAL_TIME.value) {
            commitRealTimeEvent(eventName, userData, limitDaily);
            LogUtil.d("实时上传点位 - REAL_TIME - 用户数据 UserData:\n" + userData + "\n" + "点位名：" + eventName);
        }
    }

    private final void uploadStrategy() {
        if (config == null) {
            throw new NullPointerException();
        }
        TrackerEvent strategy = TrackerEvent.NEXT_KNOWN_MINUTER;
    }

    /**
     * Throws IllegalArgumentException on a null config. It must run before any track call, since
     * trackEvent and addEvent read the device map and the config set here.
     */
    public final void init(Context context, TrackerConfig config) {

        if (config == null) {
            throw new IllegalArgumentException("config can't be null".toString());
        }

        mContext = context;

        setTrackerConfig(config);

        Map hashMap = new HashMap();

        String appVersion = SystemUtil.getAppVer(context);
        hashMap.put("d", appVersion);

        hashMap.put("e", "liangyaun_baidu");

        // Key f takes the TrackAgent IMEI if it is non-empty, else the DeviceConfig device id if
        // it is non-empty, else the first non-null of getImei and getImeiNew, else an empty
        // string.
        String imei = "";

        if (!TrackAgent.getImei().equals("")) {
            imei = TrackAgent.getImei();
        } else {
            if (!DeviceConfig.getDeviceId(context).equals("")) {
                imei = DeviceConfig.getDeviceId(context);
            } else {
                if (DeviceConfig.getImei(context) != null) {
                    imei = DeviceConfig.getImei(context);
                } else if (DeviceConfig.getImeiNew(context) != null) {
                    imei = DeviceConfig.getImeiNew(context);
                }
            }
        }

        LogUtil.d("统计的用户设备 Imei :" + imei);
        hashMap.put("f", imei);

        // The same variable is reused for key g, the Android id: TrackAgent's if non-empty, else
        // DeviceConfig's if non-null, else empty.
        if (!TrackAgent.getAndroidId().equals("")) {
            imei = TrackAgent.getAndroidId();
        } else {
            if (DeviceConfig.getAndroidId(context) != null) {
                imei = DeviceConfig.getAndroidId(context);
            } else {
                imei = "";
            }
        }

        LogUtil.d("统计的用户设备 Imei :" + imei);
        hashMap.put("g", imei);

        // Because the map is static and replaced here, a later init changes the device fields for
        // all later events.
        mDeviceInfo = Collections.unmodifiableMap(hashMap);

        LogUtil.d("初始化本地打点类---设备信息：" + mDeviceInfo);

        uploadStrategy();

    }

    /**
     * Caller properties are merged last, so a key such as b in properties overwrites the event
     * name set above.
     */
    private final void trackEvent(String event, JSONObject properties, boolean limitDaily) {

        // Events are dropped silently while the user id is negative.
        if (UserConfig.getMUserId2() < 0) {
            return;
        }

        JSONObject sendProperties = new JSONObject(mDeviceInfo);

        try {
            sendProperties.put("a", UserConfig.getMUserId2());

            sendProperties.put("b", event);//事件名称

            sendProperties.put("c", UserConfig.getMSex2());

            sendProperties.put("h", ((Number) UserConfig.rgTimeDelegate.getValue(UserConfig.delegatedProperties[84])).longValue());

            if (properties != null) {
                TrackerUtils.mergeJson(properties, sendProperties);
            }

            LogUtil.d("发送的数据-sendProperties: " + sendProperties);

            String userData = sendProperties.toString();
            // Any exception from building the JSON or from addEvent is caught below and only
            // printed, so callers never see a failure.
            addEvent(event, userData, limitDaily);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void track(String eventName) {
        LogUtil.d("自定义打点事件：" + eventName);
        try {
            trackEvent(eventName, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The map string is only logged; the event is sent with no extra properties and without the
     * daily limit.
     */
    public final void track(String eventName, String map) {
        LogUtil.d("自定义打点事件：" + eventName + " " + map);
        try {
            trackEvent(eventName, null, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same as the overload above, but limitDaily is passed through; DelayedTrackTask calls
     * this with true.
     */
    public final void track(String eventName, String map, boolean limitDaily) {
        LogUtil.d("自定义打点事件：" + eventName + " " + map);
        try {
            trackEvent(eventName, null, limitDaily);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void track(String eventName, JSONObject map) {
        LogUtil.d("自定义打点事件：" + eventName + "\n" + map);
        try {
            trackEvent(eventName, map, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
