/*
 * Loads pages of feed videos for one category through YLFeedRequest and hands the results to
 * PagedListDataModel via setRequestResult and sendPageData. query maps its flags to a request
 * type: 2 for refresh, 1 for load more and 0 otherwise, with refresh winning when both are set.
 * The isRequesting flag drops calls that overlap a request still in flight. likeVideo sends a like
 * only for a logged-in user and ignores the reply.
 */
package com.draralio.sdk.ui.feed;

import com.draralio.sdk.entity.BaseEntity;
import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.MediaList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.listinfo.ExtraInfo;
import com.draralio.sdk.net.listinfo.ListPageInfo;
import com.draralio.sdk.net.listinfo.PagedListDataModel;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.net.request.YLUserRequest;
import com.draralio.sdk.user.YLUser;

import java.util.HashMap;

/** 信息流Model层
 * */

public class FeedModel extends PagedListDataModel<MediaInfo> {

    public String mCategoryId;
    /**
     * Set before each request and cleared in both callbacks. While it is true, query returns false
     * and sends nothing.
     */
    public boolean isRequesting;

    public FeedModel(String categoryId) {
        super.mListPageInfo = new ListPageInfo<MediaInfo>(10);
        this.mCategoryId = categoryId;
    }

    @Override
    public void doQueryData() {

    }

    /**
     * Returns false only when a request is already in flight; otherwise it returns true once the
     * request is sent.
     */
    public boolean query(boolean isRefresh, boolean isLoadMore) {
        if (isRequesting) {
            return false;
        }
        int type = 0;
        if(isRefresh) {
            type = 2;
        } else if(isLoadMore) {
            type = 1;
        }

        isRequesting = true;
        // A final copy is made because the anonymous subscriber can capture only effectively final
        // locals.
        final int requestType = type;
        YLFeedRequest.instance().feedList(mCategoryId, type, new NSubscriber<MediaList>() {
            @Override
            public void onError(Throwable e) {
                isRequesting = false;
                sendFail();
            }

            @Override
            public void onNext(MediaList entity) {
                isRequesting = false;
                super.onNext(entity);

                // A null reply or an empty data list is handled as a failure.
                if (entity == null || entity.getData() == null || entity.getData().size() <= 0) {
                    sendFail();
                } else {
                    sendSuccess(entity, requestType);
                }
            }
        });
        return true;
    }

    private void sendSuccess(MediaList entity, int requestType) {
        // Every item is stamped with prid "2" before it is stored.
        for (MediaInfo mediaInfo : entity.getData()) {
            mediaInfo.setPrid("2");
        }
        int resultSize = entity.getData().size();
        // 设置下一次
        setRequestResult(entity.getData(), resultSize >= 3);
        ExtraInfo extraInfo = new ExtraInfo();
        extraInfo.setExtraData(requestType);
        sendPageData(extraInfo);
    }

    private void sendFail() {
        // A failure stores no data but leaves the more-data flag true.
        setRequestResult(null, true);
        sendPageData();
    }

    @Override
    public void queryFirstPage() {
        super.queryFirstPage();
    }

    @Override
    public void queryNextPage() {
        super.queryNextPage();
    }

    public void likeVideo(MediaInfo mediaInfo) {
        if(YLUser.getInstance().isLogin()) {
            HashMap map = new HashMap<>();
            map.put("id", mediaInfo.getVideo_id());
            // is_del is sent with the item's current like state.
            map.put("is_del", mediaInfo.getIsLike());
            map.put("user_hash", YLUser.getInstance().getUserHash());
            // 回调不作处理
            YLUserRequest.instance().likeUgcVideo(map, new NSubscriber<BaseEntity>() {
                @Override
                public void onNext(BaseEntity entity) {
                }

                @Override
                public void onError(Throwable e) {

                }
            });
        }
    }

}
