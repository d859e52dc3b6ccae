/*
 * A ticker that slides a list of ArticleListBean entries upward one at a time. setArticleList
 * resets the index, shows the first entry and schedules runnable. The runnable's first advance
 * comes 500 ms later and further ones every 5000 ms, and it reposts only while there are at least
 * two entries. Each entry is written into the hidden child built by makeView and then swapped in
 * with the slide animations. A click reports the entry at the current index, and detaching cancels
 * the pending runnable.
 */
package com.welnorex.zss.widget.zssSwicherView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.welnorex.zss.R;

import java.util.ArrayList;
import java.util.List;

public class ZssSwitcherView extends ViewSwitcher implements ViewSwitcher.ViewFactory,View.OnClickListener{
    //当前索引
    public int index=0;
    public List<ArticleListBean> arrays;
    public AttributeSet attrs;
    public OnMyClickListener mListener;
    /**
     * List length cached by setArticleList; runnable checks it before advancing, and checks the
     * live list size before indexing.
     */
    public int size;

    public interface OnMyClickListener{
        void clickWhich(ArticleListBean bean);
    }

    public void setOnMyClickListener(OnMyClickListener l){
        this.mListener = l;
    }

    public ZssSwitcherView(Context context) {
        super(context);
        init();
    }
    public ZssSwitcherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.attrs = attrs;
        init();
    }
    private void init(){
        index=0;
        arrays = new ArrayList<>();
        //设置在view中切换的view
        this.setFactory(this);
        //设置动画
        this.setInAnimation(animIn());
        this.setOutAnimation(animOut());
        this.setOnClickListener(this);
    }
    public void setArticleList(List<ArticleListBean> arrays){
        // Cancels rotation left over from an earlier list so that self-reposting runnables don't
        // stack.
        removeCallbacks(runnable);
        index=0;
        size = arrays!=null?arrays.size():0;
        this.arrays = arrays;
        if(size > 0){
            if(arrays!=null&&arrays.size()>0){
                setDataForView(this.arrays.get(index));
            }
            postDelayed(runnable, 500);
        }else{
            // setDataForView ignores null, so with an empty or null list the previously shown
            // entry stays visible.
            setDataForView(null);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        try {
            removeCallbacks(runnable);
            super.onDetachedFromWindow();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public Runnable runnable=new Runnable() {
        @Override
        public void run() {
            if(size > 1){
                index++;
                // Wraps back to the start. For example, with size 3 the index goes 2 to 3 to 0.
                index = index % size;
                if(arrays!=null&&arrays.size()>index){
                    setDataForView(arrays.get(index));
                }
                postDelayed(this, 5000);
            }
        }
    };

    private void setDataForView(ArticleListBean bean){
        if(bean != null){
            // getNextView returns the hidden one of the two children the factory made, so the text
            // is set before showNext brings it in.
            LinearLayout ll = (LinearLayout) getNextView();
            TextView nickName = (TextView)ll.findViewById(R.id.tv_nickName);
            TextView desc = (TextView)ll.findViewById(R.id.tv_desc);

            nickName.setText(bean.getNickname());
            desc.setText(bean.getDesc());

            showNext();
        }
    }

    @Override
    public View makeView() {
        View v = View.inflate(getContext(),R.layout.layout_article_item,null);
        // -1 is MATCH_PARENT for both dimensions, so each child fills the switcher.
        v.setLayoutParams(new FrameLayout.LayoutParams(-1,-1));
        return v;
    }

    private Animation animIn() {
        // Type 2 is RELATIVE_TO_PARENT, so the incoming view starts one parent height below and
        // slides up to its resting place.
        TranslateAnimation translate=new TranslateAnimation(2,0.0f,2,0.0f,2,1.0f,2,-0.0f);
        translate.setDuration(1500);
        translate.setInterpolator(new LinearInterpolator());
        return translate;
    }
    private Animation animOut() {
        // The outgoing view moves from its place to one parent height above, in step with animIn.
        TranslateAnimation translate=new TranslateAnimation(2,0.0f,2,0.0f,2,0.0f,2,-1.0f);
        translate.setDuration(1500);
        translate.setInterpolator(new LinearInterpolator());
        return translate;
    }

    @Override
    public void onClick(View v) {
        if(mListener != null){
            ArticleListBean bean = null;
            if(arrays!=null&&arrays.size()>0){
                // The bean stays null when the list is empty or null; the listener still receives
                // the call.
                bean = arrays.get(index);
            }
            mListener.clickWhich(bean);
        }
    }
}
