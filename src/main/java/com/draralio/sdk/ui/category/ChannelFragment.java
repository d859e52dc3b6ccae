/*
 * Fetches the channel list once the view exists and turns it into one pager page per channel, with
 * the tab strip following the pager. loadChannels is the single entry point, called from
 * onViewCreated and from the loading view's retry. Each answer replaces mChannels as a whole and
 * installs a fresh ChannelAdapter, so a retry never leaves old channels behind. The pager and
 * loading view are cleared in onDestroyView, and the callbacks check them first, so an answer that
 * comes after the view is gone changes nothing.
 */
package com.draralio.sdk.ui.category;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.draralio.sdk.entity.Channel;
import com.draralio.sdk.entity.ChannelList;
import com.draralio.sdk.net.NSubscriber;
import com.draralio.sdk.net.request.YLFeedRequest;
import com.draralio.sdk.ui.R;
import com.draralio.sdk.ui.feed.FeedFragment;
import com.draralio.sdk.uibase.ui.BaseFragment;
import com.draralio.sdk.uibase.ui.widget.LoadingView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel page: a tab per video channel (getChannels), each a FeedFragment. Only the page in
 * sight is told it is visible, so only it loads. No answer, or no channel, shows the error with a
 * retry.
 */
public class ChannelFragment extends BaseFragment {

    public TabLayout mTabLayout;
    public ViewPager mViewPager;
    public LoadingView mLoadingView;
    /**
     * Backs ChannelAdapter: position i is channel i for the page, its tab title and the page
     * count.
     */
    public final List<Channel> mChannels = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yl_fragment_channel, container, false);
        mTabLayout = view.findViewById(R.id.tab_channel);
        mViewPager = view.findViewById(R.id.vp_channel);
        mLoadingView = view.findViewById(R.id.loading_view);
        // The retry on the error state runs the same load as the first one.
        mLoadingView.setOnRetryListener(new LoadingView.OnRetryListener() {
            @Override
            public void onRetry() {
                loadChannels();
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadChannels();
    }

    private void loadChannels() {
        // Shows the plain loading state on every call, so a retry swaps the error view for loading
        // until the answer comes.
        mLoadingView.show();
        YLFeedRequest.instance().getChannels(new NSubscriber<ChannelList>() {
            @Override
            public void onNext(ChannelList channelList) {
                // mViewPager is null after onDestroyView, so an answer arriving then touches no
                // view.
                if (mViewPager == null) {
                    return;
                }
                // A null answer, a null list and an empty list all get the same no-network state
                // with its retry.
                if (channelList == null || channelList.getData() == null || channelList.getData().isEmpty()) {
                    mLoadingView.show(LoadingView.Type.NONET);
                    return;
                }
                mLoadingView.dismiss();
                // The list is cleared before adding, so a second successful load holds only the
                // new channels.
                mChannels.clear();
                mChannels.addAll(channelList.getData());
                // The tab strip builds its tabs from the adapter's page titles, so it is linked
                // only after the adapter is set.
                mViewPager.setAdapter(new ChannelAdapter());
                mTabLayout.setupWithViewPager(mViewPager);
            }

            @Override
            public void onError(Throwable e) {
                // onError guards on the loading view instead, which onDestroyView also clears.
                if (mLoadingView != null) {
                    mLoadingView.show(LoadingView.Type.NONET);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewPager = null;
        mLoadingView = null;
    }

    private class ChannelAdapter extends FragmentStatePagerAdapter {

        ChannelAdapter() {
            // Uses the child fragment manager, so the feed pages belong to this fragment and go
            // away with it.
            super(getChildFragmentManager());
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Builds a new FeedFragment from the channel at this position each time the pager asks
            // for the page.
            return FeedFragment.newInstance(mChannels.get(position));
        }

        @Override
        public int getCount() {
            return mChannels.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mChannels.get(position).getName();
        }
    }
}
