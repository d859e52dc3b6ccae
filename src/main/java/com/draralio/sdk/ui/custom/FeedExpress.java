/*
 * Requests a page of videos by keywords and gives the whole list to the listener. It draws the
 * first video into the root view as a 16:9 card, and clicking the card opens VideoActivity. A
 * caller must pass a root view, a listener, or both. With only a listener, data is delivered but
 * nothing is drawn, reported or made clickable. destroy() clears the root view, the listener and
 * the current item, so a reply that arrives later is dropped, and listener callbacks identify this
 * instance by its hashCode.
 */
package com.draralio.sdk.ui.custom;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draralio.sdk.common.util.FFCheck;
import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.common.util.FSString;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.report.YLReport;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.video.VideoActivity;
import com.draralio.sdk.uibase.util.ImageLoader;

import java.util.List;

/**
 * 在指定的ViewGroup中展示一条短视频
 * 使用步骤:
 *    1.在布局xml中添加ViewGroup
 *    2.调用FeedExpress().show()方法
 */

public class FeedExpress implements View.OnClickListener {

	public ViewGroup mRootView;
	public CustomListener mCustomListener;
	public MediaInfo mMediaInfo;
	public String TAG = FeedExpress.class.getSimpleName();


	public void show(ViewGroup rootView, String keywords, CustomListener keywordsDataListener){
		// The defaults are group 0 and a page size of 1, so only one video is asked for.
		show(rootView, keywords, 0, 1, keywordsDataListener);
	}

	public void show(ViewGroup rootView, String keywords, int groupid, int pageSize, CustomListener keywordsDataListener){
		// Clearing the previous item first makes a click during a new request do nothing.
		mMediaInfo = null;
		this.mRootView = rootView;
		this.mCustomListener = keywordsDataListener;

		if (mRootView == null && mCustomListener == null) {
			FSLogcat.e(TAG, "feedExpress must pass rootView or customLister !!!");
			return;
		}

		// Old content is removed at once, so no stale card stays visible while the request runs.
		if(this.mRootView != null) this.mRootView.removeAllViews();
		final long stime = System.currentTimeMillis();
		String ss = FFCheck.ss(stime);
		YLFeedRequest.instance().subFeed(stime, ss, groupid, pageSize, keywords, new NSubscriber<MediaList>() {
			@Override
			public void onError(Throwable e) {
				dealError(e);
			}

			@Override
			public void onNext(MediaList mediaList) {
				super.onNext(mediaList);

				// If destroy() ran before the reply arrived, both fields are null and the result
				// is thrown away.
				if (mRootView == null && mCustomListener == null) {
					FSLogcat.e(TAG, "feedExpress destoryed"); return;
				}

				// A null list, null data or an empty list all go to noData instead of rendering.
				if (mediaList != null && mediaList.getData() != null && mediaList.getData().size() != 0) show(mediaList.getData());
				else {
					FSLogcat.e(TAG, "feedExpress request no data");
					noData();
				}

			}});
	}

	private void show(List<MediaInfo> mediaList) {

		for (MediaInfo item : mediaList){
			// Every item gets prid "16" before the listener sees the list.
			item.setPrid("16");
		}
		dealSuccess(mediaList);

		// Only the first item is shown and opened on click, but the listener still receives the
		// full list.
		mMediaInfo = mediaList.get(0);

		// Without a root view, the method stops here, so there is no show report, onShow callback
		// or click handler.
		if (mRootView == null) return;
		mRootView.removeAllViews();
		LayoutInflater.from(mRootView.getContext()).inflate(R.layout.yl_item_feed_express, mRootView);

		initViews();
		initListeners();
	}

	private void initViews() {
		int rootWidth = mRootView.getWidth();
		// Before layout, getWidth() can be 0, so the measured width is used instead.
		if(rootWidth == 0) rootWidth = mRootView.getMeasuredWidth();

		int padding_left = mRootView.getPaddingLeft();
		int padding_right = mRootView.getPaddingRight();
		int itemWidth = rootWidth - (padding_left + padding_right) ;
		// Example: a root 1080 px wide with 30 px padding on each side gives an item 1020 px wide
		// and 1020 * 9 / 16 = 573 px high.
		int itemHeight = itemWidth * 9 / 16;

		View layoutContent = mRootView.findViewById(R.id.layout_content);

		TextView tv_cpName = mRootView.findViewById(R.id.tv_cp_name);
		TextView tv_mediaTitle = mRootView.findViewById(R.id.tv_media_title);
		ImageView iv_mediaCover = mRootView.findViewById(R.id.iv_media_cover);
		TextView tv_mediaVideoTime = mRootView.findViewById(R.id.tv_media_video_time);
		TextView tv_mediaPlayCount = mRootView.findViewById(R.id.tv_media_play_count);
		ImageView iv_cp_head = mRootView.findViewById(R.id.iv_cp_head);

		//设置控件尺寸
		LinearLayout.LayoutParams layoutContent_lp = (LinearLayout.LayoutParams) layoutContent.getLayoutParams();
		layoutContent_lp.width = itemWidth;
		layoutContent_lp.height = itemHeight;
		layoutContent.setLayoutParams(layoutContent_lp);


		tv_mediaTitle.setText(mMediaInfo.getTitle());
		ImageLoader.loadWithDefault(iv_mediaCover, mMediaInfo.getImage(), R.drawable.yl_ui_bg_video_place_holder);
		tv_mediaVideoTime.setText(FSString.formatDuration(mMediaInfo.getDuration()));
		tv_mediaPlayCount.setVisibility(View.GONE);

		// The provider name and head are shown only if the provider exists and has both a
		// non-empty id and a non-empty name.
		if (mMediaInfo.getProvider() == null || TextUtils.isEmpty(mMediaInfo.getProvider().getId()) || TextUtils.isEmpty(mMediaInfo.getProvider().getName())) {
			tv_cpName.setVisibility(View.GONE);
			iv_cp_head.setVisibility(View.GONE);


		} else {
			tv_cpName.setVisibility(View.VISIBLE);
			iv_cp_head.setVisibility(View.VISIBLE);

			tv_cpName.setText(mMediaInfo.getProvider().getName());
			ImageLoader.load(iv_cp_head, mMediaInfo.getProvider().getAvatar());
		}


		//上报展示的接口
		YLReport.instance().reportVideoShow(mMediaInfo);

		// onShow is called only after the card has been drawn and the show has been reported.
		dealShow();
	}

	private void initListeners() {
		// The whole root view is the click target, not only the inflated card.
		mRootView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (mMediaInfo == null) return;

		VideoActivity.start(v.getContext(), mMediaInfo);

		// The listener hears about the click after the activity has been started.
		dealClick();
	}

	//销毁数据，释放对外部对象的引用
	public void destroy(){
		mMediaInfo = null;
		mRootView = null;
		mCustomListener = null;
	}

	private void dealError(Throwable e){
		if(mCustomListener == null) return;
		// Error, success and no-data callbacks pass hashCode(), so a listener shared by several
		// instances can tell them apart.
		mCustomListener.onError(hashCode(), e);
	}

	private void dealShow(){
		if(mCustomListener == null) return;
		mCustomListener.onShow(mRootView, mMediaInfo);
	}

	private void dealClick(){
		if(mCustomListener == null) return;
		mCustomListener.onClick(mRootView, mMediaInfo);
	}

	private void dealSuccess(List<MediaInfo> mediaList){
		if(mCustomListener == null) return;
		mCustomListener.onSuccess(hashCode(), mediaList);
	}

	private void noData(){
		if(mCustomListener == null) return;
		mCustomListener.noData(hashCode());
	}

}
