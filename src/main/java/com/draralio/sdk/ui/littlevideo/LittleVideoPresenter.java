/*
 * Runs one screen's little-video feed. loadData asks LittleVideoModel for either a creator's
 * videos (when pageFrom is "CpDetailActivity") or the general feed. The page handler set in
 * initListener merges each loaded page into mList by an integer code in the ExtraInfo, then
 * requests ads. Ad results return through the shared mAdListener, which either attaches an ad to a
 * video or puts an AdEntity into mList. setPageFrom, setCpId and setList must come before loadData
 * for the creator path to use them.
 */
package com.draralio.sdk.ui.littlevideo;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.draralio.sdk.ui.ad.core.sdk.AdToutiaoNativeView;
import com.draralio.sdk.common.util.MemoryCache;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.ui.ad.core.listener.AdListener;
import com.draralio.sdk.ui.ad.core.listener.AdListenerAdapter;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleAd;
import com.draralio.sdk.ui.ad.core.littlevideo.LittleExtraAd;
import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.draralio.sdk.user.YLUser;

import java.util.ArrayList;
import java.util.List;

public class LittleVideoPresenter implements LittleVideoContract.Presenter {
    public static final String TAG = LittleVideoPresenter.class.getSimpleName();

    public Activity mActivity;
    public LittleVideoContract.View mView;
    /**
     * Mixed list of MediaInfo videos and AdEntity ads that the view shows and the ad loaders read;
     * ad positions are indexes into it.
     */
    public List mList;
    public LittleVideoModel mLittleModel;
    public LittleAd mLittleAd;
    public LittleExtraAd mLittleExtra;


    public String pageFrom = "";
    public String cpId = "";//详情页拉取视频布局id
    public ArrayList mOldList;//记录详情页的之前的列表

    public AdListener mAdListener;

    public LittleVideoPresenter(Activity activity, LittleVideoContract.View view) {
        mActivity = activity;
        mView = view;
        mList = new ArrayList();
        mLittleModel = new LittleVideoModel();
        mLittleAd = new LittleAd();

        initListener();
    }

    private void initListener() {
        // The model calls this after each page load, and the ExtraInfo payload decides whether the
        // page replaces, extends or rebuilds mList.
        mLittleModel.setPageListDataHandler(new PagedListDataModel.PagedListDataHandler<MediaInfo>() {
            @Override
            public void onPageDataLoaded(ListPageInfo<MediaInfo> data, ExtraInfo extraInfo) {
                // A missing payload counts as a failed load: the no-network state is shown and
                // mList is left as it was.
                if (extraInfo == null || extraInfo.getExtraData() == null) {
                    mView.showError(LoadingView.Type.NONET);
                    return;
                }
                mView.showError(LoadingView.Type.DISMISS);
                if (extraInfo.getExtraData() != null) {
                    // The payload is cast to int; codes other than 0, 1 and 2 leave mList
                    // unchanged, although the error view has already been dismissed.
                    switch ((int) extraInfo.getExtraData()) {
                        // replace the list with the loaded page
                        case 1:
                            // Ads held in the old list are destroyed before it is cleared, so they
                            // are released rather than dropped with the list.
                            AdToutiaoNativeView.destroyExpressAds(mList);
                            mList.clear();
                            mList.addAll(data.getDataPageList());
                            requestFeedAd(true);
                            mView.notifyDataChanged();
                            // Playback starts by itself only when pageFrom is empty, so it never
                            // starts here on the creator path.
                            if (TextUtils.isEmpty(pageFrom))
                                playVideo(mView.getCurrentPosition());
                            break;
                        // append the next page, skipping entries already in the list
                        case 0:
                            int position = mList.size();
                            List<MediaInfo> mediaInfoList = data.getDataPageList();
                            List<MediaInfo> realList = new ArrayList();
                            for (Object o : mediaInfoList) {
                                // contains relies on MediaInfo equality, so a video already in
                                // mList or a non-MediaInfo entry is skipped and logged; a page of
                                // 10 with 3 repeats adds 7.
                                if (o instanceof MediaInfo && !mList.contains(o)) {
                                    realList.add((MediaInfo) o);
                                } else {
                                    Log.e(TAG, "extra..");
                                }
                            }
                            mList.addAll(realList);
                            requestFeedAd(false);
                            mView.notifyDataChanged();
                            break;
                        // rebuild the list from the previous list plus the loaded page
                        case 2:
                            AdToutiaoNativeView.destroyExpressAds(mList);
                            mList.clear();//要释放广告
                            if (mOldList != null)
                                mList.addAll(mOldList);
                            mList.addAll(data.getDataPageList());
                            requestFeedAd(true);
                            mView.notifyDataChanged();
                            if (TextUtils.isEmpty(pageFrom))
                                playVideo(mView.getCurrentPosition());
                            break;
                    }

                }
            }
        });

        mAdListener = new AdListenerAdapter() {
            @Override
            public void onAdClicked(AdEntity ad, View view) {
                super.onAdClicked(ad, view);
            }

            @Override
            public void onNoAD(String errorMsg, AdEntity ad) {
                super.onNoAD(errorMsg, ad);
                mView.onNoAD(ad);
            }

            @Override
            public void onSuccess(AdEntity ad) {
                super.onSuccess(ad);
                // An ad position past the end of mList is ignored, while a position equal to its
                // size is still handled below.
                if (ad.getPosition() > mList.size()) return;
                int position = ad.getPosition();
                // Styles 8, 9 and 10 take no slot: the ad becomes the extra entity of the video at
                // that index, and only that item is redrawn.
                if (ad.getAdSource() != null && ("8".equals(ad.getAdSource().getStyle()) || "9".equals(ad.getAdSource().getStyle()) || "10".equals(ad.getAdSource().getStyle()))) {
                    System.out.println("------mAdListener：" + ad.getMaterials().get(0).getSubTitle());
                    if (ad.getPosition() < mList.size()) {
                        Object object = mList.get(position);
                        if (object instanceof MediaInfo)
                            ((MediaInfo) object).setExtraEntity(ad);
                    }
                    mView.notifyItemChange(ad.getPosition());
                } else {
                    // Other ads fill a slot: with 5 entries an ad at position 5 is appended, and
                    // an ad at 3 replaces entry 3 only if that slot already holds an AdEntity, so
                    // a video is never overwritten.
                    if (ad.getPosition() == mList.size()) {
                        mList.add(position, ad);
                    } else {
                        Object object = mList.get(position);
                        if (object instanceof AdEntity)
                            mList.set(position, ad);
                    }
                    mView.notifyDataChanged();
                }
            }
        };
    }

    @Override
    public void loadData(boolean refresh, boolean loadMore) {
        // On the creator path a refresh first resets mList to the stored list and redraws at once,
        // before the model fetches cpId's videos with refresh passed for both flags.
        if (pageFrom.equals("CpDetailActivity")) {
            if (refresh) {
                mList.clear();
                if (mOldList != null)
                    mList.addAll(mOldList);
            }
            mView.notifyDataChanged();
            mLittleModel.getCpData(cpId, refresh, refresh);
        } else {
            mLittleModel.query(refresh, loadMore);
        }
    }

    @Override
    public void requestFeedAd(boolean isdrop) {
        // No ads are requested for a KSLittleVideoFragment view or on the creator path.
        if (mView instanceof KSLittleVideoFragment) return;
        if (pageFrom.equals("CpDetailActivity")) return;

        if (mLittleAd == null)
            mLittleAd = new LittleAd();

        // Both loaders get the live mList and the same mAdListener, so results from the "little"
        // and "little_text" slots all reach onSuccess above; only this one also gets the current
        // position.
        mLittleAd.request(mAdListener, mActivity, "little", getList(), isdrop, mView.getCurrentPosition());

        if (mLittleExtra == null)
            mLittleExtra = new LittleExtraAd();

        mLittleExtra.request(mAdListener, mActivity, "little_text", getList(), isdrop);
    }

    @Override
    public void requestFeedAd(AdEntity art) {
        if (mLittleAd == null)
            mLittleAd = new LittleAd();
        mLittleAd.requestAd(art);
    }

    @Override
    public void requestTextAd(AdEntity art) {
        if (mLittleExtra == null)
            mLittleExtra = new LittleExtraAd();
        mLittleExtra.requestAd(art);
    }

    @Override
    public void playVideo(int viewPagerIndex) {
        mView.play(viewPagerIndex, false);
    }

    @Override
    public void onCreate() {

    }


    @Override
    public void onResume() {

    }


    @Override
    public void onDestroy() {
        // mLittleExtra exists only after a first ad request, hence the null checks.
        if (mLittleAd != null)
            mLittleAd.destroy();
        if (mLittleExtra != null)
            mLittleExtra.destroy();

    }

    @Override
    public void preload(int index) {
        if (index >= getList().size()) return;

        Object obj = getList().get(index);
        if (!(obj instanceof MediaInfo)) return;

        MediaInfo mediaInfo = (MediaInfo) obj;
    }


    @Override
    public List getList() {
        if (mList == null)
            mList = new ArrayList();
        return mList;
    }

    public String getPageFrom() {
        return pageFrom;
    }

    public void setPageFrom(String pageFrom) {
        this.pageFrom = pageFrom;
    }


    @Override
    public void onStop() {

    }

    public boolean hasMoreData() {
        return mLittleModel.getListPageInfo().hasMore();
    }

    public void setNowPage(int pageNum) {
        mLittleModel.pg = pageNum;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    public void setList(ArrayList cpList) {
        // Only the reference is stored; a creator-path refresh and code 2 copy its entries into
        // mList as a prefix, so later changes to the passed list appear on the next rebuild.
        mOldList = cpList;
    }

    /**
     * 点赞请求，需要区分登录和没有登录状态
     */
    public void likeVideo(MediaInfo info, int position, LittleVideoModel.LikeCallBack callBack) {
        // Logged in, the model handles the request with the current isLike. Logged out, the state
        // is toggled locally and the callback runs at once: like_num 10 with isLike 0 becomes 11
        // with isLike 1, and a second press returns to 10 and 0.
        if (YLUser.getInstance().isLogin()) {
            int isLike = info.getIsLike();
            mLittleModel.likeVideo(info, isLike, position, callBack);
        } else {
            if (info.getIsLike() == 0) {
                info.setIsLike(1);
                info.setLike_num(info.getLike_num() + 1);
            } else {
                info.setIsLike(0);
                info.setLike_num(info.getLike_num() - 1);
            }

            if (callBack != null)
                callBack.likeCallBack(position, info);
        }
    }

    /**
     * 检测点赞详情
     */
    public void checkLike(MediaInfo info, int dataPosition, LittleVideoModel.LikeCallBack likeCallBack) {
        // Logged out, the like state comes from the MemoryCache entry with the same video_id; in
        // both cases the video's comments are then fetched.
        if (YLUser.getInstance().isLogin()) {
            mLittleModel.checkLike(dataPosition, info, likeCallBack);
        } else {
            MediaInfo mediaInfo = MemoryCache.getInstance().getMediaInfo(info.getVideo_id());
            info.setIsLike(mediaInfo.getIsLike());
            likeCallBack.likeCallBack(dataPosition, info);
        }
        mLittleModel.getComment(dataPosition, info, likeCallBack);
    }
}
