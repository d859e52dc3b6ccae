package com.draralio.sdk.ui.video;

import android.view.ViewGroup;

import com.draralio.sdk.entity.MediaInfo;
import com.draralio.sdk.entity.comment.VideoCommentEntity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.List;

/**
 * The video page (View) and its presenter: the video being played, the list below it (related
 * videos, or the detail feed in the feed style), its praise and its banner.
 */
public interface VideoPlayerContract {

    interface View {
        /**
         * The video's detail arrived (or a new video was set): show its title and provider and play it.
         */
        void updateCpViews(MediaInfo mediaInfo);

        void showError(LoadingView.Type type);

        void notifyDataSetChanged();

        void notifyItemInsert(int position);

        void notifyItemInsert(int start, int items);

        void notifyDataDel(int position, VideoCommentEntity comment);

        void setPraised(MediaInfo mediaInfo);

        ViewGroup getBannerView();

        void setPresenter(Presenter presenter);
    }

    interface Presenter {
        void setMediaInfo(MediaInfo mediaInfo);

        /**
         * (true, true) a new video: its detail and the first page of the list; (false, false) the
         * list's next page.
         */
        void requestData(boolean refresh, boolean loadMore);

        List getList();

        boolean hasMoreData();

        void onDestroy();
    }
}
