/*
 * Shows a full-screen consent dialog over an Activity's content. It displays the agreement text,
 * and the two bracketed document titles in that text can be tapped. The constructor inflates the
 * layout, fills in the text, styles the container and wires up the two buttons. show() and
 * dismiss() then attach the view to the Activity and remove it again. The Activity is held only
 * weakly and is treated as gone once it is finishing. Refusing removes the dialog and finishes the
 * Activity. Agreeing only forwards to the handler given through setCallback(AgreementCallback).
 */
package app.fish.live.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.lang.ref.WeakReference;

import zyxd.fish.live.R;
import zyxd.fish.live.callback.PageAction;
import zyxd.fish.live.overlay.PageNavigator;

public final class AgreementView extends CallbackLayout {

    /**
     * Agree handler for this instance only. It is separate from the static ActionCallback kept by
     * the base class, so setting one never replaces the other.
     */
    private AgreementCallback callback2;
    /**
     * Held weakly so the dialog does not keep a closed Activity reachable. Always read it through
     * getActivity().
     */
    private WeakReference<Activity> activityRef;

    public AgreementView(Activity activity) {
        super(activity);
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);

        // The text must contain both bracketed titles exactly as written, because setListener
        // finds its link ranges by searching for them.
        String content = "感谢您使用" +
                activity.getResources().getString(R.string.mapp_name) +
                "，欢迎您点击查看《用户服务协议》和《隐私政策》，如您同意，请点击“同意”并接受我们的服务，感谢您的信任！\n" +
                "我们非常重视隐私和个人信息保护。在您使用的过程中，我们可能会对您部分个人信息进行收集、使用和共享。\n" +
                "1.我们可能会申请系统设备权限或第三方SDK收集您的信息（包括但不限于IMEI、IMSI、设备MAC地址、软件列表、设备序列号、android\u00a0ID）以及收集设备信息、日志信息，用于信息推送和安全风控，并申请存储权限，用于下载及缓存相关文件。\n" +
                "2.我们可能会申请位置权限，用于帮助您在发布的信息中展示位置或丰富信息推荐维度。\n" +
                "3.上述权限以及摄像头、麦克风、相册、存储空间、GPS等敏感权限均不会默认或强制开启收集信息。\n" +
                "4.未经您同意，我们不会出售或出租您的任何信息。\n" +
                "5.您可以访问、更正、删除个人信息，我们提供账户注销、投诉方式。";
        View dialogView = inflate(activity, R.layout.dialog_agreement, null);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        dialogView.setLayoutParams(lp);

        TextView textView = dialogView.findViewById(R.id.agreementContent);
        textView.setText(content);

        dialogView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                //拦截背景事件，防止事件穿透
                return true;
            }
        });
        addView(dialogView);
        // Runs after setText, because setListener reads this text back from the TextView and
        // replaces it with a spanned copy.
        setListener(textView);

        LinearLayout bg = dialogView.findViewById(R.id.agreementContainer);
        AppUtils.setCornerBg(bg, "#ffffff", "#ffffff", 30);

        TextView btnAgree = dialogView.findViewById(R.id.agreementBt);
        btnAgree.setOnClickListener(this::onAgree);

        TextView btnDisagree = dialogView.findViewById(R.id.refuseBt);
        btnDisagree.setOnClickListener(this::onRefuse);
    }

    /**
     * Removes the dialog first and then finishes the host Activity. Both steps are skipped when
     * the Activity has been collected or is already finishing.
     */
    private void onRefuse(View v) {
        dismiss();
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        }
    }

    /**
     * Does not remove the dialog itself, and does nothing when no handler has been set.
     */
    private void onAgree(View v) {
        if (callback2 != null) {
            callback2.OnCallback();
        }
    }

    /**
     * Returns null both when the weak reference has been cleared and when the Activity is
     * finishing. Every caller therefore treats a closing Activity as absent.
     */
    private Activity getActivity() {
        if (activityRef != null) {
            Activity activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    public interface AgreementCallback {
        void OnCallback();
    }

    /**
     * Rebuilds the TextView's current text as a SpannableString with two ClickableSpans. One
     * covers 8 characters from the start of the service-agreement title and the other covers 6
     * from the privacy-policy title, which are exactly the lengths of those bracketed phrases.
     * Both titles must be present: a missing one gives index -1, and setSpan rejects a negative
     * start. A tap sends the matching PageAction to PageNavigator.notifyCallback.
     */
    public static void setListener(TextView tv) {
        final String text = tv.getText().toString();
        final int start = text.indexOf("《用户服务协议》");
        final int privacyPolicyStart = text.indexOf("《隐私政策》");
        SpannableString ss = new SpannableString(text);
        //设置部分文字点击事件
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                LogUtil.d("点击xxxx");
                PageNavigator.notifyCallback(PageAction.USER_PROTOCOL);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文字颜色
                ds.setColor(Color.parseColor("#EB4040"));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(clickableSpan, start, start + 8, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ClickableSpan privacyPolicy = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PageNavigator.notifyCallback(PageAction.PRIVACY_POLICY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                //设置文字颜色
                ds.setColor(Color.parseColor("#EB4040"));
                // 去掉下划线
                ds.setUnderlineText(false);
            }
        };
        ss.setSpan(privacyPolicy, privacyPolicyStart, privacyPolicyStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


        tv.setText(ss);
        //设置该句代码，则点击事件有效
        tv.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Adds this view at full size on top of the Activity's existing content. Does nothing when
     * getActivity() returns null.
     */
    public final void show() {
        if (getActivity() != null) {
            getActivity().addContentView(this, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removal goes through AppUtils.removeView and is skipped under the same null check as show().
     */
    public final void dismiss() {
        if (getActivity() != null) {
            AppUtils.removeView(getActivity(), this, null);
        }
    }

    /**
     * Overloads the base setCallback(ActionCallback) with a different parameter type. This version
     * stores the handler that onAgree calls.
     */
    public final void setCallback(AgreementCallback callback) {
        callback2 = callback;
    }
}
