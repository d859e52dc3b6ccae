/*
 * A RelativeLayout that inflates a banner layout and shows a caller-supplied list of ImageViews in
 * a ViewPager that wraps around. setImageViewsList swaps the list and notifies the adapter. The
 * adapter maps each virtual page to an ImageView by modulo, and the page listener updates the
 * title text. Only the two-argument constructor inflates the layout and creates viewPager and
 * mAdapter.
 */
package com.welnorex.zss.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welnorex.zss.R;

import java.util.ArrayList;
import java.util.List;

public class ZssBannerView extends RelativeLayout {

    public static boolean isAutoPlay;
    public ViewPager viewPager;
    public TextView tvTitle;
    public int currentItem = 0;
    public List<String> imageUrls;
    public List<ImageView> imageViewsList;//要显示的ImageView//
    public MyPagerAdapter mAdapter;
    public float topLeftRadius = 0.0F;
    public float topRightRadius = 0.0F;
    public float bottomRightRadius = 0.0F;
    public float bottomLeftRadius = 0.0F;

    public ZssBannerView(Context context) {
        super(context);
    }

    public ZssBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 填充布局
        LayoutInflater.from(context).inflate(R.layout.zss_banner_view, this);
        initUI();
    }

    private void initUI() {

        imageViewsList = new ArrayList<ImageView>();
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        tvTitle = (TextView) findViewById(R.id.tv_bannertext);
        viewPager.setFocusable(true);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // With a non-empty list, position % size always matches some index, so earlier
                // indices briefly set the other text and the loop ends on the selection text. An
                // empty list leaves the title unchanged.
                for (int i = 0; i < imageViewsList.size(); i++) {
                    if (i == position % imageViewsList.size()) {
                        tvTitle.setText("当前选择的卡片");
                        break;
                    } else {
                        tvTitle.setText("21221");
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mAdapter = new MyPagerAdapter();
        viewPager.setAdapter(mAdapter);
    }

    public void setImageViewsList(List<ImageView> imageViewsList) {
        this.imageViewsList = imageViewsList;
        // Needs mAdapter, which initUI creates.
        mAdapter.notifyDataSetChanged();
    }

    public class MyPagerAdapter extends PagerAdapter {

        // more than one image: practically endless paging
        @Override
        public int getCount() {
            // One image or none reports the real size, so no wrapping and no modulo by zero from
            // paging.
            return imageViewsList.size() > 1 ? Integer.MAX_VALUE : imageViewsList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // With far more virtual pages than views, neighbouring pages can map to the same
            // ImageView. A View can have only one parent, so it is detached from any previous
            // container before addView, which would otherwise throw IllegalStateException.
            position = position % imageViewsList.size();
            ImageView imageView = imageViewsList.get(position);
            ViewGroup parent = (ViewGroup) imageView.getParent();
            if (parent != null) {
                parent.removeView(imageView);
            }
            container.addView(imageView);
            return imageView;

        }

    }
}
