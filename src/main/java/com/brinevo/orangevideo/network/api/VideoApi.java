/*
 * Declares the app's HTTP endpoints as a Retrofit service. They cover home scenes and tabs,
 * hotspots, discovery, video detail and paging, login, favourites, likes, history, search,
 * feedback and upgrade checks. Every method returns an RxJava Observable of a BaseResp envelope,
 * and paged lists carry a BasePageResp inside that envelope. The interface sends nothing by
 * itself: a Retrofit built by ApiClient.getRetrofit turns it into calls, and each call goes out
 * only when its Observable is subscribed, for example through ApiClient.composeResult. All paths
 * are relative, so they resolve against that client's base URL.
 */
package com.brinevo.orangevideo.network.api;

import com.brinevo.orangevideo.bean.BasePageResp;
import com.brinevo.orangevideo.bean.BaseResp;
import com.brinevo.orangevideo.bean.HomeEntity;
import com.brinevo.orangevideo.bean.params.FavouriteParams;
import com.brinevo.orangevideo.bean.params.FeedBackParams;
import com.brinevo.orangevideo.bean.params.LikeParams;
import com.brinevo.orangevideo.bean.params.LoginParams;
import com.brinevo.orangevideo.bean.params.ReportParams;
import com.brinevo.orangevideo.bean.params.UpgradeBean;
import com.brinevo.orangevideo.bean.params.UserInfoParams;
import com.brinevo.orangevideo.bean.response.FoundBean;
import com.brinevo.orangevideo.bean.response.HomeBean;
import com.brinevo.orangevideo.bean.response.LoginBean;
import com.brinevo.orangevideo.bean.response.TabBean;
import com.brinevo.orangevideo.bean.response.UploadBean;
import com.brinevo.orangevideo.bean.response.UserInfoBean;
import com.brinevo.orangevideo.bean.response.VideoBean;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface VideoApi {

    /**
     * 获取轻享场景列表
     * @return
     */
    @GET("app/config/scene/{videoType}")
    Observable<BaseResp<List<HomeBean>>> getSceneHomes(@Path("videoType")String videoType);

    /**
     * 获取Banner列表
     * @return
     */
    @GET("app/config/banner/list/{type}")
    Observable<BaseResp<List<VideoBean>>> getBannerList(@Path("type")String config);

    /**
     * 获取轻享视频数据
     * @param tab
     * @param config
     * @return
     */
    @GET("app/config/scene/{videoType}/{sceneType}")
    Observable<BaseResp<List<VideoBean>>> getSceneVideos(@Path("videoType")String tab,@Path("sceneType")String config);

    /**
     * 获取轻享顶部标签
     * @return
     */
    @GET("app/config/type/list/home")
    Observable<BaseResp<List<TabBean>>> getHomeTabs();

    /**
     * 获取热点顶部Tabs
     * @return
     */
    @GET("app/config/type/list/hotspot")
    Observable<BaseResp<List<TabBean>>> getHotspotTabs();

    /**
     * 获取热点搜索关键字
     * @return
     */
    @GET("app/search/search/hotspot")
    Observable<BaseResp<List<String>>> getHotspotSearchWords();

    /**
     * 热点推荐数据
     * @return
     */
    @GET("app/hotspot/recommend")
    Observable<BaseResp<List<VideoBean>>> getHotspotRecommend();

    /**
     * 二级子标签
     * @param type
     * @return
     */
    @GET("app/config/type/child/type/{type}")
    Observable<BaseResp<List<TabBean>>> getChildTabs(@Path("type")String type);

    /**
     * 发现首页数据
     * @param type
     * @return
     */
    @GET("app/config/discover/{type}")
    Observable<BaseResp<FoundBean>> getFoundConfig(@Path("type")String type);

    /**
     * 推荐列表数据
     * @param videoType
     * @return
     */
    @GET("app/video/recommend/{videoType}")
    Observable<BaseResp<List<VideoBean>>> getRecommendVideos(@Path("videoType")String videoType,@Query("id")long id);

    /**
     * 我的收藏
     * @param page
     * @param limit
     * @return
     */
    @GET("app/favourite/page")
    Observable<BaseResp<BasePageResp<VideoBean>>> getFavouritePage(@Query("page")String page,@Query("limit")String limit);

    /**
     * 热点列表数据
     * @return
     */
    @GET("app/hotspot/page/{type}")
    Observable<BaseResp<BasePageResp<VideoBean>>> getHotspotPage(@Path("type")String type,@Query("page")String page,@Query("limit")String limit);

    /**
     * 首页配置数据
     * @param sceneType
     * @param scene
     * @param page
     * @param limit
     * @return
     */
    @GET("app/config/home")
    Observable<BaseResp<HomeEntity>> getHomeConfig(@Query("sceneType")String sceneType,@Query("scene")String scene, @Query("page")String page, @Query("limit")String limit);

    /**
     * 视频详情
     * @return
     */
    @GET("app/video/detail/{videoType}")
    Observable<BaseResp<VideoBean>> getVideoDetail(@Path("videoType")String videoType,@Query("id")String id, @Query("sourceName")String sourceName, @Query("sourceId")String sourceId, @Query("episode")String episode);

    /**
     * 视频分页
     * @param videoType
     * @param page
     * @param limit
     * @param yearType
     * @param areaType
     * @param childType
     * @return
     */
    @GET("app/video/page/{videoType}")
    Observable<BaseResp<HomeEntity>> getVideoPage(@Path("videoType")String videoType,@Query("page")String page,@Query("limit")String limit,@Query("yearType")String yearType,@Query("areaType")String areaType,@Query("childType")String childType);

    /**
     * 用户ID接口
     * @return
     */
    @GET("app/userId")
    Observable<BaseResp> getUserId(@Query("userId") String userId);

    /**
     * 上传文件
     * @return
     */
    @Multipart
    @POST("app/file/upload")
    Observable<BaseResp<UploadBean>> uploadFile(@Part MultipartBody.Part photo);

    /**
     * 更新用户信息
     * @param userInfoParams
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app")
    Observable<BaseResp<Boolean>> updateUserInfo(@Body UserInfoParams userInfoParams);

    /**
     * 请求验证码
     * @param mobile
     * @return
     */
    @GET("app/login/sms/vCode")
    Observable<BaseResp<Boolean>> requestSmsCode(@Query("mobile") String mobile);

    /**
     * 登录
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app/login/login")
    Observable<BaseResp<LoginBean>> login(@Body LoginParams loginParams);

    /**
     * 自动登录
     * @param userInfoBean
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app/login/auto/login")
    Observable<BaseResp<LoginBean>> autoLogin(@Body UserInfoBean userInfoBean);

    /**
     * 升级配置
     * @return
     */
    @GET("app/config/upgrade")
    Observable<BaseResp<UpgradeBean>> getUpgradeConfig();

    /**
     * 用户信息
     * @return
     */
    @GET("app/userInfo")
    Observable<BaseResp<UserInfoBean>> getUserInfo();

    /**
     * 收藏
     * @param favouriteParams
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app/favourite/fav")
    Observable<BaseResp<Boolean>> addFavourite(@Body FavouriteParams favouriteParams);

    /**
     * 取消收藏
     * @param favouriteParams
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app/favourite/remove")
    Observable<BaseResp<Boolean>> removeFavourites(@Body List<FavouriteParams> favouriteParams);

    /**
     * 视频详情信息
     * @param id
     * @return
     */
    @GET("app/hotspot/detail")
    Observable<BaseResp<VideoBean>> getHotspotDetail(@Query("id") long id);

    /**
     * 上报点击分享
     * @param reportParams
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app/video/share/report")
    Observable<BaseResp>  shareReport(@Body ReportParams reportParams);

    /**
     * 上报播放历史
     * @param reportParams
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app/video/history/history/report")
    Observable<BaseResp> reportHistory(@Body ReportParams reportParams);

    /**
     * 视频点赞
     * @param likeParams
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app/video/video/like")
    Observable<BaseResp<Boolean>> likeVideo(@Body LikeParams likeParams);

    /**
     * 取消点赞
     * @param likeParams
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app/video/video/like/remove")
    Observable<BaseResp<Boolean>> removeLike(@Body LikeParams likeParams);

    /**
     * 历史记录
     * @return
     */
    @GET("app/video/history/page")
    Observable<BaseResp<BasePageResp<VideoBean>>> getHistoryPage(@Query("page") String page,@Query("limit")String limit);

    /**
     * 删除历史记录
     * @param historyParams
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app/video/history/remove")
    Observable<BaseResp<Boolean>> removeHistory(@Body List<ReportParams> historyParams);

    /**
     * 搜索
     * @param keyword
     * @param page
     * @param limit
     * @return
     */
    @GET("app/search/search/{videoType}")
    Observable<BaseResp<BasePageResp<VideoBean>>> searchVideos(@Path("videoType") String videoType, @Query("keyword") String keyword, @Query("page") String page, @Query("limit") String limit);

    /**
     * 提交反馈
     * @param feedBackParams
     * @return
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("app/feedBack/release")
    Observable<BaseResp<Boolean>> releaseFeedback(@Body FeedBackParams feedBackParams);

    /**
     * 发现页视频分页
     * @param videoDetailParams
     * @return
     */
    @GET("app/video/discover")
    Observable<BaseResp<BasePageResp<VideoBean>>> discoverVideos(@QueryMap Map<String, Object> videoDetailParams);

}
