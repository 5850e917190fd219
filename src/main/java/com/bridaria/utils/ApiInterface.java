package com.bridaria.utils;

import com.bridaria.model.BaseModelSale;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.CollectionWiseTargetAchievement;
import com.bridaria.model.ModelCollectionDate;
import com.bridaria.model.ModelSchemeTypes;
import com.bridaria.model.Schemesnew;
import com.bridaria.model.State;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** The server's calls: each path is the method's name, maps go as form fields. */
public interface ApiInterface {

    @FormUrlEncoded
    @POST("getTargetDatesCollection")
    Call<BaseRetroResponse<ArrayList<ModelCollectionDate>>> getTargetDatesCollection(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("getCollectionWiseTarget")
    Call<BaseModelSale<List<CollectionWiseTargetAchievement>>> getCollectionWiseTarget(@FieldMap HashMap<String, String> map);

    // FragmentSchemes
    @FormUrlEncoded
    @POST("get_state")
    Call<BaseRetroResponse<ArrayList<State>>> get_state(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("getSchemesTypes")
    Call<BaseRetroResponse<ArrayList<ModelSchemeTypes>>> getSchemesTypes(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("getSchemes")
    Call<BaseRetroResponse<ArrayList<Schemesnew>>> getSchemes(@FieldMap Map<String, String> map);
}
