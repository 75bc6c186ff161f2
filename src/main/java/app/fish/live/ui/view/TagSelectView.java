/*
 * Shows a centered tag picker over a dimmed overlay. Tags are laid out three per row from
 * dialog_tag_item_view, and tapping one toggles it in the selected list, with at most three
 * selected at once. The list object passed in by the caller is changed in place and handed to
 * TagCallback, with 0 for cancel or 1 for confirm. Neither button removes the view itself; they
 * only call the callback.
 */
package app.fish.live.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callenia.baselibrary.utils.AppUtils;
import com.callenia.baselibrary.utils.LogUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import zyxd.fish.live.R;

public final class TagSelectView extends CallbackLayout implements View.OnClickListener {
    public interface TagCallback {
        void OnCallBack(int result, List<String> tags);
    }

    private WeakReference<RelativeLayout> overlayRef;
    private TagCallback callback7;
    /**
     * Holds the caller's list itself, not a copy, so every toggle changes that list. It may be
     * null until the first tag tap creates one.
     */
    private List<String> selectedTags;

    public TagSelectView(Context context, List<String> tags, List<String> selectedTags, String title) {
        super(context);
        if (selectedTags != null) {
            for (String s : selectedTags) {
                LogUtil.d("已经选中的标签:" + s);
            }
        }
        this.selectedTags = selectedTags;
        //创建遮罩层
        overlayRef = new WeakReference<>(new RelativeLayout(context));
        RelativeLayout overlay = overlayRef.get();
        RelativeLayout.LayoutParams rLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        overlay.setBackgroundColor(Color.BLACK);
        overlay.setAlpha(0.7f);
        overlay.setLayoutParams(rLayoutParams);
        addView(overlay);
        // Swallows every touch on the dim layer, so views beneath cannot be reached and tapping
        // outside the picker does nothing.
        overlay.setOnTouchListener(new OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        //加载布局xml
        View tagView = inflate(context, R.layout.dialog_tag_view, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        tagView.setLayoutParams(layoutParams);
        addView(tagView);
        TextView showTitle = tagView.findViewById(R.id.tagDialogTitle);
        showTitle.setText(title);


        TextView cancel = tagView.findViewById(R.id.tagCancel);
        AppUtils.setCornerBg(cancel, "#ffffff", "#979797", 56);
        TextView confirm = tagView.findViewById(R.id.tagConfirm);
        cancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback7 != null) {
                    callback7.OnCallBack(0, TagSelectView.this.selectedTags);
                }
            }
        });

        confirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback7 != null) {
                    callback7.OnCallBack(1, TagSelectView.this.selectedTags);
                }
            }
        });

        LinearLayout container = tagView.findViewById(R.id.tag_dialog_container);
        // tags must not be null, because its size drives the row loop.
        int size = tags.size();
        int i = -1;

        // The loop runs once per tag, but row i covers indices 3i..3i+2 and exits once 3i reaches
        // size, giving ceil(size/3) rows. Example: 7 tags fill rows [0,1,2], [3,4,5] and [6], and
        // the fourth pass (index 9) breaks.
        for (String s : tags) {
            i++;
            View child = View.inflate(context, R.layout.dialog_tag_item_view, null);
            TextView oneTag = child.findViewById(R.id.tagOne);
            TextView twoTag = child.findViewById(R.id.tagTwo);
            TextView threeTag = child.findViewById(R.id.tagThree);

            RelativeLayout.LayoutParams childL = new RelativeLayout.LayoutParams(-1, -2);
            childL.bottomMargin = AppUtils.dip2px(16);
            child.setLayoutParams(childL);

            final int index = i * 3;

            if (index >= size) {
                break;
            }

            oneTag.setText(tags.get(index));
            oneTag.setOnClickListener(this);
            updateTagStyle(oneTag, tags.get(index));

            final int index1 = index + 1;
            // Slots past the end of the list stay blank, with no text, no listener and a white
            // background.
            if (index1 >= size) {
                twoTag.setClickable(false);
                threeTag.setClickable(false);
                twoTag.setBackgroundColor(Color.WHITE);
                threeTag.setBackgroundColor(Color.WHITE);

            } else {
                twoTag.setText(tags.get(index1));
                twoTag.setOnClickListener(this);
                updateTagStyle(twoTag, tags.get(index1));
            }

            final int index2 = index + 2;
            if (index2 >= size) {
                threeTag.setClickable(false);
                threeTag.setBackgroundColor(Color.WHITE);
            } else {
                threeTag.setText(tags.get(index2));
                threeTag.setOnClickListener(this);
                updateTagStyle(threeTag, tags.get(index2));
            }

            container.addView(child);
        }
    }

    private static void applySelectedStyle(TextView tv) {
        tv.setTextColor(Color.parseColor("#6E3AF9"));
        AppUtils.setCornerBg(tv, "#FFFFFF", "#6E3AF9", 56);
    }

    private static void applyUnselectedStyle(TextView tv) {
        tv.setTextColor(Color.parseColor("#999999"));
        AppUtils.setCornerBg(tv, "#FFFFFF", "#999999", 56);
    }

    /**
     * Sets the initial look of a tag from whether its text is already in selectedTags.
     */
    private void updateTagStyle(TextView tv, String tagText) {
        if (selectedTags != null && selectedTags.contains(tagText)) {
            applySelectedStyle(tv);
        } else {
            applyUnselectedStyle(tv);
        }
    }

    /**
     * Only the tag slots get this listener, while cancel and confirm use their own. The tag's text
     * is the key in the list, so two tags with equal text share one entry, and tapping one
     * restyles only the view that was tapped.
     */
    @Override
    public void onClick(View v) {
        if (v instanceof TextView) {
            TextView tv = (TextView) v;
            String dataTemp = AppUtils.getStringByTv(tv);
            if (selectedTags == null) {
                selectedTags = new ArrayList<>();
            }

            if (selectedTags.contains(dataTemp)) {
                selectedTags.remove(dataTemp);
                applyUnselectedStyle(tv);
            } else {
                // A fourth tag is refused while three are selected. The tap is logged and nothing
                // changes until one tag is deselected.
                if (selectedTags.size() >= 3) {
                    LogUtil.d("标签大于3_" + selectedTags.size());
                    return;
                }
                selectedTags.add(dataTemp);
                applySelectedStyle(tv);
            }
        }
    }

    public void setOnCallback(TagCallback callback) {
        this.callback7 = callback;
    }

}
