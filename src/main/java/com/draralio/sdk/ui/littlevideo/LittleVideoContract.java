/*
 * Declares the calls between the little-video pager and its presenter. The presenter owns the list
 * and tells the view which rows changed, were inserted or should play. The view reports its
 * current position and the ads that came back with nothing.
 */
package com.draralio.sdk.ui.littlevideo;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

/**
 * The little-video pager (View) and its presenter.
 */
public interface LittleVideoContract {

    interface View {
        void setPresenter(Presenter presenter);

        void play(int position, boolean isNeedInterval);

        void notifyDataChanged();

        void notifyItemChange(int position);

        /**
         * Lets the presenter add a page, given by its start and count, without a whole-list
         * refresh.
         */
        void notifyItemRangeInsert(int positionStart, int itemCount);

        void notifyItemInsert(int position);

        void showError(LoadingView.Type type);

        int getCurrentPosition();

        void onNoAD(AdEntity adEntity);
    }

    interface Presenter {
        /**
         * (true, true) first load, (false, true) pull to refresh, (false, false) next page.
         */
        void loadData(boolean refresh, boolean loadMore);

        void requestFeedAd(boolean isDrop);

        void requestFeedAd(AdEntity adEntity);

        void requestTextAd(AdEntity adEntity);

        void playVideo(int position);

        void onCreate();

        void onResume();

        void onDestroy();

        void onStop();

        void preload(int index);

        List getList();

        boolean hasMoreData();

        void setList(ArrayList list);
    }
}
