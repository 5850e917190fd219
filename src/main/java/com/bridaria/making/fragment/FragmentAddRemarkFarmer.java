/*
 * Shows a farmer's earlier remarks, fetched by a Volley POST, and submits a new remark through a
 * Retrofit multipart call. The new remark carries work type, outcome, a photo, the current
 * position, device details and optional order lines. The submit button checks the form, then sends
 * at once if MyLocationHelper has already delivered a Location; otherwise refreshLocation
 * registers a broadcast receiver, shows a timed progress dialog and asks ActHome's location API
 * for updates. The broadcast, which arrives on the main thread, performs the deferred submission.
 * The photo path reaches submission through the static observationAttachmentPath, which
 * onActivityResult fills after the camera returns. callSubmitFunction makes sure only a broadcast
 * that follows refreshLocation triggers a send.
 */
package com.bridaria.making.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.location.UpdateBackgroundLocation;
import com.bridaria.making.activity.ActHome;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.MultipleAddAcepectedOrder;
import com.bridaria.model.MultipleAddAcepectedOrderForRemark;
import com.bridaria.model.ObservationAttachmentPath;
import com.bridaria.utils.App;
import com.bridaria.utils.BatteryUtils;
import com.bridaria.utils.CameraUtils;
import com.bridaria.utils.ClassConnectionDetector;
import com.bridaria.utils.CommonUtil;
import com.bridaria.utils.GPSTracker;
import com.bridaria.utils.GetLocationUsingGoogleApi;
import com.bridaria.utils.MyLocationHelper;
import com.bridaria.utils.MyRetrofit;
import com.bridaria.utils.NetworkUtils;
import com.bridaria.utils.Utilities;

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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;

public class FragmentAddRemarkFarmer extends Fragment {

    RecyclerView rvRemarks;
    private Button btn_submit;
    private View rootview;
    private ProgressDialog dialog;
    /**
     * status is written by Parse_Remark_list_farmer. str_remark is captured on the submit click
     * and read later by submit_remark_farmer, possibly after an asynchronous location wait.
     */
    private String status, str_remark,
            user_id, farmer_id;
    /**
     * Holds the extension including its dot, for example ".jpg" for a path ending in "a.jpg",
     * because it is cut at lastIndexOf(".").
     */
    private String file_extension1 = "";
    /**
     * Rows for the remark list. Each successful parse appends to it without clearing, and
     * onCreateView recreates it.
     */
    ArrayList<HashMap<String, Object>> MyArrList_Remark;
    private EditText etRemark;
    private EditText etWorkType;
    private EditText etOutcome;
    /**
     * Set only by locationUpdateListener.onUpdateLoc. While it is null, the submit button defers
     * to refreshLocation instead of sending immediately.
     */
    private Location mLocation;
    public static SpeechRecognizer speechRecognizer;
    public static Intent speechRecognizerIntent;
    public static boolean isMicEnabled;
    private String attachmentPathPhotoWithFarmer = "";
    private LinearLayout llPhotoWithFarmer;
    public static ImageView ivSelectPhotoWithFarmer;
    /**
     * Its visibility is the validation test for "photo selected"; onActivityResult makes it
     * visible once a compressed image is shown.
     */
    public static ImageView ivViewPhotoWithFarmerRemark;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    LinearLayout ll_back, ll_logo;
    private String attach_image1;
    /**
     * Set true at the end of refreshLocation and cleared by the receiver after one broadcast, so
     * each refresh produces at most one submission.
     */
    private boolean callSubmitFunction = false;
    private String imageStoragePath = "";
    ClassConnectionDetector cd;
    /**
     * Stays null when no photo path is stored; it is passed to addRemarkFarmer as it is.
     */
    MultipartBody.Part uploadImage1 = null;
    /**
     * Static, so the path written in onActivityResult is still there when submit_remark_farmer
     * reads it, even across fragment instances.
     */
    public static ObservationAttachmentPath observationAttachmentPath = new ObservationAttachmentPath();
    private String strWorkType = "";
    private String strOutcome = "";

    DatePickerDialog picker;
    TextView tvChequeDate;
    ImageView ivDealerNameMic;
    ImageView ivAddMultipleFarmerRemark;
    /**
     * Order lines received as "addFarmerArrayList" and forwarded to
     * FragmentAddMultipleRemarkFarmer under the key "myInt".
     */
    ArrayList<MultipleAddAcepectedOrderForRemark> orderLines = new ArrayList<>();
    private ImageView ivAddMultipleFarmer;
    private ImageView ivDataAddedOrderItemsDetails;
    private TextView tvFarmerItemsCountDetails;
    boolean isOrderDeatails;
    /**
     * JSON form of orderLines. When it is null, farmerOrderDet is sent as an empty string.
     */
    JsonArray jsonArrayForMultipleAddProduct;
    /**
     * Filled by getLocation; the progress timeout broadcasts these values when no fix has arrived.
     */
    double latitude, longitude;
    GPSTracker gps;
    File file;
    ActHome actHome;
    /**
     * The handler and runnable implement the location timeout. The receiver removes the pending
     * runnable so it cannot fire after a real fix.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;
    Utilities utilities;
    /**
     * The timeout is in seconds, defaulting to 30, and showDialog multiplies it by 1000. For
     * example, 30 gives a 30000 ms delay.
     */
    int locationTryTimeout;
    /**
     * The second part of the server's "<status>-<id>" result, passed to UpdateBackgroundLocation
     * after success.
     */
    String dailyTranId;
    private MyLocationHelper locationHelper;

    public FragmentAddRemarkFarmer() {
        // Required empty public constructor
    }

    /**
     * farmer_id and an optional "addFarmerArrayList" arrive in the arguments. user_id and
     * locationTryTimeout come from the "bridaria" preferences.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        actHome = ((ActHome) getActivity());
        rootview = inflater.inflate(R.layout.xml_add_remark, container, false);
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Farmer Remark");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header image toggles ActHome's static drawer on the left edge.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        // Field initializers run before onCreateView, so locationUpdateListener is already
        // assigned when it is handed to the helper.
        locationHelper = new MyLocationHelper(getContext(), locationUpdateListener);
        utilities = new Utilities(getActivity());
        cd = new ClassConnectionDetector(getActivity());
        speechRecognizer = SpeechRecognizer.createSpeechRecognizer(getActivity());
        Bundle getBundle = this.getArguments();
        if (getBundle != null) {
            farmer_id = getBundle.getString("farmer_id");
            Log.d("TAG", "farmer_id: " + farmer_id);
        }
        // Seeds latitude and longitude early, so the timeout runnable has a fallback position. It
        // reads its own preferences separately.
        getLocation();

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
        user_id = sharedPreferences.getString("user_id", "");
        // Stored in seconds and used by showDialog as the progress timeout.
        locationTryTimeout = sharedPreferences.getInt("locationTryTimeout", 30);
        rvRemarks = (RecyclerView) rootview.findViewById(R.id.rv_remark);
        etRemark = rootview.findViewById(R.id.etCommitment);
        tvChequeDate = rootview.findViewById(R.id.tvChequeDate);
        etWorkType = rootview.findViewById(R.id.etWorkType);
        etOutcome = rootview.findViewById(R.id.etOutcome);
        llPhotoWithFarmer = rootview.findViewById(R.id.llPhotoWithFarmer);
        ivViewPhotoWithFarmerRemark = rootview.findViewById(R.id.ivViewPhotoWithFarmer);
        ivSelectPhotoWithFarmer = rootview.findViewById(R.id.ivSelectPhotoWithFarmer);
        tvFarmerItemsCountDetails = rootview.findViewById(R.id.tvCountVisitOrderItemsDetailsForFarmer);

        ivSelectPhotoWithFarmer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actHome.checkPermissions(getActivity())) {
                    // Records this fragment in a global before ActHome's camera dialog opens.
                    // onActivityResult below handles the ActHome.FRAGMENT_IMAGE result.
                    ClassGlobal.FROM_WHICH_FRAGMENT = "FragmentAddRemarkFarmer";
                    actHome.openCameraSelectionDialog();
                }
            }
        });

        ivAddMultipleFarmerRemark = rootview.findViewById(R.id.ivAddMultiplefarmer);
        ivAddMultipleFarmerRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the multiple-remark screen with the current orderLines and farmer_id
                // through replaceFragment, which adds the transaction to the back stack.
                isOrderDeatails = true;
                replaceFragment(new FragmentAddMultipleRemarkFarmer());
            }
        });

        MyArrList_Remark = new ArrayList<HashMap<String, Object>>();
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = sdf.format(cal.getTime());
        btn_submit = (Button) rootview.findViewById(R.id.btnAddFarmer);

        // Checks run in a fixed order: remark, work type, outcome, photo preview, then
        // connectivity. When offline, the click does nothing and shows no message.
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                str_remark = etRemark.getText().toString().trim();
                strWorkType = etWorkType.getText().toString().trim();
                strOutcome = etOutcome.getText().toString().trim();
                if (str_remark.length() < 1) {
                    Toast.makeText(getActivity(), "Please Enter Remark..!", Toast.LENGTH_SHORT).show();
                    etRemark.requestFocus();
                } else if (strWorkType.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Work Type..!", Toast.LENGTH_SHORT).show();
                    etWorkType.requestFocus();
                } else if (strOutcome.length() == 0) {
                    Toast.makeText(getActivity(), "Please Enter Outcome..!", Toast.LENGTH_SHORT).show();
                    etOutcome.requestFocus();
                } else if (ivViewPhotoWithFarmerRemark.getVisibility() != View.VISIBLE) {
                    Toast.makeText(getActivity(), "Please Select Photo With Farmer", Toast.LENGTH_SHORT).show();
                } else if (cd.isConnectingToInternet()) {
                    // With a known Location, the position is saved to the database on a background
                    // thread and the remark is sent immediately. Otherwise the send waits for the
                    // location broadcast.
                    if (mLocation != null) {
                        saveLocation(mLocation);
                        submit_remark_farmer(mLocation.getLatitude(), mLocation.getLongitude());
                    } else {
                        refreshLocation();
                    }
                }
            }
        });

        // The earlier remarks are requested only when a connection is reported.
        if (cd.isConnectingToInternet()) {
            get_farmer_remark_list();
        }

        // If "addFarmerArrayList" is absent, getSerializable yields null and orderLines.size()
        // throws inside the try. orderLines then stays null, and jsonArrayForMultipleAddProduct
        // stays null too.
        if (getBundle != null) {
            try {
                orderLines = (ArrayList<MultipleAddAcepectedOrderForRemark>) getArguments().getSerializable("addFarmerArrayList");
                Log.i("TAG", "onCreateViewforaddRemark: " + orderLines.size());
                // The count view is shown even when the list is empty, reading "0".
                tvFarmerItemsCountDetails.setVisibility(View.VISIBLE);
                tvFarmerItemsCountDetails.setText(String.valueOf(orderLines.size()));
                if (orderLines != null && orderLines.size() > 0) {
                    isOrderDeatails = true;
                }
                Gson gson = new Gson();
                // Gson turns the lines into a JsonArray that submit_remark_farmer sends as
                // farmerOrderDet.
                jsonArrayForMultipleAddProduct = gson.toJsonTree(orderLines, new TypeToken<List<MultipleAddAcepectedOrder>>() {
                }.getType()).getAsJsonArray();
                Log.i("TAG", "jsonArrayForMultipleAddProduct: " + jsonArrayForMultipleAddProduct);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return rootview;
    }

    private void saveLocation(final Location mLocation) {
        // The database write runs on App's shared executor instead of the main thread.
        App.getExecutorService().execute(() -> CommonUtil.saveLocationInDb(getActivity(), mLocation));
    }

    /**
     * Called only when mLocation is null at submit time. callSubmitFunction is set after the
     * request, but because broadcasts are delivered on the main thread, the receiver cannot run
     * before this method returns.
     */
    private void refreshLocation() {
        try {
            // Not exported, so the receiver accepts the app's own ClassGlobal.BROADCAST_NAME
            // broadcasts only. Any registration exception is logged and the flow continues.
            ContextCompat.registerReceiver(getActivity(), localBroadcastReceiver, new IntentFilter(ClassGlobal.BROADCAST_NAME), ContextCompat.RECEIVER_NOT_EXPORTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        showDialog();
        // Resets GetLocationUsingGoogleApi's static counters and enables count checking before
        // requesting fresh updates.
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;
        ActHome.getLocationUsingGoogleApi.mRequestLocationUpdates();
        callSubmitFunction = true;
    }

    /**
     * POSTs farmer_id to farmer_remark_list behind a non-cancelable progress dialog. The dialog is
     * dismissed on both the success and the error path, and each call creates a new RequestQueue.
     */
    private void get_farmer_remark_list() {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();
        StringRequest strRequest = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "farmer_remark_list",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String Response) {
                        dialog.dismiss();
                        try {
                            Parse_Remark_list_farmer(Response);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dialog.dismiss();
                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("farmer_id", farmer_id);
                return params;
            }
        };
        // Allows 60000 ms per attempt, with Volley's default retry count and backoff multiplier.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(60000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(strRequest);
    }

    /**
     * "success" with a non-empty data array builds the rows and attaches a fresh adapter. An empty
     * array or "no_records" shows a toast, and any other status does nothing. A JSON error,
     * including a missing field, lands in the catch and shows the connection toast.
     */
    private void Parse_Remark_list_farmer(String response) {
        try {
            JSONObject jobj = new JSONObject(response);
            status = jobj.getString("status");
            if (status.equals("success")) {
                JSONArray jsonArray = jobj.getJSONArray("data");
                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        HashMap<String, Object> item = new HashMap<String, Object>();
                        item.put("fld_adm_name", jsonObject.getString("fld_adm_name"));
                        item.put("fld_farmer_name", jsonObject.getString("fld_farmer_name"));
                        item.put("fld_date", jsonObject.getString("fld_date"));
                        item.put("fld_time", jsonObject.getString("fld_time"));
                        item.put("fld_remark", jsonObject.getString("fld_remark"));
                        MyArrList_Remark.add(item);

                    }
                    // A new adapter is attached on every successful parse, and it shares the
                    // MyArrList_Remark list rather than a separate one.
                    Remark_List_Adapter remarkAdapter = new Remark_List_Adapter(MyArrList_Remark);
                    LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
                    rvRemarks.setLayoutManager(mLayoutManager);
                    rvRemarks.setItemAnimator(new DefaultItemAnimator());
                    rvRemarks.setAdapter(remarkAdapter);
                    remarkAdapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(getActivity(), "No records found..!", Toast.LENGTH_SHORT).show();
                }
            } else if (status.equals("no_records")) {
                Toast.makeText(getActivity(), "No record found..!", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getActivity(), "No internet connection..!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Binds each row's HashMap from the remark list into the row's name, date-plus-time and remark
     * views.
     */
    class Remark_List_Adapter extends RecyclerView.Adapter<Remark_List_Adapter.MyViewHolder> {
        ArrayList<HashMap<String, Object>> remarkRows;

        Remark_List_Adapter(ArrayList<HashMap<String, Object>> remarkRows) {
            this.remarkRows = remarkRows;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_remark, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {
            // The values are read with toString, so a row missing any of these keys would throw
            // during binding. Rows built by Parse_Remark_list_farmer always contain them.
            String strEmpAdm = remarkRows.get(position).get("fld_adm_name").toString();
            String strDate = remarkRows.get(position).get("fld_date").toString();
            String strTime = remarkRows.get(position).get("fld_time").toString();
            String strRemark = remarkRows.get(position).get("fld_remark").toString();

            // Convert yyyy-MM-dd to dd-MM-yyyy; an empty or malformed date shows "-"
            if (!strDate.equals("0000-00-00")) {
                try {
                    String[] dateParts = strDate.split("-");
                    strDate = dateParts[2] + "-" + dateParts[1] + "-" + dateParts[0];
                } catch (Exception e) {
                    strDate = "-";
                }
            } else {
                strDate = "-";
            }

            holder.tv_emp_name.setText(strEmpAdm);
            // The date and time are stacked on two lines in one view.
            holder.tv_date.setText(strDate + "\n" + strTime);
            holder.tv_remark.setText(strRemark);
        }

        @Override
        public int getItemCount() {
            // A null list reports zero rows instead of throwing.
            if (remarkRows != null)
                return remarkRows.size();
            else
                return 0;
        }

        /**
         * Returning the position gives each row its own view type, so onCreateViewHolder runs for
         * each distinct position rather than reusing holders across rows.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }

        class MyViewHolder extends RecyclerView.ViewHolder {
            TextView tv_date, tv_emp_name, tv_remark;

            MyViewHolder(View itemView) {
                super(itemView);
                tv_date = (TextView) itemView.findViewById(R.id.tv_date);
                tv_emp_name = (TextView) itemView.findViewById(R.id.tv_emp_name);
                tv_remark = (TextView) itemView.findViewById(R.id.tv_remark);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered when the fragment is destroyed, whether or not
        // refreshLocation ever registered it.
        unregisterReceiver();
    }

    public void unregisterReceiver() {
        try {
            // Unregistering a receiver that was never registered throws, and the exception is
            // caught and logged here.
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles the location broadcast. It first cancels the pending timeout, then submits only if
     * refreshLocation armed callSubmitFunction, using the intent's coordinates.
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
                    // Missing extras default to 0. submit_remark_farmer treats a 0 coordinate as
                    // no location and shows the alert.
                    double localLatitude = intent.getDoubleExtra("latitude", 0d);
                    double localLongitude = intent.getDoubleExtra("longitude", 0d);
                    submit_remark_farmer(localLatitude, localLongitude);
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
     * Builds the optional photo part, then sends the remark with coordinates, device and network
     * details, and order lines. A zero latitude or longitude stops the send and shows an alert
     * instead.
     */
    private void submit_remark_farmer(final double lat, final double longitd) {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();
        // The path comes from the static holder filled in onActivityResult; a null or empty path
        // sends no new image part.
        attachmentPathPhotoWithFarmer = observationAttachmentPath.getPhotoWithFarmer();
        if (attachmentPathPhotoWithFarmer != null && !attachmentPathPhotoWithFarmer.isEmpty()) {
            String timestamp = Long.valueOf(System.currentTimeMillis() / 1000).toString();
            Date currentTime = Calendar.getInstance().getTime();
            String date = new SimpleDateFormat("ddMMyyyy").format(currentTime);

            File imageAttachmentFile = new File(attachmentPathPhotoWithFarmer);
            file_extension1 = attachmentPathPhotoWithFarmer.substring(attachmentPathPhotoWithFarmer.lastIndexOf("."));
            // The upload name is built as "FarmerRegistrationPhotoWithFarmer" + ddMMyyyy + "_" +
            // epoch seconds + extension. The multipart field is named "selfie_capture_image".
            attach_image1 = "FarmerRegistrationPhotoWithFarmer" + date + "_" + timestamp + file_extension1;
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), imageAttachmentFile);

            uploadImage1 = MultipartBody.Part.createFormData("selfie_capture_image", attach_image1, requestFile);
        }
        // Both coordinates must be non-zero. A coordinate of exactly 0.0 on either axis falls
        // through to the alert branch.
        if (lat != 0 && longitd != 0) {
            try {
                Map<String, String> map = new HashMap<>();
                Location previousLocation = new Location("");
                Location currentLocation = new Location("");
                currentLocation.setLatitude(lat);
                currentLocation.setLongitude(longitd);
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bridaria", Activity.MODE_PRIVATE);
                // The previous fix is stored as floats by the success path below; 0 means none has
                // been stored yet.
                previousLocation.setLatitude(sharedPreferences.getFloat("lastLatitude", 0));
                previousLocation.setLongitude(sharedPreferences.getFloat("lastLongitude", 0));
                double diffMeter = 0d;
                // The distance in meters is computed only when a previous latitude exists.
                // Otherwise differenceByAndroid is sent as "0.0".
                if (previousLocation.getLatitude() != 0)
                    diffMeter = previousLocation.distanceTo(currentLocation);
                // The route history is read from Utilities' database, which is truncated after a
                // successful submission.
                String locationHistoryString = utilities.getLocationRouteHistory();

                String strGeoAddr = ClassGlobal.getGeoAddress(getActivity(), lat, longitd);

                map.put("locationHistoryString", locationHistoryString);
                map.put("differenceByAndroid", String.valueOf(diffMeter));
                map.put("user_id", user_id);
                map.put("farmer_id", farmer_id);
                map.put("remark", str_remark);
                map.put("latitude", String.valueOf(lat));
                map.put("longitude", String.valueOf(longitd));
                // The network and GPS readings come from ActHome's shared GPSTracker, separately
                // from the chosen lat and longitd.
                map.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                map.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                map.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                map.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
                map.put("geoAddress", strGeoAddr);
                map.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
                map.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));

                map.put("workType", strWorkType);
                map.put("outcome", strOutcome);

                if (jsonArrayForMultipleAddProduct != null) {
                    map.put("farmerOrderDet", jsonArrayForMultipleAddProduct.toString());
                } else {
                    map.put("farmerOrderDet", "");
                }
                map.put("activityId", "6");
                MyRetrofit.getRetrofitAPI()
                        .addRemarkFarmer(map, uploadImage1)
                        .enqueue(new Callback<BaseRetroResponse<String>>() {
                            @Override
                            public void onResponse(Call<BaseRetroResponse<String>> call, retrofit2.Response<BaseRetroResponse<String>> response) {
                                dialog.dismiss();
                                try {
                                    // Success needs a non-null body with a true status. The result
                                    // is split on "-", so "success-42" gives dailyTranId "42" and
                                    // takes the success path.
                                    if (response.body() != null && response.body().getStatus()) {
                                        String value = (String.valueOf(response.body().getResult()));
                                        if (value != null && value.length() > 0) {
                                            // Result comes as "<status>-<dailyTranId>"
                                            String[] valueArray = value.split("-");
                                            // A result without a "-" makes this index throw. The
                                            // catch below then shows R.string.error_message and
                                            // re-enables the button.
                                            dailyTranId = valueArray[1];
                                            if (valueArray[0].equals("success")) {
                                                UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);
                                                // After the background location update, the local
                                                // location history is truncated and the sent
                                                // position becomes the new "previous" fix.
                                                utilities.truncateDatabase();
                                                SharedPreferences preferences = getActivity().getSharedPreferences("bridaria", Activity.MODE_PRIVATE);
                                                SharedPreferences.Editor editor = preferences.edit();
                                                editor.putFloat("lastLatitude", (float) lat);
                                                editor.putFloat("lastLongitude", (float) longitd);
                                                editor.commit();
                                                Toast.makeText(getActivity(), "Record Submitted Successfully.!", Toast.LENGTH_SHORT).show();
                                                // Pops this fragment off the back stack to return to
                                                // the previous screen.
                                                getActivity().getSupportFragmentManager().popBackStack();
                                                ClassGlobal.hideKeyboard(getActivity());

                                            } else if (valueArray[0].equals("error")) {
                                                Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                                            }
                                        }


                                    } else {
                                        String message = "Something went wrong..!";
                                        // When the body itself is null, this call throws, and the
                                        // catch below shows the generic error message instead.
                                        if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                            message = response.body().getMessage();
                                        }
                                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                        btn_submit.setClickable(true);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                                    btn_submit.setClickable(true);
                                }
                            }

                            @Override
                            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                                // A transport failure only dismisses the dialog and re-enables the
                                // button; nothing is queued for retry.
                                dialog.dismiss();
                                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                                btn_submit.setClickable(true);
                            }
                        });
            } catch (Exception e) {
                // Errors while building the request, such as geocoding or reading preferences,
                // close the dialog without any message to the user.
                if (dialog != null)
                    dialog.dismiss();
                e.printStackTrace();
            }
        } else {
            // A zero coordinate from either path ends here. The user sees a non-cancelable alert
            // with a button that only closes it.
            dialog.dismiss();
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection, Internet connection or Location Permissions. \n" +
                            "Allow all permissions then restart application and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .show();
        }
    }

    /**
     * Tries ActHome's shared location API twice, replacing it with a new instance when it is
     * missing or has no location. As a last resort it reads "currentLatitude" and
     * "currentLongitude" from preferences. Values from an earlier call survive unless overwritten.
     */
    public void getLocation() {
        if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }
        // The second attempt uses the instance created by the first else branch, if one was
        // created.
        if (latitude == 0.0 || longitude == 0.0) {
            if (ActHome.getLocationUsingGoogleApi != null && ActHome.getLocationUsingGoogleApi.canGetLocation() && ActHome.getLocationUsingGoogleApi.getLocation() != null) {
                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();
            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }
        // Fall back to the last stored position
        if (latitude == 0 || longitude == 0) {
            SharedPreferences preferences = getActivity().getSharedPreferences("bridaria", Activity.MODE_PRIVATE);
            String lat = preferences.getString("currentLatitude", "0");
            String lng = preferences.getString("currentLongitude", "0");
            // A blank stored string becomes 0; the default "0" also parses to 0, leaving the
            // position unknown.
            latitude = (lat.trim().length() > 0) ? Double.parseDouble(lat) : 0;
            longitude = (lng.trim().length() > 0) ? Double.parseDouble(lng) : 0;
        }
    }

    /**
     * Replaces the shared dialog with a location-wait dialog and schedules the timeout on the
     * calling thread's looper.
     */
    private void showDialog() {
        final Context mContext = getActivity();
        dialog = new ProgressDialog(mContext);
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Getting your current location..!");
        dialog.setCancelable(false);
        dialog.show();
        // On timeout, broadcast whatever location is currently known
        progressRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The runnable acts only if the dialog is still showing, that is, if the
                    // receiver has not already dismissed it.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                        getLocation();
                        // The fallback position from getLocation is handed to Utilities to
                        // broadcast.
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        pdCanceller = new Handler();
        // The delay is locationTryTimeout seconds converted to milliseconds.
        pdCanceller.postDelayed(progressRunnable, (locationTryTimeout * 1000));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful ActHome.FRAGMENT_IMAGE result is handled; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActHome.FRAGMENT_IMAGE) {
                if (ActHome.fragmentCompressedImageFile != null) {
                    // The uncompressed path is kept first so the gallery refresh below can use it.
                    imageStoragePath = ActHome.fragmentCompressedImageFile.getAbsolutePath();
                }
                try {
                    Compressor compressor = new Compressor(getActivity());
                    // Compressor writes a smaller copy, whose bitmap is shown in the preview.
                    // Making the preview visible is what satisfies the photo check on submit.
                    file = compressor.compressToFile(ActHome.fragmentCompressedImageFile);
                    Bitmap compressedBitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                    ivViewPhotoWithFarmerRemark.setVisibility(View.VISIBLE);
                    ivViewPhotoWithFarmerRemark.setImageBitmap(compressedBitmap);

                    if (file != null) {
                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                        // After the gallery refresh, the stored path switches to the compressed
                        // file, which is what submit_remark_farmer uploads.
                        imageStoragePath = file.getAbsolutePath();
                        observationAttachmentPath.setPhotoWithFarmer(imageStoragePath);
                        // ActHome's file is cleared so a later result cannot reuse the same
                        // capture.
                        ActHome.fragmentCompressedImageFile = null;
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Closes the drawer and replaces content_frame with the given fragment, adding the transaction
     * to the back stack so Back returns here.
     */
    private void replaceFragment(Fragment fragment) {
        if (ActHome.drawer != null) {
            ActHome.drawer.closeDrawer(Gravity.LEFT);
        }
        Bundle bundle = new Bundle();
        if (orderLines != null) {
            // When orderLines is null, the "myInt" entry is skipped, and farmer_id alone goes into
            // the bundle.
            bundle.putSerializable("myInt", orderLines);
            fragment.setArguments(bundle);
        }
        bundle.putString("farmer_id", farmer_id);
        // Arguments are set again here because the earlier call happens only when orderLines is
        // non-null; both calls use the same bundle.
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getParentFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.content_frame, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Only onUpdateLoc stores anything: each update overwrites mLocation. The start and failure
     * callbacks just log.
     */
    private final MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        @Override
        public void onStartLoc() {
            Log.i("TAG", "onStartLoc: ");
        }

        @Override
        public void onUpdateLoc(Location location) {
            mLocation = location;
        }

        @Override
        public void onFailureLoc(Exception e) {
            Log.i("TAG", "onCompleteLoc: ");
        }
    };
}
