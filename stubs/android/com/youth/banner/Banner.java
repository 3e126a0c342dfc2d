/*
 * Stand-in for youth Banner 1.x Banner: an image carousel on an androidx ViewPager with a dot
 * indicator, page clicks and autoplay. Written from its callers (setIndicatorGravity,
 * setImageLoader, setOnBannerListener, setImages, start, update, startAutoPlay, stopAutoPlay).
 */
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final List<Object> mImages = new ArrayList<>();
    private final List<View> mPageViews = new ArrayList<>();
    @SuppressWarnings("rawtypes")
    private ImageLoaderInterface mImageLoader;
    private OnBannerListener mListener;
    private int mIndicatorGravity = BannerConfig.CENTER;
    private int mDelayTime = BannerConfig.TIME;
    // 是否处于自动轮播（stopAutoPlay 之前）
    private boolean mIsAutoPlay;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mImages.size();
            if (count > 1 && mIsAutoPlay) {
                // Moves to (current + 1) % count, so with 3 images page 2 goes to page 0 by a
                // smooth scroll back across all pages; Banner 1.x in its default loop mode instead
                // pads the pager with copies of the end pages and keeps scrolling forward.
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager(context);
        mViewPager.setId(View.generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        mIndicator.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp2px(8);
        mIndicator.setPadding(padding, padding, padding, padding);
        addView(mIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    /**
     * BannerConfig.LEFT / CENTER / RIGHT: where the dots sit at the bottom.
     */
    public Banner setIndicatorGravity(int type) {
        mIndicatorGravity = type;
        return this;
    }

    @SuppressWarnings("rawtypes")
    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * The items, copied; each is passed as is to the image loader.
     */
    public Banner setImages(List<?> imageUrls) {
        mImages.clear();
        if (imageUrls != null) {
            mImages.addAll(imageUrls);
        }
        return this;
    }

    /**
     * Builds the pages from the images set and starts autoplay.
     */
    public Banner start() {
        setData();
        startAutoPlay();
        return this;
    }

    /**
     * Replaces the images and restarts.
     */
    public void update(List<?> imageUrls) {
        // 先复制：调用方可能传入与上次相同的列表
        List<Object> images = imageUrls == null ? new ArrayList<Object>() : new ArrayList<Object>(imageUrls);
        mImages.clear();
        mImages.addAll(images);
        start();
    }

    public void startAutoPlay() {
        mIsAutoPlay = true;
        mHandler.removeCallbacks(mAutoPlayTask);
        if (mImages.size() > 1) {
            mHandler.postDelayed(mAutoPlayTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mIsAutoPlay = false;
        mHandler.removeCallbacks(mAutoPlayTask);
    }

    @SuppressWarnings("unchecked")
    private void setData() {
        mPageViews.clear();
        for (int i = 0; i < mImages.size(); i++) {
            final int position = i;
            View view;
            if (mImageLoader != null) {
                view = mImageLoader.createImageView(getContext());
            } else {
                view = new ImageView(getContext());
            }
            if (view instanceof ImageView) {
                ((ImageView) view).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(i), view);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            mPageViews.add(view);
        }
        mViewPager.setAdapter(new BannerPagerAdapter(new ArrayList<>(mPageViews)));
        mViewPager.setCurrentItem(0, false);
        createIndicator();
    }

    private void createIndicator() {
        mIndicator.removeAllViews();
        LayoutParams lp = (LayoutParams) mIndicator.getLayoutParams();
        switch (mIndicatorGravity) {
            case BannerConfig.LEFT:
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case BannerConfig.RIGHT:
                lp.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            default:
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
                break;
        }
        mIndicator.setLayoutParams(lp);
        // 只有一张图时不显示指示器
        if (mImages.size() <= 1) {
            return;
        }
        // The dots are plain ovals drawn in code, white when selected and translucent white
        // otherwise; Banner 1.x draws its indicator from drawable resources that can be set as
        // attributes.
        int size = dp2px(6);
        int margin = dp2px(3);
        for (int i = 0; i < mImages.size(); i++) {
            View dot = new View(getContext());
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.OVAL);
            dot.setBackground(drawable);
            LinearLayout.LayoutParams dotLp = new LinearLayout.LayoutParams(size, size);
            dotLp.leftMargin = margin;
            dotLp.rightMargin = margin;
            mIndicator.addView(dot, dotLp);
        }
        selectIndicator(mViewPager.getCurrentItem());
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            GradientDrawable drawable = (GradientDrawable) mIndicator.getChildAt(i).getBackground();
            drawable.setColor(i == position ? Color.WHITE : 0x88FFFFFF);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 触摸时暂停轮播，松开后继续
        if (mIsAutoPlay) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                mHandler.removeCallbacks(mAutoPlayTask);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                mHandler.removeCallbacks(mAutoPlayTask);
                if (mImages.size() > 1) {
                    mHandler.postDelayed(mAutoPlayTask, mDelayTime);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mIsAutoPlay) {
            startAutoPlay();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // 离开窗口时不留下定时任务；重新显示时按原状态继续
        mHandler.removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private int dp2px(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    private static class BannerPagerAdapter extends PagerAdapter {

        private final List<View> mViews;

        BannerPagerAdapter(List<View> views) {
            mViews = views;
        }

        @Override
        public int getCount() {
            return mViews.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = mViews.get(position);
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
