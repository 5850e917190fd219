/*
 * Declares the HTTP endpoints as a Retrofit interface. Retrofit builds the implementation, and
 * each method returns a Call that does nothing until the caller executes or enqueues it. Paths
 * have no leading slash, so they resolve relative to the base URL's path. Form calls reject a map
 * holding a null key or value, so callers must put only non-null text in it. Response bodies come
 * wrapped in BaseRetroResponse, except for getCollectionWiseTarget, which uses BaseModelSale. The
 * type argument names the model the body is parsed into.
 */
package com.bridaria.utils;

import com.bridaria.model.BaseModelSale;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.CategorySearch;
import com.bridaria.model.CollectionWiseTargetAchievement;
import com.bridaria.model.DAResult;
import com.bridaria.model.DealerName;
import com.bridaria.model.District;
import com.bridaria.model.ExpenseDate;
import com.bridaria.model.ExpenseParameters;
import com.bridaria.model.FarmerDiscussionClass;
import com.bridaria.model.FarmerDiscussionCrop;
import com.bridaria.model.FarmerDiscussionVeriety;
import com.bridaria.model.FarmerName;
import com.bridaria.model.MeetingBudget;
import com.bridaria.model.ModelCollectionDate;
import com.bridaria.model.ModelDailyTrans;
import com.bridaria.model.ModelSchemeTypes;
import com.bridaria.model.OutletDetails;
import com.bridaria.model.Schemesnew;
import com.bridaria.model.Season;
import com.bridaria.model.State;
import com.bridaria.model.Taluka;
import com.bridaria.model.Vehicle;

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

    /**
     * Returns the collection periods as ModelCollectionDate items, whose toString gives each
     * period's name for a picker.
     */
    @FormUrlEncoded
    @POST("getTargetDatesCollection")
    Call<BaseRetroResponse<ArrayList<ModelCollectionDate>>> getTargetDatesCollection(@FieldMap HashMap<String, String> map);

    /**
     * This is the only call wrapped in BaseModelSale rather than BaseRetroResponse, so its result
     * is read through that other wrapper.
     */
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
    // FragmentSchemes
    @FormUrlEncoded
    @POST("get_state")
    Call<BaseRetroResponse<ArrayList<State>>> get_state(@FieldMap HashMap<String, String> map);

    /**
     * Returns scheme types whose ids are read through ModelSchemeTypes' getter and whose names
     * label the items.
     */
    @FormUrlEncoded
    @POST("getSchemesTypes")
    Call<BaseRetroResponse<ArrayList<ModelSchemeTypes>>> getSchemesTypes(@FieldMap HashMap<String, String> map);

    /**
     * Accepts any Map, not just a HashMap, and returns Schemesnew entries holding an image value
     * and a remark.
     */
    @FormUrlEncoded
    @POST("getSchemes")
    Call<BaseRetroResponse<ArrayList<Schemesnew>>> getSchemes(@FieldMap Map<String, String> map);

    // Expense entry (FragmentExpenseMaster)
    @FormUrlEncoded
    @POST("getVehicleType")
    Call<BaseRetroResponse<ArrayList<Vehicle>>> getVehicleType(@FieldMap Map<String, String> map);

    /**
     * Returns expense heads. The amount and image name are set on the client through
     * ExpenseParameters' setters after loading.
     */
    @FormUrlEncoded
    @POST("getExpenseParameters")
    Call<BaseRetroResponse<ArrayList<ExpenseParameters>>> getExpenseParameters(@FieldMap Map<String, String> map);

    /**
     * The body is a single ExpenseDate rather than a list, and its exp_status uses the codes
     * listed on that class.
     */
    @FormUrlEncoded
    @POST("getExpensesDateStatus")
    Call<BaseRetroResponse<ExpenseDate>> getExpensesDateStatus(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("checkDAType")
    Call<BaseRetroResponse<DAResult>> checkDAType(@FieldMap Map<String, String> map);

    /**
     * The reply data is a plain string. Every value put in the map must be non-null text.
     */
    @FormUrlEncoded
    @POST("add_expense_details")
    Call<BaseRetroResponse<String>> add_expense_details(@FieldMap Map<String, String> map);

    // Farmer meeting (FragmentFarmerDiscussionMeeting) and its add-people screen
    @FormUrlEncoded
    @POST("getSeasonType")
    Call<BaseRetroResponse<ArrayList<Season>>> getSeasonType(@FieldMap HashMap<String, String> map);

    /**
     * Returns CategorySearch items, a different model from the FarmerDiscussionCrop that
     * getCropRecords returns.
     */
    @FormUrlEncoded
    @POST("getCrop")
    Call<BaseRetroResponse<List<CategorySearch>>> getCrop(@FieldMap HashMap<String, String> map);

    /**
     * FarmerDiscussionCrop has no getter for its id, so callers can read only the name these
     * results give through toString.
     */
    @FormUrlEncoded
    @POST("getCropRecords")
    Call<BaseRetroResponse<List<FarmerDiscussionCrop>>> getCropRecords(@FieldMap HashMap<String, String> map);

    /**
     * Each class carries fld_subcategory_id, which callers can read through its getter.
     */
    @FormUrlEncoded
    @POST("getClassRecords")
    Call<BaseRetroResponse<List<FarmerDiscussionClass>>> getClassRecords(@FieldMap HashMap<String, String> map);

    /**
     * Each variety carries fld_product_id and a name, and toString returns the name.
     */
    @FormUrlEncoded
    @POST("getVarietyRecords")
    Call<BaseRetroResponse<List<FarmerDiscussionVeriety>>> getVarietyRecords(@FieldMap HashMap<String, String> map);

    // Farmer remark (FragmentAddRemarkFarmer)
    @Multipart
    @POST("addRemarkFarmer")
    Call<BaseRetroResponse<String>> addRemarkFarmer(@PartMap Map<String, String> map, @Part MultipartBody.Part image);

    // Sales return (FragmentSalesReturnDetails)
    @FormUrlEncoded
    @POST("getTalukaWiseRetailerForOrder")
    Call<BaseRetroResponse<ArrayList<DealerName>>> getTalukaWiseRetailerForOrder(@FieldMap Map<String, String> map);

    @Multipart
    @POST("submitSalesReturnRequest")
    Call<BaseRetroResponse<String>> submitSalesReturnRequest(@PartMap Map<String, String> fields, @Part MultipartBody.Part dealerImage);

    // Dealer locations (FragmentPinLocation)
    @FormUrlEncoded
    @POST("getLastTransaction")
    Call<BaseRetroResponse<ModelDailyTrans>> getLastTransaction(@FieldMap HashMap<String, String> map);

    /**
     * Returns outlets whose distance and radius come with each record as strings, next to the
     * outlet's own fields.
     */
    @FormUrlEncoded
    @POST("getNearByOutlets")
    Call<BaseRetroResponse<List<OutletDetails>>> getNearByOutlets(@FieldMap HashMap<String, String> map);

    /**
     * Uses the raw BaseRetroResponse with no type argument, so its data is untyped. The same holds
     * for addExistingDealerLocation.
     */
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
    // Farmer meeting: budgets, places, people and the submit
    @FormUrlEncoded
    @POST("getMeetingBudget")
    Call<BaseRetroResponse<List<MeetingBudget>>> getMeetingBudget(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("get_district")
    Call<BaseRetroResponse<ArrayList<District>>> get_district(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("get_taluka")
    Call<BaseRetroResponse<ArrayList<Taluka>>> get_taluka(@FieldMap HashMap<String, String> map);

    /**
     * Returns FarmerName records, whose toString is the farmer's name.
     */
    @FormUrlEncoded
    @POST("getFarmer")
    Call<BaseRetroResponse<List<FarmerName>>> getFarmer(@FieldMap HashMap<String, String> map);

    /**
     * getDealerList and getRetailer both return DealerName, so dealers and retailers share one
     * model, and only the call that produced a list tells them apart.
     */
    @FormUrlEncoded
    @POST("getDealerList")
    Call<BaseRetroResponse<List<DealerName>>> getDealerList(@FieldMap HashMap<String, String> map);

    @FormUrlEncoded
    @POST("getRetailer")
    Call<BaseRetroResponse<List<DealerName>>> getRetailer(@FieldMap HashMap<String, String> map);

    /**
     * Sends the text parts, one km-reading file part and an array of picture parts. Retrofit adds
     * each element of the array as its own part, so an empty array adds no picture parts. The
     * String values pass through the converters, as in submitSalesReturnRequest.
     */
    @Multipart
    @POST("submitFarmerMeetingDetails")
    Call<BaseRetroResponse<String>> submitFarmerMeetingDetails(@PartMap Map<String, String> map, @Part MultipartBody.Part kmReadingImage,
                                                               @Part MultipartBody.Part[] pictures);
}
