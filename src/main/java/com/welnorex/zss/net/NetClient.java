package com.welnorex.zss.net;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.google.gson.Gson;
import com.welnorex.ydSdk.YDBean;
import com.welnorex.ydSdk.YDChannelListModel;
import com.welnorex.ydSdk.YDResponseBean;
import com.welnorex.ylsdk.model.YLResponseBean;
import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.ChangeMobileBean;
import com.welnorex.zss.model.ChangeMobileModel;
import com.welnorex.zss.model.CheckGoldLogModel;
import com.welnorex.zss.model.CheckMoneyLogModel;
import com.welnorex.zss.model.ExchangeBean;
import com.welnorex.zss.model.GetExtraRewardsBean;
import com.welnorex.zss.model.GetExtraRewardsModel;
import com.welnorex.zss.model.GetHistorySignInfoModel;
import com.welnorex.zss.model.GetHomeNormalRewardsModel;
import com.welnorex.zss.model.GetHomeRewardsModel;
import com.welnorex.zss.model.GetMoneyHomeModel;
import com.welnorex.zss.model.GetMyEarningHomesModel;
import com.welnorex.zss.model.GetMyInvitationModel;
import com.welnorex.zss.model.GetNewsRewardsModel;
import com.welnorex.zss.model.GetNodeRewardBean;
import com.welnorex.zss.model.GetNodeRewardModel;
import com.welnorex.zss.model.GetSevenDayRewardsModel;
import com.welnorex.zss.model.GetVerifyCodeBean;
import com.welnorex.zss.model.GetWithdrawRecordModel;
import com.welnorex.zss.model.HomeHeadDataModel;
import com.welnorex.zss.model.HttpResponseModel;
import com.welnorex.zss.model.LoginBean;
import com.welnorex.zss.model.LoginModel;
import com.welnorex.zss.model.ModifyUserInfoModel;
import com.welnorex.zss.model.SignInModel;
import com.welnorex.zss.model.SubmitInvitationCodeBean;
import com.welnorex.zss.model.ThirdPartyBindLoginBean;
import com.welnorex.zss.model.ThirdPartyBindModel;
import com.welnorex.zss.model.ThirdPartyLoginBean;
import com.welnorex.zss.model.UpdateInfoModel;
import com.welnorex.zss.model.UserInfoModel;
import com.welnorex.zss.model.WXTokenModel;
import com.welnorex.zss.model.WatchAdRewardsModel;
import com.welnorex.zss.model.WelfareModel;
import com.welnorex.zss.model.WelfareOpenBoxFinalRewardsModel;
import com.welnorex.zss.model.WelfareOpenBoxRewardsModel;
import com.welnorex.zss.model.WithdrawBean;
import com.welnorex.zss.model.YLBean;
import com.welnorex.zss.model.ZYThirdPartyLoginBean;
import com.welnorex.zss.utils.ZLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import k.b0;
import k.f0;
import k.g0;
import k.h0;
import k.k0.f.f_2;
import k.w;
import k.x;
import k.y;

import n.b;
import n.d0;
import n.e0;
import n.i0;
import n.j0.a.g_2;
import n.j_2;
import n.l0.e_2;
import n.l0.h_2;
import n.l0.m_2;
import n.l0.o_2;
import n.l0.p_2;
import n.l0.q;
import n.l0.r;

/**
 * Holds one shared HTTP client and the request services built on it. The service fields are static
 * and stay null until getInstance has run once, so read them through the getters below.
 */
public class NetClient {

    public static final String TAG = "NetClient";

    /**
     * Created lazily by getInstance under the class lock, so there is at most one instance.
     */
    public static NetClient mInstance;
    public e0 mRetrofit;
    public e0 mYDRetrofit;
    public e0 mYLRetrofit;
    public static RequestService requestService;
    public static YDRequestService ydRequestService;
    public static YLRequestService ylRequestService;

    /**
     * Must be set before the constructor runs, because the main service's base address is read
     * from it during construction. Changing it afterwards does not move requestService. It only
     * changes what the progress log prints.
     */
    public static String DOMAIN;
    /**
     * One client is shared by the main service and the YD service. Its interceptors and timeouts
     * therefore apply to both.
     */
    public static y okHttpClient;

    /**
     * Builds the shared client first, then the services that depend on it. mYLRetrofit and
     * ylRequestService are not assigned here.
     */
    public NetClient() {
        y.b builder = new y.b();
        y.b finalBuilder = new y.b(new y(builder));

        // Added to the list before the logging wrapper below. The order in this list decides which
        // of the two sees traffic first.
        StethoInterceptor interceptor = new StethoInterceptor();
        finalBuilder.f.add(interceptor);

        // Logs every request and swaps each response body for a FileResponseBody. Its callback
        // only writes to the log, so no caller receives these success, failure or progress events.
        finalBuilder.f.add(chain -> {
            f_2 realChain = (f_2) chain;
            b0 request = realChain.f;
            ZLog.d("\nNetClient request: " + request.toString());
            // 包装请求体
            b0 requestBody = new b0.a_2(request).a();

            // 拿到原始的响应
            g0 response = realChain.a(requestBody, realChain.b, realChain.c, realChain.d);
            if (response == null) {
                throw null;
            }
            g0.a_2 responseBuilder = new g0.a_2(response);
            // 用带进度回调的响应体替换原始响应体
            FileResponseBody<h0> body = new FileResponseBody<>(response.g, new RetrofitCallback<h0>() {
                @Override
                public void onSuccess(b<h0> call, d0<h0> response) {
                    ZLog.d("\n NetClient success: " + response.toString());
                }

                @Override
                public void onFailure(b<h0> call, Throwable t) {
                    ZLog.e("\n NetClient fail: " + t.toString());
                }

                @Override
                public void onLoading(long total, long progress) {
                    // DOMAIN is read when progress is reported, not when the request was sent. For
                    // YD calls it names a host those calls never used.
                    ZLog.d("\nNetClient: " + DOMAIN + "\ntotal: " + total + "\nprogress: " + progress + "\n" + response
                            .toString());
                }
            });
            // The body must be set before a() builds the response, otherwise the unwrapped body
            // would be returned.
            responseBuilder.g = body;

            return responseBuilder.a();
        });
        // The first timeout is 150 seconds and the other two are 20 seconds each. Long responses
        // can run well past the shorter limits.
        finalBuilder.a(150, TimeUnit.SECONDS)
                .b(20, TimeUnit.SECONDS)
                .c(20, TimeUnit.SECONDS)
                .w = true;
        // Stored statically and reused below. Building a second client would split the
        // interceptors and connection settings between the services.
        okHttpClient = new y(finalBuilder);
        e0.b retrofitBuilder = new e0.b();
        // Uses whatever DOMAIN holds at this moment. getInstance always assigns it before calling
        // this constructor.
        e0.b urlBuilder = retrofitBuilder.a(DOMAIN);
        g_2 callAdapterFactory = new g_2(null);
        i0.a(callAdapterFactory, "factory == null");
        urlBuilder.e.add(callAdapterFactory);
        List<j_2.a_2> converterFactories = urlBuilder.d;
        // Each service gets its own Gson instance, handed to its converter factory.
        Gson gson = new Gson();
        n.k0.a.a_2 converterFactory = new n.k0.a.a_2(gson);
        i0.a(converterFactory, "factory == null");
        converterFactories.add(converterFactory);
        y okHttpClient1 = okHttpClient;
        i0.a(okHttpClient1, "client == null");
        i0.a(okHttpClient1, "factory == null");
        urlBuilder.b = okHttpClient1;
        mRetrofit = urlBuilder.a();
        requestService = mRetrofit.a(RequestService.class);

        e0.b ydRetrofitBuilder = new e0.b();
        // Fixed base address, independent of DOMAIN and of the debug and release flags.
        e0.b ydUrlBuilder = ydRetrofitBuilder.a("http://o.go2yd.com/open-api/op400/");
        g_2 callFactory = new g_2(null);
        i0.a(callFactory, "factory == null");
        ydUrlBuilder.e.add(callFactory);
        List<j_2.a_2> ydConverterFactories = ydUrlBuilder.d;
        Gson gson2 = new Gson();
        n.k0.a.a_2 intercept2 = new n.k0.a.a_2(gson2);
        i0.a(intercept2, "factory == null");
        ydConverterFactories.add(intercept2);
        // Same client as the main service, so YD traffic is also logged and wrapped.
        y ydClient = okHttpClient;
        i0.a(ydClient, "client == null");
        i0.a(ydClient, "factory == null");
        ydUrlBuilder.b = ydClient;
        mYDRetrofit = ydUrlBuilder.a();
        ydRequestService = mYDRetrofit.a(YDRequestService.class);
    }

    /**
     * Picks the base address on every call. IS_RELEASE wins over IS_DEBUG, and IS_DEBUG wins over
     * the dev default. If both flags are true, RELEASE_DOMAIN is used. Only the first call builds
     * the client, so later flag changes never reach requestService.
     */
    public synchronized static NetClient getInstance() {
        DOMAIN = ZssConfig.DEV_DOMAIN;
        if (ZssConfig.IS_DEBUG) {
            DOMAIN = ZssConfig.DEBUG_DOMAIN;
        }
        if (ZssConfig.IS_RELEASE) {
            DOMAIN = ZssConfig.RELEASE_DOMAIN;
        }
        if (mInstance == null) {
            mInstance = new NetClient();
        }
        return mInstance;
    }

    /**
     * Calls getInstance first so the static field is filled before it is returned.
     */
    public static YDRequestService getYdRequestService() {
        getInstance();
        return ydRequestService;
    }

    /**
     * Calls getInstance first so requestService is not null on first use.
     */
    public static RequestService getRequest() {
        getInstance();
        return requestService;
    }

    public static YLRequestService getYlRequestService() {
        getInstance();
        return ylRequestService;
    }

    public interface YDRequestService {

        @e_2
        o.g_2<YDChannelListModel>
        getChannelList(@n.l0.v String u);

        @m_2
        o.g_2<YDResponseBean>
        getArticalList(@n.l0.v String url, @n.l0.a_2 YDBean bean);
    }

    public interface YLRequestService {
        //视频类型
        @m_2("/openv2/video/getugccate")
        o.g_2<YLResponseBean>
        getVideoTypes(@h_2("X-YL-KEY") String key, @h_2("X-YL-TIMESTAMP") long timestamp, @n.l0.a_2 YLBean bean);

        //PGC视频列表
        @m_2("/openv2/video/feed")
        o.g_2<YLResponseBean>
        getPGCVideosById(@h_2("X-YL-KEY") String key, @h_2("X-YL-TIMESTAMP") long timestamp, @n.l0.a_2 YLBean bean);

        //PGC个性化推荐视频列表
        @m_2("/openv2/video/ugcfeed")
        o.g_2<YLResponseBean>
        getPersonalizedVideo(@h_2("X-YL-KEY") String key, @h_2("X-YL-TIMESTAMP") long timestamp, @n.l0.a_2 YLBean bean);

        //PGC视频相关推荐
        @m_2("/openv2/video/relation")
        o.g_2<Object>
        getRelationVideo(@h_2("X-YL-KEY") String key, @h_2("X-YL-TIMESTAMP") long timestamp, @n.l0.a_2 YLBean bean);

        //PGC的频道列表
        @m_2("/openv2/video/getchannel")
        o.g_2<Object>
        getChannel(@h_2("X-YL-KEY") String key, @h_2("X-YL-TIMESTAMP") long timestamp, @n.l0.a_2 YLBean bean);
    }

    /**
     * Paths here are relative to DOMAIN. Most calls take the Authorization value per call rather
     * than from the client.
     */
    public interface RequestService {

        //获取验证码
        @m_2("api/verify_code/")
        o.g_2<HttpResponseModel>
        getVerifyCode(@n.l0.a_2 GetVerifyCodeBean vb);

        //登录
        @m_2("api/login/")
        o.g_2<HttpResponseModel<LoginModel>>
        login(@n.l0.a_2 LoginBean lb);

        @m_2("api/wx_login/")
        o.g_2<HttpResponseModel<LoginModel>>
        wxLogin(@n.l0.a_2 ZYThirdPartyLoginBean tpb);

        @m_2("api/qq_login/")
        o.g_2<HttpResponseModel<LoginModel>>
        qqLogin(@n.l0.a_2 ZYThirdPartyLoginBean tpb);

        /**
         * Covers the same bind endpoints as wxBind and qqBind, but takes a different body type and
         * puts the header before the body.
         */
        @m_2("api/bind_{type}/")
        o.g_2<HttpResponseModel<ThirdPartyBindModel>>
        thirdPartyBind(@q("type") String type,
                       @h_2("Authorization") String Authorization,
                       @n.l0.a_2 ThirdPartyLoginBean tpb);

        /**
         * Counterpart of wxLogin and qqLogin for accounts being bound during login.
         */
        @m_2("api/{type}_login_bind/")
        o.g_2<HttpResponseModel<LoginModel>>
        thirdPartyBindLogin(@q("type") String type,
                            @n.l0.a_2 ThirdPartyBindLoginBean tpb);

        //提交邀请码
        @m_2("api/invite/")
        o.g_2<HttpResponseModel>
        submitInvitationCode(@h_2("Authorization") String Authorization,
                             @n.l0.a_2 SubmitInvitationCodeBean bean);

        //获取用户信息
        @e_2("api/user/")
        o.g_2<HttpResponseModel<UserInfoModel>>
        getUserInfo(@h_2("Authorization") String Authorization);

        //更新用户信息
        @n.l0.j_2
        @m_2("api/user/")
        o.g_2<HttpResponseModel<ModifyUserInfoModel>> modifyUserInfo(
                @h_2("Authorization") String Authorization,
                @p_2 Map<String, f0> map);

        //更新用户头像
        @n.l0.j_2
        @m_2("api/user/")
        o.g_2<HttpResponseModel<ModifyUserInfoModel>> modifyAvatar(
                @h_2("Authorization") String Authorization,
                @o_2 x.b part);

        /**
         * Argument order is body first, then Authorization, which is the reverse of
         * thirdPartyBind.
         */
        @m_2("api/bind_wx/")
        o.g_2<HttpResponseModel<ThirdPartyBindModel>>
        wxBind(@n.l0.a_2 ZYThirdPartyLoginBean tpb, @h_2("Authorization") String Authorization);

        @m_2("api/bind_qq/")
        o.g_2<HttpResponseModel<ThirdPartyBindModel>>
        qqBind(@n.l0.a_2 ZYThirdPartyLoginBean tpb, @h_2("Authorization") String Authorization);

        @e_2("api/home/")
        o.g_2<HttpResponseModel<HomeHeadDataModel>>
        getHomeData(@h_2("Authorization") String Authorization);

        //固定奖励项
        @m_2("api/fixed_reward/")
        o.g_2<HttpResponseModel<GetHomeRewardsModel>> getHomeRightRewards(@h_2("Authorization") String Authorization);

        //固定区域随机红包
        @m_2("api/fixed_red_reward/")
        o.g_2<HttpResponseModel<GetHomeNormalRewardsModel>> getHomeFixedRedpaperRewards(@h_2("Authorization") String Authorization);

        //开宝箱
        @m_2("api/open_box_reward/")
        o.g_2<HttpResponseModel<GetHomeRewardsModel>> openBoxReward(@h_2("Authorization") String Authorization);

        //节点奖励
        @m_2("api/node_red_reward/")
        o.g_2<HttpResponseModel<GetNodeRewardModel>> getNodeReward(@h_2("Authorization") String Authorization, @n.l0.a_2 GetNodeRewardBean nodeRewardBean);

        //额外奖励（宝箱红包领取）
        @m_2("api/extra_reward/")
        o.g_2<HttpResponseModel<GetExtraRewardsModel>> getExtraRewards(@h_2("Authorization") String Authorization, @n.l0.a_2 GetExtraRewardsBean extraRewardBean);

        //获取微信access_token
        @e_2
        o.g_2<WXTokenModel> getAccessToken(@n.l0.v String openUrl, @r("appid") String wxappid, @r("secret") String wxAppsecret, @r("code") String code, @r("grant_type") String grant_type);

        //获取我的收益信息
        @e_2("api/gold_home/")
        o.g_2<HttpResponseModel<GetMyEarningHomesModel>>
        getTodaysNum(@h_2("Authorization") String Authorization);

        //获取我的福利信息
        @e_2("api/welfare/")
        o.g_2<HttpResponseModel<WelfareModel>>
        getWelfareData(@h_2("Authorization") String Authorization);

        //领取宝箱现金奖励
        @m_2("api/seek_box_reward/")
        o.g_2<HttpResponseModel<WelfareOpenBoxFinalRewardsModel>> getWelfareOpenBoxFinalRewards(@h_2("Authorization") String Authorization);

        //开看广告视频宝箱
        @m_2("api/welfard_open_box/")
        o.g_2<HttpResponseModel<WelfareOpenBoxRewardsModel>> getWelfareOpenBoxRewards(@h_2("Authorization") String Authorization);

        //开宝箱阅读新闻
        @m_2("api/read_news_reward/")
        o.g_2<HttpResponseModel<GetNewsRewardsModel>> getWatchNewsRewards(@h_2("Authorization") String Authorization);

        //观看看视频（新闻宝箱奖励）
        @m_2("api/watch_news_video_reward/")
        o.g_2<HttpResponseModel<GetNewsRewardsModel>> getWatchVideoNewsRewards(@h_2("Authorization") String Authorization);

        //观看看视频（宝箱奖励）
        @m_2("api/watch_video_reward/")
        o.g_2<HttpResponseModel<GetNewsRewardsModel>> getWatchVideoRewards(@h_2("Authorization") String Authorization);

        //开宝箱看视频（随机七日红包）
        @m_2("api/seven_day_welfare/")
        o.g_2<HttpResponseModel<GetSevenDayRewardsModel>> getSevenDayRewards(@h_2("Authorization") String Authorization);

        //开宝箱看视频
        @m_2("api/ads_video_reward/")
        o.g_2<HttpResponseModel<WatchAdRewardsModel>> getWatchAdRewards(@h_2("Authorization") String Authorization);

        //提交签到
        @m_2("api/sign_in/")
        o.g_2<HttpResponseModel<SignInModel>> sign(@h_2("Authorization") String Authorization);

        //获取签到记录
        @e_2("api/sign_in/")
        o.g_2<HttpResponseModel<GetHistorySignInfoModel>> getHistorySignInfo(@h_2("Authorization") String Authorization);

        //获取我的收益数据
        @e_2("api/money_home/")
        o.g_2<HttpResponseModel<GetMoneyHomeModel>>
        getMoneyHome(@h_2("Authorization") String Authorization);

        //获取我的邀请数据
        @e_2("api/invite/")
        o.g_2<HttpResponseModel<GetMyInvitationModel>>
        getMyInvitationData(@h_2("Authorization") String Authorization);

        //金币记录
        @e_2("api/gold_log/")
        o.g_2<HttpResponseModel<CheckGoldLogModel>>
        getEarningDetails(@h_2("Authorization") String Authorization, @r("page") int page);

        //更换手机号
        @m_2("api/change_mobile/")
        o.g_2<HttpResponseModel<ChangeMobileModel>>
        changeMobile(@h_2("Authorization") String Authorization, @n.l0.a_2 ChangeMobileBean cb);

        //金币兑换"gold_exchange"
        @m_2("api/gold_exchange/")
        o.g_2<HttpResponseModel>
        exchangeMoney(@h_2("Authorization") String Authorization, @n.l0.a_2 ExchangeBean cb);

        //余额记录
        @e_2("api/money_log/")
        o.g_2<HttpResponseModel<CheckMoneyLogModel>>
        checkMoneyLog(@h_2("Authorization") String Authorization, @r("page") int page);

        //提现
        @m_2("api/cash_withdrawal/")
        o.g_2<HttpResponseModel>
        withdraw(@h_2("Authorization") String Authorization, @n.l0.a_2 WithdrawBean withdrawBean);

        //提现记录
        @e_2("api/cash_withdrawal/")
        o.g_2<HttpResponseModel<GetWithdrawRecordModel>>
        getWithdrawRecord(@h_2("Authorization") String Authorization);

        //版本检测
        @e_2("api/app/")
        o.g_2<HttpResponseModel<UpdateInfoModel>> checkUpdate(@h_2("appid") int appid, @h_2("version") String version);


    }

    /**
     * 描述：构造multipart/form-data请求体
     */
    public static Map<String, f0> generateRequestBody(Map<String, String> params) {
        // Every key in params yields one entry, including keys whose value is null. An empty map
        // gives an empty map. A null map throws NullPointerException when keySet is called. The
        // result is meant for modifyUserInfo's map argument.
        HashMap<String, f0> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            // A null value becomes an empty string, so its key is sent with an empty value instead
            // of being dropped.
            f0 rbody = f0.a(w.b("multipart/form-data"), params.get(key) == null ? "" : params.get(key));
            // Logs each value at error level. A null value prints as "ssnull".
            ZLog.e("ss" + params.get(key));
            requestBodyMap.put(key, rbody);
        }
        return requestBodyMap;
    }
}
