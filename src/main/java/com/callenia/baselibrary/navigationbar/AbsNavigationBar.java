/*
 * Base class for navigation bars. The constructor stores the params, inflates the subclass layout
 * into the first slot of a parent, then calls applyView, so subclasses fill the bar during
 * construction. The protected helpers look up views inside the inflated bar and do nothing when
 * the view is absent or no bar was created.
 */
package com.callenia.baselibrary.navigationbar;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Navigation bar inflated from bindLayoutId() at the top of its parent (with no parent, at the
 * top of the activity's content) and filled by applyView() from its params.
 */
public abstract class AbsNavigationBar<P extends AbsNavigationBar.Builder.AbsNavigationParams> {
    private final P params;
    private View navigationView;

    public AbsNavigationBar(P params) {
        this.params = params;
        // This runs bindLayoutId and applyView before the subclass constructor body, so those
        // methods must not depend on fields that the subclass assigns in its own constructor.
        createAndBindView();
    }

    public abstract int bindLayoutId();

    public abstract void applyView();

    public P getParams() {
        return params;
    }

    protected void setText(int viewId, String text) {
        View view = findViewById(viewId);
        // Null or empty text leaves the view's current text unchanged instead of clearing it.
        if (view instanceof TextView && !TextUtils.isEmpty(text)) {
            ((TextView) view).setText(text);
        }
    }

    protected void setOnClickListener(int viewId, View.OnClickListener listener) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    protected void setViewGone(int viewId) {
        View view = findViewById(viewId);
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    private View findViewById(int viewId) {
        return navigationView == null ? null : navigationView.findViewById(viewId);
    }

    private void createAndBindView() {
        ViewGroup parent = params.mParent;
        if (parent == null && params.mContext instanceof Activity) {
            ViewGroup content = ((Activity) params.mContext).findViewById(android.R.id.content);
            // The fallback parent is the first child of android.R.id.content, used only when that
            // child is a ViewGroup; otherwise no bar is created and the helpers do nothing.
            if (content != null && content.getChildAt(0) instanceof ViewGroup) {
                parent = (ViewGroup) content.getChildAt(0);
            }
        }
        if (parent == null) {
            return;
        }
        // With attachToRoot false the parent only supplies layout params, and addView at index 0
        // then makes the bar the parent's first child.
        navigationView = LayoutInflater.from(params.mContext).inflate(bindLayoutId(), parent, false);
        parent.addView(navigationView, 0);
        applyView();
    }

    public abstract static class Builder {
        public abstract AbsNavigationBar builder();

        public static class AbsNavigationParams {
            public Context mContext;
            public ViewGroup mParent;

            public AbsNavigationParams(Context context, ViewGroup parent) {
                this.mContext = context;
                this.mParent = parent;
            }
        }
    }
}
