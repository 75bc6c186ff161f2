/*
 * Builds a title bar from the title_bar layout using a fluent Builder. The Builder fills a
 * DefaultParams object with the title, the right-hand text, the click listeners and a flag that
 * hides the back area. builder() hands that object to a new DefaultNavigationBar, whose applyView
 * copies each value onto the view with the matching id.
 */
package com.callenia.baselibrary.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.callenia.baselibrary.R;

/**
 * 默认导航栏
 */

public class DefaultNavigationBar extends AbsNavigationBar<DefaultNavigationBar.Builder.DefaultParams> {
    public DefaultNavigationBar(DefaultNavigationBar.Builder.DefaultParams params) {
        super(params);
    }

    @Override
    public int bindLayoutId() {
        return R.layout.title_bar;
    }


    @Override
    public void applyView() {
        // Texts and listeners are applied whether or not they were set, so unset values pass null
        // into setText and setOnClickListener.
        setText(R.id.title, getParams().mTitle);
        setText(R.id.right_text, getParams().mRightText);

        // The back area is only hidden here and is never made visible again by applyView.
        if (getParams().isLeftGone) {
            setViewGone(R.id.layout_back);
        }

        setOnClickListener(R.id.right_text, getParams().mRightClickListener);
        setOnClickListener(R.id.layout_back, getParams().mLeftClickListener);
    }

    public static class Builder extends AbsNavigationBar.Builder {
        /**
         * A single params object is shared by every setter. builder() passes this same instance,
         * so two builder() calls give bars that share these params.
         */
        private DefaultNavigationBar.Builder.DefaultParams P;

        @Override
        public DefaultNavigationBar builder() {
            return new DefaultNavigationBar(P);
        }

        public Builder(Context context) {
            // Without a parent, the params carry a null ViewGroup.
            P = new DefaultNavigationBar.Builder.DefaultParams(context, null);
        }

        public Builder(Context context, ViewGroup parent) {
            P = new DefaultNavigationBar.Builder.DefaultParams(context, parent);
        }

        public DefaultNavigationBar.Builder setTitle(String title) {
            P.mTitle = title;
            return this;
        }

        public DefaultNavigationBar.Builder setLeftClickListener(View.OnClickListener listener) {
            P.mLeftClickListener = listener;
            return this;
        }

        public DefaultNavigationBar.Builder setRightClickListener(View.OnClickListener listener) {
            P.mRightClickListener = listener;
            return this;
        }

        public DefaultNavigationBar.Builder setRightText(String rightText) {
            P.mRightText = rightText;
            return this;
        }

        public DefaultNavigationBar.Builder setRightIcon(int mRightIcon) {
            P.mRightIcon = mRightIcon;
            return this;
        }

        public DefaultNavigationBar.Builder setLeftGone() {
            P.isLeftGone = true;
            return this;
        }

        public static class DefaultParams extends AbsNavigationParams {
            public String mTitle;
            public String mRightText;
            public int mRightIcon;

            /**
             * The default back action finishes the screen, which requires mContext to be an
             * Activity at click time; setLeftClickListener replaces it.
             */
            public View.OnClickListener mLeftClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) mContext).finish();
                }
            };
            public View.OnClickListener mRightClickListener;
            public boolean isLeftGone;

            public DefaultParams(Context context, ViewGroup parent) {
                super(context, parent);
            }
        }
    }
}
