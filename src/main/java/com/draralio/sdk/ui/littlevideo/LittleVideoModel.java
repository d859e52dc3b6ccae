/*
 * Loads short-video pages for the general feed and for one cp_id's videos, and sends like,
 * like-check and comment-count requests for a single MediaInfo. Both loaders call YLFeedRequest
 * asynchronously and report through setRequestResult and sendPageData. On success the ExtraInfo
 * carries the request type; on failure it carries a status code and error code "401". The shared
 * isLoading flag stops a new load of either kind while one is in flight, and query also drops
 * calls within 300 ms of the last accepted one. The per-item methods change the passed MediaInfo
 * and return it through LikeCallBack with the caller's position.
 */
package com.draralio.sdk.ui.littlevideo;

import com.draralio.sdk.common.util.FSLogcat;
import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.entity.UgcIsLike;
import com.draralio.sdk.entity.comment.CommentListEntity;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLCommentRequest;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.user.YLUser;

import java.util.HashMap;

public class LittleVideoModel extends PagedListDataModel<MediaInfo> {
    /**
     * Time of the last query call that got past the throttle; it starts at 0, so the first call
     * always passes.
     */
    public long mLastRequestMills;
    public final int maxRequestInterval = 300;//ms

    public LittleVideoModel() {
        mListPageInfo = new ListPageInfo<>(10);
    }

    private void sendSuccess(MediaList mediaList, int requestType) {
        int size = mediaList.getData().size();
        // The second argument is true only when the page has at least 3 items, e.g. a 2-item page
        // passes false.
        setRequestResult(mediaList.getData(), size >= 3);
        ExtraInfo info = new ExtraInfo();
        info.setExtraData(requestType);
        sendPageData(info);
    }

    public boolean isLoading = false;

    public void query(boolean isRefresh, boolean isAutoRefresh) {
        long now_time = System.currentTimeMillis();
        // Example: an accepted call at 1000 ms and another at 1200 ms gives 200 < 300, so the
        // second returns without touching the timestamp. The timestamp is updated before the
        // isLoading check, so a call rejected for loading still restarts the 300 ms window.
        if(now_time - mLastRequestMills < maxRequestInterval) {
            return;
        }
        mLastRequestMills = now_time;

        if (isLoading) return;
        isLoading = true;

        // isRefresh wins: both flags true give 2, only isAutoRefresh gives 1, and neither gives 0.
        int requestType = isRefresh ? 2 : isAutoRefresh ? 1 : 0;
        YLFeedRequest.instance().ugcList(requestType, 8, new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                // Status 1 marks a request error; status 2 below marks a null or empty response.
                sendFail(1);
                isLoading = false;
            }

            @Override
            public void onNext(MediaList mediaList) {
                super.onNext(mediaList);
                // The flag is cleared before the result is dispatched here, but after it on the
                // error path.
                isLoading = false;
                if(mediaList == null || mediaList.getData() == null || mediaList.getData().size() <= 0){
                    FSLogcat.e("YLSDK.Request","频道数据为空，请确认是否在后台开启频道，或输入正确的accessKey和accessToken");
                    sendFail(2);
                }else {
                    for (MediaInfo item : mediaList.getData()) {
                        // Every returned item is tagged with prid "10" before it reaches the list.
                        item.setPrid("10");
                    }
                    sendSuccess(mediaList, requestType);
                }
            }
        });
    }

    /**
     * Left empty: loads start only through query or getCpData.
     */
    @Override
    public void doQueryData() {

    }

    @Override
    public void queryFirstPage() {
        super.queryFirstPage();
    }

    @Override
    public void queryNextPage() {
        super.queryNextPage();
    }

    private void sendFail(int requestCode) {
        // A failure hands over null data with the second argument true.
        setRequestResult(null, true);
        ExtraInfo info = new ExtraInfo();
        info.setStatus(requestCode);
        info.setErrorCode("401");
        sendPageData(info);
    }

    public interface LikeCallBack {
        void likeCallBack(int adapterPosition, MediaInfo mLastLikeInfo);
    }
    public void likeVideo(final MediaInfo info, int isDel, final int adapterPosition, final LikeCallBack likeCallBack2) {
        // A logged-out user gets no request and no callback.
        if (YLUser.getInstance().isLogin()) {
            final HashMap params = new HashMap();
            params.put("id", info.getVideo_id());
            params.put("is_del", isDel);
            params.put("user_hash", YLUser.getInstance().getUserHash());
            YLUserRequest.instance().likeUgcVideo(params, new NSubscriber<BaseEntity>() {

                @Override
                public void onError(Throwable e) {
                    // On error the callback receives the info unchanged.
                    if (likeCallBack2 != null)likeCallBack2.likeCallBack(adapterPosition, info);
                }

                @Override
                public void onNext(BaseEntity entity) {
                    // Toggles from the current isLike and ignores isDel and the response body,
                    // e.g. isLike 0 with like_num 5 becomes isLike 1 with like_num 6.
                    if (info.getIsLike() == 0) {
                        info.setIsLike(1);
                        info.setLike_num(info.getLike_num() + 1);
                    } else {
                        info.setIsLike(0);
                        info.setLike_num(info.getLike_num() - 1);
                    }
                    if (likeCallBack2 != null)likeCallBack2.likeCallBack(adapterPosition, info);
                }
            });
        }
    }
    public void checkLike(int position, final MediaInfo info, final LikeCallBack likeCallBack2) {
        HashMap params = new HashMap();
        params.put("ids",info.getVideo_id());
        params.put("user_hash", YLUser.getInstance().getUserHash());
        YLUserRequest.instance().checkUgcLike(params, new NSubscriber<UgcIsLike>() {
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(UgcIsLike entity) {
                // Only the first entry is read; an empty list gives no callback.
                if (!entity.getData().video.isEmpty()){
                    info.setIsLike(entity.getData().video.get(0).islike);
                    if (likeCallBack2 != null)likeCallBack2.likeCallBack(position, info);
                }
            }
        });
    }
    public void getComment(int position, final MediaInfo info, final LikeCallBack likeCallBack2) {
        final HashMap params = new HashMap();
        params.put("video_id", info.getVideo_id());
        // Asks for the first comment page only to read comment_num; the comments themselves are
        // not used.
        params.put("last_comment_id", "");
        params.put("pg", "1");
        YLCommentRequest.instance().commentList(params, new NSubscriber<CommentListEntity>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
            }

            @Override
            public void onNext(CommentListEntity entity) {
                super.onNext(entity);
                // The callback fires only when data is present; errors are only printed.
                if (entity.getData() != null) {
                    info.setComment_num(entity.getData().getComment_num());
                    if (likeCallBack2 != null)likeCallBack2.likeCallBack(position, info);
                }

            }
        });
    }
    /**
     * pg is the next cp page to request and goes up after each non-null response. Nothing in this
     * class sets it back to 1.
     */
    public int pg = 1;
    /**
     * Set once a cp page has fewer than 20 items; after that, getCpData returns immediately on
     * every later call.
     */
    public boolean hasNoMore = false;
    public void getCpData(String cp_id, boolean isRefresh, boolean isAutoRefresh) {
        if (isLoading) return;
        if (hasNoMore) return;
        isLoading = true;
        if(pg == 1){
            hasNoMore = false;
        }
        // Unlike query, a refresh maps to 0 here; only an auto-refresh without refresh gives 1.
        int requestType = isRefresh ? 0 : isAutoRefresh ? 1 : 0;
        // No 300 ms throttle applies here; only isLoading and hasNoMore guard this call.
        YLFeedRequest.instance().getCpVideos(cp_id, pg, new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                sendFail(1);
                isLoading = false;
            }

            @Override
            public void onNext(MediaList listEntity) {
                super.onNext(listEntity);
                // Null data fails with status 2, but an empty list passes through as a success,
                // and its 0 items set hasNoMore.
                if (listEntity == null || listEntity.getData() == null) {
                    isLoading = false;
                    sendFail(2);
                    return;
                }
                for (MediaInfo item : listEntity.getData()) {
                    item.setPrid("10");
                }
                isLoading = false;
                pg++;
                // Example: 20 items leave more pages possible, while 19 mark the cp list as ended.
                if (listEntity.getData().size() < 20) {
                    hasNoMore = true;
                }
                for (MediaInfo item : listEntity.getData()) {
                    item.setPrid("10");
                }

                sendCpSuccess(listEntity,requestType);
            }
        });


    }
    private void sendCpSuccess(MediaList mediaList, int requestType) {
        int size = mediaList.getData().size();
        // Uses the same 20-item threshold as hasNoMore, so the paging result and the local flag
        // agree.
        setRequestResult(mediaList.getData(), size >= 20);
        ExtraInfo info = new ExtraInfo();
        info.setExtraData(requestType);
        sendPageData(info);
    }
}
