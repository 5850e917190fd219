/*
 * Collects a field meeting report on one screen and uploads it as a multipart request. The region,
 * budget approval, crop, class and variety boxes are debounced autocomplete fields. Region and
 * budget lists are fetched from the server for each search, while crop, class and variety lists
 * are loaded once per parent choice and filtered locally. The attendee list, customer type and
 * farmer meeting type arrive as fragment arguments; replaceFragment opens the add screen with the
 * current values. Submit validates the form, waits for a location broadcast or a timed fallback,
 * then sends the field map with the image parts.
 */
package com.bridaria.making.fragment.marketing;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.motion.widget.Debug;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.making.activity.ActHome;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.CategorySearch;
import com.bridaria.model.DealerNameList;
import com.bridaria.model.District;
import com.bridaria.model.FarmerDiscussionClass;
import com.bridaria.model.FarmerDiscussionCrop;
import com.bridaria.model.FarmerDiscussionVeriety;
import com.bridaria.model.MeetingBudget;
import com.bridaria.model.MultipleAddFarmer;
import com.bridaria.model.Season;
import com.bridaria.model.State;
import com.bridaria.model.Taluka;
import com.bridaria.utils.CameraUtils;
import com.bridaria.utils.ClassConnectionDetector;
import com.bridaria.utils.DateTimeUtils;
import com.bridaria.utils.FragmentCallback;
import com.bridaria.utils.GetLocationUsingGoogleApi;
import com.bridaria.utils.MyRetrofit;
import com.bridaria.utils.Utilities;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentFarmerDiscussionMeeting extends Fragment implements FragmentCallback, DateTimeUtils.SetDateTime {
    View rootview;
    private static int adapterPosition;
    ActHome actHome;
    Utilities utilities;
    private ProgressDialog dialog;
    private DateTimeUtils dateTimeUtils;
    ClassConnectionDetector classConnectionDetector;
    /**
     * Absolute paths last returned by the image selector for request 1007. The list is static, so
     * it survives this fragment being replaced and recreated. openMultipleExpenseImages passes it
     * back as the initial selection, and a successful submit clears it.
     */
    public static ArrayList<String> mResults = new ArrayList<>();
    /**
     * Compressed copies of the selected expense images, in selection order; these, not mResults,
     * become the pictures[] parts. An image whose compression fails is left out, so this list can
     * be shorter than mResults.
     */
    public static ArrayList<String> mCropResults = new ArrayList<>();
    public static ArrayList<String> expImagesList = new ArrayList<>();
    /**
     * These flags matter only when isUpdate is true. While a flag is false, the matching
     * getStates, getDistrict or getTaluka response looks up the stored id and writes its name into
     * the box instead of opening a dropdown. The text watchers set each flag once they take their
     * non-fetch path.
     */
    boolean isEntered = false, isTalukaEntered = false, isDistrictEntered = false;
    /**
     * Results of getStates, getDistrict and getTaluka. The watchers clear them to force a refetch
     * when the typed text changes or a parent region is cleared, and the fetch-on-first-search
     * test depends on their being empty.
     */
    ArrayList<State> stateArrayList = new ArrayList<>();
    ArrayList<District> districtArrayList = new ArrayList<>();
    ArrayList<Taluka> talukaArrayList = new ArrayList<>();
    private ArrayAdapter<State> stateArrayAdapter;
    private AutoCompleteTextView atvStateSearch;
    private AutoCompleteTextView atvDistrictSearch;
    private AutoCompleteTextView atvTalukaSearch;
    private ArrayAdapter<District> districtArrayAdapter;
    private ArrayAdapter<Taluka> talukaArrayAdapter;
    /**
     * The strXName fields hold the trimmed text in each region box, strXId the id of the last
     * dropdown pick, and strSelectedXName that pick's name. The watchers refetch only when the
     * text differs from the selected name, which is how the text a pick writes avoids starting a
     * second search.
     */
    private String strStateName = "", strStateId = "", strDistrictName = "", strDistrictId = "", strTalukaName = "", strTalukaId = "", strSelectedStateName = "", strSelectedDistrictName = "", strSelectedTalukaName = "";
    boolean isUpdate;
    boolean isOrderDeatails;
    private TextView tvFarmerItemsCountDetails;
    private ImageView ivDataAddedOrderItemsDetails;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    private AutoCompleteTextView atvCropSearch, atvClass, atvVeriety;
    /**
     * strCropId and strClassId are sent as categoryId and subcategoryId by getClassRecords(String)
     * and getVerietyRecords. The crop, class and variety picks wired in init store their ids in
     * strCategoriesId, strSubCategoryId and strProductId instead.
     */
    private String strCropId = "", strClassId = "", strVerietyId, strClass, strVeriety, strCrop, imageStoragePath = "", attachmentPathKmReading = "", strMeetingPlace, strFarmerNumber,
            strMeetingObjective, dailyTranId = "", strExpectedOutcome, strObjectionHandle, strKmReading, strKmDistance, strDealerName, strNoofDealersInvolved;
    String strCostPerHead, strBudgetSectionPerHead, fld_farmer_state, fld_farmer_district, fld_farmer_taluka, strMeetingDate;
    String fileExtension1 = "", user_id = "0", user_name, strCategoriesName;
    private File file;
    /**
     * Multipart part for the km reading photo, built in submitFarmerDiscussionMeeting only when
     * ActHome holds a non-empty path. Without a photo it is passed to the upload as null.
     */
    MultipartBody.Part kmReadingImage = null;
    /**
     * Entries returned by FragmentFarmerDiscussionDealerName through
     * setFarmerMeetingAgendaDetails. They are handed to a new instance of that screen each time
     * the dealer row is tapped, so earlier entries reappear there.
     */
    private ArrayList<DealerNameList> dealerNameListGridArrayList = new ArrayList<>();
    LinearLayout llMeet;
    private EditText etMeetingPlace, etMemberAttend, etMeetingObjective, etObjectionHandle, etExpectedOutcome, etKmReading, etKmDistance, etNoofDealersInvolved,
            meetingDate;
    EditText etMeetingExppense, etCostPerHead, etBudgetSectionPerhead;
    private ImageView ivSelectKmReading, ivViewKmReading;
    private Button btnSubmit;
    TableRow trRightArrowDealerDetails;
    private TextView tvAddDetails;
    TextView tvCountAddProductDetails;
    ImageView ivAddMultipleFarmer;
    ImageView ivDataAddDealerDetails;
    private List<MultipleAddFarmer> finalOrderDetailsList;
    Spinner spinnerBudget, spCustomerType, spFarmerMeetingType;
    String strBudget;
    ArrayAdapter<String> buddgetArrayAdapter;
    private ArrayAdapter<CategorySearch> categorySearchArrayAdapter;
    private ArrayAdapter<FarmerDiscussionCrop> cropArrayAdapter;
    private ArrayAdapter<FarmerDiscussionVeriety> verietyArrayAdapter;
    /**
     * Budget approval names from getMettingBudgetApprovalList. While this list is empty, the
     * watcher queries the server for text longer than two characters. Once it is filled, further
     * typing is left to the adapter's own filtering.
     */
    List<MeetingBudget> meetingBudgetApprovalArrayList = new ArrayList<>();
    List<FarmerDiscussionCrop> cropArrayList = new ArrayList<>();
    List<FarmerDiscussionVeriety> verietyArrayList = new ArrayList<>();
    /**
     * categorySearchArrayList is the full crop list from getCategoryList. filterCategoryArrayList
     * is the subset whose name contains the typed text; it backs the crop dropdown whose item
     * positions the crop pick handler reads.
     */
    List<CategorySearch> categorySearchArrayList = new ArrayList<>(), filterCategoryArrayList = new ArrayList<>();
    private ArrayAdapter<MeetingBudget> meetingBudgetApprovalNameArrayAdapter;
    private AutoCompleteTextView atvMettingBudgetApproval;
    String strMettingBudgetApproval;
    private String strMettingBudgetApprovalId = "", strDealerId = "";
    String strCategoriesId = "", strProductId = "", strProductSearchId = "", strProductsDeatailsId = "", strProductPackingDetailsId = "";
    String strProductName;
    private ArrayAdapter<FarmerDiscussionVeriety> farmerForProductNameArrayAdapter;

    /**
     * farmerProductArrayList holds every variety that getProductList returned for the picked crop.
     * productFilteredArrayList is what performSearch shows, so picks are read from
     * farmerForProductNameArrayAdapter, which wraps the filtered list.
     */
    List<FarmerDiscussionVeriety> farmerProductArrayList = new ArrayList<>(), productFilteredArrayList = new ArrayList<>();

    /**
     * Each flag starts true and is set false when an item is picked from that box's dropdown. The
     * pick writes the item text into the box, which fires the watcher again; with the flag false,
     * that delayed run skips the local search instead of reopening the dropdown.
     */
    boolean isatvCropClick = true, isctvClassClick = true, isctvVarietyClick = true, isctvPakingClick = true;
    private ArrayAdapter<FarmerDiscussionClass> classArrayAdapter;
    /**
     * classArrayList is filled by getClassRecords() after a crop pick. performClassSearch copies
     * the name matches into classFilteredArrayList for the class dropdown.
     */
    List<FarmerDiscussionClass> classArrayList = new ArrayList<>(), classFilteredArrayList = new ArrayList<>();
    /**
     * strSeassonId is set by the season spinner listener and sent as farmerseason; it stays null
     * until getSeason has filled the spinner. strSubCategoryId starts empty so validation and the
     * variety pick can tell that no class has been chosen.
     */
    String strSeasonName, strSeassonId, strSubCategoryName, strSubCategoryId = "";

    EditText etFuturePlanQty;
    Spinner spSeason;
    TextView tvCount, tvAttachment;
    /**
     * True from the moment a submit starts waiting for a location until the next broadcast reaches
     * localBroadcastReceiver. The receiver uploads only while this is true and clears it in both
     * cases, so one location broadcast yields at most one upload.
     */
    private boolean callSubmitFunction = false;
    /**
     * Source file handed to Compressor. The 1007 branch of onActivityResult points it at each
     * selected image in turn.
     */
    private File compressedImageFile;
    String attachImage1;
    TableRow trAddPhoto;
    String jsonStringAgendaGridData;
    EditText costPerHead;
    LinearLayout llFarmerMeetingType;
    /**
     * Attendees received in the arguments under addFarmerArrayList. Submit requires the list to be
     * non-empty, and replaceFragment sends it back to the add screen under the key myInt.
     */
    ArrayList<MultipleAddFarmer> addedFarmers = new ArrayList<>();
    MultipleAddFarmer addedFarmer;
    /**
     * These four lists are index-aligned with addedFarmers: entry i of each holds the id, name,
     * mobile number and address of attendee i. onCreateView fills them together.
     */
    ArrayList<String> addFarmerArrayList = new ArrayList<>();
    ArrayList<String> addFarmerArrayListName = new ArrayList<>();
    ArrayList<String> addFarmerArrayListMobile = new ArrayList<>();
    ArrayList<String> addFarmerArrayListAddress = new ArrayList<>();

    String strFutureSalePlan, strTotalMemberAttend, strTotalMeetingExpenses, strMemberAttend;
    /**
     * Working values for calculateTotalCostPerHead, where totalSum becomes the meeting expense
     * divided by the member count.
     */
    double totalSum = 0, totalMember = 0, totalMeetingExpenses = 0, travellingAmount;


    /**
     * Timeout for the location wait. showDialog posts progressRunnable on pdCanceller, and
     * localBroadcastReceiver removes it when a location arrives first.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;
    double latitude, longitude;
    /**
     * Seconds to wait for a location before the fallback runs, read from preferences with a
     * default of 30. showDialog multiplies it by 1000, so the default wait is 30000 ms.
     */
    int locationTryTimeout;
    /**
     * Gson tree of addedFarmers built in onCreateView. Its string form is sent as farmerData,
     * dealerData or retailerData, depending on customerType.
     */
    JsonArray jsonArray;


    /**
     * Location is fetched first so latitude and longitude have a value before any fallback needs
     * them. init must run before the arguments block, because that block writes into
     * tvFarmerItemsCountDetails. The two spinner adapters are filled last so they can preselect
     * the customer type and meeting type read from the arguments.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootview = inflater.inflate(R.layout.xml_farmer_discussion_meeting, container, false);
        getLocationForLatLong();
        init();
        // Starts the season request; the spinner is filled when the response arrives, after this
        // method has returned.
        getSeason();

        // Any arguments bundle marks the attendee step as done for checkValidations. If a key is
        // missing, getSerializable or getString returns null and the next dereference throws. The
        // catch below logs that and leaves the state as it stood at that point.
        if (getArguments() != null) {
            try {
                isOrderDeatails = true;
                Bundle arguments = getArguments();
                addedFarmers = (ArrayList<MultipleAddFarmer>) arguments.getSerializable("addFarmerArrayList");
                Log.i("TAG", "onCreateView: " + addedFarmers.size());
                customerType = arguments.getString("customerType");
                // strCustomerType drives the preselection in meetingTypeAdapter, while
                // customerType fills the meetingType field of the upload. meetingType is read only
                // for Farmer meetings, so for the other types it keeps its empty default.
                strCustomerType = customerType ;
                if (strCustomerType.equals("Farmer")) {
                    meetingType = arguments.getString("meetingType");
                }

                tvFarmerItemsCountDetails.setVisibility(View.VISIBLE);
                tvFarmerItemsCountDetails.setText(String.valueOf(addedFarmers.size()));
                // The list is converted to a JsonArray once, here. The TypeToken makes Gson
                // serialise it as List<MultipleAddFarmer>, and submit later sends
                // jsonArray.toString() without rebuilding it.
                Gson gson = new Gson();
                JsonElement element = gson.toJsonTree(addedFarmers, new TypeToken<List<MultipleAddFarmer>>() {
                }.getType());
                jsonArray = element.getAsJsonArray();
                for (int i = 0; i < addedFarmers.size(); i++) {
                    MultipleAddFarmer multipleAddFarmerData = addedFarmers.get(i);
                    addFarmerArrayList.add(multipleAddFarmerData.getFld_farmer_id());
                    addFarmerArrayListName.add(multipleAddFarmerData.getFld_name());
                    addFarmerArrayListMobile.add(multipleAddFarmerData.getFld_mobileno());
                    addFarmerArrayListAddress.add(multipleAddFarmerData.getFld_Address());
                    Log.d("TAG", "addFarmerArrayList====: " + addFarmerArrayList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // These run after the arguments block so their selection loops see the received
        // customerType and meetingType. Selecting Farmer also fires the customer type listener,
        // which shows the farmer meeting type row.
        meetingTypeAdapter();
        FarmerMeetingTypeAdapter();
        return rootview;
    }

    private void init() {
        // Passing this as the SetDateTime callback makes the picked date arrive in setDate, which
        // fills meetingDate.
        dateTimeUtils = new DateTimeUtils(getActivity(), getActivity(), this);
        classConnectionDetector = new ClassConnectionDetector(getActivity());
        finalOrderDetailsList = new ArrayList<>();
        atvStateSearch = (AutoCompleteTextView) rootview.findViewById(R.id.atvStateSearch);
        atvDistrictSearch = (AutoCompleteTextView) rootview.findViewById(R.id.atvDistrict);
        atvTalukaSearch = (AutoCompleteTextView) rootview.findViewById(R.id.atvTaluka);
        tvFarmerItemsCountDetails = (TextView) rootview.findViewById(R.id.tvCountOrderItemsDetails);
        ivDataAddedOrderItemsDetails = (ImageView) rootview.findViewById(R.id.ivDataAddedOrderItemsDetails);
        ivFragmentHeader = (ImageView) rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView) rootview.findViewById(R.id.tvHeaderText);
        atvMettingBudgetApproval = (AutoCompleteTextView) rootview.findViewById(R.id.atvMeetingBudgetApprovalSearch);
        atvCropSearch = (AutoCompleteTextView) rootview.findViewById(R.id.atvCropSearch);
        atvClass = (AutoCompleteTextView) rootview.findViewById(R.id.atvClass);
        atvVeriety = (AutoCompleteTextView) rootview.findViewById(R.id.atvVeriety);
        etFuturePlanQty = (EditText) rootview.findViewById(R.id.etFuturePlanQty);
        etBudgetSectionPerhead = (EditText) rootview.findViewById(R.id.etBudgetSectionPerhead);
        llMeet = (LinearLayout) rootview.findViewById(R.id.llMeet);
        tvAddDetails = rootview.findViewById(R.id.tvAddDetails);

        tvHeaderText.setText("MEETING");
        // The header icon opens or closes the drawer held statically on ActHome.
        ivFragmentHeader.setOnClickListener(view -> {
            if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                ActHome.drawer.closeDrawer(Gravity.LEFT);
            } else {
                ActHome.drawer.openDrawer(Gravity.LEFT);
            }
        });

        actHome = (ActHome) getActivity();
        utilities = new Utilities(getActivity());
        // user_id keeps its default "0" when the user is not logged in. When the user is logged in
        // but the key is missing, it becomes an empty string.
        SharedPreferences preferences = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);

        if (preferences.getBoolean("is_login", false)) {
            user_id = preferences.getString("user_id", "");
            user_name = preferences.getString("user_name", "");
        }
        locationTryTimeout = preferences.getInt("locationTryTimeout", 30);


        etMeetingPlace = (EditText) rootview.findViewById(R.id.etMeetingPlace);
        etMemberAttend = (EditText) rootview.findViewById(R.id.etMemberattend);
        etMeetingExppense = (EditText) rootview.findViewById(R.id.etMeetingExppense);
        etMeetingObjective = (EditText) rootview.findViewById(R.id.etMeetingObjective);
        etMeetingPlace = (EditText) rootview.findViewById(R.id.etMeetingPlace);
        etKmReading = (EditText) rootview.findViewById(R.id.etKmReading);
        tvAttachment = (TextView) rootview.findViewById(R.id.tvAttachment);
        trAddPhoto = (TableRow) rootview.findViewById(R.id.trAddPhoto);
        ivSelectKmReading = (ImageView) rootview.findViewById(R.id.ivSelectKmReading);
        ivViewKmReading = (ImageView) rootview.findViewById(R.id.ivViewKmReading);
        btnSubmit = (Button) rootview.findViewById(R.id.btnSubmit);
        trRightArrowDealerDetails = (TableRow) rootview.findViewById(R.id.trRightArrowProductDetails);
        ivDataAddDealerDetails = (ImageView) rootview.findViewById(R.id.ivDataAddProductDetails);
        tvCountAddProductDetails = (TextView) rootview.findViewById(R.id.tvCountAddProductDetails);
        ivAddMultipleFarmer = (ImageView) rootview.findViewById(R.id.ivAddMultiplefarmer);
        costPerHead = (EditText) rootview.findViewById(R.id.etCostPerHead);

        // The complete crop list is fetched once, here; the crop box only filters it locally.
        getCategoryList();


        // Debounced recalculation: every edit cancels the pending Timer and schedules a new one,
        // so only the last edit in a 500 ms window recalculates. For example, typing 1, 2 and 0
        // quickly recalculates once, with 120.
        etMemberAttend.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 500;


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    final String memberAttendAmt = etMemberAttend.getText().toString().trim();

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // A TimerTask runs on a background thread, so the view update is
                                // posted to the UI thread. If the fragment has been detached,
                                // getActivity() is null and the resulting exception is caught
                                // below.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        // Both branches recalculate. With an empty field, the
                                        // parse inside calculateTotalCostPerHead fails and is
                                        // caught, so cost per head keeps its last value.
                                        if (memberAttendAmt.length() > 0) {
                                            calculateTotalCostPerHead();
                                        } else {
                                            calculateTotalCostPerHead();
                                        }


                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, DELAY);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });

        // Uses the same 500 ms debounce as the member count, so editing either input recomputes
        // cost per head from both.
        etMeetingExppense.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 500;


            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    final String meetingExpenseAmt = etMeetingExppense.getText().toString().trim();

                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (meetingExpenseAmt.length() > 0) {
                                            calculateTotalCostPerHead();
                                        } else {
                                            calculateTotalCostPerHead();
                                        }


                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, DELAY);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });


        // Two fixed choices; the selected text is sent as farmerBudgetType. A Spinner reports its
        // initial selection once laid out, so strBudget is Budget Meeting unless the user changes
        // it.
        spinnerBudget = (Spinner) rootview.findViewById(R.id.spinner_budget);
        this.buddgetArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
        this.buddgetArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        this.buddgetArrayAdapter.add("Budget Meeting");
        this.buddgetArrayAdapter.add("Non Budget Meeting");
        spinnerBudget.setAdapter(this.buddgetArrayAdapter);
        spinnerBudget.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                strBudget = spinnerBudget.getSelectedItem().toString();
                Log.d("TAG", "strBudget: " + strBudget);

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        spSeason = (Spinner) rootview.findViewById(R.id.spSeason);

        meetingDate = (EditText) rootview.findViewById(R.id.etMeetingDate);
        // TYPE_NULL keeps the soft keyboard from opening, so the date can only come from the
        // picker. The picker starts with the dd-MM-yyyy format and today's date and returns
        // through setDate.
        meetingDate.setInputType(InputType.TYPE_NULL);
        meetingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DateTimeUtils.getDate("dd-MM-yyyy", null, DateTimeUtils.getCurrentDate("dd-MM-yyyy"));
                isFromDate = true;
            }
        });

        spCustomerType = (Spinner) rootview.findViewById(R.id.spMeetingType);
        llFarmerMeetingType = rootview.findViewById(R.id.llFarmerMeetingType);
        spFarmerMeetingType = rootview.findViewById(R.id.spFarmerMeetingType);
        // Each real choice shows the details section and relabels the add row; only Farmer also
        // shows the farmer meeting type row. The placeholder at index 0 matches no branch, so
        // choosing it changes nothing. replaceFragment forwards this choice; the upload's
        // meetingType comes from the customerType field read in onCreateView.
        spCustomerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                                     @Override
                                                     public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                                         if (spCustomerType.getSelectedItem().equals("Dealer")) {
                                                             llMeet.setVisibility(View.VISIBLE);
                                                             tvAddDetails.setText("Add Dealer Details*");
                                                             llFarmerMeetingType.setVisibility(View.GONE);

                                                         } else if (spCustomerType.getSelectedItem().equals("Farmer")) {
                                                             llMeet.setVisibility(View.VISIBLE);
                                                             tvAddDetails.setText("Add Farmer Details*");
                                                             llFarmerMeetingType.setVisibility(View.VISIBLE);


                                                         } else if (spCustomerType.getSelectedItem().equals("Retailer")) {
                                                             llMeet.setVisibility(View.VISIBLE);
                                                             tvAddDetails.setText("Add Retailer Details*");
                                                             llFarmerMeetingType.setVisibility(View.GONE);

                                                         }
                                                     }

                                                     @Override
                                                     public void onNothingSelected(AdapterView<?> adapterView) {

                                                     }
                                                 }
        );


        // Nothing happens on selection; replaceFragment reads spFarmerMeetingType's current item
        // directly when it opens the add screen.
        spFarmerMeetingType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        }
        );
        // Fires once getSeason's response sets the adapter, and on each later change. The cast
        // holds because seasonAdapter fills the spinner with Season objects.
        spSeason.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Season season = (Season) spSeason.getSelectedItem();
                strSeassonId = season.getFld_season_id();
                Log.d("TAG", "onItemSelected: " + strSeassonId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        // Opening the add screen marks the attendee step as done. replaceFragment then passes the
        // current attendees, the customer type and, for Farmer, the meeting type.
        ivAddMultipleFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isOrderDeatails = true;
                replaceFragment(new FragmentAddMultipleFarmer());

            }
        });

        /*Expected Budget Meeting approval*/
        atvMettingBudgetApproval.addTextChangedListener(new TextWatcher() {
            // The budget approval search waits two seconds after the last edit. It fetches only
            // when the text is longer than two characters and no list is loaded: with an empty
            // list, typing abc calls getMettingBudgetApprovalList with abc, while typing ab does
            // nothing. With a list loaded, the else branch rebuilds the dropdown only while the
            // selected id equals "0".
            private Timer timer = new Timer();
            private final long DELAY = 2000; // milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    strMettingBudgetApproval = atvMettingBudgetApproval.getText().toString().trim();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (strMettingBudgetApproval.length() > 2 && meetingBudgetApprovalArrayList.size() == 0) {
                                            getMettingBudgetApprovalList(strMettingBudgetApproval);
                                        } else {
                                            if (strMettingBudgetApprovalId.equals("0")) {
                                                meetingBudgetApprovalNameArrayAdapter = new ArrayAdapter<MeetingBudget>(getActivity(), R.layout.spinner_dropdown);
                                                meetingBudgetApprovalNameArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                                                meetingBudgetApprovalNameArrayAdapter.addAll(meetingBudgetApprovalArrayList);
                                                atvMettingBudgetApproval.setAdapter(meetingBudgetApprovalNameArrayAdapter);
                                                atvMettingBudgetApproval.showDropDown();
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }, DELAY);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });

        // The id comes from the adapter the dropdown is showing. It is the value validation checks
        // and the one sent as farmerMeetingBudgetApprovalReceive.
        atvMettingBudgetApproval.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                strMettingBudgetApprovalId = meetingBudgetApprovalNameArrayAdapter.getItem(position).getFld_id();
            }
        });

        // category
        atvCropSearch.addTextChangedListener(new TextWatcher() {
            // Crop filtering waits 500 ms after the last edit. It runs only on non-empty text and
            // only while no crop has been picked from the dropdown.
            private Timer timer = new Timer();
            private final long DELAY = 500; // milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    final String stratvCrop = atvCropSearch.getText().toString().trim().toLowerCase();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (stratvCrop.length() > 0 && isatvCropClick) {
                                                // The emptiness check uses the trimmed text, but the
                                                // filter uses the untrimmed editable, so leading or
                                                // trailing spaces take part in the match.
                                                performCropSearch(editable.toString().toLowerCase());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                        }
                    }, DELAY);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });


        atvCropSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A crop pick turns off further crop filtering and loads the classes of that crop.
                // Class and variety ids from an earlier pick are not cleared here.
                isatvCropClick = false;
                strCategoriesId = categorySearchArrayAdapter.getItem(position).getFld_category_id();
                strCategoriesName = categorySearchArrayAdapter.getItem(position).getFld_category_name();
                getClassRecords();
            }
        });


        // class
        atvClass.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 500; // milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                Log.d("TAG", "afterTextChanged: " + strCategoriesId);
                try {
                    String stratvClass = atvClass.getText().toString().trim().toLowerCase();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            // Filters the class list loaded by getClassRecords().
                                            // Before any crop pick classArrayList is empty, so any
                                            // text shows Record not found.
                                            if (stratvClass.length() > 0 && isctvClassClick) {
                                                performClassSearch(editable.toString().toLowerCase());
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                        }
                    }, DELAY);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        // The class id and name come from the filtered adapter at the picked position. Varieties
        // load only when a crop id exists; getProductList sends just the crop id, so the variety
        // list covers the whole crop, not only this class.
        atvClass.setOnItemClickListener((adapterView, view, i, l) -> {
            isctvClassClick = false;
            strSubCategoryId = classArrayAdapter.getItem(i).getFld_subcategory_id();
            strSubCategoryName = classArrayAdapter.getItem(i).getFld_subcategory_name();
            if (strCategoriesId.equals("")) {
                Toast.makeText(getActivity(), "Please select first crop from drop down.", Toast.LENGTH_LONG).show();
            } else {
                getProductList();
            }
        });

        // variety name
        atvVeriety.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 500; // milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    String stratvVariety = atvVeriety.getText().toString().trim().toLowerCase();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {

                                            // Unlike the crop and class boxes, the variety search
                                            // passes the trimmed lowercase text.
                                            if (stratvVariety.length() > 0 && isctvVarietyClick) {
                                                performSearch(stratvVariety);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }

                        }
                    }, DELAY);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });

        // The variety id is stored even when no class has been chosen. The toast only warns;
        // checkValidations later stops the submit on the empty class id.
        atvVeriety.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                isctvVarietyClick = false;
                strProductId = farmerForProductNameArrayAdapter.getItem(position).getFld_product_id();
                strProductName = farmerForProductNameArrayAdapter.getItem(position).getFld_product_name();

                if (strSubCategoryId.equals("")) {
                    Toast.makeText(getActivity(), "Please select first Class from drop down.", Toast.LENGTH_LONG).show();
                }
            }
        });


        // The dealer screen is added over this one rather than replacing it, so this fragment's
        // views and state stay alive. It receives the current list to show and reports back
        // through setFarmerMeetingAgendaDetails.
        trRightArrowDealerDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentFarmerDiscussionDealerName fragment = new FragmentFarmerDiscussionDealerName();
                fragment.setCallback(FragmentFarmerDiscussionMeeting.this);
                fragment.setAgendaDetails(dealerNameListGridArrayList);
                FragmentManager fm = getActivity().getSupportFragmentManager();
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                fragmentTransaction.add(R.id.content_frame, fragment);
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();
            }
        });


        // ActHome opens the camera with request code KM_READING_IMAGE. That branch of
        // onActivityResult handles the photo and stores its path on
        // ActHome.observationAttachmentPath for submit.
        ivSelectKmReading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actHome.checkPermissions(getActivity())) {
                    try {
                        actHome.openCamera(ClassGlobal.KM_READING_IMAGE);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        // 1007 is the request code that the image branch of onActivityResult checks for.
        trAddPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actHome.checkPermissions(getActivity())) {
                    try {
                        openMultipleExpenseImages(1007);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                checkValidations();
            }
        });

        // State search runs after one second without typing. With no list loaded and more than two
        // characters, it fetches. Otherwise, non-empty text that differs from the last picked name
        // clears the list and fetches again, and empty text clears the state and every district
        // and block value below it.
        atvStateSearch.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 1000; // milliseconds

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    strStateName = atvStateSearch.getText().toString().trim();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() == null) return;
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        if (strStateName.length() > 2 && stateArrayList.size() == 0) {
                                            getStates(strStateName);
                                        } else {
                                            if (isUpdate && !isEntered) {
                                                isEntered = true;
                                            }
                                            if (strStateName.length() != 0 && !strSelectedStateName.equals(strStateName)) {
                                                stateArrayList.clear();
                                                getStates(strStateName);
                                            }
                                            if (strStateName.length() == 0) {
                                                strStateId = "";
                                                fld_farmer_state = "";
                                                stateArrayList.clear();
                                                districtArrayList.clear();
                                                talukaArrayList.clear();
                                                // Clearing the child boxes fires their own watchers,
                                                // which reset their ids again once their delay has
                                                // passed.
                                                atvDistrictSearch.setText("");
                                                atvTalukaSearch.setText("");
                                                strDistrictId = "";
                                                strTalukaId = "";
                                                fld_farmer_taluka = "";
                                                fld_farmer_district = "";
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                        }
                    }, DELAY);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        atvStateSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A new state invalidates district and block: their text is cleared and their ids
                // are set to "0". The district watcher then sees the empty text and clears
                // fld_farmer_district and the block values, which validation rejects until both
                // are picked again.
                fld_farmer_state = strStateId = stateArrayAdapter.getItem(i).getFldStateId();
                fld_farmer_state = strStateId = stateArrayAdapter.getItem(i).getFldStateId();
                strSelectedStateName = stateArrayAdapter.getItem(i).getFldName();

                atvDistrictSearch.setText("");
                strDistrictId = "0";
                atvTalukaSearch.setText("");
                strTalukaId = "0";
                atvStateSearch.dismissDropDown();
                ClassGlobal.hideKeyboard(getActivity());
            }
        });

        // District search follows the state rules, but it fetches only when a state id is set;
        // with no state, any typed district text is erased.
        atvDistrictSearch.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 1000; // milliseconds

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    strDistrictName = atvDistrictSearch.getText().toString().trim();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (strDistrictName.length() > 2 && districtArrayList.size() == 0 && strStateId != null && !strStateId.isEmpty()) {
                                                getDistrict(strDistrictName);
                                            } else {
                                                if (isUpdate && !isDistrictEntered) {
                                                    isDistrictEntered = true;
                                                }
                                                if (strStateId.isEmpty()) {
                                                    fld_farmer_district = "";
                                                    strDistrictId = "";
                                                    atvDistrictSearch.setText("");
                                                } else {
                                                    if (strDistrictName.length() == 0) {
                                                        fld_farmer_district = "";
                                                        strDistrictId = "";
                                                        districtArrayList.clear();
                                                        fld_farmer_taluka = "";
                                                        strTalukaId = "";
                                                        talukaArrayList.clear();
                                                        atvTalukaSearch.setText("");
                                                    }
                                                    if (strDistrictName.length() != 0 && !strSelectedDistrictName.equals(strDistrictName)) {
                                                        districtArrayList.clear();
                                                        getDistrict(strDistrictName);
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }, DELAY);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        // A district pick clears the block text and marks the block id "0". The block watcher then
        // resets the block values, so a fresh block pick is needed.
        atvDistrictSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                fld_farmer_district = strDistrictId = districtArrayAdapter.getItem(i).getFldDistId();
                strSelectedDistrictName = districtArrayAdapter.getItem(i).getFldDistName();
                atvTalukaSearch.setText("");
                strTalukaId = "0";
                atvDistrictSearch.dismissDropDown();
                ClassGlobal.hideKeyboard(getActivity());
            }
        });

        // Block search needs a district id to fetch. With no state id, it erases the text and
        // clears the state id too; with no district id, it erases the text. Otherwise it refetches
        // when the text differs from the last picked block name, and clears the block ids when the
        // text is empty.
        atvTalukaSearch.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 1000; // milliseconds

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(final Editable editable) {
                try {
                    strTalukaName = atvTalukaSearch.getText().toString().trim();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            if (strTalukaName.length() > 2 && talukaArrayList.size() == 0 && strDistrictId != null && !strDistrictId.isEmpty()) {
                                                getTaluka(strTalukaName);
                                            } else {
                                                if (isUpdate && !isTalukaEntered) {
                                                    isTalukaEntered = true;
                                                }

                                                if (strStateId.isEmpty()) {
                                                    fld_farmer_state = "";
                                                    strStateId = "";
                                                    atvTalukaSearch.setText("");
                                                } else {
                                                    if (strDistrictId.isEmpty()) {
                                                        fld_farmer_taluka = "";
                                                        strTalukaId = "";
                                                        atvTalukaSearch.setText("");
                                                    } else {
                                                        if (strTalukaName.length() != 0 && !strSelectedTalukaName.equals(strTalukaName)) {
                                                            talukaArrayList.clear();
                                                            getTaluka(strTalukaName);
                                                        }
                                                        if (strTalukaName.length() == 0) {
                                                            fld_farmer_taluka = "";
                                                            strTalukaId = "";
                                                        }
                                                    }
                                                }
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }, DELAY);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
            }
        });
        atvTalukaSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the block id in both fields; fld_farmer_taluka is the one validated and
                // sent as farmerBlock.
                fld_farmer_taluka = strTalukaId = talukaArrayAdapter.getItem(i).getFldTalukaId();
                strSelectedTalukaName = talukaArrayAdapter.getItem(i).getFldName();
                atvTalukaSearch.dismissDropDown();
                ClassGlobal.hideKeyboard(getActivity());
            }
        });

    }

    //Validation
    private void checkValidations() {
        // Values are reread from the views on every submit attempt. strFarmerNumber and
        // strTotalMemberAttend both come from the member count field.
        strMeetingPlace = etMeetingPlace.getText().toString().trim();
        strFarmerNumber = etMemberAttend.getText().toString().trim();
        strMeetingObjective = etMeetingObjective.getText().toString().trim();
        strMeetingDate = meetingDate.getText().toString().trim();
        strKmReading = etKmReading.getText().toString().trim();
        strFutureSalePlan = etFuturePlanQty.getText().toString().trim();
        strTotalMemberAttend = etMemberAttend.getText().toString().trim();
        strTotalMeetingExpenses = etMeetingExppense.getText().toString().trim();
        strCostPerHead = costPerHead.getText().toString().trim();
        strBudgetSectionPerHead = etBudgetSectionPerhead.getText().toString().trim();

        // The checks run in this fixed order and stop at the first failure. That field gets focus
        // where there is one, and a toast is shown. isOrderDeatails is true only once arguments
        // arrived in onCreateView or the add-farmer screen has been opened; people must be in the
        // list too.
        if (!isOrderDeatails || addedFarmers == null || addedFarmers.isEmpty()) {
            Toast.makeText(getActivity(), "Add Expected Order Details", Toast.LENGTH_SHORT).show();
        } else if (strMeetingDate.length() == 0) {
            meetingDate.requestFocus();
            Toast.makeText(getActivity(), "Please Enter Meeting Date", Toast.LENGTH_SHORT).show();
        } else if (strMeetingPlace.length() == 0) {
            etMeetingPlace.requestFocus();
            Toast.makeText(getActivity(), "Please Enter Meeting Place", Toast.LENGTH_SHORT).show();
        } else if (strMeetingObjective.length() == 0) {
            etMeetingObjective.requestFocus();
            Toast.makeText(getActivity(), "Please Enter Meeting Objective", Toast.LENGTH_SHORT).show();
        } else if (fld_farmer_state == null || fld_farmer_state.equals("")) {
            // A state counts as chosen only after a dropdown pick has set its id; a typed name
            // that is never picked leaves the id empty.
            atvStateSearch.requestFocus();
            Toast.makeText(getActivity(), "Please Enter State", Toast.LENGTH_SHORT).show();
        } else if (fld_farmer_district == null || fld_farmer_district.equals("0") || fld_farmer_district.equals("")) {
            // District and block also reject "0", the value a new parent pick writes before the
            // child watcher empties it.
            atvDistrictSearch.requestFocus();
            Toast.makeText(getActivity(), "Please Enter District", Toast.LENGTH_SHORT).show();
        } else if (fld_farmer_taluka == null || fld_farmer_taluka.equals("0") || fld_farmer_taluka.equals("")) {
            atvTalukaSearch.requestFocus();
            Toast.makeText(getActivity(), "Please Enter Block", Toast.LENGTH_SHORT).show();
        } else if (strMettingBudgetApprovalId == null || strMettingBudgetApprovalId.equals("0") || strMettingBudgetApprovalId.equals("")) {
            // The approval id is set only by picking from its dropdown, so typed text alone does
            // not pass this check.
            atvMettingBudgetApproval.requestFocus();
            Toast.makeText(getActivity(), "Please Select Meeting Budget Approval Receive", Toast.LENGTH_SHORT).show();
        } else if (strCategoriesId.equals("")) {
            // Crop, class and variety have no focus request; their ids come only from dropdown
            // picks and are emptied again when a crop search finds nothing.
            Toast.makeText(getActivity(), "Please select crop from drop down.", Toast.LENGTH_LONG).show();
        } else if (strSubCategoryId.equals("")) {
            Toast.makeText(getActivity(), "Please select class from drop down.", Toast.LENGTH_LONG).show();
        } else if (strProductId.equals("")) {
            Toast.makeText(getActivity(), "Please select variety from drop down.", Toast.LENGTH_LONG).show();
        } else if (strFutureSalePlan.length() == 0) {
            etFuturePlanQty.requestFocus();
            Toast.makeText(getActivity(), "Please Enter Future Plan Qty", Toast.LENGTH_SHORT).show();
        } else if (strTotalMemberAttend.length() == 0) {
            etMemberAttend.requestFocus();
            Toast.makeText(getActivity(), "Please Enter Total Member Attend", Toast.LENGTH_SHORT).show();
        } else if (strTotalMeetingExpenses.length() == 0) {
            etMeetingExppense.requestFocus();
            Toast.makeText(getActivity(), "Please Enter Total Meeting Expenses", Toast.LENGTH_SHORT).show();
        } else if (strCostPerHead.length() == 0) {
            costPerHead.requestFocus();
            Toast.makeText(getActivity(), "Please Enter Coast Per Head", Toast.LENGTH_SHORT).show();
        } else if (strBudgetSectionPerHead.length() == 0) {
            etBudgetSectionPerhead.requestFocus();
            Toast.makeText(getActivity(), "Please Enter Budget Section Per Head", Toast.LENGTH_SHORT).show();
        } else if (!classConnectionDetector.isConnectingToInternet()) {
        } else {


            // This point is reached only with a connection; without one, the preceding empty
            // branch ends the attempt with no message. Disabling the button blocks a second submit
            // while the location wait and the upload run, and both upload callbacks enable it
            // again.
            btnSubmit.setClickable(false);
            try {
                // The receiver is registered before location updates are requested, so a broadcast
                // sent in response is not missed; a failure to register is only logged.
                ContextCompat.registerReceiver(getActivity(), localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
            } catch (Exception e) {
                e.printStackTrace();
            }
            showDialog();
            // Resets the shared location helper's static counters before asking it for updates.
            GetLocationUsingGoogleApi.locationCallCount = 0;
            GetLocationUsingGoogleApi.locationRequestCount = 0;
            GetLocationUsingGoogleApi.checkLocationForCount = true;
            ActHome.getLocationUsingGoogleApi.mRequestLocationUpdates();
            // The flag is set after the request is issued. This code runs on the main thread,
            // where the receiver is also called, so the flag is already true when any resulting
            // broadcast is handled.
            callSubmitFunction = true;

        }
    }

    /**
     * Runs from localBroadcastReceiver with the received coordinates. It shows a blocking progress
     * dialog, adds the optional km photo and the compressed expense images as parts, puts every
     * form value into a string map and enqueues one Retrofit call. The response callbacks run on
     * the main thread and close the dialog.
     */
    private void submitFarmerDiscussionMeeting(double lat, double lng) {
        // Reuses the dialog field that showDialog used for the location wait; the receiver has
        // already dismissed that dialog.
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.show();
        dialog.setCancelable(false);

        Debug.getLocation();

        // The path is set in onActivityResult after a km reading photo is taken. The upload
        // filename is FarmerMeetingKmReadingImage, then the date as ddMMyyyy, an underscore, the
        // epoch second and the original extension including its dot, such as .jpg.
        attachmentPathKmReading = ActHome.observationAttachmentPath.getKmReadingImage();
        if (attachmentPathKmReading != null && !attachmentPathKmReading.isEmpty()) {
            String epochSeconds = Long.valueOf(System.currentTimeMillis() / 1000).toString();
            Date now = Calendar.getInstance().getTime();
            SimpleDateFormat df = new SimpleDateFormat("ddMMyyyy");
            String formattedDate = df.format(now);
            File attachmentImageFile = new File(attachmentPathKmReading);

            fileExtension1 = attachmentPathKmReading.substring(attachmentPathKmReading.lastIndexOf("."));
            attachImage1 = "FarmerMeetingKmReadingImage" + formattedDate + "_" + epochSeconds + fileExtension1;

            RequestBody attachment = RequestBody.create(MediaType.parse("image/*"), attachmentImageFile);
            kmReadingImage = MultipartBody.Part.createFormData("kmReadingImage", attachImage1, attachment);
        }
        // Builds one "pictures[]" part per compressed expense image. mCropResults is static and
        // holds the latest selection until a meeting is saved.
        MultipartBody.Part[] multipartBody = new MultipartBody.Part[mCropResults.size()];

        // Each part uses the compressed file's own name as its upload filename. With no images
        // selected, the array is empty.
        for (int index = 0; index < mCropResults.size(); index++) {
            File file = new File(mCropResults.get(index));
            RequestBody picture = RequestBody.create(MediaType.parse("image/*"), file);
            multipartBody[index] = MultipartBody.Part.createFormData("pictures[]", file.getName(), picture);
        }

        // prevLoc comes from the lastLatitude and lastLongitude floats, which default to 0. The
        // distance in metres is computed only when a previous latitude exists.
        Location prevLoc = new Location("");
        Location currentLoc = new Location("");
        currentLoc.setLatitude(lat);
        currentLoc.setLongitude(lng);
        SharedPreferences preferences = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
        prevLoc.setLatitude(preferences.getFloat("lastLatitude", 0));
        prevLoc.setLongitude(preferences.getFloat("lastLongitude", 0));
        double dist = 0;
        if (prevLoc.getLatitude() != 0) {
            dist = prevLoc.distanceTo(currentLoc);
        }

        // Reverse-geocoded address for the coordinates, sent as geoAddress.
        String geoAddress = ClassGlobal.getGeoAddress(getActivity(), lat, lng);

        // Every form value travels as a string in this map. The ids come from the dropdown picks
        // that checkValidations has already checked.
        Map<String, String> map = new HashMap<>();
        map.put("userId", user_id);

        if (etMeetingPlace.getText().toString() != null) {
            map.put("meetingPlace", etMeetingPlace.getText().toString().trim());
        } else {
            map.put("meetingPlace", "");
        }
        if (etMeetingObjective.getText().toString() != null) {
            map.put("meetingObjective", etMeetingObjective.getText().toString().trim());
        } else {
            map.put("meetingObjective", "");
        }
        // These keys are sent with a single space as their value.
        map.put("objectionHandle", " ");
        map.put("expectedOutcome", " ");
        map.put("kmReading", " ");
        map.put("KmDistance", " ");
        map.put("dealerId", strDealerId);
        map.put("dealerCount", " ");
        map.put("farmerCount", " ");

        if (etMeetingPlace.getText().toString() != null) {
            map.put("totalMemberAttend", etMemberAttend.getText().toString().trim());
        } else {
            map.put("totalMemberAttend", "");
        }
        if (meetingDate.getText().toString() != null) {
            map.put("meetingDate", meetingDate.getText().toString());
        } else {
            map.put("meetingDate", "");
        }

        map.put("farmerState", fld_farmer_state);
        map.put("farmerDistrict", fld_farmer_district);
        map.put("farmerBlock", fld_farmer_taluka);
        map.put("farmerMeetingBudgetApprovalReceive", strMettingBudgetApprovalId);
        map.put("farmerCrop", strCategoriesId);
        map.put("farmerClass", strSubCategoryId);
        map.put("farmerVeriety", strProductId);
        map.put("farmerseason", strSeassonId);
        map.put("farmerBudgetType", strBudget);

        if (etFuturePlanQty.getText().toString() != null) {
            map.put("farmerFutureSaleQty", etFuturePlanQty.getText().toString());
        } else {
            map.put("farmerFutureSaleQty", "");
        }
        if (etMeetingExppense.getText().toString() != null) {
            map.put("farmerMeetingExpense", etMeetingExppense.getText().toString());
        } else {
            map.put("farmerMeetingExpense", "");
        }
        if (costPerHead.getText().toString() != null) {
            map.put("farmerCostPerHead", costPerHead.getText().toString());
        } else {
            map.put("farmerCostPerHead", "");
        }
        if (etBudgetSectionPerhead.getText().toString() != null) {
            map.put("farmerBudgetSectionPerHead", etBudgetSectionPerhead.getText().toString());
        } else {
            map.put("farmerBudgetSectionPerHead", "");
        }
        map.put("latitude", String.valueOf(lat));
        map.put("longitude", String.valueOf(lng));
        map.put("geoAddress", geoAddress);
        map.put("activityId", "12");
        // customerType, read from the arguments, decides where the attendee JSON goes: farmerData
        // plus the farmer meeting type for Farmer, and dealerData or retailerData for the other
        // two. For any other value, such as the empty default, neither attendee data nor
        // farmerType is added.
        map.put("meetingType", customerType);
        if (customerType.equals("Farmer")) {
            map.put("farmerType", meetingType);
            map.put("farmerData", jsonArray.toString());
        } else if (customerType.equals("Dealer")) {
            map.put("dealerData", jsonArray.toString());
            map.put("farmerType", "");
        } else if (customerType.equals("Retailer")) {
            map.put("farmerType", "");
            map.put("retailerData", jsonArray.toString());
        }

        // kmReadingImage may be null and multipartBody may be empty; the request carries whatever
        // the two steps above produced.
        Call<BaseRetroResponse<String>> baseRetroResponseCall = MyRetrofit.getRetrofitAPI().submitFarmerMeetingDetails(map, kmReadingImage, multipartBody);
        baseRetroResponseCall.enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                // The dialog and the button are restored first, whatever the outcome.
                dialog.dismiss();
                btnSubmit.setClickable(true);

                try {
                    // On success, the static image lists are emptied so the next meeting starts
                    // with no images, and the back stack is popped to leave this screen. A body
                    // with status false gets no message here.
                    if ((response.body() != null) && (response.body().getStatus())) {
                        String message;
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            message = response.body().getMessage();
                        } else {
                            message = "Something went wrong..!";
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        mResults.clear();
                        mCropResults.clear();
                        getActivity().getSupportFragmentManager().popBackStack();
                        ClassGlobal.hideKeyboard(getActivity());

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                dialog.dismiss();
                btnSubmit.setClickable(true);
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Callback from FragmentFarmerDiscussionDealerName. It shows the entry count that screen
     * passes and keeps its list for the next time the screen opens.
     */
    @Override
    public void setFarmerMeetingAgendaDetails(boolean isVisibility, int textViewValue, ArrayList<DealerNameList> dealerNameListArrayList) {
        ivDataAddDealerDetails.setVisibility(View.VISIBLE);
        tvCountAddProductDetails.setVisibility(View.VISIBLE);
        tvCountAddProductDetails.setText(String.valueOf(textViewValue));
        dealerNameListGridArrayList = dealerNameListArrayList;
    }


    /**
     * Queries approvals whose name matches the search text and shows them in a dropdown. A
     * successful but empty result leaves the list empty, so the next debounce fetches again; a
     * failure shows a toast.
     */
    private void getMettingBudgetApprovalList(String strSearchText) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("searchName", strSearchText);

            Call<BaseRetroResponse<List<MeetingBudget>>> call = MyRetrofit.getRetrofitAPI().getMeetingBudget(map);
            call.enqueue(new Callback<BaseRetroResponse<List<MeetingBudget>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<MeetingBudget>>> call, Response<BaseRetroResponse<List<MeetingBudget>>> response) {
                    dialog.dismiss();
                    meetingBudgetApprovalArrayList.clear();
                    String message;
                    if ((response.body() != null) && (response.body().getStatus())) {
                        // Replaces the field with the server's list, so the earlier clear() only
                        // emptied the previous list object.
                        meetingBudgetApprovalArrayList = response.body().getResult();
                        if (meetingBudgetApprovalArrayList != null && meetingBudgetApprovalArrayList.size() > 0) {
                            meetingBudgetApprovalNameArrayAdapter = new ArrayAdapter<MeetingBudget>(getActivity(), R.layout.spinner_dropdown, meetingBudgetApprovalArrayList);
                            atvMettingBudgetApproval.setAdapter(meetingBudgetApprovalNameArrayAdapter);
                            atvMettingBudgetApproval.showDropDown();
                        }
                    } else {
                        dialog.dismiss();
                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            message = response.body().getMessage();
                        } else {
                            message = getResources().getString(R.string.error_message);
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<MeetingBudget>>> call, Throwable t) {
                    Utilities.dismissProgressDialog();
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Utilities.dismissProgressDialog();
            dialog.dismiss();
            e.printStackTrace();
        }
    }


    /**
     * Looks up crops by name with an empty searchId and shows them in the crop box through
     * cropArrayAdapter. The crop pick handler reads categorySearchArrayAdapter, a different
     * adapter.
     */
    private void getCropList(String strSearchText) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("searchName", strSearchText);
            map.put("searchId", "");

            Call<BaseRetroResponse<List<FarmerDiscussionCrop>>> call = MyRetrofit.getRetrofitAPI().getCropRecords(map);
            call.enqueue(new Callback<BaseRetroResponse<List<FarmerDiscussionCrop>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<FarmerDiscussionCrop>>> call, Response<BaseRetroResponse<List<FarmerDiscussionCrop>>> response) {
                    dialog.dismiss();
                    cropArrayList.clear();
                    String message;
                    if ((response.body() != null) && (response.body().getStatus())) {
                        cropArrayList = response.body().getResult();
                        if (cropArrayList != null && cropArrayList.size() > 0) {
                            cropArrayAdapter = new ArrayAdapter<FarmerDiscussionCrop>(getActivity(), R.layout.spinner_dropdown, cropArrayList);
                            atvCropSearch.setAdapter(cropArrayAdapter);
                            atvCropSearch.showDropDown();
                        }
                    } else {
                        dialog.dismiss();
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            message = response.body().getMessage();
                        } else {
                            message = getResources().getString(R.string.error_message);
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<FarmerDiscussionCrop>>> call, Throwable t) {
                    Utilities.dismissProgressDialog();
                    Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Utilities.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Fetches classes matching the search text for the crop in strCropId and shows them in the
     * class dropdown, replacing the adapter that performClassSearch sets.
     */
    private void getClassRecords(String strSearchText) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("searchName", strSearchText);
            map.put("searchId", "");
            map.put("categoryId", strCropId);

            Call<BaseRetroResponse<List<FarmerDiscussionClass>>> call = MyRetrofit.getRetrofitAPI().getClassRecords(map);
            call.enqueue(new Callback<BaseRetroResponse<List<FarmerDiscussionClass>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<FarmerDiscussionClass>>> call, Response<BaseRetroResponse<List<FarmerDiscussionClass>>> response) {
                    dialog.dismiss();
                    classArrayList.clear();
                    String message;
                    if ((response.body() != null) && (response.body().getStatus())) {
                        classArrayList = response.body().getResult();
                        if (classArrayList != null && classArrayList.size() > 0) {
                            classArrayAdapter = new ArrayAdapter<FarmerDiscussionClass>(getActivity(), R.layout.spinner_dropdown, classArrayList);
                            atvClass.setAdapter(classArrayAdapter);
                            atvClass.showDropDown();
                        }
                    } else {
                        dialog.dismiss();
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            message = response.body().getMessage();
                        } else {
                            message = getResources().getString(R.string.error_message);
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<FarmerDiscussionClass>>> call, Throwable t) {
                    Utilities.dismissProgressDialog();
                    Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Utilities.dismissProgressDialog();
            e.printStackTrace();
        }
    }


    /**
     * Fetches varieties by search text, crop id strCropId and class id strClassId, and shows them
     * through verietyArrayAdapter. The variety pick handler reads farmerForProductNameArrayAdapter
     * instead.
     */
    private void getVerietyRecords(String strSearchText) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("searchName", strSearchText);
            map.put("searchId", "");
            map.put("categoryId", strCropId);
            map.put("subcategoryId", strClassId);

            Call<BaseRetroResponse<List<FarmerDiscussionVeriety>>> call = MyRetrofit.getRetrofitAPI().getVarietyRecords(map);
            call.enqueue(new Callback<BaseRetroResponse<List<FarmerDiscussionVeriety>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<FarmerDiscussionVeriety>>> call, Response<BaseRetroResponse<List<FarmerDiscussionVeriety>>> response) {
                    dialog.dismiss();
                    verietyArrayList.clear();
                    String message;
                    if ((response.body() != null) && (response.body().getStatus())) {
                        verietyArrayList = response.body().getResult();
                        if (verietyArrayList != null && verietyArrayList.size() > 0) {
                            verietyArrayAdapter = new ArrayAdapter<FarmerDiscussionVeriety>(getActivity(), R.layout.spinner_dropdown, verietyArrayList);
                            atvVeriety.setAdapter(verietyArrayAdapter);
                            atvVeriety.showDropDown();
                        }
                    } else {
                        dialog.dismiss();
                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            message = response.body().getMessage();
                        } else {
                            message = getResources().getString(R.string.error_message);
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<FarmerDiscussionVeriety>>> call, Throwable t) {
                    Utilities.dismissProgressDialog();
                    Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Utilities.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    boolean isFromDate = false;
    /**
     * customerType and meetingType hold the values read from the arguments. Their empty defaults
     * make meetingTypeAdapter and FarmerMeetingTypeAdapter skip preselection and make submit add
     * no attendee data.
     */
    String strMeetingExp, customerType = "", meetingType = "", strCustomerType = "";
    /**
     * Receives the location broadcast. It first cancels the pending timeout, so the fallback does
     * not fire after a real location has arrived. When a submit is waiting, it closes the location
     * dialog and uploads with the latitude and longitude extras, which are 0 if absent; any other
     * broadcast only clears the flag.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }
                if (callSubmitFunction) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    double lat = intent.getDoubleExtra("latitude", 0);
                    double lng = intent.getDoubleExtra("longitude", 0);

                    submitFarmerDiscussionMeeting(lat, lng);

                    callSubmitFunction = false;
                } else {
                    callSubmitFunction = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Opens the given fragment in content_frame, replacing this one and adding the step to the
     * back stack. The arguments carry the current attendee list under myInt, the spinner's
     * customer type and, for Farmer, the farmer meeting type. When addedFarmers is null, no
     * arguments are attached.
     */
    private void replaceFragment(Fragment fragment) {
        if (ActHome.drawer != null) {
            ActHome.drawer.closeDrawer(Gravity.LEFT);
        }
        Bundle bundle = new Bundle();
        if (addedFarmers != null) {
            bundle.putSerializable("myInt", addedFarmers);
            bundle.putString("customerType", spCustomerType.getSelectedItem().toString());
            if (spCustomerType.getSelectedItem().equals("Farmer")) {
                bundle.putString("meetingType", spFarmerMeetingType.getSelectedItem().toString());
            }
            fragment.setArguments(bundle);
        }

        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Shows a non-cancelable dialog and posts a fallback that runs after locationTryTimeout
     * seconds. If the dialog is still up at that point, no location broadcast has come. The
     * fallback then closes the dialog, recomputes latitude and longitude from the helper or
     * preferences, and broadcasts them through Utilities.
     */
    private void showDialog() {
        final Context mContext = getActivity();
        dialog = new ProgressDialog(mContext);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();

        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        getLocationForLatLong();
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        pdCanceller = new Handler();
        // With the default of 30, the fallback runs 30000 ms later unless localBroadcastReceiver
        // removes it first.
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
    }

    /**
     * Unregistering a receiver that was never registered throws IllegalArgumentException. The
     * catch logs that case, which arises when the screen closes without any submit having passed
     * validation.
     */
    public void unregisterReceiver() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Repeats the location steps of the submit path without validation. It registers the receiver,
     * shows the timed dialog, resets the helper's counters, requests updates and sets
     * callSubmitFunction, so the next location broadcast uploads the form.
     */
    private void refreshLocation() {
        try {
            ContextCompat.registerReceiver(getActivity(), localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showDialog();
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;
        ActHome.getLocationUsingGoogleApi.mRequestLocationUpdates();
        callSubmitFunction = true;
    }

    /**
     * Fills latitude and longitude from the shared location helper, replacing the helper on
     * ActHome when it cannot supply a location. A second attempt runs only if a coordinate is
     * still 0, and the last resort is the currentLatitude and currentLongitude strings in
     * preferences. A value of exactly 0 on either axis counts as missing.
     */
    public void getLocationForLatLong() {
        // Get current location from Google API
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }
        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }

        // If location is 0, then set current location from shared pref
        if (latitude == 0 || longitude == 0) {
            SharedPreferences preferences = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
            String strCurrentLatitude = preferences.getString("currentLatitude", "0");
            String strCurrentLongitude = preferences.getString("currentLongitude", "0");

            // An empty stored string gives 0, and the stored default "0" also parses to 0.
            latitude = (strCurrentLatitude.trim().length() > 0) ? Double.parseDouble(strCurrentLatitude) : 0;
            longitude = (strCurrentLongitude.trim().length() > 0) ? Double.parseDouble(strCurrentLongitude) : 0;
        }
    }

    /**
     * Starts the multi-image selector for up to 20 images, hiding images under the minimum size
     * and offering a camera option. mResults is passed so earlier picks come back preselected. The
     * result arrives in onActivityResult under the given request code.
     */
    public void openMultipleExpenseImages(int imageId) throws IOException {
        if (actHome.checkPermissions(getActivity())) {
            Intent intent = new Intent(getActivity(), ImagesSelectorActivity.class);
            // max number of images to be selected
            final int maxImageCount = 20;
            intent.putExtra("selector_max_image_number", maxImageCount);
            // min size of image which will be shown; to filter tiny images (mainly icons)
            final int imgSize = 5000;
            intent.putExtra("selector_min_image_size", imgSize);
            // show camera or not
            intent.putExtra("selector_show_camera", true);
            // pass current selected images as the initial value
            intent.putStringArrayListExtra("selector_initial_selected_list", mResults);
            // start the selector
            startActivityForResult(intent, imageId);
        }
    }

    /**
     * Handles three request codes. Code 100 compresses compressedImageFile, KM_READING_IMAGE
     * compresses the camera photo and records its path for submit, and 1007 replaces both expense
     * image lists. Code 5001 is only logged when its result is not OK.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        final int APP_UPDATE_REQUEST_CODE = 5001;
        if (requestCode == APP_UPDATE_REQUEST_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                Log.d("UPDATE", "Update flow failed! Result code: " + resultCode);
            }
        }

        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (compressedImageFile != null) {
                imageStoragePath = compressedImageFile.getAbsolutePath();
            }
            try {
                // Compressor writes a compressed copy. The gallery is refreshed with the path
                // recorded before compression, and then imageStoragePath moves to the copy.
                file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                final Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (file != null) {
                    CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                    imageStoragePath = file.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == ClassGlobal.KM_READING_IMAGE) {
            // imageStoragePath holds the camera file's path before compression starts.
            if (ActHome.fragmentCompressedImageFile != null) {
                imageStoragePath = ActHome.fragmentCompressedImageFile.getAbsolutePath();
            }
            Luban.compress(getActivity(), ActHome.fragmentCompressedImageFile).setMaxSize(500).putGear(Luban.CUSTOM_GEAR).launch(new OnCompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(File file) {
                    Bitmap myBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ivViewKmReading.setVisibility(View.VISIBLE);
                    ivViewKmReading.setImageBitmap(myBitmap);

                    // The path stored for upload is imageStoragePath as it was before compression,
                    // that is the camera file, while the preview shows the compressed file.
                    ActHome.observationAttachmentPath.setKmReadingImage(imageStoragePath);

                    if (file != null) {
                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                        imageStoragePath = file.getAbsolutePath();
                        // Clearing the shared file lets the next capture start fresh.
                        ActHome.fragmentCompressedImageFile = null;
                    }
                }

                @Override
                public void onError(Throwable e) {

                }
            });

        } else if (resultCode == Activity.RESULT_OK && requestCode == 1007) {
            //Expense Image
            try {
                // Replaces mResults with the new selection and mCropResults with a compressed copy
                // of each. The label lists the picks; for example, two images give "Totally 2
                // images selected:\nIMG_1 , IMG_2 , ".
                imageStoragePath = "";
                mResults = data.getStringArrayListExtra("selector_results");
                mCropResults.clear();
                StringBuffer sb = new StringBuffer();
                sb.append(String.format("Totally %d images selected:", mResults.size())).append("\n");
                for (int i = 0; i < mResults.size(); i++) {
                    compressedImageFile = new File(mResults.get(i));
                    try {
                        file = new Compressor(getActivity()).compressToFile(compressedImageFile);
                    } catch (IOException e) {
                        e.printStackTrace();
                        file = null;
                    }
                    // A failed compression is left out of mCropResults but still counted in the
                    // label: three picks with one failure show Totally 3 images selected, yet only
                    // two parts are uploaded.
                    if (file != null) {
                        imageStoragePath = file.getAbsolutePath();
                        mCropResults.add(imageStoragePath);
                    }
                    sb.append("IMG_" + (i + 1)).append(" , ");
                }
                tvAttachment.setText(sb);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Searches states by text for this user. Normally the results fill the state dropdown. In
     * update mode, before the user has typed, the stored state id is looked up and its name
     * written into the box. An empty result or a failed status clears the box and shows the
     * server's message or a generic one.
     */
    public void getStates(final String strSearchText) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("searchText", strSearchText);
            Call<BaseRetroResponse<ArrayList<State>>> call = MyRetrofit.getRetrofitAPI().get_state(map);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<State>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<State>>> call, retrofit2.Response<BaseRetroResponse<ArrayList<State>>> response) {
                    dialog.dismiss();
                    String message;
                    if ((response.body() != null) && (response.body().getStatus())) {
                        stateArrayList = response.body().getResult();
                        if (stateArrayList != null && stateArrayList.size() > 0) {

                            if (isUpdate && !isEntered) {
                                for (int i = 0; i < stateArrayList.size(); i++) {
                                    String stateId = stateArrayList.get(i).getFldStateId();
                                    if (fld_farmer_state.equals(stateId)) {
                                        atvStateSearch.setText(stateArrayList.get(i).getFldName());
                                        strSelectedStateName = stateArrayList.get(i).getFldName();
                                        strStateId = fld_farmer_state = stateArrayList.get(i).getFldStateId();
                                        break;
                                    }
                                }
                            } else {
                                stateArrayAdapter = new ArrayAdapter<State>(getActivity(), R.layout.spinner_dropdown, stateArrayList);
                                atvStateSearch.setAdapter(stateArrayAdapter);
                                atvStateSearch.showDropDown();
                            }
                        } else {
                            // Clearing the text fires the state watcher, which then resets the
                            // state and every value below it.
                            atvStateSearch.setText("");
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                message = response.body().getMessage();
                            } else {
                                message = getResources().getString(R.string.error_message);
                            }
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        atvStateSearch.setText("");
                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            message = response.body().getMessage();
                        } else {
                            message = getResources().getString(R.string.error_message);
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<State>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as getStates, limited to the picked state through state_id; in update mode it
     * matches fld_farmer_district.
     */
    public void getDistrict(final String strSearchText) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("searchText", strSearchText);
            map.put("state_id", strStateId);
            Call<BaseRetroResponse<ArrayList<District>>> call = MyRetrofit.getRetrofitAPI().get_district(map);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<District>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<District>>> call, retrofit2.Response<BaseRetroResponse<ArrayList<District>>> response) {
                    dialog.dismiss();
                    String message;
                    if ((response.body() != null) && (response.body().getStatus())) {
                        districtArrayList = response.body().getResult();
                        if (districtArrayList != null && districtArrayList.size() > 0) {

                            if (isUpdate && !isDistrictEntered) {
                                for (int i = 0; i < districtArrayList.size(); i++) {
                                    String districtId = districtArrayList.get(i).getFldDistId();
                                    if (fld_farmer_district.equals(districtId)) {
                                        atvDistrictSearch.setText(districtArrayList.get(i).getFldDistName());
                                        strSelectedDistrictName = districtArrayList.get(i).getFldDistName();
                                        strDistrictId = fld_farmer_district = districtArrayList.get(i).getFldDistId();
                                        break;
                                    }
                                }
                            } else {
                                districtArrayAdapter = new ArrayAdapter<District>(getActivity(), R.layout.spinner_dropdown, districtArrayList);
                                atvDistrictSearch.setAdapter(districtArrayAdapter);
                                atvDistrictSearch.showDropDown();
                            }
                        } else {
                            atvDistrictSearch.setText("");
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                message = response.body().getMessage();
                            } else {
                                message = getResources().getString(R.string.error_message);
                            }
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        atvDistrictSearch.setText("");
                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            message = response.body().getMessage();
                        } else {
                            message = getResources().getString(R.string.error_message);
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<District>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same flow as getStates, limited to the picked district through district_id; in update mode
     * it matches fld_farmer_taluka.
     */
    public void getTaluka(final String strSearchText) {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", user_id);
            map.put("searchText", strSearchText);
            map.put("district_id", strDistrictId);
            Call<BaseRetroResponse<ArrayList<Taluka>>> call = MyRetrofit.getRetrofitAPI().get_taluka(map);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<Taluka>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Taluka>>> call, retrofit2.Response<BaseRetroResponse<ArrayList<Taluka>>> response) {
                    dialog.dismiss();
                    String message;
                    if ((response.body() != null) && (response.body().getStatus())) {

                        talukaArrayList = response.body().getResult();
                        if (talukaArrayList != null && talukaArrayList.size() > 0) {

                            if (isUpdate && !isTalukaEntered) {
                                for (int i = 0; i < talukaArrayList.size(); i++) {
                                    String talukaId = talukaArrayList.get(i).getFldTalukaId();
                                    if (fld_farmer_taluka.equals(talukaId)) {
                                        atvTalukaSearch.setText(talukaArrayList.get(i).getFldName());
                                        strSelectedTalukaName = talukaArrayList.get(i).getFldName();
                                        strTalukaId = fld_farmer_taluka = talukaArrayList.get(i).getFldTalukaId();
                                        break;
                                    }
                                }
                            } else {
                                talukaArrayAdapter = new ArrayAdapter<Taluka>(getActivity(), R.layout.spinner_dropdown, talukaArrayList);
                                atvTalukaSearch.setAdapter(talukaArrayAdapter);
                                atvTalukaSearch.showDropDown();
                            }
                        } else {
                            atvTalukaSearch.setText("");
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                message = response.body().getMessage();
                            } else {
                                message = getResources().getString(R.string.error_message);
                            }
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } else {

                        atvTalukaSearch.setText("");
                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            message = response.body().getMessage();
                        } else {
                            message = getResources().getString(R.string.error_message);
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Taluka>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the season list with an empty request map and hands a non-empty result to
     * seasonAdapter. An empty list or a failed status is reported in a warning dialog.
     */
    private void getSeason() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        try {
            Call<BaseRetroResponse<ArrayList<Season>>> call = MyRetrofit.getRetrofitAPI().getSeasonType(map);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<Season>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Season>>> call, Response<BaseRetroResponse<ArrayList<Season>>> response) {
                    try {
                        String message;
                        dialog.dismiss();
                        if ((response.body() != null) && (response.body().getStatus())) {
                            ArrayList<Season> seasons = response.body().getResult();
                            if (seasons.size() > 0) {
                                seasonAdapter(seasons);
                            } else {
                                ClassGlobal.showWarningDialog(getActivity(), "No record found for vehicles", null);
                            }
                        } else {
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                message = response.body().getMessage();
                            } else {
                                message = "Unable to get vehicle details";
                            }
                            ClassGlobal.showWarningDialog(getActivity(), message, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Season>>> call, Throwable t) {
                    dialog.dismiss();
                    ClassGlobal.showResponseError(getActivity(), t, null);

                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getActivity(), e.getMessage(), null);
        }
    }

    /**
     * Setting the adapter makes the spinner select its first season, which fires the season
     * listener and sets strSeassonId.
     */
    private void seasonAdapter(ArrayList<Season> seasons) {
        ArrayAdapter adapter = new ArrayAdapter<Season>(getActivity(), R.layout.spinner_dropdowns, R.id.text1, seasons);
        spSeason.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Cost per head is the meeting expense divided by the members attending, written back as a
     * double: 1000 over 5 gives 200.0. Dividing doubles does not throw, so 0 members gives
     * Infinity and 0 over 0 gives NaN. An empty or non-numeric field makes parseDouble throw; the
     * exception is caught and the previous value stays.
     */
    public void calculateTotalCostPerHead() {
        try {
            strMemberAttend = etMemberAttend.getText().toString();
            strMeetingExp = etMeetingExppense.getText().toString();
            totalMember = Double.parseDouble(strMemberAttend);
            totalMeetingExpenses = Double.parseDouble(strMeetingExp);
            totalSum = totalMeetingExpenses / totalMember;
            costPerHead.setText(String.valueOf(totalSum));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Receives the picked date from DateTimeUtils in dd-MM-yyyy form.
     */
    @Override
    public void setDate(String date) {
        meetingDate.setText(date);
    }

    @Override
    public void setTime(String time) {

    }
    /**
     * Keeps the varieties whose trimmed lowercase name contains the search text and shows them.
     * For example, searching ab matches Cabbage and ABC but not Bean. When nothing matches, it
     * shows a toast and clears the selected variety and packing ids.
     */
    private void performSearch(String strSearchText) {

        if (farmerProductArrayList != null) {
            productFilteredArrayList.clear();
            for (int i = 0; i < farmerProductArrayList.size(); i++) {

                String productName = farmerProductArrayList.get(i).getFld_product_name() != null ? farmerProductArrayList.get(i).getFld_product_name().trim().toLowerCase() : "";

                if (productName.contains(strSearchText)) {
                    productFilteredArrayList.add(farmerProductArrayList.get(i));
                }
            }
        }
        if (productFilteredArrayList != null && productFilteredArrayList.size() > 0) {
            farmerForProductNameArrayAdapter = new ArrayAdapter<FarmerDiscussionVeriety>(getActivity(), R.layout.spinner_dropdown, productFilteredArrayList);
            atvVeriety.setAdapter(farmerForProductNameArrayAdapter);
            atvVeriety.showDropDown();
        } else {
            Toast.makeText(getActivity(), "Record not found", Toast.LENGTH_LONG).show();
            strProductPackingDetailsId = "";
            strProductId = "";
        }
    }

    /**
     * Fetches every crop with an empty request and keeps them for performCropSearch; no dropdown
     * opens here. On failure the list stays empty, so every crop search reports Record not found.
     */
    private void getCategoryList() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            Call<BaseRetroResponse<List<CategorySearch>>> call = MyRetrofit.getRetrofitAPI().getCrop(map);
            call.enqueue(new Callback<BaseRetroResponse<List<CategorySearch>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<CategorySearch>>> call, Response<BaseRetroResponse<List<CategorySearch>>> response) {
                    dialog.dismiss();
                    categorySearchArrayList.clear();
                    String message;
                    if ((response.body() != null) && (response.body().getStatus())) {
                        categorySearchArrayList = response.body().getResult();
                    } else {
                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            message = response.body().getMessage();
                        } else {
                            message = getResources().getString(R.string.error_message);
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<CategorySearch>>> call, Throwable t) {
                    dialog.dismiss();
                    Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Loads all varieties of the picked crop, using the shared progress dialog in Utilities;
     * performSearch filters this list as the user types. On a failed status the list stays empty.
     */
    private void getProductList() {
        Utilities.showProgressDialog(getActivity());
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("categoryId", strCategoriesId);
            Call<BaseRetroResponse<List<FarmerDiscussionVeriety>>> call = MyRetrofit.getRetrofitAPI().getVarietyRecords(map);
            call.enqueue(new Callback<BaseRetroResponse<List<FarmerDiscussionVeriety>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<FarmerDiscussionVeriety>>> call, Response<BaseRetroResponse<List<FarmerDiscussionVeriety>>> response) {
                    Utilities.dismissProgressDialog();
                    farmerProductArrayList.clear();
                    String message;
                    if ((response.body() != null) && (response.body().getStatus())) {
                        farmerProductArrayList = response.body().getResult();
                    } else {
                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            message = response.body().getMessage();
                        } else {
                            message = getResources().getString(R.string.error_message);
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<FarmerDiscussionVeriety>>> call, Throwable t) {
                    Utilities.dismissProgressDialog();
                    Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Utilities.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Matches the typed text against lowercase crop names without trimming them. A miss clears the
     * crop, class, variety and packing ids, so a new crop must be picked before the form
     * validates.
     */
    private void performCropSearch(String strCategoryName) {
        if (categorySearchArrayList != null) {
            filterCategoryArrayList.clear();
            for (CategorySearch cropCategoryType : categorySearchArrayList) {
                String cropName = cropCategoryType.getFld_category_name() != null ? cropCategoryType.getFld_category_name().toLowerCase() : "";
                if (cropName.contains(strCategoryName)) {
                    filterCategoryArrayList.add(cropCategoryType);
                }
            }
            if (filterCategoryArrayList != null && filterCategoryArrayList.size() > 0) {
                categorySearchArrayAdapter = new ArrayAdapter<CategorySearch>(getActivity(), R.layout.spinner_dropdown, filterCategoryArrayList);
                atvCropSearch.setAdapter(categorySearchArrayAdapter);
                atvCropSearch.showDropDown();
            } else {
                Toast.makeText(getActivity(), "Record not found", Toast.LENGTH_LONG).show();
                strProductPackingDetailsId = "";
                strProductId = "";
                strSubCategoryId = "";
                strCategoriesId = "";
            }
        }
    }

    /**
     * Fetches every class of the crop in strCategoriesId for local filtering in
     * performClassSearch; no dropdown opens here. The list is cleared before the status check, so
     * a failed status leaves classArrayList empty.
     */
    private void getClassRecords() {
        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("categoryId", strCategoriesId);
            Call<BaseRetroResponse<List<FarmerDiscussionClass>>> call = MyRetrofit.getRetrofitAPI().getClassRecords(map);
            call.enqueue(new Callback<BaseRetroResponse<List<FarmerDiscussionClass>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<FarmerDiscussionClass>>> call, Response<BaseRetroResponse<List<FarmerDiscussionClass>>> response) {
                    progressDialog.dismiss();
                    classArrayList.clear();
                    String message;
                    if ((response.body() != null) && (response.body().getStatus())) {
                        classArrayList = response.body().getResult();
                    } else {
                        if (response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                            message = response.body().getMessage();
                        } else {
                            message = getResources().getString(R.string.error_message);
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<FarmerDiscussionClass>>> call, Throwable t) {
                    t.printStackTrace();
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            progressDialog.dismiss();
            e.printStackTrace();
        }
    }

    /**
     * Keeps the classes whose trimmed lowercase name contains the text. Unlike the crop search, a
     * miss leaves the selected ids unchanged.
     */
    private void performClassSearch(String strClassSearch) {
        if (classArrayList != null) {
            classFilteredArrayList.clear();
            for (int i = 0; i < classArrayList.size(); i++) {
                String className = classArrayList.get(i).getFld_subcategory_name() != null ? classArrayList.get(i).getFld_subcategory_name().trim().toLowerCase() : "";

                if (className.contains(strClassSearch)) {
                    classFilteredArrayList.add(classArrayList.get(i));
                }
            }
        }
        if (classFilteredArrayList != null && classFilteredArrayList.size() > 0) {
            classArrayAdapter = new ArrayAdapter<FarmerDiscussionClass>(getActivity(), R.layout.spinner_dropdown, classFilteredArrayList);
            atvClass.setAdapter(classArrayAdapter);
            atvClass.showDropDown();
        } else {
            Toast.makeText(getActivity(), "Record not found", Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Calls the season endpoint and reports an empty or failed result in a warning dialog; the
     * returned list is neither stored nor shown.
     */
    private void getMeetingType() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        try {
            Call<BaseRetroResponse<ArrayList<Season>>> call = MyRetrofit.getRetrofitAPI().getSeasonType(map);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<Season>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Season>>> call, Response<BaseRetroResponse<ArrayList<Season>>> response) {
                    try {
                        String message;
                        dialog.dismiss();
                        if ((response.body() != null) && (response.body().getStatus())) {
                            ArrayList<Season> seasons = response.body().getResult();
                            if (seasons.size() <= 0) {
                                ClassGlobal.showWarningDialog(getActivity(), "No record found for vehicles", null);
                            }
                        } else {
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                message = response.body().getMessage();
                            } else {
                                message = "Unable to get vehicle details";
                            }
                            ClassGlobal.showWarningDialog(getActivity(), message, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Season>>> call, Throwable t) {
                    dialog.dismiss();
                    ClassGlobal.showResponseError(getActivity(), t, null);

                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getActivity(), e.getMessage(), null);
        }
    }

    /**
     * Fixed customer types, with a placeholder at index 0. When a type arrived in the arguments,
     * the matching index is selected; for example, Farmer selects index 2. That selection fires
     * the customer type listener, which shows the matching rows.
     */
    private void meetingTypeAdapter() {
        ArrayAdapter customerTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown);
        customerTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        customerTypeAdapter.add("Select Customer Type *");
        customerTypeAdapter.add("Dealer");
        customerTypeAdapter.add("Farmer");
        customerTypeAdapter.add("Retailer");
        spCustomerType.setAdapter(customerTypeAdapter);
        if (!strCustomerType.equals("")) {
            for (int i = 0; i < customerTypeAdapter.getCount(); i++) {
                if (customerTypeAdapter.getItem(i).equals(strCustomerType)) {
                    spCustomerType.setSelection(i);
                }
            }
        }
    }

    /**
     * Same call and reporting as getMeetingType: the season endpoint is queried, only empty or
     * failed results surface as a warning, and the list is not kept.
     */
    private void getFarmerMeetingType() {
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        try {
            Call<BaseRetroResponse<ArrayList<Season>>> call = MyRetrofit.getRetrofitAPI().getSeasonType(map);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<Season>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Season>>> call, Response<BaseRetroResponse<ArrayList<Season>>> response) {
                    try {
                        String message;
                        dialog.dismiss();
                        if ((response.body() != null) && (response.body().getStatus())) {
                            ArrayList<Season> seasons = response.body().getResult();
                            if (seasons.size() <= 0) {
                                ClassGlobal.showWarningDialog(getActivity(), "No record found for vehicles", null);
                            }
                        } else {
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                message = response.body().getMessage();
                            } else {
                                message = "Unable to get vehicle details";
                            }
                            ClassGlobal.showWarningDialog(getActivity(), message, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Season>>> call, Throwable t) {
                    dialog.dismiss();
                    ClassGlobal.showResponseError(getActivity(), t, null);

                }
            });
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
            ClassGlobal.showErrorDialog(getActivity(), e.getMessage(), null);
        }
    }

    /**
     * Fixed farmer meeting types, with a placeholder at index 0. A meetingType from the arguments
     * is preselected; for example, Crop Show selects index 2.
     */
    private void FarmerMeetingTypeAdapter() {
        ArrayAdapter farmerMeetingTypeAdapter = new ArrayAdapter<String>(getActivity(), R.layout.spinner_dropdown);
        farmerMeetingTypeAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        farmerMeetingTypeAdapter.add("Select Meeting Type *");
        farmerMeetingTypeAdapter.add("Pre Meeting");
        farmerMeetingTypeAdapter.add("Crop Show");
        spFarmerMeetingType.setAdapter(farmerMeetingTypeAdapter);
        farmerMeetingTypeAdapter.notifyDataSetChanged();
        if (!meetingType.equals("")) {
            for (int i = 0; i < farmerMeetingTypeAdapter.getCount(); i++) {
                if (farmerMeetingTypeAdapter.getItem(i).equals(meetingType)) {
                    spFarmerMeetingType.setSelection(i);
                }
            }
        }
    }
}
