// Stand-in for pager2banner (com.to.aboomy.pager2banner.Banner): a RelativeLayout holding a
// ViewPager2 that shows the adapter's pages, turns them on a timer (wrapping from the last page to
// the first) while attached and not touched, and keeps its Indicator told of the page count and
// the selected page.
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

public class Banner extends RelativeLayout {

    private final ViewPager2 viewPager2;
    private final CompositePageTransformer transformers = new CompositePageTransformer();
    private Indicator indicator;
    private RecyclerView.Adapter innerAdapter;
    private boolean autoPlay = true;
    private long autoTurningTime = 3000;
    private boolean touching;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = getRealCount();
            if (count > 1 && autoPlay && !touching) {
                int next = viewPager2.getCurrentItem() + 1;
                // Goes from the last page straight back to the first with no animation, because
                // this stub has no extra edge pages. The library's Banner instead loops by padding
                // the list with side pages and moving on smoothly.
                viewPager2.setCurrentItem(next % count, next < count);
            }
            scheduleTurn();
        }
    };

    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapper.notifyDataSetChanged();
            initIndicator();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapper.notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    };

    /** Hands the inner adapter's pages to the ViewPager2, each stretched to fill it. */
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> wrapper = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = innerAdapter.onCreateViewHolder(parent, viewType);
            holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            innerAdapter.onBindViewHolder(holder, position);
        }

        @Override
        public int getItemCount() {
            return getRealCount();
        }

        @Override
        public int getItemViewType(int position) {
            return innerAdapter.getItemViewType(position);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
            innerAdapter.onViewAttachedToWindow(holder);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager2 = new ViewPager2(context);
        viewPager2.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        viewPager2.setPageTransformer(transformers);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicator != null) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                if (indicator != null) {
                    indicator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (indicator != null) {
                    indicator.onPageScrollStateChanged(state);
                }
            }
        });
        addView(viewPager2);
    }

    private int getRealCount() {
        return innerAdapter == null ? 0 : innerAdapter.getItemCount();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }
        innerAdapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        viewPager2.setAdapter(adapter == null ? null : wrapper);
        initIndicator();
        scheduleTurn();
    }

    public Banner setIndicator(Indicator indicator) {
        if (this.indicator != null) {
            removeView(this.indicator.getView());
        }
        this.indicator = indicator;
        if (indicator != null) {
            addView(indicator.getView(), indicator.getParams());
            initIndicator();
        }
        return this;
    }

    private void initIndicator() {
        if (indicator != null) {
            indicator.initIndicatorCount(getRealCount());
            indicator.onPageSelected(viewPager2.getCurrentItem());
        }
    }

    public Banner setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        scheduleTurn();
        return this;
    }

    public Banner setAutoTurningTime(long autoTurningTime) {
        this.autoTurningTime = autoTurningTime;
        scheduleTurn();
        return this;
    }

    /**
     * Lets the neighbouring pages show: multiWidth pixels of each plus pageMargin pixels between
     * pages.
     */
    public Banner setPageMargin(int multiWidth, int pageMargin) {
        View child = viewPager2.getChildAt(0);
        if (child instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) child;
            int padding = multiWidth + pageMargin;
            if (viewPager2.getOrientation() == ViewPager2.ORIENTATION_HORIZONTAL) {
                recyclerView.setPadding(padding, 0, padding, 0);
            } else {
                recyclerView.setPadding(0, padding, 0, padding);
            }
            recyclerView.setClipToPadding(false);
        }
        viewPager2.setOffscreenPageLimit(1);
        transformers.addTransformer(new MarginPageTransformer(pageMargin));
        return this;
    }

    public Banner addPageTransformer(ViewPager2.PageTransformer transformer) {
        transformers.addTransformer(transformer);
        return this;
    }

    public Banner addItemDecoration(RecyclerView.ItemDecoration decor) {
        viewPager2.addItemDecoration(decor);
        return this;
    }

    private void scheduleTurn() {
        removeCallbacks(turnTask);
        if (autoPlay && isAttachedToWindow() && getRealCount() > 1) {
            postDelayed(turnTask, autoTurningTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            touching = true;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
            scheduleTurn();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }
}
