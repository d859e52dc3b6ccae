/*
 * Builds the app's HTTP stack and hands out Retrofit service proxies for it. getInstance first
 * sets DOMAIN from the ZssConfig flags and then creates the singleton once. The constructor builds
 * one OkHttpClient with Stetho, a logging interceptor that swaps in a progress-reporting body, and
 * fixed timeouts. On that client it builds two Retrofit instances, one for the main API at DOMAIN
 * and one for the news API. The static getters call getInstance before returning the service
 * proxies held in static fields. Service methods return RxJava Observables of Gson-converted JSON,
 * and many take the Authorization header as a parameter.
 */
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

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;
import rx.Observable;

public class NetClient {

    public static final String TAG = "NetClient";

    /**
     * Created on the first getInstance call and reused afterwards; the constructor is public, and
     * each run of it reassigns okHttpClient and the static service fields.
     */
    public static NetClient mInstance;
    /**
     * Main-API Retrofit with base URL DOMAIN; requestService is generated from it.
     */
    public Retrofit mRetrofit;
    /**
     * News-API Retrofit with base ZssConfig.NEWS_SERVER; ydRequestService is generated from it.
     */
    public Retrofit mYDRetrofit;
    public Retrofit mYLRetrofit;
    /**
     * Static so the static getters can return them without holding the instance; the constructor
     * fills requestService and ydRequestService.
     */
    public static RequestService requestService;
    public static YDRequestService ydRequestService;
    public static YLRequestService ylRequestService;

    /**
     * Main-API base URL; getInstance sets it before construction, the constructor passes it to
     * Retrofit, and the progress log prints its current value.
     */
    public static String DOMAIN;
    /**
     * The one client both Retrofit instances use, so timeouts, Stetho and the logging interceptor
     * apply to main-API and news calls alike.
     */
    public static OkHttpClient okHttpClient;

    /**
     * Relies on DOMAIN having been set already, as getInstance does; the client is built first
     * because both Retrofit builders take it.
     */
    public NetClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // Building a default client and calling newBuilder yields a builder with OkHttp's default
        // settings to add to.
        OkHttpClient.Builder finalBuilder = builder.build().newBuilder();

        StethoInterceptor interceptor = new StethoInterceptor();
        // Added before the interceptor below, so OkHttp calls it first and the response it
        // receives is the one the second interceptor returns.
        finalBuilder.addNetworkInterceptor(interceptor);

        // Logs each request, forwards it unchanged, and returns the response with its body wrapped
        // in a FileResponseBody whose callback only writes log lines; as a network interceptor it
        // runs once per network attempt, including redirects and retries.
        finalBuilder.addNetworkInterceptor(chain -> {
            Interceptor.Chain realChain = chain;
            Request request = realChain.request();
            ZLog.d("\nNetClient request: " + request.toString());
            // 包装请求体
            Request requestBody = request.newBuilder().build();

            // 拿到原始的响应
            Response response = realChain.proceed(requestBody);
            if (response == null) {
                throw null;
            }
            Response.Builder responseBuilder = response.newBuilder();
            // 用带进度回调的响应体替换原始响应体
            FileResponseBody<ResponseBody> body = new FileResponseBody<>(response.body(), new RetrofitCallback<ResponseBody>() {
                // These callbacks only log; nothing here feeds a result back to the caller, so
                // Observables get their data from Retrofit's own parsing of the body.
                @Override
                public void onSuccess(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {
                    ZLog.d("\n NetClient success: " + response.toString());
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    ZLog.e("\n NetClient fail: " + t.toString());
                }

                @Override
                public void onLoading(long total, long progress) {
                    // Prints DOMAIN whatever host the call went to, and response here is the
                    // OkHttp response captured from the enclosing interceptor, not a Retrofit one.
                    ZLog.d("\nNetClient: " + DOMAIN + "\ntotal: " + total + "\nprogress: " + progress + "\n" + response
                            .toString());
                }
            });
            responseBuilder.body(body);

            // The rebuilt response keeps the original status and headers; only the body differs.
            return responseBuilder.build();
        });
        // Connecting may take up to 150 seconds, while reads and writes each fail after 20 seconds
        // without progress; retryOnConnectionFailure lets OkHttp retry some connection errors
        // without telling the caller.
        finalBuilder.connectTimeout(150, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .retryOnConnectionFailure(true);
        // Assigned to the static field before the Retrofit builders below read it.
        okHttpClient = finalBuilder.build();
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        // Retrofit requires a base URL ending in '/', and each relative 'api/...' path in
        // RequestService is appended to it, e.g. 'api/login/' on a base ending '/v1/' becomes
        // '.../v1/api/login/'.
        Retrofit.Builder urlBuilder = retrofitBuilder.baseUrl(DOMAIN);
        RxJavaCallAdapterFactory callAdapterFactory = RxJavaCallAdapterFactory.create();
        // The builder returns its own factory list, so adding here works like
        // addCallAdapterFactory; it is what lets service methods return rx Observables.
        urlBuilder.callAdapterFactories().add(callAdapterFactory);
        List<Converter.Factory> converterFactories = urlBuilder.converterFactories();
        Gson gson = new Gson();
        GsonConverterFactory converterFactory = GsonConverterFactory.create(gson);
        // Gson turns @Body beans into JSON and JSON responses into the declared model types.
        converterFactories.add(converterFactory);
        OkHttpClient okHttpClient1 = okHttpClient;
        urlBuilder.client(okHttpClient1);
        mRetrofit = urlBuilder.build();
        // Stored statically so getRequest can return it after getInstance.
        requestService = mRetrofit.create(RequestService.class);

        Retrofit.Builder ydRetrofitBuilder = new Retrofit.Builder();
        // The news API's own base address (ZssConfig.NEWS_SERVER), independent of DOMAIN and of the
        // debug and release flags.
        Retrofit.Builder ydUrlBuilder = ydRetrofitBuilder.baseUrl(ZssConfig.NEWS_SERVER);
        // Same adapter and converter setup as the main instance, so news calls also return
        // Observables of Gson-parsed models.
        RxJavaCallAdapterFactory callFactory = RxJavaCallAdapterFactory.create();
        ydUrlBuilder.callAdapterFactories().add(callFactory);
        List<Converter.Factory> ydConverterFactories = ydUrlBuilder.converterFactories();
        Gson gson2 = new Gson();
        GsonConverterFactory intercept2 = GsonConverterFactory.create(gson2);
        ydConverterFactories.add(intercept2);
        // Reuses the shared client rather than building a second one.
        OkHttpClient ydClient = okHttpClient;
        ydUrlBuilder.client(ydClient);
        mYDRetrofit = ydUrlBuilder.build();
        ydRequestService = mYDRetrofit.create(YDRequestService.class);
    }

    /**
     * Synchronized so concurrent first calls create one instance; DOMAIN is recomputed on every
     * call, but the main base URL is fixed when the singleton is first built.
     */
    public synchronized static NetClient getInstance() {
        // Defaults to the dev domain; the debug flag overrides it and the release flag is checked
        // last, so with both flags true the release domain wins.
        DOMAIN = ZssConfig.DEV_DOMAIN;
        if (ZssConfig.IS_DEBUG) {
            DOMAIN = ZssConfig.DEBUG_DOMAIN;
        }
        if (ZssConfig.IS_RELEASE) {
            DOMAIN = ZssConfig.RELEASE_DOMAIN;
        }
        // Only the first call constructs; later calls return the same object even if the config
        // flags have changed since.
        if (mInstance == null) {
            mInstance = new NetClient();
        }
        return mInstance;
    }

    /**
     * Calls getInstance first because the service fields are only assigned in the constructor.
     */
    public static YDRequestService getYdRequestService() {
        getInstance();
        return ydRequestService;
    }

    /**
     * Same pattern for the main API; callers pass their own Authorization header where an endpoint
     * needs one.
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

        @GET
        Observable<YDChannelListModel>
        getChannelList(@Url String u);

        /**
         * POSTs the YDBean as a Gson JSON body to the given URL.
         */
        @POST
        Observable<YDResponseBean>
        getArticalList(@Url String url, @Body YDBean bean);
    }

    /**
     * Each call sends key and timestamp as X-YL-KEY and X-YL-TIMESTAMP headers with a YLBean JSON
     * body; the paths start with '/', so Retrofit resolves them against the host root of the base
     * URL and drops any base path. getRelationVideo and getChannel return raw Object, leaving the
     * JSON as Gson's generic maps and lists.
     */
    public interface YLRequestService {
        //视频类型
        @POST("/openv2/video/getugccate")
        Observable<YLResponseBean>
        getVideoTypes(@Header("X-YL-KEY") String key, @Header("X-YL-TIMESTAMP") long timestamp, @Body YLBean bean);

        //PGC视频列表
        @POST("/openv2/video/feed")
        Observable<YLResponseBean>
        getPGCVideosById(@Header("X-YL-KEY") String key, @Header("X-YL-TIMESTAMP") long timestamp, @Body YLBean bean);

        //PGC个性化推荐视频列表
        @POST("/openv2/video/ugcfeed")
        Observable<YLResponseBean>
        getPersonalizedVideo(@Header("X-YL-KEY") String key, @Header("X-YL-TIMESTAMP") long timestamp, @Body YLBean bean);

        //PGC视频相关推荐
        @POST("/openv2/video/relation")
        Observable<Object>
        getRelationVideo(@Header("X-YL-KEY") String key, @Header("X-YL-TIMESTAMP") long timestamp, @Body YLBean bean);

        //PGC的频道列表
        @POST("/openv2/video/getchannel")
        Observable<Object>
        getChannel(@Header("X-YL-KEY") String key, @Header("X-YL-TIMESTAMP") long timestamp, @Body YLBean bean);
    }

    public interface RequestService {

        //获取验证码
        @POST("api/verify_code/")
        Observable<HttpResponseModel>
        getVerifyCode(@Body GetVerifyCodeBean vb);

        //登录
        @POST("api/login/")
        Observable<HttpResponseModel<LoginModel>>
        login(@Body LoginBean lb);

        /**
         * wxLogin and qqLogin post the same ZYThirdPartyLoginBean type and return the same
         * LoginModel wrapper as login, differing only in path.
         */
        @POST("api/wx_login/")
        Observable<HttpResponseModel<LoginModel>>
        wxLogin(@Body ZYThirdPartyLoginBean tpb);

        @POST("api/qq_login/")
        Observable<HttpResponseModel<LoginModel>>
        qqLogin(@Body ZYThirdPartyLoginBean tpb);

        /**
         * type fills the path, e.g. 'wx' gives 'api/bind_wx/', the same endpoint wxBind uses but
         * with a ThirdPartyLoginBean body.
         */
        @POST("api/bind_{type}/")
        Observable<HttpResponseModel<ThirdPartyBindModel>>
        thirdPartyBind(@Path("type") String type,
                       @Header("Authorization") String Authorization,
                       @Body ThirdPartyLoginBean tpb);

        /**
         * type fills the front of the path, e.g. 'qq' gives 'api/qq_login_bind/'; no Authorization
         * header is sent here.
         */
        @POST("api/{type}_login_bind/")
        Observable<HttpResponseModel<LoginModel>>
        thirdPartyBindLogin(@Path("type") String type,
                            @Body ThirdPartyBindLoginBean tpb);

        //提交邀请码
        @POST("api/invite/")
        Observable<HttpResponseModel>
        submitInvitationCode(@Header("Authorization") String Authorization,
                             @Body SubmitInvitationCodeBean bean);

        //获取用户信息
        @GET("api/user/")
        Observable<HttpResponseModel<UserInfoModel>>
        getUserInfo(@Header("Authorization") String Authorization);

        //更新用户信息
        @Multipart
        @POST("api/user/")
        Observable<HttpResponseModel<ModifyUserInfoModel>> modifyUserInfo(
                @Header("Authorization") String Authorization,
                @PartMap Map<String, RequestBody> map);

        //更新用户头像
        @Multipart
        @POST("api/user/")
        Observable<HttpResponseModel<ModifyUserInfoModel>> modifyAvatar(
                @Header("Authorization") String Authorization,
                @Part MultipartBody.Part part);

        /**
         * Arguments come body first, then header, the reverse of thirdPartyBind; Retrofit maps
         * them by annotation, so only callers must follow the order.
         */
        @POST("api/bind_wx/")
        Observable<HttpResponseModel<ThirdPartyBindModel>>
        wxBind(@Body ZYThirdPartyLoginBean tpb, @Header("Authorization") String Authorization);

        @POST("api/bind_qq/")
        Observable<HttpResponseModel<ThirdPartyBindModel>>
        qqBind(@Body ZYThirdPartyLoginBean tpb, @Header("Authorization") String Authorization);

        /**
         * Several reward endpoints below are POSTs that send only the token and no body.
         */
        @GET("api/home/")
        Observable<HttpResponseModel<HomeHeadDataModel>>
        getHomeData(@Header("Authorization") String Authorization);

        //固定奖励项
        @POST("api/fixed_reward/")
        Observable<HttpResponseModel<GetHomeRewardsModel>> getHomeRightRewards(@Header("Authorization") String Authorization);

        //固定区域随机红包
        @POST("api/fixed_red_reward/")
        Observable<HttpResponseModel<GetHomeNormalRewardsModel>> getHomeFixedRedpaperRewards(@Header("Authorization") String Authorization);

        //开宝箱
        @POST("api/open_box_reward/")
        Observable<HttpResponseModel<GetHomeRewardsModel>> openBoxReward(@Header("Authorization") String Authorization);

        //节点奖励
        @POST("api/node_red_reward/")
        Observable<HttpResponseModel<GetNodeRewardModel>> getNodeReward(@Header("Authorization") String Authorization, @Body GetNodeRewardBean nodeRewardBean);

        //额外奖励（宝箱红包领取）
        @POST("api/extra_reward/")
        Observable<HttpResponseModel<GetExtraRewardsModel>> getExtraRewards(@Header("Authorization") String Authorization, @Body GetExtraRewardsBean extraRewardBean);

        //获取微信access_token
        @GET
        Observable<WXTokenModel> getAccessToken(@Url String openUrl, @Query("appid") String wxappid, @Query("secret") String wxAppsecret, @Query("code") String code, @Query("grant_type") String grant_type);

        //获取我的收益信息
        @GET("api/gold_home/")
        Observable<HttpResponseModel<GetMyEarningHomesModel>>
        getTodaysNum(@Header("Authorization") String Authorization);

        //获取我的福利信息
        @GET("api/welfare/")
        Observable<HttpResponseModel<WelfareModel>>
        getWelfareData(@Header("Authorization") String Authorization);

        //领取宝箱现金奖励
        @POST("api/seek_box_reward/")
        Observable<HttpResponseModel<WelfareOpenBoxFinalRewardsModel>> getWelfareOpenBoxFinalRewards(@Header("Authorization") String Authorization);

        //开看广告视频宝箱
        @POST("api/welfard_open_box/")
        Observable<HttpResponseModel<WelfareOpenBoxRewardsModel>> getWelfareOpenBoxRewards(@Header("Authorization") String Authorization);

        //开宝箱阅读新闻
        @POST("api/read_news_reward/")
        Observable<HttpResponseModel<GetNewsRewardsModel>> getWatchNewsRewards(@Header("Authorization") String Authorization);

        //观看看视频（新闻宝箱奖励）
        @POST("api/watch_news_video_reward/")
        Observable<HttpResponseModel<GetNewsRewardsModel>> getWatchVideoNewsRewards(@Header("Authorization") String Authorization);

        //观看看视频（宝箱奖励）
        @POST("api/watch_video_reward/")
        Observable<HttpResponseModel<GetNewsRewardsModel>> getWatchVideoRewards(@Header("Authorization") String Authorization);

        //开宝箱看视频（随机七日红包）
        @POST("api/seven_day_welfare/")
        Observable<HttpResponseModel<GetSevenDayRewardsModel>> getSevenDayRewards(@Header("Authorization") String Authorization);

        //开宝箱看视频
        @POST("api/ads_video_reward/")
        Observable<HttpResponseModel<WatchAdRewardsModel>> getWatchAdRewards(@Header("Authorization") String Authorization);

        //提交签到
        @POST("api/sign_in/")
        Observable<HttpResponseModel<SignInModel>> sign(@Header("Authorization") String Authorization);

        //获取签到记录
        @GET("api/sign_in/")
        Observable<HttpResponseModel<GetHistorySignInfoModel>> getHistorySignInfo(@Header("Authorization") String Authorization);

        //获取我的收益数据
        @GET("api/money_home/")
        Observable<HttpResponseModel<GetMoneyHomeModel>>
        getMoneyHome(@Header("Authorization") String Authorization);

        //获取我的邀请数据
        @GET("api/invite/")
        Observable<HttpResponseModel<GetMyInvitationModel>>
        getMyInvitationData(@Header("Authorization") String Authorization);

        //金币记录
        @GET("api/gold_log/")
        Observable<HttpResponseModel<CheckGoldLogModel>>
        getEarningDetails(@Header("Authorization") String Authorization, @Query("page") int page);

        //更换手机号
        @POST("api/change_mobile/")
        Observable<HttpResponseModel<ChangeMobileModel>>
        changeMobile(@Header("Authorization") String Authorization, @Body ChangeMobileBean cb);

        //金币兑换"gold_exchange"
        @POST("api/gold_exchange/")
        Observable<HttpResponseModel>
        exchangeMoney(@Header("Authorization") String Authorization, @Body ExchangeBean cb);

        //余额记录
        @GET("api/money_log/")
        Observable<HttpResponseModel<CheckMoneyLogModel>>
        checkMoneyLog(@Header("Authorization") String Authorization, @Query("page") int page);

        //提现
        @POST("api/cash_withdrawal/")
        Observable<HttpResponseModel>
        withdraw(@Header("Authorization") String Authorization, @Body WithdrawBean withdrawBean);

        //提现记录
        @GET("api/cash_withdrawal/")
        Observable<HttpResponseModel<GetWithdrawRecordModel>>
        getWithdrawRecord(@Header("Authorization") String Authorization);

        //版本检测
        @GET("api/app/")
        Observable<HttpResponseModel<UpdateInfoModel>> checkUpdate(@Header("appid") int appid, @Header("version") String version);


    }

    /**
     * 描述：构造multipart/form-data请求体
     */
    public static Map<String, RequestBody> generateRequestBody(Map<String, String> params) {
        // HashMap keeps no field order, so parts may go out in any order; a null params map throws
        // NullPointerException at keySet.
        HashMap<String, RequestBody> requestBodyMap = new HashMap<>();
        for (String key : params.keySet()) {
            // A null value becomes an empty string, e.g. {nickname: 'a', sign: null} yields two
            // parts with 'sign' empty; each part gets the multipart/form-data media type.
            RequestBody rbody = RequestBody.create(MediaType.parse("multipart/form-data"), params.get(key) == null ? "" : params.get(key));
            // Logs every value at error level with an 'ss' prefix.
            ZLog.e("ss" + params.get(key));
            requestBodyMap.put(key, rbody);
        }
        // Matches the Map<String, RequestBody> shape that modifyUserInfo's @PartMap takes; each
        // key becomes a part name.
        return requestBodyMap;
    }
}
