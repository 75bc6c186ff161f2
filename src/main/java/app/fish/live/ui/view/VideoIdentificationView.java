/*
 * Builds a verification form entirely in code. It has a header with a back control, a slot for a
 * profile photo, a slot for recording a video, and a submit button, each placed by fixed top
 * margins in design units converted through AppHelper2. Every tappable part sends an integer code
 * through the inherited static notifyCallback: 1 for the back area, 2 for the photo slot, 3 for
 * the video slot and 4 for submit. The two slot ImageViews are held weakly and returned by
 * getPic() and getVideo() for outside code.
 */
package app.fish.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import zyxd.fish.live.R;
import fish.live.utils.AppHelper2;

public class VideoIdentificationView extends CallbackLayout implements View.OnClickListener {

    /**
     * Both slot references stay reachable while the views are children of this layout. The getters
     * return null only if the reference is unset or has been collected.
     */
    private WeakReference<ImageView> video;

    private WeakReference<ImageView> pic;

    public ImageView getPic() {
        if (pic != null)
            return pic.get();
        return null;
    }

    public ImageView getVideo() {
        if (video != null)
            return video.get();
        return null;
    }

    /**
     * Both constructors build the same child tree. Only the base view attributes passed to super
     * can differ.
     */
    public VideoIdentificationView(Context context) {
        super(context);
        build(context);
    }

    public VideoIdentificationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        build(context);
    }

    private void build(Context context) {

        // Every block is positioned by its top margin from this layout's top, not by rules
        // relative to its siblings. Moving one block therefore means adjusting the margins of the
        // blocks below it.
        RelativeLayout headLayout = new RelativeLayout(context);
        LayoutParams headParams = new LayoutParams(LayoutParams.MATCH_PARENT, AppHelper2.designHeightToPx(context, 60));
        headParams.topMargin = AppHelper2.designHeightToPx(context, 10);
        headLayout.setGravity(Gravity.CENTER_VERTICAL);
        headLayout.setLayoutParams(headParams);
        addView(headLayout);

        RelativeLayout headImgLayout = new RelativeLayout(context);
        LayoutParams headImgParams = new LayoutParams(AppHelper2.designHeightToPx(context, 50), AppHelper2.designHeightToPx(context, 30));
        headImgParams.addRule(RelativeLayout.CENTER_VERTICAL);
        headImgLayout.setGravity(Gravity.CENTER);
        headImgLayout.setLayoutParams(headImgParams);
        // onClick reads this tag and forwards it. It must be an Integer, because onClick casts the
        // tag to int.
        headImgLayout.setTag(1);
        headImgLayout.setOnClickListener(this);
        headLayout.addView(headImgLayout);

        ImageView imageBack = new ImageView(context);
        LayoutParams imageBackParams = new LayoutParams(AppHelper2.designHeightToPx(context, 10), AppHelper2.designHeightToPx(context, 19));
        imageBack.setLayoutParams(imageBackParams);
        imageBack.setScaleType(ImageView.ScaleType.FIT_XY);
        imageBack.setImageResource(R.mipmap.black_back_icon);
        headImgLayout.addView(imageBack);

        ImageView imgView = new ImageView(context);
        LayoutParams imgParams = new LayoutParams(dpToPx(context, 72), AppHelper2.designHeightToPx(context, 25));
        // Centered in the header on its own, independent of the back area on the left.
        imgParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imgView.setLayoutParams(imgParams);
        imgView.setImageResource(R.mipmap.real_name_icon);
        headLayout.addView(imgView);

        RelativeLayout shadowLayout = new RelativeLayout(context);
        shadowLayout.setBackgroundColor(Color.parseColor("#dedede"));
        LayoutParams shadowLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, AppHelper2.designHeightToPx(context, 1));
        shadowLayoutParam.topMargin = AppHelper2.designHeightToPx(context, 63);
        shadowLayout.setLayoutParams(shadowLayoutParam);
        addView(shadowLayout);

        TextView tvTitle = new TextView(context);
        LayoutParams tvParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvParams.leftMargin = dpToPx(context, 12);
        tvParams.topMargin = AppHelper2.designHeightToPx(context, 76);
        tvTitle.setText("上传形象照");
        tvTitle.setAlpha(0.33f);
        tvTitle.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setLayoutParams(tvParams);
        addView(tvTitle);

        ImageView imageHead = new ImageView(context);
        // The local imageHead still holds the view strongly, so pic.get() cannot return null on
        // the next line.
        pic = new WeakReference<>(imageHead);
        ImageView iv = pic.get();
        LayoutParams headParams2 = new LayoutParams(dpToPx(context, 107), AppHelper2.designHeightToPx(context, 125));
        headParams2.topMargin = AppHelper2.designHeightToPx(context, 118);
        headParams2.leftMargin = AppHelper2.designHeightToPx(context, 12);
        iv.setLayoutParams(headParams2);
        iv.setImageResource(R.drawable.video_card_icon1);
        addView(iv);
        // The photo slot has its own listener instead of a tag and sends code 2 directly to
        // notifyCallback.
        iv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCallback(2);
            }
        });

        TextView tvTip = new TextView(context);
        LayoutParams tvTipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvTipParams.leftMargin = dpToPx(context, 148);
        tvTipParams.topMargin = AppHelper2.designHeightToPx(context, 145);
        // The tip sits to the right of the photo slot. The 148 left margin and 15 right margin
        // limit its width, so the text wraps inside that space.
        tvTipParams.rightMargin = dpToPx(context, 15);
        tvTip.setText("请保证与本人一致，否则无法通过 哦，清晰、无遮拦的“大头照”通过 率最高～");
        tvTip.setTextSize(AppHelper2.scaleFromDesignWidth(context, 14));
        tvTip.setTextColor(Color.parseColor("#999999"));
        tvTip.setLayoutParams(tvTipParams);
        addView(tvTip);

        RelativeLayout shadowLayout2 = new RelativeLayout(context);
        shadowLayout2.setBackgroundColor(Color.parseColor("#F5F5F5"));
        LayoutParams shadowLayoutParam2 = new LayoutParams(LayoutParams.MATCH_PARENT, AppHelper2.designHeightToPx(context, 10));
        // A 10-unit band at a top margin of 267 separates the photo section from the video
        // section.
        shadowLayoutParam2.topMargin = AppHelper2.designHeightToPx(context, 267);
        shadowLayout2.setLayoutParams(shadowLayoutParam2);
        addView(shadowLayout2);

        TextView tvTitle2 = new TextView(context);
        LayoutParams tvParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvParams2.leftMargin = dpToPx(context, 12);
        tvParams2.topMargin = AppHelper2.designHeightToPx(context, 301);
        tvTitle2.setText("拍摄视频");
        tvTitle2.setTextSize(AppHelper2.scaleFromDesignWidth(context, 16));
        tvTitle2.setGravity(Gravity.CENTER);
        tvTitle2.setTextColor(Color.parseColor("#333333"));
        tvTitle2.setLayoutParams(tvParams2);
        addView(tvTitle2);

        ImageView imageHead2 = new ImageView(context);
        video = new WeakReference<>(imageHead2);
        // As with pic, the local imageHead2 keeps the view reachable, so this get() returns it.
        ImageView iv2 = video.get();
        LayoutParams headParams3 = new LayoutParams(dpToPx(context, 107), AppHelper2.designHeightToPx(context, 125));
        headParams3.topMargin = AppHelper2.designHeightToPx(context, 343);
        headParams3.leftMargin = AppHelper2.designHeightToPx(context, 12);
        iv2.setLayoutParams(headParams3);
        iv2.setImageResource(R.drawable.video_card_icon2);
        addView(iv2);
        // Code 3 identifies the video slot; like the photo slot, it bypasses the tag path.
        iv2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyCallback(3);
            }
        });

        TextView tvTip2 = new TextView(context);
        LayoutParams tvTip2Params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        tvTip2Params.leftMargin = dpToPx(context, 148);
        tvTip2Params.topMargin = AppHelper2.designHeightToPx(context, 383);
        tvTip2Params.rightMargin = dpToPx(context, 15);
        tvTip2.setText("请拍摄真人视频，不低于5s，以确保与本人相 符合，保证视频清晰可见～");
        tvTip2.setTextSize(AppHelper2.scaleFromDesignWidth(context, 14));
        tvTip2.setTextColor(Color.parseColor("#999999"));
        tvTip2.setLayoutParams(tvTip2Params);
        addView(tvTip2);

        TextView tvConfirm = new TextView(context);
        LayoutParams tvConfirmParams = new LayoutParams(dpToPx(context, 300), AppHelper2.designHeightToPx(context, 54));
        tvConfirmParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        tvConfirmParams.rightMargin = dpToPx(context, 38);
        tvConfirmParams.leftMargin = dpToPx(context, 38);
        tvConfirm.setText("提交");
        tvConfirm.setTextSize(AppHelper2.scaleFromDesignWidth(context, 18));
        tvConfirm.setGravity(Gravity.CENTER);
        tvConfirm.setTextColor(Color.parseColor("#ffffff"));
        tvConfirmParams.topMargin = AppHelper2.designHeightToPx(context, 527);
        tvConfirm.setBackgroundResource(R.mipmap.btn_bottom);
        tvConfirm.setLayoutParams(tvConfirmParams);
        // Tag 4 marks submit. It and the back area are the only views routed through this class's
        // onClick.
        tvConfirm.setTag(4);
        tvConfirm.setOnClickListener(this);
        addView(tvConfirm);
    }

    @Override
    public void onClick(View v) {
        // Unboxes the view's Integer tag and forwards it unchanged to notifyCallback. A view
        // registered here without an Integer tag would fail on this cast.
        int id = (int) v.getTag();
        notifyCallback(id);
    }
}
