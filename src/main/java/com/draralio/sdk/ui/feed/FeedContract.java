package com.draralio.sdk.ui.feed;

import com.draralio.sdk.ui.ad.entity.AdEntity;
import com.draralio.sdk.uibase.ui.widget.LoadingView;

import java.util.List;

/**
 * The channel feed's page (View) and its presenter.
 */
public interface FeedContract {

    interface View {
        void setPresenter(Presenter presenter);

        void notifyDataChanged();

        void notifyItemChange(int position);

        void showError(LoadingView.Type type);

        void scrollToTop();
    }

    interface Presenter {
        List getList();

        /**
         * (true, true) first load or retry, (false, true) pull to refresh, (false, false) next page.
         */
        void loadData(boolean refresh, boolean loadMore);

        void onCreate();

        boolean hasMoreData();

        void requestFeedAd(boolean isFirst);

        void requestFeedAd(AdEntity adEntity);
    }
}
