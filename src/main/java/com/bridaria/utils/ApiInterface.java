package com.bridaria.utils;

import com.bridaria.model.BaseModelSale;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.CollectionWiseTargetAchievement;
import com.bridaria.model.ModelCollectionDate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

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
}
