/*
 * Declares the app's whole HTTP API as one Retrofit interface: each method maps to one server path
 * and returns an unexecuted Call, which becomes a request only when the caller runs execute or
 * enqueue. Read-style and listing endpoints mostly send their inputs as URL query parameters,
 * while sign-up, login, creation and update endpoints send form-encoded bodies and two upload
 * endpoints send multipart bodies. Many methods take a token string, so callers first obtain one
 * from a login response and then pass it along on each later call. Most responses are converted
 * into model classes, but a few return a raw body or a List.
 */
package com.ralledex.zrf.engine;

import com.ralledex.zrf.model.AddressListModel;
import com.ralledex.zrf.model.BannerModel;
import com.ralledex.zrf.model.BeauOrderDetailModel;
import com.ralledex.zrf.model.BeauticianDetailModel;
import com.ralledex.zrf.model.BeauticianJobTitlelListModel;
import com.ralledex.zrf.model.BeauticianlListModel;
import com.ralledex.zrf.model.BeautyIndexModel;
import com.ralledex.zrf.model.BusinessLoginModel;
import com.ralledex.zrf.model.BusinessProductListModel;
import com.ralledex.zrf.model.BusinessProductModel;
import com.ralledex.zrf.model.CarListModel;
import com.ralledex.zrf.model.ClientInvoiceListModel;
import com.ralledex.zrf.model.ClientInvoiceModel;
import com.ralledex.zrf.model.CreateOrderInfoResult;
import com.ralledex.zrf.model.CreateSkinModel;
import com.ralledex.zrf.model.CreateStoreOrderInfoResult;
import com.ralledex.zrf.model.EntrySignModel;
import com.ralledex.zrf.model.FreightModel;
import com.ralledex.zrf.model.GodRushOrderDetailModel;
import com.ralledex.zrf.model.GodRushOrderListModel;
import com.ralledex.zrf.model.MealDetailModel;
import com.ralledex.zrf.model.MealListModel;
import com.ralledex.zrf.model.MealShopModel;
import com.ralledex.zrf.model.MealTypeListModel;
import com.ralledex.zrf.model.MobileIndexModel;
import com.ralledex.zrf.model.MobileProductLine;
import com.ralledex.zrf.model.MobileProductListModel;
import com.ralledex.zrf.model.MobileServletModel;
import com.ralledex.zrf.model.MobileSkinListModel;
import com.ralledex.zrf.model.OrderListModel;
import com.ralledex.zrf.model.OrderModel;
import com.ralledex.zrf.model.RefreshModel;
import com.ralledex.zrf.model.ResultInfoModel;
import com.ralledex.zrf.model.SalonOrderListModel;
import com.ralledex.zrf.model.StaggeredModel;
import com.ralledex.zrf.model.UpdateMoblieClientModel;
import com.ralledex.zrf.model.VersionInfoModel;
import com.ralledex.zrf.model.WxPayModel;
import com.ralledex.zrf.model.ZfbPayModel;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit builds the implementation at runtime. Each relative path here is resolved against the
 * base URL the Retrofit instance was built with. A returned Call can run only once, so a repeat
 * request needs clone or a fresh method call.
 */
public interface Engine {
	@GET("banner/api/5item.json")
    Call<BannerModel> getBannerModel();

	/**
	 * Paging is one-based or zero-based only as the server decides. Retrofit appends query
	 * parameters in declaration order, so id 5, pageSize 10 and pageNow 2 produce
	 * "?id=5&pageSize=10&pageNow=2". Primitive ints cannot be null, so all three are always sent.
	 */
	@GET("mobile/businessProductList.json")
	Call<BusinessProductListModel> getBusinessProductList(@Query("id") int id,
			@Query("pageSize") int pageSize,@Query("pageNow") int pageNow);
	@GET("mobile/businessProductDetail.json")
	Call<BusinessProductModel> getBusinessProduct(@Query("id") String id);
	@GET("mobile/businessMobileIndex.json")
	Call<MobileIndexModel> getMobileIndex();
	/**
	 * Because of FormUrlEncoded, these Field values travel in the request body rather than in the
	 * URL. Retrofit rejects a FormUrlEncoded method at build time if it has no Field parameter.
	 */
	@FormUrlEncoded
	@POST("mobile/mobileSign.json")
	Call<MobileLoginModel> getMobileSign(@Field("name") String name,
			@Field("phone") String phone,@Field("password") String password);
	
	/**
	 * Returns the same model type as sign-up, so both flows can read the returned client data the
	 * same way.
	 */
	@FormUrlEncoded
	@POST("mobile/mobileLogin.json")
	Call<MobileLoginModel> getMobileLogin(@Field("phone") String phone,
			@Field("password") String password);	
	/**
	 * Here the token is a query parameter, so it appears in the request URL, as it does on every
	 * GET in this interface that takes a token.
	 */
	@GET("mobile/skinList.json")
	Call<MobileSkinListModel> getSkinList(@Query("token") String token,@Query("pageSize") int pageSize,@Query("pageNow") int pageNow);
	@GET("mobile/delOrder.json")
	Call<ResultInfoModel> getDelOrder(@Query("token") String token, @Query("order_id") String id);
	@GET("mobile/confirmReceipt.json")
	Call<ResultInfoModel> getConfirmReceipt(@Query("token") String token,@Query("order_id") String id);
	@GET("mobile/mobileProductLineList.json")
	Call<MobileProductLine> getMobileProductLineList();
	/**
	 * Unlike its neighbours, this returns the undecoded ResponseBody, so the caller must parse the
	 * JSON itself and close the body to release the connection.
	 */
	@GET("mobile/mobileProductList.json")
	Call<ResponseBody> getMobileProductList(@Query("lineId") int lineId,@Query("pageSize") int pageSize
			,@Query("pageNow") int pageNow);
	@GET("mobile/mobileProduct.json")
	Call<MobileProductListModel> getMobileProduct(@Query("productId") String productId);
	@GET("mobile/getCarList.json")
    Call<CarListModel> getCarList(@Query("token") String token);
    /**
     * Payment-info paths carry no ".json" suffix. The order_id passed here is a String, while
     * getOrder takes it as an int.
     */
    @GET("zfbpay/payInfo")
    Call<ZfbPayModel> getzfbPayInfo(@Query("order_id") String orderId);
    @GET("wxpay/payInfo")
    Call<WxPayModel> getWxpayInfo(@Query("order_id") String orderId);
    @GET("mobile/delCar.json")
    Call<ResultInfoModel> getDelCar(@Query("token") String token,@Query("id") String id);
    /**
     * The quantity goes out as a String, so the caller formats the number itself. Any string is
     * sent unchanged in the query.
     */
    @GET("mobile/setCar.json")
    Call<ResultInfoModel> getSetCar(@Query("token") String token,@Query("product_id") String productId,
            @Query("num") String num);
    @FormUrlEncoded
    @POST("mobile/updateClinetPWD.json")
    Call<ResultInfoModel> updateClinetPWD(@Field("token") String token,@Field("password") String password,
    		@Field("confirmPassword") String confirmPassword,@Field("oldpassword") String oldpassword);
    
    /**
     * The query key "lable" is sent exactly as spelled.
     */
    @GET("mobile/updateClientLable.json")
    Call<ResultInfoModel> getUpdateClientLable(@Query("token") String token,@Query("lable") String lable);
    /**
     * This GET form and updateClientAddress further down hit the same path with the same nine
     * parameter names. One puts them in the URL and the other in a form body, so the server sees
     * the same names either way.
     */
    @GET("mobile/updateClientAddress.json")
    Call<ResultInfoModel> getUpdateClientAddress(@Query("id") String id,@Query("token") String token,@Query("province") String province,
			@Query("city") String city,@Query("county") String county,@Query("address") String address,
			@Query("code") String code,@Query("name") String name,@Query("phone") String phone);
    @GET("mobile/delClientAddress.json")
    Call<ResultInfoModel> getDelClientAddress(@Query("token") String token,@Query("id") String id);
    @GET("mobile/delClientInvoice.json")
    Call<ResultInfoModel> getDelClientInvoice(@Query("token") String token,@Query("id") String id);
    /**
     * Unlike delClientAddress, which takes the address id as a String, this method types it as an
     * int.
     */
    @GET("mobile/setMrAddress.json")
    Call<ResultInfoModel> getSetMrAddress(@Query("token") String token,@Query("id") int id);
    @GET("mobile/getClientByToken.json")
    Call<MobileLoginModel> getClientByToken(@Query("token") String token);
    @GET("mobile/getFreight.json")
    Call<FreightModel> getFreight(@Query("token") String token,@Query("money") String money); 
    @GET("mobile/getAddressList.json")
    Call<AddressListModel> getAddressList(@Query("token") String token);
    
    @GET("mobile/getClientInvoiceList.json")
    Call<ClientInvoiceListModel> getClientInvoiceList(@Query("token") String token); 
    @GET("mobile/getClientInvoice.json")
    Call<ClientInvoiceModel> getClientInvoice(@Query("token") String token); 
    @GET("mobile/clearCar.json")
    Call<ResultInfoModel> getClearCar(@Query("token") String token); 
    /**
     * The int state filters the list on the server. As with the other paged lists, pageSize and
     * pageNow are always present.
     */
    @GET("mobile/orderList.json")
    Call<OrderListModel> getOrderList(@Query("token") String token,@Query("state") int state,
			@Query("pageSize") int pageSize,@Query("pageNow") int pageNow); 
    @GET("mobile/order.json")
    Call<OrderModel> getOrder(@Query("order_id") int order_id,@Query("token") String token); 
    
    @GET("mobile/mealList.json")
    Call<MealListModel> getMealList(@Query("type") int type,@Query("pageSize") int pageSize,
			@Query("pageNow") int pageNow); 
    
    @GET("mobile/getMealType.json")
    Call<MealTypeListModel> getMealType(); 
    @GET("mobile/showMeal.json")
    Call<MealDetailModel> getShowMeal(@Query("id") String id); 
    @GET("mobile/getShopList.json")
    Call<MealShopModel> getMealShop(@Query("mealId") int mealId); 
    /**
     * Returns the same model as showBeauticianl, so one detail screen can take either the
     * beautician's general data or the time slots tied to a meal id.
     */
    @GET("mobile/getBeauticianlUsableTime.json")
    Call<BeauticianDetailModel> getBeauticianlUsableTime(@Query("id") int id,
			@Query("mealId") int mealId); 
    @GET("mobile/showBeauticianl.json")
    Call<BeauticianDetailModel> getShowBeauticianl(@Query("id") int id); 
    @GET("mobile/getJobTitleList.json")
    Call<BeauticianJobTitlelListModel> getJobTitleList(); 
    @GET("mobile/getBeauticianlByMealId.json")
    Call<BeauticianlListModel> getBeauticianlByMealId(@Query("mealId") int mealId); 
    
    /**
     * Sends six int query parameters on every call. Primitives have no null, so a caller wanting
     * "no filter" must pass whatever int value the server treats as one.
     */
    @GET("mobile/beauticianlList.json")
    Call<BeauticianlListModel> getBeauticianlList(@Query("job_title") int job_title,
			@Query("mealId") int mealId,@Query("shopId") int shopId,@Query("pageSize") int pageSize,
			@Query("pageNow") int pageNow,@Query("type") int type); 
    @GET("mobile/beauOrderList.json")
    Call<SalonOrderListModel> getBeauOrderList(@Query("token") String token,
    		@Query("state") int state,@Query("pageSize") int pageSize,
			@Query("pageNow") int pageNow); 
    
    @GET("mobile/beauOrderDetail.json")
    Call<BeauOrderDetailModel> getBeauOrderDetail(@Query("id") int id,
    		@Query("token") String token); 
    /**
     * Cancelling returns the beautician detail model rather than ResultInfoModel, so callers read
     * the outcome from that type.
     */
    @GET("mobile/cancelBeauOrder.json")
    Call<BeauticianDetailModel> getCancelBeauOrder(@Query("token") String token,
    		@Query("id") int id); 
    @GET("mobile/delBeauOrder.json")
    Call<ResultInfoModel> getDelBeauOrder(@Query("token") String token,
    		@Query("id") String id); 
	
    /**
     * Same paths as the zfbpay and wxpay pairs above, except for the productPayInfo segment. Each
     * order flow calls its own pay-info path.
     */
    @GET("wxpay/productPayInfo")
    Call<WxPayModel> getWxProductPayInfo(@Query("order_id") String orderId);
    @GET("zfbpay/productPayInfo")
    Call<ZfbPayModel> getzfbProductPayInfo(@Query("order_id") String orderId);
    @GET("mobile/beautyIndex.json")
    Call<BeautyIndexModel> getBeautyIndex(); 
    @GET("mobile/entrysign.json")
    Call<EntrySignModel> getEntrysign(@Query("token") String token);
    @GET("mobile/sign.json")
    Call<ResultInfoModel> getSign(@Query("token") String token);
    

    /**
     * business_id is an int and order_num a String, both sent in the form body.
     */
    @FormUrlEncoded
    @POST("mobile/businessCheckOrder.json")
    Call<ResultInfoModel> businessCheckOrder(@Field("business_id") int business_id,@Field("order_num") String order_num);
    @FormUrlEncoded
    @POST("mobile/businessLogin.json")
    Call<BusinessLoginModel> loginBusiness(@Field("loginName") String loginName,
            @Field("password") String password);
    /**
     * Creates an invoice with a type plus separate address, phone, bank and account fields.
     * Compare the two update methods below.
     */
    @FormUrlEncoded
    @POST("mobile/createInvoice.json")
    Call<ResultInfoModel> postCreateInvoice(@Field("token") String token,
    		@Field("invoice_type") String invoice_type,@Field("title") String title,
    		@Field("nsrsbh") String nsrsbh,@Field("address") String address,
    		@Field("phone") String phone,@Field("bank") String bank,
    		@Field("account") String account,@Field("mailing_person") String mailing_person,
			@Field("mailing_phone") String mailing_phone,@Field("mailing_address") String mailing_address);
    /**
     * postUpdateInvoice and updateInvoice post to the same path with different field sets: this
     * one sends dzdh and khhjzh with a String id, while updateInvoice sends address, phone, bank
     * and account with an int id.
     */
    @FormUrlEncoded
    @POST("mobile/updateInvoice.json")
    Call<ResultInfoModel> postUpdateInvoice(@Field("token") String token,
    		@Field("id") String id,@Field("title") String title,
    		@Field("nsrsbh") String nsrsbh,@Field("dzdh") String dzdh,
    		@Field("khhjzh") String khhjzh,@Field("mailing_person") String mailing_person,
			@Field("mailing_phone") String mailing_phone,@Field("mailing_address") String mailing_address);
    
    /**
     * pic is a plain String field, not a file part, so any image must already be uploaded or
     * otherwise encoded into text before this call.
     */
    @FormUrlEncoded
    @POST("mobile/createSkin.json")
    Call<CreateSkinModel> createSkin(@Field("token") String token,
            @Field("pic") String pic,@Field("content") String content);
    /**
     * Shares the CreateSkinModel result with createSkin and adds an int type and a phone field.
     */
    @FormUrlEncoded
    @POST("mobile/createBack.json")
    Call<CreateSkinModel> createBack(@Field("token") String token,
            @Field("pic") String pic,@Field("content") String content,@Field("type") int type,
            @Field("phone") String phone);
    
    /**
     * All chosen products go in one productIds String, so the caller builds that string in
     * whatever format the server parses. is_invoice and invoice_type are ints and are always sent,
     * even when no invoice is wanted.
     */
    @FormUrlEncoded
    @POST("mobile/createOrder.json")
    Call<CreateStoreOrderInfoResult> getCreateOrder(@Field("token") String token,
			@Field("order_address") String order_address,
			@Field("productIds") String productIds,
			@Field("order_money") String order_money,
			@Field("remark") String remark,
			@Field("is_invoice") int is_invoice,
			@Field("invoice_type") int invoice_type,
			@Field("invoice_title") String invoice_title);
    @FormUrlEncoded
    @POST("mobile/createAddress.json")
    Call<ResultInfoModel> postCreateAddress(@Field("token") String token,
    		@Field("province") String province,@Field("city") String city,
    		@Field("county") String county,@Field("address") String address,
    		@Field("code") String code,@Field("name") String name,
    		@Field("phone") String phone);
    
	@FormUrlEncoded
	@POST("mobile/updateClientAddress.json")
	Call<ResultInfoModel> updateClientAddress(
			@Field("id") String id,@Field("token") String token,
			@Field("province") String province,
			@Field("city") String city,@Field("county") String county,
			@Field("address") String address,
			@Field("code") String code,@Field("name") String name,
			@Field("phone") String phone);
	/**
	 * id is an int here, so Retrofit writes its decimal text into the form body. The
	 * postUpdateInvoice variant passes the id as a String.
	 */
	@FormUrlEncoded
	@POST("mobile/updateInvoice.json")
	Call<ResultInfoModel> updateInvoice(
			@Field("token") String token,@Field("id") int id,
			@Field("title") String title,
			@Field("nsrsbh") String nsrsbh,@Field("address") String address,
			@Field("phone") String phone,
			@Field("bank") String bank,@Field("account") String account,
			@Field("mailing_person") String mailing_person,
			@Field("mailing_phone") String mailing_phone,
			@Field("mailing_address") String mailing_address);
	
	/**
	 * Field keys such as "emial" are sent exactly as spelled, so renaming one breaks the match
	 * with the server.
	 */
	@FormUrlEncoded
	@POST("mobile/updateMoblieClient.json")
	Call<UpdateMoblieClientModel> postUpdateMoblieClient(
			@Field("token") String token,@Field("name") String name,
			@Field("wangwang") String wangwang,@Field("qq") String qq,
			@Field("emial") String emial,@Field("photo") String photo);
    
    /**
     * time_id is a String while meal_id, beau_id and score are ints. Money amounts are Strings, so
     * their formatting is up to the caller.
     */
    @FormUrlEncoded
    @POST("mobile/setBeauOrder.json")
    Call<CreateOrderInfoResult> setBeauOrder(@Field("token") String token,
    		@Field("meal_id") int meal_id,@Field("beau_id") int beau_id,
    		@Field("time_id") String time_id,@Field("score") int score,
    		@Field("total_money") String total_money,@Field("real_money") String real_money,
    		@Field("message") String message);
    
	/**
	 * The GodRush methods map onto the business order paths, reusing the token, state and paging
	 * parameters of the other order lists.
	 */
	@GET("mobile/businessOrderList.json")
	Call<GodRushOrderListModel> getGodRushOrderList(@Query("token") String token,
			@Query("state") int state,@Query("pageSize") int pageSize,
			@Query("pageNow") int pageNow);
	
	@GET("mobile/businessOrderDetail.json")
	Call<GodRushOrderDetailModel> getGodRushOrderDetail(@Query("id") int id,
			@Query("token") String token);
	/**
	 * Creates the order in the form body and returns CreateOrderInfoResult, the same type
	 * setBeauOrder returns.
	 */
	@FormUrlEncoded
	@POST("mobile/setBusinessOrder.json")
	Call<CreateOrderInfoResult> postCreateGodRushOrder(
			@Field("token") String token,@Field("product_id") int product_id,
			@Field("pay_count") int pay_count,@Field("total_money") String total_money,
			@Field("message") String message);
	
	@GET("mobile/delBusinessOrder.json")
	Call<ResultInfoModel> delGodRushOrder(@Query("token") String token,
			@Query("id") int id);
	@GET("wxpay/businessPayInfo")
	Call<WxPayModel> getWxGodRushPayInfo(@Query("order_id") String orderId);
	@GET("zfbpay/businessPayInfo")
	Call<ZfbPayModel> getZfbGodRushPayInfo(@Query("order_id") String id);
    /**
     * The fixed "?id=1" inside the path is kept as a static query, so every call asks for version
     * entry 1 and needs no arguments.
     */
    @GET("mobile/version.json?id=1")
    Call<VersionInfoModel> getVersionInfo(); 
	
	
	/**
	 * The response is converted straight into a List, so the JSON body must be a top-level array.
	 */
	@GET("refreshlayout/api/defaultdata.json")
	Call<List<RefreshModel>> loadInitDatas();
	/**
	 * Retrofit substitutes the int into the path segment, so pageNumber 3 requests
	 * "refreshlayout/api/newdata3.json". The staggered variants below name their files the same
	 * way.
	 */
	@GET("refreshlayout/api/newdata{pageNumber}.json")
	Call<List<RefreshModel>> loadNewData(@Path("pageNumber") int pageNumber);
	@GET("refreshlayout/api/moredata{pageNumber}.json")
	Call<List<RefreshModel>> loadMoreData(@Path("pageNumber") int pageNumber);
	@GET("refreshlayout/api/staggered_default.json")
	Call<List<StaggeredModel>> loadDefaultStaggeredData();
	@GET("refreshlayout/api/staggered_new{pageNumber}.json")
	Call<List<StaggeredModel>> loadNewStaggeredData(@Path("pageNumber") int pageNumber);
	@GET("refreshlayout/api/staggered_more{pageNumber}.json")
	Call<List<StaggeredModel>> loadMoreStaggeredData(@Path("pageNumber") int pageNumber);
    /**
     * A full URL in the annotation overrides the base URL for this one method, so this request
     * goes to that host and not to the app server. The raw body is returned for the caller to
     * parse.
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Call<ResponseBody>get_wx_accesstoken(@Query("appid")String appid,@Query("secret")String secret,
    		@Query("code")String code,@Query("grant_type")String grant_type);
    

    
    /**
     * The Part annotation carries no name because each MultipartBody.Part already holds its own
     * headers and form name. The list lets one request carry several parts.
     */
    @Multipart
    @POST("MobileServlet")
    Call<MobileServletModel> uploadMemberIcon( @Part List<MultipartBody.Part> parts);
    /**
     * Sends exactly one prebuilt part to a different servlet path, with the same result model as
     * uploadMemberIcon.
     */
    @Multipart
    @POST("ClientPhotoServlet")
    Call<MobileServletModel> uploadPhoto( @Part MultipartBody.Part part);
}
