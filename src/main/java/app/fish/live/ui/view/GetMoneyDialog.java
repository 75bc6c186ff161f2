/*
 * Full-screen overlay that an Activity hosts as an extra content view: attachView adds it and
 * detachView removes it, and both work only while the weakly held Activity is alive and not
 * finishing. The constructor inflates the layout, colours two figures in the text, and routes
 * touches so that the background closes the overlay. The button opens a web page through
 * Navigator, records a stat event and closes the overlay.
 */
package app.fish.live.ui.view;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;

import java.lang.ref.WeakReference;

import fish.live.utils.AppHelper2;
import fish.live.utils.Navigator;
import zyxd.fish.live.R;

public final class GetMoneyDialog extends CallbackLayout {
    /**
     * Weak so the overlay does not keep a finished Activity reachable; it is read only through
     * getActivity.
     */
    private WeakReference<Activity> activityRef;
    private GetMoneyDialog.Callback2 callback5;

    public GetMoneyDialog(Activity activity) {
        super(activity);
        if (activityRef != null) {
            activityRef.clear();
            activityRef = null;
        }
        activityRef = new WeakReference<>(activity);

        View view = View.inflate(activity, R.layout.dialog_get_money_view, null);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        view.setLayoutParams(lp);

        RelativeLayout layout3 = view.findViewById(R.id.getMoneyBg);
        // Any touch event on the background, starting with the first touch-down, removes the
        // overlay; returning true consumes the rest of the gesture.
        layout3.setOnTouchListener(new OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                detachView();
                return true;
            }
        });

        // The root view consumes every touch its children leave unhandled, so nothing reaches the
        // Activity's views lying beneath the overlay.
        view.setOnTouchListener(new OnTouchListener() {
            public final boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        addView(view);

        TextView contentText = view.findViewById(R.id.getMoneyContent);
        setListener(contentText);

        LinearLayout containerLayout = view.findViewById(R.id.getMoneyContainer);
        int h2 = 30;
        String s = "#ffffff";
        AppUtils.setCornerBg(containerLayout, s, s, h2);

        TextView builderBt = view.findViewById(R.id.getMoneyBt);
        builderBt.setOnClickListener(this::onGetMoneyClick);
    }

    /**
     * Does nothing once the Activity is gone or finishing; otherwise it opens the page, records
     * the event, and only then removes the overlay.
     */
    private void onGetMoneyClick(View view) {
        Activity activity = getActivity();
        if (activity != null) {
            Navigator navigator = Navigator.INSTANCE;
            navigator.openMyWeb(getActivity(), 5);
            AppHelper2.recordStatEvent(activity, "click_ViewGuideBT");
            detachView();
        }
    }

    /**
     * Returns null when the reference was collected or isFinishing() is true; every caller skips
     * its work on null.
     */
    private Activity getActivity() {
        Activity activity = null;
        if (activityRef != null) {
            activity = activityRef.get();
            if (activity != null && !activity.isFinishing()) {
                // do nothing, keep activity as is
            } else {
                activity = null;
            }
        }
        return activity;
    }

    /**
     * Colours two fixed substrings of the TextView's current text by laying styling spans over
     * them, so the text must be set before this runs.
     */
    public static void setListener(TextView builder) {
        String s1 = builder.getText().toString();
        String s2 = "98%";
        int start2 = s1.indexOf(s2);
        String s3 = "1800元";
        int start3 = s1.indexOf(s3);
        // Each span end is the start plus the substring's length: '98%' has 3 chars and '1800元'
        // has 5, so '98%' found at index 4 spans 4..7.
        int end2 = start2 + 3;
        int end3 = start3 + 5;

        SpannableString spannableString = new SpannableString(s1);

        // 第一个ClickableSpan：98%
        spannableString.setSpan(new ClickableSpan() {


            // onClick is empty; the span is there for updateDrawState, which sets the colour and
            // drops the default link underline.
            @Override
            public final void onClick(View widget) {
            }

            @Override
            public final void updateDrawState(TextPaint p1) {
                p1.setColor(Color.parseColor("#FF4141"));
                p1.setUnderlineText(false);
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 第二个ClickableSpan：1800元
        spannableString.setSpan(new ClickableSpan() {


            @Override
            public final void onClick(View widget) {
            }

            @Override
            public final void updateDrawState(TextPaint p1) {
                p1.setColor(Color.parseColor("#FF4141"));
                p1.setUnderlineText(false);
            }
        }, start3, end3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        builder.setText((CharSequence) spannableString);
        builder.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Adds this view over the Activity's content and fills the window; call it only while
     * detached, because Android refuses to add a view that already has a parent.
     */
    public final void attachView() {
        if (getActivity() != null) {
            getActivity().addContentView(this, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public final void detachView() {
        if (getActivity() != null) {
            AppUtils.removeView(getActivity(), this, null);
        }
    }

    public final void setCallback(GetMoneyDialog.Callback2 callback2) {
        this.callback5 = callback2;
    }

    public static interface Callback2 {
    }


}
