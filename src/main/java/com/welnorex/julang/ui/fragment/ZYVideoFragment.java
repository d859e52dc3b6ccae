/*
 * Hosts a short-video player inside the tab and drives a reward ring and a hidden countdown from
 * its playback. initViews() builds the player, routes its state callbacks to advance or stop the
 * ring, places it in ll_content, then calls reset(). reset() restores the counters and ring
 * progress from the application's saved ints and arms a countdown whose finish requests a watch
 * reward and restarts the count. onHide() writes the same keys back ("progress_video",
 * "node_video_rewards", "normal_watch_video_rewards"), so the two must stay in step. A successful
 * node reward adds 10 to nodeCount, and when it reaches exactly 60 the ring is hidden.
 */
package com.welnorex.julang.ui.fragment;

import app.config.UserConfig;
import app.login.ErrorHandler;
import app.ui.fragment.BaseTabFragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welnorex.julang.MyApplication;
import com.welnorex.julang.R;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.GetExtraRewardsBean;
import com.welnorex.zss.model.GetNodeRewardModel;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.net.NetClient;
import com.welnorex.zss.utils.ZLog;
import com.welnorex.zss.widget.commonWidegt.ZssCountDownTextView;
import com.welnorex.zss.widget.zywidget.ZssCircleProgressView;
import com.draralio.sdk.ui.littlevideo.LittleVideoFragment;

import common.dialog.RulesDialogHelper;
import androidx.fragment.app.FragmentTransaction;


import rx.schedulers.Schedulers;
import rx.android.schedulers.AndroidSchedulers;

public class ZYVideoFragment extends BaseTabFragment {

    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    @BindView(R.id.zcpv)
    public ZssCircleProgressView zcpv;

    @BindView(R.id.zss_count_video)
    public ZssCountDownTextView zssCountVideo;
    public LittleVideoFragment videoFragment;
    /**
     * Node rewards already claimed, raised in steps of 10 by onNodeRewardResult() and reloaded
     * from "node_video_rewards" in reset().
     */
    public int nodeCount = 0;
    /**
     * Watch-reward count, replaced by the server's number after each reward and reloaded in
     * reset(); the countdown only requests rewards while it is at most 60.
     */
    public int circleCount;

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_video;
    }

    @Override
    public int getTopLayoutId() {
        return 0;
    }


    @Override
    public void initViews(View v) {

        videoFragment = LittleVideoFragment.newInstance();

        // Only states 1, 2, 3, 6 and 8 are handled; any other state falls through to the final
        // return.
        videoFragment.setUserCallBack((state, data, extra) -> {
            switch (state) {
                case 1:
                    ZLog.e("STATE_PREPARED");
                    break;
                case 2:
                    // A logged-out user never advances the ring, and the early return also skips
                    // the log.
                    if (!UserConfig.INSTANCE.isLoggedIn(requireContext())) return false;
                    zcpv.goOn();
                    ZLog.e("STATE_PLAYING");
                    break;
                case 3:
                    zcpv.stop();
                    ZLog.e("STATE_PAUSED");
                    break;

                case 6:
                    zcpv.stop();
                    ZLog.e("STATE_COMPLETE");
                    break;

                case 8:
                    // On an error the player moves to the next video and the ring stops, so time
                    // on a broken video is not counted.
                    videoFragment.playNext();
                    zcpv.stop();
                    ZLog.e("STATE_ERROR");
                    break;


            }
            // Every path returns false, including the logged-out early return and unhandled
            // states.
            return false;
        });


        // The player is a child fragment replacing ll_content's content; commit() schedules the
        // transaction rather than running it at once.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.ll_content, videoFragment);
        transaction.commit();

        // The countdown is never shown; reset() still starts it and uses its finish event as the
        // reward timer.
        zssCountVideo.setVisibility(View.INVISIBLE);
        reset();
    }

    @Override
    public void reset() {
        // Logged out: nothing is restored and no countdown is armed, so the ring keeps its current
        // state.
        if (!UserConfig.INSTANCE.isLoggedIn(requireContext())) return;
        // The first round counts from 31; every later round is restarted from a response handler
        // with startCount(32).
        zssCountVideo.startCountDown(31);
        zssCountVideo.setOnCountDownFinishListener(() -> {


            // Once circleCount is above 60 no request is sent, and because startCount() is only
            // called from the response handlers, the timer chain stops there.
            if (circleCount <= 60) {


                // The request runs on a new thread and its result comes back on the main thread;
                // the subscription is kept in subscriptions.
                subscriptions.add(NetClient.getRequest().getWatchVideoRewards(ZssConfig.TOKEN)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.newThread())
                        .subscribe(httpResponseModel -> {
                            if (httpResponseModel.getCode() == 1) {
                                ZLog.e("获得观看小视频奖励"+httpResponseModel.getData().getGold_num()+"已经领取次数：" + httpResponseModel.getData().getNum());

                                // The server's count replaces the local one, and the next finish
                                // checks this value against 60.
                                circleCount = httpResponseModel.getData().getNum();
                            } else {
                                ZLog.e("获得观看小视频奖励失败" + httpResponseModel.getMsg());
                            }

                            // Login is checked again after the response, because the user may have
                            // logged out while the request ran; if so the chain stops.
                            if (!UserConfig.INSTANCE.isLoggedIn(requireContext())) return;

                            zssCountVideo.startCount(32);
                        }, throwable -> {

                            // A failed request still restarts the count, so another attempt is
                            // made at the next finish.
                            if (UserConfig.INSTANCE.isLoggedIn(requireContext())) {
                                zssCountVideo.startCount(32);
                            }

                            ErrorHandler.getInstance().handleError(throwable, getActivity());
                        }));
            }

        });



        // The daily reset runs before the saved ints are read, so counts from an earlier day are
        // cleared before they reach the ring.
        if (MyApplication.instance.needsDailyReset()) {
            MyApplication.instance.resetDailyRewards();
        }
        nodeCount = MyApplication.instance.getSavedInt("node_video_rewards");
        circleCount = MyApplication.instance.getSavedInt("normal_watch_video_rewards");
        ZLog.e("mCircleCount:"+circleCount);
        ZLog.e("alreadyGetNodeNum:" + nodeCount);
        zcpv.setmAreadyGetAccount(nodeCount);
        zcpv.setmCircleCount(circleCount);
        zcpv.setProgress(MyApplication.instance.getSavedInt("progress_video"));
        // For example a saved nodeCount of 60 hides the ring straight away; no branch here makes
        // it visible again.
        if (nodeCount == 60) {
            zcpv.setVisibility(View.GONE);
        }
    }

    /**
     * Saves ring progress and both counters for the next reset(). zcpv is null once the binding's
     * unbind() has cleared it.
     */
    public void onHide() {
        // Nothing is saved for a logged-out user, but the player below is still told it is hidden.
        if (UserConfig.INSTANCE.isLoggedIn(requireContext())) {

            if (null != zcpv) {
                zcpv.stop();
                MyApplication.instance.saveProgress("progress_video", zcpv.getProgress());
                MyApplication.instance.saveProgress("node_video_rewards", nodeCount);
                // The ring's own circle count is saved here, not the circleCount field.
                MyApplication.instance.saveProgress("normal_watch_video_rewards", zcpv.getCircleCount());
                ZLog.e("saveCount:" + zcpv.getCircleCount());
            }
        }
        // The player is told it is hidden even when the ring state was not saved.
        if (videoFragment != null) {
            videoFragment.onHiddenChanged(true);
        }
    }

    /**
     * The error goes to the shared handler first and is then logged.
     */
    public void onRequestError(Throwable throwable) {
        ErrorHandler.getInstance().handleError(throwable, getActivity());

        ZLog.e(throwable.toString());
    }

    public void onNodeRewardResult(HttpResponseModel<GetNodeRewardModel> httpResponseHttpResponseModel) {
        if (httpResponseHttpResponseModel.getCode() == 1) {
            // Each success adds 10; the red packet stays shown only while circleCount exceeds
            // nodeCount by more than 10, e.g. circleCount 35 and nodeCount 20 gives 15, so it
            // shows, while nodeCount 30 gives 5, so it hides.
            nodeCount += 10;
            ZLog.e("获取节点奖励成功，节点数：" + nodeCount);
            zcpv.setmAreadyGetAccount(nodeCount);
            zcpv.setShowRedpacket(circleCount - nodeCount > 10);
            if (nodeCount == 60) {
                zcpv.setVisibility(View.GONE);
            }

            // The dialog gets the new nodeCount and the gold amount; a true result from it
            // triggers a second request for the extra reward.
            RulesDialogHelper.showNodeRewardDialog(getChildFragmentManager(),
                    nodeCount,
                    httpResponseHttpResponseModel.getData().getGold_num(),
                    isSuccess -> {
                        if (isSuccess) {
                            //获取节点额外奖励

                            subscriptions.add(NetClient.getRequest()
                                    .getExtraRewards(ZssConfig.TOKEN, new GetExtraRewardsBean(14))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribeOn(Schedulers.newThread())
                                    .subscribe(httpResponseHttpResponseModel2 -> {
                                        if (httpResponseHttpResponseModel2.getCode() == 1) {

                                            ZLog.e("获取小视频节点额外奖励"+httpResponseHttpResponseModel2.getData().getGold_num());
                                            RulesDialogHelper.showRewardDialog(getChildFragmentManager(), true, httpResponseHttpResponseModel2.getData().getGold_num());

                                        } else {
                                            ZLog.e("获取小视频节点额外奖励失败" + httpResponseHttpResponseModel2.getMsg());
                                        }
                                    }, throwable -> ErrorHandler.getInstance().handleError(throwable, getActivity())));
                        }
                    });
        } else {
            // On failure nodeCount is unchanged and the server message is shown as a toast.
            ZLog.e("获取小视频节点奖励失败：" + httpResponseHttpResponseModel.getMsg());
            showToast(httpResponseHttpResponseModel.getMsg());
        }
    }


}
