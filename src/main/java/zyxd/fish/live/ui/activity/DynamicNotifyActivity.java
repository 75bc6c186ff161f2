/*
 * Shows the user's interaction notifications. Once the view is set up, it fetches chat history
 * from an IM conversation and decodes each custom-element JSON payload into a DynamicNotifyMsg. It
 * keeps the two push kinds it wants, stamps each with a formatted time and binds the result to a
 * RecyclerView. The systemMsgs list is the one shared state: the callback fills it, and the lazily
 * built adapter holds that same instance, so it must be filled before loadData runs.
 */
package zyxd.fish.live.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;

import com.callenia.baselibrary.bean.DynamicNotifyMsg;
import com.callenia.baselibrary.utils.LogUtil;
import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.qcloud.tuicore.util.DateTimeUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import zyxd.fish.live.R;
import zyxd.fish.live.adapter.DynamicNotifyAdapter;
import zyxd.fish.live.base.BaseActivity;
import fish.live.utils.RecyclerViewAtViewPager2;

public final class DynamicNotifyActivity extends BaseActivity {

    @Override
    public final int attachLayoutRes() {
        return R.layout.activity_dynamicnotify;
    }

    @Override
    public final void initView() {
        ((TextView) findViewById(R.id.topViewTitle)).setText("");
        ((RelativeLayout) findViewById(R.id.topViewBack)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DynamicNotifyActivity.this.finish();
            }
        });
        // The fetch is asynchronous, so the list stays empty until the callback fires.
        initSystemMsg();
    }

    // Loads the latest 50 messages of the "dynamic_tips" conversation and keeps the tip and like pushes.
    private final void initSystemMsg() {
        // A null last-message argument asks the SDK for the newest page, here up to 50 messages.
        V2TIMManager.getMessageManager().getC2CHistoryMessageList("dynamic_tips", 50, null, new V2TIMValueCallback<List<V2TIMMessage>>() {
            @Override
            public final void onError(int code, String desc) {
                // A failed fetch closes the screen instead of showing the empty state.
                DynamicNotifyActivity.this.finish();
            }

            @Override
            public final void onSuccess(List<V2TIMMessage> list) {
                LogUtil.d(TAG, "".concat(String.valueOf(list)));
                if (list == null) {
                    return;
                }
                // Clearing first keeps a repeated fetch from duplicating entries in the list the
                // adapter already holds.
                systemMsgs.clear();
                int size = list.size();
                LogUtil.d(TAG, "\u4e92\u52a8\u901a\u77e5\u6d88\u606f\u6570\uff1a".concat(String.valueOf(size)));
                for (V2TIMMessage message : list) {
                    if (message == null) {
                        return;
                    }
                    LogUtil.d(TAG, "\u4e92\u52a8\u901a\u77e5\u6d88\u606f--".concat(String.valueOf(message)));
                    // Element type 2 is a custom element carrying a JSON payload
                    if (message.getElemType() == 2) {
                        V2TIMCustomElem customElem = message.getCustomElem();
                        byte[] data = customElem.getData();
                        // The payload bytes are read as UTF-8 text before JSON parsing.
                        String s = new String(data, Charsets.UTF_8);
                        if (TextUtils.isEmpty(s)) {
                            continue;
                        }
                        LogUtil.d(TAG, "" + s + "" + getLastMsgTime(message));
                        if (s.contains("")) {
                            DynamicNotifyMsg msg = new Gson().fromJson(s, DynamicNotifyMsg.class);
                            LogUtil.d(TAG, "".concat(String.valueOf(msg)));
                            // Any other CMD value is parsed and logged but left out of the list.
                            if ("DYNAMIC_TIPS_PUSH".equals(msg.getCMD())
                                    || "DYNAMIC_LIKE_PUSH".equals(msg.getCMD())) {
                                // The display time comes from the message's own timestamp, not
                                // from the payload.
                                msg.setTime(getLastMsgTime(message));
                                systemMsgs.add(msg);
                            }
                            LogUtil.d(TAG, "\u4e92\u52a8\u901a\u77e5\u5217\u8868\uff1a" + String.valueOf(systemMsgs));
                        }
                    }
                }
                // This runs once after the loop, so the adapter is attached with the list already
                // filled.
                loadData();
            }
        });
    }

    private final void loadData() {
        RecyclerViewAtViewPager2 recyclerViewAtViewPager2 = (RecyclerViewAtViewPager2) findViewById(R.id.rcl_anchor);
        recyclerViewAtViewPager2.setNestedScrollingEnabled(true);
        recyclerViewAtViewPager2.setAdapter(getMAdapter());
        // Orientation 1 is vertical and false keeps normal item order.
        recyclerViewAtViewPager2.setLayoutManager(new LinearLayoutManager(recyclerViewAtViewPager2.getContext(), 1, false));
        recyclerViewAtViewPager2.setHasFixedSize(true);
        // With no kept messages, notify_text becomes visible (0); otherwise it is hidden with GONE
        // (8).
        if (this.systemMsgs.size() <= 0) {
            TextView textView = (TextView) findViewById(R.id.notify_text);
            textView.setVisibility(0);
            return;
        }
        TextView textView2 = (TextView) findViewById(R.id.notify_text);
        textView2.setVisibility(8);
    }

    private final DynamicNotifyAdapter getMAdapter() {
        // The first call builds the adapter, and later calls return the same instance.
        Lazy lazy = this.mAdapterLazy;
        return (DynamicNotifyAdapter) lazy.getValue();
    }

    @Override
    public final void initData() {
        LogUtil.d(this.TAG, "");
    }

    @Override
    public final void start() {
    }

    private final String getLastMsgTime(V2TIMMessage v2TIMMessage) {
        if (v2TIMMessage != null) {
            // The IM timestamp is in seconds, so it is scaled to milliseconds for Date; for
            // example, 5 becomes 5000.
            String timeFormatText = DateTimeUtil.getTimeFormatText(new Date(v2TIMMessage.getTimestamp() * 1000));
            return timeFormatText;
        }
        // A null message gets an empty time string rather than a failure.
        return "";
    }

    private List<DynamicNotifyMsg> systemMsgs = new ArrayList<>();
    /**
     * The lambda captures the systemMsgs reference, so the adapter sees whatever the callback
     * adds.
     */
    private final Lazy mAdapterLazy = LazyKt.lazy(() -> new DynamicNotifyAdapter(this.systemMsgs));
    private final String TAG = "DynamicNotifyActivity";
}
