/*
 * Shows a list of ad entities as a rotating ViewPager banner with dot indicators inside a given
 * root view. create() stores the root, list and listener and rejects an empty list through onNoAD.
 * It then calls show(), which inflates the layout, builds one holder view per usable entity, wires
 * the pager and indicators, adds the banner to the root and starts rotation. A main-looper Handler
 * advances one page every four seconds after a first five-second delay, and destroy() stops it. A
 * tap that ends on a page reports that page's entity through onAdClicked.
 */
package com.draralio.sdk.ui.ad.core.banner;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.ad.core.AbsAd;
import com.draralio.sdk.ui.ad.core.AbsAdView;
import com.draralio.sdk.ui.ad.core.feed.AdViewHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBigImageHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBottomImageHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedBottomVideoHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedLeftImageHolder;
import com.draralio.sdk.ui.ad.core.feed.FeedRightImageHolder;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.entity.AdEntity;

import java.util.ArrayList;
import java.util.List;

public class BannerAdViewPagerView  extends AbsAdView {

    /**
     * The container the banner is added to; create sets it and mRootView to the same view.
     */
    public ViewGroup mAdRootView;
    /**
     * This class's own listener, set by create; checkAgain and jumpAd use it.
     */
    public AdListener mAdListener;
    /**
     * Created lazily by startScroll and kept across show() calls; its queued messages drive the
     * rotation loop.
     */
    public Handler mHandler;
    public List<View> viewList;

    public List<AdEntity> mAdEntityList;
    public ViewPager mViewPager;
    public LinearLayout indicatorLayout;

    public BannerAdViewPagerView(AbsAd absAd) {
        super(absAd);
    }

    public void create(ViewGroup rootView, List<AdEntity> adEntities, AdListener adListener){
        this.mRootView = rootView;
        this.mAdEntityList = adEntities;
        this.mAdListener = adListener;
        this.mAdRootView = rootView;
        // An empty list stops here, before anything is inflated.
        if (!checkAgain()) return;
        show(null, null);
    }

    public boolean checkAgain(){
        // Only an empty list is rejected here. Entities without materials are filtered later in
        // initViewList, so the banner can still end up with no pages.
        if (mAdEntityList.size() == 0) {
            if (mAdListener != null) mAdListener.onNoAD("view style illegal");
            return false;
        }
        return true;
    }

    @Override
    public void request() {

    }

    @Override
    public void show(ViewGroup container, AdListener adListener) {
        // Clears rotation still queued from an earlier show before the new banner is built.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        LayoutInflater inflater = LayoutInflater.from(mAdRootView.getContext());
        View bannerView = inflater.inflate(R.layout.yl_ad_layout_banner, null);

        // Order matters: initViewList filters mAdEntityList, and both the adapter count and the
        // indicator count read the filtered list afterwards.
        initViewList();
        initViewPager(bannerView);
        initIndicates(bannerView);

        mAdRootView.addView(bannerView);
        startScroll();
    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Only stops the rotation loop; the banner views stay in the root.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }



    /**
     * One view per entity, in the same order, so the adapter's count and the viewList indexes
     * match. Entities without a first material are left out of mAdEntityList. The tag carries
     * the entity to jumpAd.
     */
    private void initViewList() {
        viewList = new ArrayList<>();
        List<AdEntity> shownEntities = new ArrayList<>();
        for (int i = 0; i < mAdEntityList.size(); i++) {
            View view = getView(i);
            if (view == null) continue;
            view.setTag(mAdEntityList.get(i));
            viewList.add(view);
            shownEntities.add(mAdEntityList.get(i));
        }
        mAdEntityList = shownEntities;
    }

    private void initViewPager(View contentView) {
        mViewPager = contentView.findViewById(R.id.ad_viewpager);

        // Pages are the prebuilt views in viewList, so instantiateItem just attaches the view at
        // that position and destroyItem detaches it.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                if (mAdEntityList != null) {
                    return mAdEntityList.size();
                }
                return 0;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull final ViewGroup container, int position) {
                final View view = viewList.get(position);
                // The empty click listener makes the view clickable. The touch listener below
                // returns true for every event, so taps are handled there rather than as a click.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // 不响应点击
                    }
                });
                view.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        switch (event.getAction()){
                            // A tap ends in ACTION_UP and opens the ad. When the pager takes over
                            // a swipe, the page gets ACTION_CANCEL instead, so swiping does not
                            // count as a click.
                            case MotionEvent.ACTION_UP:
                                jumpAd(v);
                                return true;
                            case MotionEvent.ACTION_CANCEL:
                            default:
                                return true;
                        }

                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView(viewList.get(position));
            }
        });

        
        ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Indicators exist only for more than one entity, so selection changes are ignored
                // otherwise.
                if (mAdEntityList != null && mAdEntityList.size() > 1) {
                    switchIndicate(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        };
        mViewPager.removeOnPageChangeListener(onPageChangeListener);
        mViewPager.addOnPageChangeListener(onPageChangeListener);
    }


    private void jumpAd(View view) {
        // The tag set in initViewList holds this page's entity.
        if (view.getTag() != null) {
            AdEntity adEntity = (AdEntity) view.getTag();
            if (mAdListener != null) {
                mAdListener.onAdClicked(adEntity,view);
            }
        }
    }


    /**
     * 启动轮播
     */
    private void startScroll() {

        // With no entities there is nothing to rotate. With one entity the loop still runs but
        // always lands back on page 0.
        if (mAdEntityList.size() < 1) return;
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    // Queued again before advancing, so the loop keeps a four-second period until
                    // destroy or the next show clears the queue.
                    mHandler.sendEmptyMessageDelayed(1, 4 * 1000);
                    if (mViewPager != null) {
                        int i = mViewPager.getCurrentItem();
                        // Wraps around: with 3 entities, page 2 goes to 0 and page 0 goes to 1.
                        if (i >= mAdEntityList.size() - 1) {
                            i = 0;
                        } else {
                            i++;
                        }
                        mViewPager.setCurrentItem(i);
                    }
                }
            };
        }
        // Drops any queued tick so only one loop runs, then starts it after five seconds.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(1, 1000 * 5);
    }


    private View getView(int position) {
        AdEntity adEntity = mAdEntityList.get(position);
        // Entities with no materials, or with a null first material, get no page; initViewList
        // then drops them from the list.
        if (adEntity.getMaterials().isEmpty()) return null;
        AdEntity.Material m = adEntity.getMaterials().get(0);
        if (m == null) return null;

        String adStyle = "7";// 默认使用底边视频 style : 3,4 显示大图样式
        // Without an ad source the default style stays. A null style from the source matches no
        // case and takes the last branch.
        if (adEntity.getAdSource() != null)
            adStyle = adEntity.getAdSource().getStyle();

        AdViewHolder holder = null;
        // Styles 1 and 2 map to left and right images, 3 or 4 to a big image, 5 to a bottom image
        // and 6 to a bottom video. Anything else, including the default 7, uses bottom video with
        // needScale off.
        if ("1".equals(adStyle)) {
            holder = (AdViewHolder) FeedLeftImageHolder.createViewHolder(mAdRootView);
        } else if ("2".equals(adStyle)) {
            holder = (AdViewHolder) FeedRightImageHolder.createViewHolder(mAdRootView);
        } else if ("4".equals(adStyle) || "3".equals(adStyle)) {
            holder = (AdViewHolder) FeedBigImageHolder.createViewHolder(mAdRootView);
        } else if ("5".equals(adStyle)) {
            holder = (AdViewHolder) FeedBottomImageHolder.createViewHolder(mAdRootView);
        } else if ("6".equals(adStyle)) {
            holder = (AdViewHolder) FeedBottomVideoHolder.createViewHolder(mAdRootView);
        } else {
            holder = (AdViewHolder) FeedBottomVideoHolder.createViewHolder(mAdRootView);
            holder.needScale = false;
        }

        holder.isBanner = true;
        final View view = holder.itemView;
        // When the holder reports its image size, the pager is resized to that height at its
        // measured width. Posting to the root view runs this on the UI thread after the current
        // pass, and the cast needs the pager's parent in the layout to be a RelativeLayout.
        holder.setImgLoadCallBack(new AdViewHolder.ImgLoadCallBack() {
            @Override
            public void ready(final int viewWidth, final int viewHeight) {
                mRootView.post(new Runnable() {
                    @Override
                    public void run() {
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewPager.getLayoutParams();
                        layoutParams.width = mViewPager.getMeasuredWidth();
                        layoutParams.height = viewHeight;
                        mViewPager.setLayoutParams(layoutParams);
                    }
                });
            }
        });
        // The callback is registered before bindData, so it is in place whenever binding triggers
        // the image load.
        holder.bindData(adEntity);
        return view;
    }

    private void initIndicates(View contentView) {
        indicatorLayout = (LinearLayout) contentView.findViewById(R.id.ll_ad_indicate);
        indicatorLayout.removeAllViews();

        // Dots are built only for more than one entity, and the first starts selected to match the
        // pager's initial page.
        if (mAdEntityList.size() > 1) {
            indicatorLayout.setVisibility(View.VISIBLE);

            for (int i = 0; i < mAdEntityList.size(); i++) {
                View indicateView = LayoutInflater.from(mAdRootView.getContext()).inflate(R.layout.yl_item_ad_banner_indicates, null);
                ImageView indicateImg = (ImageView) indicateView.findViewById(R.id.iv_indicate);
                int indicate = i == 0 ? R.drawable.yl_ui_shape_indicate_select : R.drawable.yl_ui_shape_indicate_normal;
                indicateImg.setBackgroundResource(indicate);
                indicatorLayout.addView(indicateView);
            }
        }
    }

    private void switchIndicate(int i) {
        // Marks dot i selected and all others normal; the pager position equals the dot index
        // because both come from mAdEntityList.
        for (int j = 0; j < indicatorLayout.getChildCount(); j++) {
            View indicateView = indicatorLayout.getChildAt(j);
            View indicateImg = indicateView.findViewById(R.id.iv_indicate);
            int indicate = j == i ? R.drawable.yl_ui_shape_indicate_select : R.drawable.yl_ui_shape_indicate_normal;
            indicateImg.setBackgroundResource(indicate);
        }
    }
}
