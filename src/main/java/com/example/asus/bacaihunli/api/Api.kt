/*
 * Declares the app's HTTP endpoints as a Retrofit interface, and each method returns an RxJava
 * Observable of the parsed response type. Nearly every call takes a city id that is sent as the
 * X-CityId request header, and most list calls page through results with a page number. Several
 * methods share one path and are told apart only by which query parameters they send. Kotlin
 * default values on these methods are filled in by Kotlin callers before Retrofit sees the call,
 * so defaulted parameters are still sent.
 */
package com.example.asus.bacaihunli.api

import com.example.asus.bacaihunli.response.AreaPositionResponse
import com.example.asus.bacaihunli.response.BannersBean
import com.example.asus.bacaihunli.response.BrandTypeBean
import com.example.asus.bacaihunli.response.BrandTypeBean2
import com.example.asus.bacaihunli.response.CaseDetailResponse
import com.example.asus.bacaihunli.response.CaseListBean
import com.example.asus.bacaihunli.response.CommentBean
import com.example.asus.bacaihunli.response.HomeResponse
import com.example.asus.bacaihunli.response.HotelDetailResponse
import com.example.asus.bacaihunli.response.HotelListBean
import com.example.asus.bacaihunli.response.HunliDairyBean
import com.example.asus.bacaihunli.response.MidTabBean
import com.example.asus.bacaihunli.response.QuestionBean
import com.example.asus.bacaihunli.response.ShopHomeResponse
import com.example.asus.bacaihunli.response.WeddingQuestionBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

import java.util.ArrayList

/**
 * Retrofit builds the implementation from these annotations, so each method's parameter order sets
 * the order of its query parameters in the URL.
 */
interface Api {

    /**
     * The fixed main=1 and type=1 are part of the path string, so they are always sent and cannot
     * be changed per call.
     */
    @GET("api/Chosen?main=1&type=1")
    fun getMidTabInfo(@Header("X-CityId") cityId: String): Observable<ArrayList<MidTabBean>>

    /**
     * Despite its header-like name, X-PageIndex is sent here as a query parameter, not as a
     * header.
     */
    @GET("api/CaseMain")
    fun getListByCase(@Header("X-CityId") cityId: String, @Query("isHome") isHome: Boolean, @Query("X-PageIndex") pageIndex: Int, @Query("caseType") caseType: String ): Observable<ArrayList<CaseListBean>>

    /**
     * Same endpoint as getListByCase, but it also sends a sort value.
     */
    @GET("api/CaseMain")
    fun getListByType(@Header("X-CityId") cityId: String, @Query("caseType") caseType: String, @Query("sort") sort: String, @Query("isHome") isHome: Boolean, @Query("X-PageIndex") pageIndex: Int): Observable<ArrayList<CaseListBean>>

    @GET("api/CommunityNew")
    fun getDiaryIntroduce(@Header("X-CityId") cityId: String, @Query("X-PageIndex") pageIndex: Int) : Observable<ArrayList<HunliDairyBean>>

    /**
     * Same path as getMidTabInfo, but without its fixed main and type parameters.
     */
    @GET("api/Chosen")
    fun getJingXuanList(@Header("X-CityId") cityId: String, @Query("X-PageIndex") pageIndex: Int) : Observable<ArrayList<MidTabBean>>

    /**
     * Retrofit keeps empty strings, so the default keyword still sends keyword with no value.
     */
    @GET("api/Question")
    fun getQuestionList(@Header("X-CityId") cityId: String, @Query("X-PageIndex") pageIndex: Int, @Query("type") type: String, @Query("keyword") keyword: String = "", @Query("ext") ext: String = "android") : Observable<ArrayList<QuestionBean>>

    @GET("api/WeddingQuestion")
    fun getWeddingQuestionList(@Header("X-CityId") cityId: String, @Query("type") type: String, @Query("X-PageIndex") pageIndex: Int = 1, @Query("ext") ext: String = "aaa") : Observable<ArrayList<WeddingQuestionBean>>

    @GET("api/Area?ext=1")
    fun getAreaPosotions(@Header("X-CityId") cityId: String) : Observable<AreaPositionResponse>

    /**
     * Every filter has a default, so all fourteen query parameters are always sent, for example
     * lat=0.0 and lon=0.0 when no location is given.
     */
    @GET("api/hotel")
    fun getHotelList(@Header("X-CityId") cityId: String, @Query("X-PageIndex") pageIndex: Int, @Query("minTable") minTable: Int = 0, @Query("maxTable") maxTable: Int =0, @Query("minPrice") minPrice: Int = 0, @Query("maxPrice") maxPrice: Int = 0, @Query("isHomeRecommend") isHomeRecommend: Boolean = false, @Query("area") area:String = "0", @Query("label") label: String = "0",
                     @Query("district") district: Int = 0,
                     @Query("level") level: String = "0", @Query("sort") sort: String = "", @Query("lat") lat: Double = 0.0, @Query("lon") lon: Double = 0.0) : Observable<ArrayList<HotelListBean>>

    /**
     * Shares the api/hotel path with getHotelList and differs only by sending id instead of the
     * list filters.
     */
    @GET("api/hotel")
    fun getHotelDetail(@Header("X-CityId") cityId: String, @Query("id") id :String) : Observable<HotelDetailResponse>

    @GET("api/bridesay")
    fun getDairyList(@Header("X-CityId") cityId: String, @Query("X-PageIndex") pageIndex: Int, @Query("brideSayType") brideSayType: String = "1") : Observable<ArrayList<HunliDairyBean>>

    /**
     * Shares the api/bridesay path with getDairyList, which sends a page index instead of an id.
     */
    @GET("api/bridesay")
    fun getDiaryDetail(@Header("X-CityId") cityId: String, @Query("id") id: String, @Query("now") now: String = "text") : Observable<HunliDairyBean>

    @GET("api/BrandsMain")
    fun getBrandList(@Header("X-CityId") cityId: String, @Query("brandType") brandType: String, @Query("sort") sort:String, @Query("X-PageIndex") pageIndex: Int) : Observable<ArrayList<BrandTypeBean>>

    /**
     * api/case is also used by getCaseDetail, which sends caseId and brandType instead of brandId.
     */
    @GET("api/case")
    fun getShopCases(@Header("X-CityId") cityId: String, @Query("brandId") brandId: String, @Query("X-PageIndex") pageIndex: Int = 1) : Observable<ArrayList<BrandTypeBean2>>

    @GET("api/Pack")
    fun getShopPacks(@Header("X-CityId") cityId: String, @Query("brandId") brandId: String, @Query("X-PageIndex") pageIndex: Int = 1) : Observable<ArrayList<CaseListBean>>

    @GET("api/brand")
    fun getShopHome(@Header("X-CityId") cityId: String, @Query("id") id: String) : Observable<ShopHomeResponse>

    /**
     * Unlike every other method here, this call sends no X-CityId header.
     */
    @GET("api/AppBanner")
    fun getHotelTopBanner(@Query("type") type: String = "3") : Observable<ArrayList<BannersBean>>

    @GET("api/Comment")
    fun getComments(@Header("X-CityId") cityId: String, @Query("sourceId") sourceId: String, @Query("X-PageIndex") pageIndex: Int = 1, @Query("category") category: String = "6") : Observable<ArrayList<CommentBean>>

    @GET("api/case")
    fun getCaseDetail(@Header("X-CityId") cityId: String, @Query("caseId") caseId: String, @Query("brandType") brandType: String) : Observable<CaseDetailResponse>

    /**
     * Fetches the whole home screen payload in one request.
     */
    @GET("api/home")
    fun getHomeDatas(@Header("X-CityId") cityId: String) : Observable<HomeResponse>

}
