/*
 * Appends one row per system message to the given container, with time, title and content text and
 * an optional picture. For a message with a web link, the row also gets a highlight color and a
 * tap that opens the link. A null or empty list shows a toast and adds nothing. Long-pressing the
 * content copies it.
 */
package zyxd.fish.live.overlay;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callenia.baselibrary.bean.SystemMsg;
import com.callenia.baselibrary.utils.GlideUtil;
import com.callenia.baselibrary.utils.LogUtil;

import java.util.Iterator;
import java.util.List;

import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;

public final class SystemMsgRenderer {
    /**
     * Existing children of linearLayout are kept, and each call adds its rows after them.
     */
    public static void showSystemMessages(final Activity activity, LinearLayout linearLayout, List<SystemMsg> list) {
        if (list == null || list.size() <= 0) {
            AppHelper2.showToast("没有系统消息");
            return;
        }
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        Iterator<SystemMsg> it = list.iterator();
        while (it.hasNext()) {
            SystemMsg systemMsg = it.next();
            final View inflate = layoutInflater.inflate(R.layout.system_type_six, null);
            View findViewById = inflate.findViewById(R.id.systemTime);
            final View findViewById2 = inflate.findViewById(R.id.systemTitle);
            final View findViewById3 = inflate.findViewById(R.id.systemContent);
            final String content = systemMsg.getContent();
            final String webUrl = systemMsg.getWebUrl();
            LogUtil.logLogic("高亮文本：" + systemMsg.getHightlight() + " ;" + webUrl);
            TextView textView = (TextView) findViewById;
            textView.setText(systemMsg.getMsgTime());
            TextView textView2 = (TextView) findViewById2;
            textView2.setText(systemMsg.getTitle());
            TextView textView3 = (TextView) findViewById3;
            textView3.setText(content);
            // The row is added before the picture and listeners are set. They still apply because
            // they act on the same inflated views.
            linearLayout.addView(inflate);
            String url = systemMsg.getUrl();
            // The picture view is made visible only when the message has an image url. Otherwise
            // it keeps the layout's own visibility.
            if (!TextUtils.isEmpty(url)) {
                ImageView imageView = (ImageView) inflate.findViewById(R.id.systemPic);
                imageView.setVisibility(0);
                GlideUtil.loadRoundRectangle(activity, imageView, url);
            }
            // Without a link, both texts get the plain color and no click listener, so a tap does
            // nothing.
            if (TextUtils.isEmpty(webUrl)) {
                textView3.setTextColor(Color.parseColor("#333333"));
                textView2.setTextColor(Color.parseColor("#333333"));
            } else {
                LogUtil.d("高亮文本 设置监听事件");
                textView3.setTextColor(Color.parseColor("#B355F4"));
                textView2.setTextColor(Color.parseColor("#B355F4"));
                View.OnClickListener openListener = new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        openWebUrl(activity, webUrl, view);
                    }
                };
                // The content text needs its own listener. Once it has a long-click listener it
                // consumes touches, so taps on it would not reach the row's listener.
                inflate.setOnClickListener(openListener);
                textView3.setOnClickListener(openListener);
            }
            // A long press copies the content text. copyContent returns true, so the long press
            // is consumed and the release does not also open the page.
            textView3.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public final boolean onLongClick(View view) {
                    return copyContent(activity, content, view);
                }
            });
        }
    }

    /**
     * Always returns true after copying the text.
     */
    private static boolean copyContent(Activity activity, String str, View view) {
        AppHelper2.copyToClipboard(activity, str);
        return true;
    }

    private static void openWebUrl(Activity activity, String str, View view) {
        AppHelper2.openWebPage(activity, str, "");
    }
}
