package com.bridaria.utils;

import com.bridaria.model.BaseModelSale;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.CollectionWiseTargetAchievement;
import com.bridaria.model.ModelCollectionDate;
import com.bridaria.model.ModelDailyTrans;
import com.bridaria.model.OutletDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

/** The server's calls: each path is the method's name, maps go as form fields. */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("getTargetDatesCollection")
    Call<BaseRetroResponse<ArrayList<ModelCollectionDate>>> getTargetDatesCollection(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("getCollectionWiseTarget")
    Call<BaseModelSale<List<CollectionWiseTargetAchievement>>> getCollectionWiseTarget(@FieldMap HashMap<String, String> map);

    // Dealer locations (FragmentPinLocation) and the IN/OUT punch (ActHome)
    @FormUrlEncoded
    @POST("addCallingHistory")
    Call<BaseRetroResponse<String>> addCallingHistory(@FieldMap HashMap<String, String> map);

    @Multipart
    @POST("add_in_out_details")
    Call<BaseRetroResponse<String>> add_in_out_details(@PartMap Map<String, RequestBody> fields, @Part MultipartBody.Part selfie);

    @FormUrlEncoded
    @POST("getLastTransaction")
    Call<BaseRetroResponse<ModelDailyTrans>> getLastTransaction(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("getNearByOutlets")
    Call<BaseRetroResponse<List<OutletDetails>>> getNearByOutlets(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("diagnosePinLocation")
    Call<BaseRetroResponse> diagnosePinLocation(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("addExistingDealerLocation")
    Call<BaseRetroResponse> addExistingDealerLocation(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("insertShopInRecord")
    Call<BaseRetroResponse<String>> insertShopInRecord(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("saveDealerDetails")
    Call<BaseRetroResponse<String>> saveDealerDetails(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("addDealerRemark")
    Call<BaseRetroResponse<String>> addDealerRemark(@FieldMap HashMap<String, String> map);
}
