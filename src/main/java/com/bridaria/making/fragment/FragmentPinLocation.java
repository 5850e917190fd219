/*
 * Shows a paged, searchable list of nearby outlets and handles the actions on each row: setting
 * its location, editing it, starting a shop visit, adding a remark and calling. Requests carry the
 * latitude and longitude fields, the type argument, a search text and the startLimit offset.
 * Actions that need attendance first read ActHome.isAttend and otherwise go through
 * checkPunchStatus. Location fixes come in three ways: getLocation fills the fields from ActHome's
 * shared helper, MyLocationHelper feeds dealer location updates, and a broadcast receiver routes a
 * fix by the callAddInOutFunction, currentDealerLocation and dealerId state. startLimit decides
 * how every list reply is handled: zero clears the list, shows dialogs and toasts errors, while a
 * non-zero value appends pages silently.
 */
package com.bridaria.making.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.location.UpdateBackgroundLocation;
import com.bridaria.making.activity.ActHome;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.ModelDailyTrans;
import com.bridaria.model.ModelUserPreferences;
import com.bridaria.model.OutletDetails;
import com.bridaria.utils.BatteryUtils;
import com.bridaria.utils.ClassConnectionDetector;
import com.bridaria.utils.DateTimeUtils;
import com.bridaria.utils.GPSTracker;
import com.bridaria.utils.GetLocationUsingGoogleApi;
import com.bridaria.utils.MyAutoCompleteTextView;
import com.bridaria.utils.MyLocationHelper;
import com.bridaria.utils.MyRetrofit;
import com.bridaria.utils.NetworkUtils;
import com.bridaria.utils.SharedPref;
import com.bridaria.utils.Utilities;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Many flows share one set of fields: the coordinate fields, the paging offset, the pending dealer
 * id and several one-shot flags. Changing the order of calls in one flow can change what another
 * flow sees.
 */
public class FragmentPinLocation extends Fragment {

    /**
     * When attendance is marked, this button opens dealer registration through
     * openPinLocationFragment with REQUEST_ID. Otherwise it runs checkPunchStatus so the user can
     * punch in first.
     */
    public FloatingActionButton tv_pin_location;

    View myview;
    SharedPreferences prefs;

    /**
     * Request code passed to ActHome's enableGps when registration is opened while the GPS
     * provider is off.
     */
    public static final int REQUEST_ID = 222;

    String user_id;
    String user_name;
    Utilities utilities;
    boolean is_login;
    LinearLayout ll_back;
    private List<OutletDetails> outletList;
    /**
     * Location wait in seconds, read from preferences with a default of 30. showDialog multiplies
     * it by 1000, so 30 becomes a 30000 ms delay before the timeout runnable fires.
     */
    int locationTryTimeout;
    /**
     * pdCanceller and progressRunnable hold the pending timeout from showDialog. The broadcast
     * receiver removes that runnable when a fix arrives first, so the timeout does not broadcast a
     * second fix.
     */
    private Handler pdCanceller;
    private Runnable progressRunnable;
    /**
     * Shared progress dialog. Several flows (punch, diagnose, dealer location, diagnostic list)
     * assign a new dialog here, so the most recent flow owns it and the receiver dismisses
     * whichever one is current.
     */
    ProgressDialog dialog;
    /**
     * Read from the "type" argument. It is used as the header text, as the prefix of the search
     * hint and as a request parameter, and it is passed on to every child fragment opened from
     * here.
     */
    String type;
    /**
     * Holds the part after the first "-" in the punch reply's result string, and is then handed to
     * UpdateBackgroundLocation.
     */
    String dailyTranId;
    /**
     * Rows parsed field by field from the diagnostic reply. Only their count decides whether the
     * reply replaces the visible list.
     */
    ArrayList<HashMap<String, Object>> arrayListPinLocation;
    ArrayList<HashMap<String, Object>> arrayListPinLocationFiltered = new ArrayList<>();
    MyAutoCompleteTextView atv_dealer_name;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView rv_pin_location;
    ClassConnectionDetector cd;
    /**
     * One-shot flag. When it is true and no dealer is pending, the next broadcast fix posts a
     * punch in or out through add_in_out_details, and the flag is then cleared.
     */
    boolean callAddInOutFunction = false;
    boolean goForOutPin = false;
    /**
     * One-shot flag that sends the next broadcast fix to getDealerLocation. The receiver clears it
     * before making the call.
     */
    boolean currentDealerLocation = false;
    ActHome actHome;
    /**
     * Offset of the next page, in steps of 25. Zero marks a first page: the fetch then needs a
     * location fix, shows a progress dialog, clears the list before filling it and toasts any
     * errors.
     */
    private long startLimit = 0;
    /**
     * Set to true once a search has run. It lets an empty search box reach the reset branch, and
     * it makes scroll paging send the current search text.
     */
    boolean isAutoCompleteTextSearched = false;
    /**
     * Outlet waiting for a new location. A non-empty value sends broadcast fixes to
     * addExistingDealerLocation and blocks the punch route. It is cleared only after a successful
     * location update.
     */
    private String dealerId = "";
    ImageView imgRefresh;
    TextView tvHeaderText;
    ImageView ivFragmentHeader;
    FrameLayout xml_pin_location;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Written inside add_in_out_details' getParams ("1" for in, "2" for out) and read in the same
     * request's reply to choose the toast.
     */
    String in_out_status = "";
    String strShopStaus = "";

    /**
     * Last fix taken by getLocation. Zero in either field counts as no fix: first-page fetches,
     * punches and remarks refuse to go on.
     */
    double latitude;
    double longitude;
    double currentDealersFetchingLatitude;
    double currentDealersFetchingLongitude;

    /**
     * Sent as the earlier latitude, longitude and radius in diagnosePinLocation. They start empty.
     */
    private String earLat = "";
    private String earLong = "";
    private String earRadius = "";
    /**
     * Parts of the device string. getMobileInfo rebuilds them on each call.
     */
    private String mobileInfo = "", model = "", apkVersion = "", apiVersion = "", sdkVersion = "";
    private String firebaseToken = "";

    /**
     * getLocation runs before init so the fields may already hold a fix. init calls getLocation
     * again right before its first fetch when online.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        myview = inflater.inflate(R.layout.xml_pin_location, container, false);

        cd = new ClassConnectionDetector(getActivity());
        outletList = new ArrayList<>();
        prefs = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
        // The cast ties this fragment to ActHome as its host; any other host activity would throw
        // ClassCastException here.
        actHome = (ActHome) getActivity();
        user_id = prefs.getString("user_id", "");
        user_name = prefs.getString("user_name", "");
        is_login = prefs.getBoolean("is_login", false);
        locationTryTimeout = prefs.getInt("locationTryTimeout", 30);

        getLocation();
        init();

        return myview;
    }

    /**
     * The location helper is built here, after the view exists, so updateDealerLocation can only
     * run once the view has been created.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        locationHelper = new MyLocationHelper(getContext(), locationUpdateListener);
        ModelUserPreferences userPreferences = SharedPref.getInstance(getContext()).getModel(ModelUserPreferences.class);
        if (userPreferences != null) {
            userPreferences.getShowLocColumn();
        }
    }


    private void init() {

        // type stays null when no arguments are passed. The header, the hint and the request
        // parameters then use that null.
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            type = arguments.getString("type", "");
            Log.d("TAG", "typetypetypetype: " + type);
        }

        ivFragmentHeader = (ImageView) myview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = (TextView) myview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText(type);
        // Toggles the drawer held in ActHome's static field, which must be set before this icon is
        // tapped.
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        imgRefresh = (ImageView) myview.findViewById(R.id.imgRefresh);
        arrayListPinLocation = new ArrayList<>();
        rv_pin_location = (RecyclerView) myview.findViewById(R.id.rv_pin_location);
        xml_pin_location = (FrameLayout) myview.findViewById(R.id.xml_pin_location);
        atv_dealer_name = myview.findViewById(R.id.atv_dealer_name);
        // The hint names the current type, for example "Dealer Name/MobileNo" when type is
        // "Dealer".
        atv_dealer_name.setHint(type + " Name/MobileNo");


        utilities = new Utilities(getActivity());

        // The list rows come from the same outletList that paging and searching fill, so
        // setHasFixedSize only declares that row changes do not resize the RecyclerView itself.
        rv_pin_location.setHasFixedSize(true);
        RecyclerView.LayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rv_pin_location.setLayoutManager(linearLayoutManager);
        rv_pin_location.setItemAnimator(new DefaultItemAnimator());

        // Searches are debounced twice. Each edit cancels the pending 50 ms timer. When a timer
        // fires, the UI-thread check then posts the fetch after a further 2000 ms, and that posted
        // fetch is not cancelled by later edits.
        atv_dealer_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // A new Timer is created after each cancel because a java.util.Timer cannot schedule
            // new tasks once it has been cancelled.
            private Timer timer = new Timer();
            private final long DELAY = 50; // milliseconds

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Non-empty text always passes. Empty text passes only after a search has run,
                    // so clearing the box after a search reaches the reset branch, while an empty
                    // box before any search does nothing.
                    if (s != null && s.length() > 0 || isAutoCompleteTextSearched) {
                        try {
                            final String strSearchText = atv_dealer_name.getText().toString().trim();
                            timer.cancel();
                            timer = new Timer();
                            timer.schedule(new TimerTask() {
                                               @Override
                                               public void run() {
                                                   try {
                                                       // TimerTask runs on the timer's background thread,
                                                       // so view changes are posted to the UI thread. A
                                                       // detached fragment gives a null activity, and the
                                                       // catch below stops that from reaching the timer.
                                                       getActivity().runOnUiThread(new Runnable() {
                                                           public void run() {
                                                               imgRefresh.setVisibility(View.GONE);
                                                               // A search needs at least 3 characters and a list
                                                               // that already has rows or came from a search. Text
                                                               // of 1 or 2 characters schedules nothing.
                                                               if (strSearchText.length() > 2 && (outletList.size() != 0 || isAutoCompleteTextSearched)) {
                                                                   startLimit = 0;
                                                                   isAutoCompleteTextSearched = true;
                                                                   // The fetch restarts at offset 0 with the search
                                                                   // text. The dialog is dismissed first because a
                                                                   // first-page fetch shows its own dialog.
                                                                   new Handler().postDelayed(new Runnable() {
                                                                       @Override
                                                                       public void run() {
                                                                           Utilities.dismissProgressDialog();
                                                                           get_outlet_details(strSearchText);
                                                                       }
                                                                   }, 2000);
                                                               } else if (strSearchText.length() == 0) {
                                                                   imgRefresh.setVisibility(View.VISIBLE);
                                                                   startLimit = 0;

                                                                   isAutoCompleteTextSearched = false;
                                                                   new Handler().postDelayed(new Runnable() {
                                                                       @Override
                                                                       public void run() {
                                                                           Utilities.dismissProgressDialog();
                                                                           get_outlet_details(strSearchText);
                                                                       }
                                                                   }, 2000);
                                                               }
                                                           }
                                                       });
                                                   } catch (Exception e) {
                                                       e.printStackTrace();
                                                   }
                                               }
                                           }
                                    , DELAY);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // This manager replaces the one set above, and the scroll listener reads its counts. Both
        // are LinearLayoutManager, so the cast in onScrolled holds.
        layoutManager = new LinearLayoutManager(getActivity());
        rv_pin_location.setLayoutManager(layoutManager);
        rv_pin_location.setItemAnimator(new DefaultItemAnimator());

        // The adapter holds outletList itself, not a copy. Every clear or addAll on outletList
        // followed by notifyDataSetChanged therefore changes the visible rows.
        mAdapter = new Outlet_Details_Adapter(outletList);
        rv_pin_location.setAdapter(mAdapter);

        rv_pin_location.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) rv_pin_location.getLayoutManager())
                        .findFirstVisibleItemPosition();

                // This loads the next page of the list or of the search once the last row is on
                // screen and every page asked for so far came full. Example: 25 rows, first visible
                // 20, 5 visible gives 25 >= 25, so startLimit goes 0 -> 25; until that page is in,
                // no other is asked for. A non-zero startLimit makes get_outlet_details append
                // instead of clear.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount &&
                        firstVisibleItemPosition >= 0 && outletList.size() >= startLimit + 25) {

                    startLimit += 25;
                    // The search text is sent only while a search is active, so later pages keep
                    // the same filter as the first page.
                    get_outlet_details(isAutoCompleteTextSearched ? atv_dealer_name.getText().toString().trim() : "");
                }
            }

            boolean isDragging = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                    isDragging = false;
                } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isDragging = true;
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    isDragging = false;
                }
            }
        });

        // The spinner is stopped inside the delayed runnable, just before the first page is
        // requested again.
        swipeRefreshLayout = (SwipeRefreshLayout) myview.findViewById(R.id.simpleSwipeRefreshLayout);

        // implement setOnRefreshListener event on SwipeRefreshLayout.
        swipeRefreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        // The refresh spinner stops after 1 s and the first page is requested
                        // again.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // cancel the Visual indication of a refresh
                                swipeRefreshLayout.setRefreshing(false);
                                // fetching data from server
                                startLimit = 0;
                                get_outlet_details("");
                            }
                        }, 1000);
                    }
                });

        // The coordinates are zeroed first. If getLocation cannot get a new fix, the fields then
        // stay at zero, and the first-page fetch shows the location alert instead of reusing an
        // old position.
        imgRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                latitude = 0;
                longitude = 0;
                getLocation();

                // When offline, only the location is refreshed and no fetch is sent.
                if (cd.isConnectingToInternet()) {
                    startLimit = 0;
                    get_outlet_details("");
                }
            }
        });

        tv_pin_location = (FloatingActionButton) myview.findViewById(R.id.tv_pin_location);
        tv_pin_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences prefs = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
                // Reads the static attendance flag kept by ActHome and by the punch reply in this
                // file.
                if (ActHome.isAttend) {
                    callAddInOutFunction = false;
                    openPinLocationFragment(new FragmentDealerRegistration(), REQUEST_ID);
                } else {
                    checkPunchStatus();
                }
            }
        });

        // The initial load runs only when online. getLocation is called just before it so the
        // first page uses a fix that is as fresh as possible.
        if (cd.isConnectingToInternet()) {
            getLocation();
            get_outlet_details("");
        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Asks the server for the user's last transaction. A true status shows msg_force_out_punch,
     * whose button opens FragmentLastOutPunchDialog with the returned transaction. A false status
     * offers an IN punch: it sets callAddInOutFunction and opens ActHome's selfie dialog, so a
     * later broadcast fix posts the punch.
     */
    public void checkPunchStatus() {
        // The progress dialog is dismissed in both onResponse and onFailure, so no reply leaves it
        // showing.
        final ProgressDialog dialog = ClassGlobal.showProgressDialog(getContext(), "Please wait while loading...");
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", user_id);
        Call<BaseRetroResponse<ModelDailyTrans>> call = MyRetrofit.getRetrofitAPI().getLastTransaction(map);
        call.enqueue(new Callback<BaseRetroResponse<ModelDailyTrans>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ModelDailyTrans>> call, Response<BaseRetroResponse<ModelDailyTrans>> response) {
                dialog.dismiss();
                // A non-2xx code or an empty body only produces a toast with the HTTP message, and
                // no dialog opens.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getStatus()) {
                        ClassGlobal.getAlertDialogSec(getContext(), null, getString(R.string.msg_force_out_punch), (dialogInterface, i) -> {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("dailyTransaction", response.body().getResult());
                            FragmentLastOutPunchDialog.showAsDialog(getActivity().getSupportFragmentManager(), bundle);
                        }, null, false).show();
                    } else {
                        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == DialogInterface.BUTTON_POSITIVE) {
                                    callAddInOutFunction = true;
                                    actHome.showCustomSelfieDialog();
                                }
                            }
                        };

                        //Showing the alert dialog
                        new AlertDialog.Builder(getActivity()).setMessage("Currently you don't have done IN Punch, Do it Now?")
                                .setPositiveButton("IN", dialogClickListener)
                                .setNegativeButton("Later", dialogClickListener)
                                .setCancelable(true)
                                .setTitle("Exit")
                                .show();
                    }
                } else
                    Toast.makeText(getContext(), "Request fail: " + response.message(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ModelDailyTrans>> call, Throwable t) {
                dialog.dismiss();
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    /**
     * Receives a location fix as "latitude" and "longitude" extras, each defaulting to 0.0. It
     * cancels the pending timeout and dismisses the shared dialog before routing the fix, so the
     * timeout in showDialog cannot deliver the same fix again.
     */
    BroadcastReceiver localBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (progressRunnable != null && pdCanceller != null) {
                    pdCanceller.removeCallbacks(progressRunnable);
                }

                if (dialog != null && dialog.isShowing())
                    dialog.dismiss();

                double latitude = intent.getDoubleExtra("latitude", 0.0);
                double longitude = intent.getDoubleExtra("longitude", 0.0);

                // Routing order: a pending punch comes first, then a diagnostic, then a dealer
                // location. The punch runs only when dealerId is empty; with a dealer pending,
                // callAddInOutFunction stays true and the fix is dropped.
                if (callAddInOutFunction) {
                    if (dealerId.length() == 0) {
                        add_in_out_details(latitude, longitude);
                        callAddInOutFunction = false;
                    }
                } else if (currentDealerLocation) {
                    currentDealerLocation = false;
                    getDealerLocation(latitude, longitude);
                } else {
                    if (dealerId.length() > 0) {
                        addExistingDealerLocation(latitude, longitude);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The receiver is unregistered when the fragment is destroyed so fixes no longer reach a
     * fragment that is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterReceiver();
    }

    /**
     * Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
     * registered, and the punch replies have already unregistered it. The catch covers those
     * repeated calls.
     */
    public void unregisterReceiver() {
        try {
            getActivity().unregisterReceiver(localBroadcastReceiver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a punch in or out with Volley. The direction comes from ActHome.isAttend at the moment
     * the body is built. A reply of "success-<id>" flips attendance, saves today's date and this
     * fix, starts background location with the id and relabels the drawer item.
     */
    private void add_in_out_details(final double latitude, final double longitude) {

        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.setCancelable(false);
        dialog.show();

        // The dialog is shown before this check and dismissed right away when either coordinate is
        // zero, so no request is sent without a fix.
        if (latitude == 0 || longitude == 0) {
            dialog.dismiss();
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection," +
                            " Internet connection or Location Permissions. \n" +
                            "Allow all permissions then restart application" +
                            " and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .show();
            return;
        }

        StringRequest req = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "add_in_out_details",
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {

                        dialog.dismiss();
                        // The receiver is unregistered after any reply, so later broadcast fixes
                        // do not trigger another punch.
                        unregisterReceiver();

                        try {
                            JSONObject json = new JSONObject(response);
                            String result = json.getString("result");
                            // The result is split on "-". For example, "success-451" gives
                            // ["success", "451"], so dailyTranId becomes "451" and the success
                            // branch runs.
                            String resultParts[] = result.split("-");
                            dailyTranId = resultParts[1];

                            if (resultParts[0].equals("success")) {
                                UpdateBackgroundLocation.updateBackgroundLocation(getActivity(), dailyTranId);
                                // The route history was read in getParams before sending.
                                // Truncating only after a success keeps the local points when the
                                // server refuses the punch.
                                utilities.truncateDatabase();

                                // in_out_status was set from isAttend before the flip below, so
                                // "1" means this was an in punch.
                                if (in_out_status.equals("1")) {
                                    Toast.makeText(getActivity(), "You are punched in successfully...!", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getActivity(), "You are punched out successfully...!", Toast.LENGTH_SHORT).show();
                                }

                                try {
                                    // Attendance is flipped, then saved together with today's date
                                    // in dd-MM-yyyy and this fix as the last location. That last
                                    // location is the base point for the next distance calculation
                                    // in this file.
                                    ActHome.isAttend = ActHome.isAttend ? false : true;
                                    java.util.Calendar c = java.util.Calendar.getInstance();
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                                    String strDate = sdf.format(c.getTime());

                                    SharedPreferences prefs = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
                                    SharedPreferences.Editor editor = prefs.edit();
                                    editor.putBoolean("isAttend", ActHome.isAttend);
                                    editor.putString("attend_date", strDate);
                                    editor.putFloat("lastLatitude", (float) latitude);
                                    editor.putFloat("lastLongitude", (float) longitude);
                                    editor.commit();

                                    try {
                                        // The drawer item shows the next action: "OUT PUNCH" after
                                        // punching in and "IN PUNCH" after punching out.
                                        NavigationView navigationView = (NavigationView) getActivity().findViewById(R.id.nav_view);
                                        TextView tv_in_out = (TextView) navigationView.findViewById(R.id.tv_in_out);
                                        if (ActHome.isAttend) {
                                            tv_in_out.setText("OUT PUNCH");
                                        } else {
                                            tv_in_out.setText("IN PUNCH");
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dialog.dismiss();
                        unregisterReceiver();
                        Toast.makeText(getActivity(), "Internal Server Error, \n Please Try Again..!", Toast.LENGTH_SHORT).show();
                    }
                }) {
            // Volley calls getParams when it builds the request body, not when the request object
            // is created. The isAttend value and the history read here are the ones current at
            // sending time.
            @Override
            protected Map<String, String> getParams() {

                // difference is Location.distanceTo in metres from the last saved fix. It stays
                // 0.0 when the saved latitude is 0, which is the default when nothing has been
                // saved yet.
                Location lastLocation = new Location("");
                Location currentLocation = new Location("");

                currentLocation.setLatitude(latitude);
                currentLocation.setLongitude(longitude);

                SharedPreferences prefs = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
                lastLocation.setLatitude(prefs.getFloat("lastLatitude", 0));
                lastLocation.setLongitude(prefs.getFloat("lastLongitude", 0));

                double difference = 0.0;
                //check if last location is 0 than not calculate distance
                if (lastLocation.getLatitude() != 0) {
                    difference = lastLocation.distanceTo(currentLocation);
                }

                String locationHistoryString = utilities.getLocationRouteHistory();

                String geoAddress = ClassGlobal.getGeoAddress(getActivity(), latitude, longitude);

                Map<String, String> params = new HashMap<>();

                // "2" means out when already attended, "1" means in otherwise. The value is copied
                // to in_out_status for the reply handler.
                String inOutStatus = ActHome.isAttend ? "2" : "1";
                in_out_status = inOutStatus;

                params.put("user_id", user_id);
                params.put("in_out_status", inOutStatus);
                params.put("latitude", String.valueOf(latitude));
                params.put("longitude", String.valueOf(longitude));

                // These come from ActHome's static GPSTracker, which getLocation replaces with a
                // new instance on each call.
                params.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
                params.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
                params.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
                params.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));

                params.put("differenceByAndroid", String.valueOf(difference));
                params.put("locationHistoryString", locationHistoryString);
                params.put("geoAddress", geoAddress);
                params.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
                params.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));
                return params;
            }
        };

        // 25 s timeout with Volley's default retry count and backoff. Each call builds its own
        // RequestQueue.
        req.setRetryPolicy(new DefaultRetryPolicy(25000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(req);

    }

    /**
     * Fetches one page of nearby outlets. The callbacks read startLimit when the reply arrives,
     * not when the request was sent. Paging stops once a page comes back short: with 25 rows and a
     * second page of 10, size 35 is below 25 + 25, so onScrolled asks for no more.
     */
    private void get_outlet_details(final String strSearchText) {
        try {
            if (startLimit == 0) {

                // Only first pages show a dialog and need a fix. Later pages reuse the coordinates
                // the first page was fetched with.
                Utilities.showProgressDialog(getActivity());
                if (latitude == 0 || longitude == 0) {
                    Utilities.dismissProgressDialog();
                    new AlertDialog.Builder(getActivity())
                            .setTitle("Unable to get Current Location.!")
                            .setMessage("Please check your GPS connection," +
                                    " Internet connection or Location Permissions. \n" +
                                    "Allow all permissions then restart application" +
                                    " and Try Again..!")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .show();
                    return;
                }
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("user_id", user_id);
            params.put("latitude", String.valueOf(latitude));
            params.put("longitude", String.valueOf(longitude));
            params.put("startLimit", String.valueOf(startLimit));
            params.put("searchText", strSearchText);
            params.put("type", type);
            Call<BaseRetroResponse<List<OutletDetails>>> call = MyRetrofit.getRetrofitAPI().getNearByOutlets(params);
            call.enqueue(new Callback<BaseRetroResponse<List<OutletDetails>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<List<OutletDetails>>> call, Response<BaseRetroResponse<List<OutletDetails>>> response) {
                    // The list is cleared when the reply arrives, not when the request is sent, so
                    // the old rows stay visible until the new page is in. A search or refresh
                    // therefore replaces the rows, and a later page appends to them.
                    if (startLimit == 0) {
                        Utilities.dismissProgressDialog();
                        outletList.clear();
                    }
                    if (response.code() == 200) {
                        if (response.body() != null && response.body().getStatus()) {
                            if (response.body().getResult() != null && response.body().getResult().size() > 0) {
                                // The keyboard is hidden so the rows of a search result are not
                                // covered.
                                ClassGlobal.hideKeyboard(getActivity());
                                Utilities.dismissProgressDialog();
                                outletList.addAll(response.body().getResult());
                                mAdapter.notifyDataSetChanged();
                            } else {
                                // An empty first page has already cleared the list, so the adapter
                                // is told to redraw it as empty. An empty later page leaves the
                                // list unchanged, but the toast still shows.
                                if (startLimit == 0)
                                    mAdapter.notifyDataSetChanged();
                                Toast.makeText(getActivity(), "No Match Record Found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            // Refusals and HTTP errors are toasted only for first pages. Failed
                            // later pages stay silent, and startLimit keeps its raised value.
                            if (startLimit == 0) {
                                String message = response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty() ? response.body().getMessage() : "Something went wrong";
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }

                    } else {
                        if (startLimit == 0)
                            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<List<OutletDetails>>> call, Throwable t) {
                    if (startLimit == 0) {
                        Utilities.dismissProgressDialog();
                        Toast.makeText(getActivity(), "Internal Server Error.!Please Try Later.!", Toast.LENGTH_SHORT).show();
                    }
                }
            });
        } catch (Exception e) {
            if (startLimit == 0)
                Utilities.dismissProgressDialog();
            e.printStackTrace();
        }
    }

    // METHOD WHICH WILL HANDLE DYNAMIC INSERTION
    public void openPinLocationFragment(Fragment frag, int requestId) {

        try {
            Bundle args = new Bundle();
            args.putString("type", type);
            frag.setArguments(args);
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {

                if (!ActHome.getLocationUsingGoogleApi.enableGps(getActivity(), requestId)) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    final String action = Settings.ACTION_LOCATION_SOURCE_SETTINGS;
                    final String message = "Your GPS seems to be disabled, do you want to enable it?";
                    builder.setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton("Yes",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface d, final int id) {
                                            startActivity(new Intent(action));
                                        }
                                    })
                            .setNegativeButton("No",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(final DialogInterface d, final int id) {
                                            d.cancel();
                                        }
                                    });
                    builder.create().show();
                }

            } else {
                // The user is blocked only when both fine and coarse location are denied; either
                // permission alone is enough.
                if (ContextCompat.checkSelfPermission(getActivity(),
                        Manifest.permission.ACCESS_FINE_LOCATION) !=
                        PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getActivity(),
                                Manifest.permission.ACCESS_COARSE_LOCATION) !=
                                PackageManager.PERMISSION_GRANTED) {

                    new AlertDialog.Builder(getActivity())
                            .setMessage("Please allow location permission from setting and try again..!")
                            .setCancelable(false)
                            .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                }
                            })
                            .show();
                } else {
                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                    ft.replace(R.id.content_frame, frag);
                    ft.addToBackStack(null);
                    ft.commit();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Binds each OutletDetails row. The action buttons shown depend on the parsed radius and
     * distance, and each click listener calls back into the fragment's flows and state.
     */
    class Outlet_Details_Adapter extends RecyclerView.Adapter<MyViewHolder> {
        List<OutletDetails> outletDetailsList;

        public Outlet_Details_Adapter(List<OutletDetails> outlet_details_list) {
            this.outletDetailsList = outlet_details_list;
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_pin_location, parent, false);
            return new MyViewHolder(view);
        }

        /**
         * Numbers are parsed inside one try, so a NumberFormatException stops at the first bad
         * field. Fields not yet parsed stay at 0.0, and isLocationNotSet stays false.
         */
        @Override
        public void onBindViewHolder(MyViewHolder holder, final int position) {

            final OutletDetails outletDetails = outletDetailsList.get(position);
            final String tempLatitude = outletDetails.getFldLatitude();
            final String tempLongitude = outletDetails.getFldLongitude();
            final String radius = outletDetails.getDefinedRadius();
            final String outLetDistance = outletDetails.getOutletDistance();

            //Location not set
            double dbRadius = 0.0;
            double dbOutletDist = 0.0;

            boolean isLocationNotSet = false;
            try {
                dbRadius = Double.parseDouble(radius);
                dbOutletDist = Double.parseDouble(outLetDistance);
                double latitude = Double.parseDouble(outletDetails.getFldLatitude());
                double longitude = Double.parseDouble(outletDetails.getFldLongitude());
                // A location that parses as zero in either coordinate counts as not set. For
                // example, "0.00000000" and "73.8" shows the set-location button.
                if (Utilities.isZero(latitude, 0.0) || Utilities.isZero(longitude, 0.0)) {
                    isLocationNotSet = true;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            if (isLocationNotSet) {
                holder.llSetLocation.setVisibility(View.VISIBLE);
            } else {
                // Coordinates that fail to parse still show the button when both strings are
                // empty.
                if (outletDetails.getFldLatitude().equals("") && outletDetails.getFldLongitude().equals("")) {
                    holder.llSetLocation.setVisibility(View.VISIBLE);
                } else {
                    holder.llSetLocation.setVisibility(View.GONE);
                }
            }

            final String strSearchText = atv_dealer_name.getText().toString().trim();
            final String ownerName = outletDetails.getFldOutletPerson();
            holder.tv_owner.setText(String.format("%s", outletDetails.getFldOutletPerson()));
            holder.tv_owner_mobile.setText(String.format("%s", outletDetails.getFldOutletperMobile()));

            String code = outletDetails.getFld_code();

            int endIndex = code.length();
            SpannableString spannable = new SpannableString(code);
            StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
            spannable.setSpan(boldSpan, 0, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.tv_name.setText(outletDetails.getFldOutletName());

            // A null last visit shows a placeholder instead of an empty field.
            if (outletDetails.getLast_date_time() == null) {
                holder.tvlastDateTime.setText("00-00-00 00:00");
            } else {
                holder.tvlastDateTime.setText(outletDetails.getLast_date_time());
            }

            // When attended, a confirmation stores this outlet in dealerId and asks
            // MyLocationHelper for a fix, which onUpdateLoc posts through
            // addExistingDealerLocation. When not attended, only callAddInOutFunction is set, so a
            // later broadcast fix posts a punch.
            holder.llSetLocation.setOnClickListener(view -> {
                if (ActHome.isAttend) {
                    ClassGlobal.getAlertDialogSec(getActivity(), "Set Dealer Location", getString(R.string.msg_set_dealer_location), (dialog, i) -> {
                        dealerId = outletDetails.getFldOutletId();
                        updateDealerLocation();
                    }, null, true).show();
                } else
                    callAddInOutFunction = true;
            });

            holder.ll_edit.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The check compares text: an empty string or exactly "0.00000000"
                            // blocks editing. Other zero forms such as "0" pass this check.
                            if (tempLatitude.length() == 0 || tempLatitude.equalsIgnoreCase("0.00000000") ||
                                    tempLongitude.length() == 0 || tempLongitude.equalsIgnoreCase("0.00000000")) {
                                new AlertDialog.Builder(getActivity())
                                        .setMessage("Please set dealer location before editing.")
                                        .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        })
                                        .setCancelable(false)
                                        .setTitle("SET LOCATION")
                                        .show();

                            } else {
                                if (ActHome.isAttend) {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("list", outletDetailsList.get(position));
                                    bundle.putString("is_update", "yes");
                                    bundle.putString("type", type);
                                    // Clearing the box fires the search watcher. If a search was
                                    // active, it schedules a reset fetch two seconds later.
                                    atv_dealer_name.setText("");
                                    startLimit = 0;
                                    FragmentDealerRegistration fragmentDealerRegistration = new FragmentDealerRegistration();
                                    fragmentDealerRegistration.setArguments(bundle);
                                    FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
                                    ft.replace(R.id.content_frame, fragmentDealerRegistration);
                                    // Named "FragmentPinLocation", so a back-stack pop by this
                                    // name can return here.
                                    ft.addToBackStack("FragmentPinLocation");
                                    ft.commit();
                                } else {
                                    checkPunchStatus();
                                }
                            }
                        }
                    });

            // The visit buttons appear only when the outlet is within its defined radius. For
            // example, radius 100 with distance 80 shows them, and distance 120 hides them. A row
            // that failed to parse compares 0.0 with 0.0, and the buttons show.
            if (dbRadius >= dbOutletDist) {
                holder.imgPinLocation.setVisibility(View.VISIBLE);
                holder.tvShop.setVisibility(View.VISIBLE);
                // A shop status of "2" shows the remark button instead of shop-in.
                if (outletDetails.getFld_shop_in_out_status() != null && outletDetails.getFld_shop_in_out_status().equals("2")) {
                    holder.ll_add_remark.setVisibility(View.VISIBLE);
                    holder.ll_add_remark.setClickable(true);
                    holder.llShopInOut.setVisibility(View.GONE);
                } else {
                    holder.ll_add_remark.setVisibility(View.GONE);
                    holder.llShopInOut.setVisibility(View.VISIBLE);
                }

                holder.ll_add_remark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Attendance is read again from preferences rather than trusting the
                        // static flag, then stored back into it.
                        ActHome.isAttend = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE).getBoolean("isAttend", false);
                        if (ActHome.isAttend) {
                            // These are the fragment's coordinate fields; the local latitude above
                            // is scoped to its try block. Zero in either field blocks the remark.
                            if (latitude != 0 && longitude != 0) {
                                String outletId = outletDetails.getFldOutletId();
                                Bundle bundle = new Bundle();
                                bundle.putString("outlet_id", outletId);
                                bundle.putDouble("latitude", latitude);
                                bundle.putDouble("longitude", longitude);
                                bundle.putString("type", type);

                                // dealerId and an empty visitType go to preferences as well as to
                                // the bundle.
                                SharedPreferences.Editor editor = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE).edit();
                                editor.putString("dealerId", outletId);
                                editor.putString("visitType", "");
                                editor.commit();

                                FragmentAddRemarkDealer fragmentAddRemarkDealer = new FragmentAddRemarkDealer();
                                fragmentAddRemarkDealer.setArguments(bundle);
                                // Request code 100 ties the remark fragment's result to the check
                                // in onActivityResult.
                                fragmentAddRemarkDealer.setTargetFragment(FragmentPinLocation.this, 100);
                                FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();

                                ft.replace(R.id.content_frame, fragmentAddRemarkDealer);
                                ft.addToBackStack(null);
                                ft.commit();
                            } else {
                                Toast.makeText(getActivity(), "Please check your GPS connection and try again..!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            checkPunchStatus();
                        }


                    }
                });
            } else {
                holder.imgPinLocation.setVisibility(View.GONE);
                holder.tvShop.setVisibility(View.GONE);
                holder.ll_add_remark.setVisibility(View.GONE);
                holder.ll_add_remark.setClickable(false);
                holder.llShopInOut.setVisibility(View.GONE);
                holder.llShopInOut.setClickable(false);
            }

            // The buttons switch to the remark state at once, before the server answers. A
            // successful reply reloads the list from the server; a refusal or failure shows the
            // row's stored state again.
            holder.llShopInOut.setOnClickListener(view -> {

                holder.ll_add_remark.setVisibility(View.VISIBLE);
                holder.ll_add_remark.setClickable(true);

                // The outlet id was captured when the row was bound. The request uses the
                // fragment's current coordinate fields, not the row's location.
                shopIn(outletDetails.getFldOutletId());
                holder.llShopInOut.setVisibility(View.GONE);
            });

            // The call is logged with startCallIntent's history request before dialing starts.
            holder.ivCall.setOnClickListener(view -> startCallIntent(outletDetails));

        }

        /**
         * Builds a bold name, a line break and the address from HTML. The name and address are
         * inserted as-is, so any markup in them is parsed as well.
         */
        private SpannableString concatDealerInfo(String dealerName, String dealerAddress) {
            String info = String.format("<b>%s</b> <br>%s", dealerName, dealerAddress);
            return new SpannableString(Html.fromHtml(info));
        }

        @Override
        public int getItemCount() {
            // A null list counts as zero rows.
            return outletDetailsList != null ? outletDetailsList.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position gets its own view type, so RecyclerView only reuses a holder for the
            // same position and creates a new one for every other position.
            return position;
        }
    }

    private Outlet_Details_Adapter mAdapter;

    /**
     * Finds each row view once when the holder is created, so binding does not repeat the lookups.
     */
    private class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView imgPinLocation, ivCall;
        TextView tv_owner, tv_owner_mobile, tvlastDateTime;
        TextView tvShop, tv_name, tv_address;
        LinearLayout ll_edit, ll_add_remark, llSetLocation, llShopInOut;
        TextView tvShopStatus;
        RelativeLayout rlLastDateTime;
        ImageView inShopInOut, ivSetLocation;

        MyViewHolder(View view) {
            super(view);

            imgPinLocation = (ImageView) view.findViewById(R.id.imgPinLocation);
            // After super(view), itemView is the same view, so this lookup matches the others.
            ivCall = itemView.findViewById(R.id.ivCall);
            tv_owner = (TextView) view.findViewById(R.id.tv_owner);
            tv_owner_mobile = (TextView) view.findViewById(R.id.tv_owner_mobile);
            rlLastDateTime = view.findViewById(R.id.rlLastDate);
            tvlastDateTime = (TextView) view.findViewById(R.id.tv_lastDateTime);
            tvShop = (TextView) view.findViewById(R.id.tvShop);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
            tv_address = (TextView) view.findViewById(R.id.tv_address);
            ll_edit = (LinearLayout) view.findViewById(R.id.ll_edit);
            ll_add_remark = (LinearLayout) view.findViewById(R.id.ll_add_remark);
            llSetLocation = (LinearLayout) view.findViewById(R.id.llSetLocation);
            ivSetLocation = (ImageView) view.findViewById(R.id.ivSetLocation);
            llShopInOut = (LinearLayout) view.findViewById(R.id.llShopInOut);
            tvShopStatus = (TextView) view.findViewById(R.id.tvShopStatus);
            inShopInOut = (ImageView) view.findViewById(R.id.inShopInOut);
        }
    }

    /**
     * Replaces ActHome's static GPSTracker. It then reads the shared GetLocationUsingGoogleApi
     * when it can give a location, and creates a new one when it cannot. If no location comes
     * back, latitude and longitude keep their earlier values, which is why the refresh icon zeroes
     * them first.
     */
    public void getLocation() {

        ActHome.gpsTracker = new GPSTracker(getActivity());

        if (ActHome.getLocationUsingGoogleApi != null &&
                ActHome.getLocationUsingGoogleApi.canGetLocation() &&
                ActHome.getLocationUsingGoogleApi.getLocation() != null) {

            latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
            longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();

        } else {
            ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
        }

        // A second try runs only when there is still no fix. For example, when the first block had
        // to create a new helper, this block asks that new helper.
        if (latitude == 0 || longitude == 0) {
            if (ActHome.getLocationUsingGoogleApi != null &&
                    ActHome.getLocationUsingGoogleApi.canGetLocation() &&
                    ActHome.getLocationUsingGoogleApi.getLocation() != null) {

                latitude = ActHome.getLocationUsingGoogleApi.getLocation().getLatitude();
                longitude = ActHome.getLocationUsingGoogleApi.getLocation().getLongitude();


            } else {
                ActHome.getLocationUsingGoogleApi = new GetLocationUsingGoogleApi(getActivity(), getActivity());
            }
        }

    }

    /**
     * Shows "Getting your current location" and arms the timeout. If the dialog is still up when
     * the timeout fires, it dismisses it, refreshes the fields with getLocation and broadcasts
     * them through utilities.broadcastLocation, even when they are zero. A fix that arrives first
     * cancels this through the receiver.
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
                        getLocation();
                        utilities.broadcastLocation(mContext, latitude, longitude);
                    }
                } catch (Exception e) {
                     e.printStackTrace();
                }
            }
        };
        pdCanceller = new Handler();
        // The delay in ms is locationTryTimeout seconds times 1000.
        pdCanceller.postDelayed(progressRunnable, locationTryTimeout * 1000);
    }

    /**
     * The static counters on GetLocationUsingGoogleApi are reset before the dialog and the update
     * request, so the counting starts over for this request.
     */
    private void setDealerLocation() {
        GetLocationUsingGoogleApi.locationCallCount = 0;
        GetLocationUsingGoogleApi.locationRequestCount = 0;
        GetLocationUsingGoogleApi.checkLocationForCount = true;
        showDialog();
        ActHome.getLocationUsingGoogleApi.mRequestLocationUpdates();
    }

    /**
     * The drawer is closed and the whole back stack is popped, inclusive, before frag is added
     * under the name "FragmentDealerRegistration". Back then leads only to that entry.
     */
    private void replaceFragments(Fragment frag) {

        if (ActHome.drawer != null)
            ActHome.drawer.closeDrawer(Gravity.LEFT);

        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        frag.setArguments(bundle);

        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction ft = fragmentManager.beginTransaction();
        ft.replace(R.id.content_frame, frag);
        ft.addToBackStack("FragmentDealerRegistration");
        ft.commit();
    }

    /**
     * The call is recorded first, with type "Dealer" and a 12-hour time such as "03:45 PM", and
     * then ClassGlobal.startCall dials the outlet person's number using the permission launcher
     * below.
     */
    private void startCallIntent(OutletDetails dealer) {

        HashMap<String, String> map = new HashMap<>();
        map.put("strUserId", user_id);
        map.put("strCallToId", dealer.getFldOutletId());
        map.put("strMobNo", dealer.getFldOutletperMobile());
        map.put("strType", "Dealer");
        map.put("strTime", DateTimeUtils.getCurrentTime("hh:mm aa"));
        ClassGlobal.addCallingHistory(map);

        ClassGlobal.startCall(getActivity(), callPhonePermissionResult, dealer.getFldOutletperMobile());
    }

    // The permission result itself is not acted upon here
    private final ActivityResultLauncher<String> callPhonePermissionResult = registerForActivityResult(new ActivityResultContracts.RequestPermission(), (isGranted) -> {
    });

    /**
     * Matches request code 100 from the remark fragment. Only a RESULT_OK intent with a non-null
     * "outlet_id" is stored, in strShopStaus.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == 100 && resultCode == Activity.RESULT_OK && intent != null) {
            String message = intent.getStringExtra("ShopOut");
            String strBackValue = intent.getStringExtra("outlet_id");
            if (strBackValue != null) {
                Log.v("TAG", "Data passed from Child fragment = " + strBackValue);
                this.strShopStaus = strBackValue;
            }
        }
    }

    /**
     * Created in onViewCreated with locationUpdateListener, so it is null before the view exists.
     */
    private MyLocationHelper locationHelper;
    /**
     * Ensures only a fix asked for by updateDealerLocation is posted. The listener clears it after
     * one post.
     */
    private boolean callUpdateDealerLocation;

    /**
     * Sets the flag before the request so the fix that answers it is the one posted.
     */
    private void updateDealerLocation() {
        callUpdateDealerLocation = true;
        locationHelper.requestLocationUpdate();
    }

    /**
     * onStartLoc creates the progress dialog that onUpdateLoc dismisses, so an update relies on a
     * start call having come first.
     */
    private MyLocationHelper.LocationUpdateListener locationUpdateListener = new MyLocationHelper.LocationUpdateListener() {
        private ProgressDialog progressDialog;

        @Override
        public void onStartLoc() {
            Log.i("TAG", "onStartLoc: ");
            progressDialog = ClassGlobal.showProgressDialog(getContext(), getString(R.string.msg_getting_your_location));

        }

        @Override
        public void onUpdateLoc(Location location) {
            progressDialog.dismiss();
            Log.i("TAG", "onUpdateLoc: " + location);
            if (callUpdateDealerLocation) {
                // The given fix is posted for the pending dealerId, and on success the list
                // reloads from page 0.
                addExistingDealerLocation(location.getLatitude(), location.getLongitude());
                callUpdateDealerLocation = false;
            }
        }

        @Override
        public void onFailureLoc(Exception e) {
            handleOnLocationFailure(e);
        }
    };

    /**
     * The exception is cast to ApiException to read its status code. RESOLUTION_REQUIRED opens the
     * location settings dialog with request code 214, and if that fails an error dialog is shown.
     * SETTINGS_CHANGE_UNAVAILABLE and any other code are only logged or ignored.
     */
    protected void handleOnLocationFailure(Exception e) {
        final ApiException exception = (ApiException) e;
        switch (exception.getStatusCode()) {
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location Settings are not satisfied. But could be fixed by showing the user a dialog.
                Log.i("TAG", "locationSettingsRequest: dialog positive clicked");
                try {
                    // Show the dialog by calling startResolutionForResult(), and check the
                    // result in onActivityResult().
                    ResolvableApiException rae = (ResolvableApiException) e;
                    rae.startResolutionForResult(getActivity(), 214);
                } catch (Exception sie) {
                    Log.i("TAG", "Unable to Execute Request" + e);
                    ClassGlobal.showErrorDialog(getActivity(), "Failed to retrieve location", null);
                }
                break;

            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                // Location Settings are not satisfied and cannot be fixed here, so no dialog is shown.
                Log.i("TAG", "Location Settings are Inadequate, and Cannot be fixed here. Fix in Settings");
                break;

        }
    }

    /**
     * Asks for confirmation first. Only Submit, and only when online, goes on to
     * diagnosePinLocation; Cancel just closes the dialog.
     */
    private void getDealerLocation(final double currentLatitude, final double currentLongitude) {
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        if (cd.isConnectingToInternet()) {
                            diagnosePinLocation(currentLatitude, currentLongitude);
                        }
                        break;
                }
            }
        };

        new AlertDialog.Builder(getActivity())
                .setMessage("For pin location diagnostic purpose you need to submit your dealer information ?")
                .setPositiveButton("Submit", dialogClickListener).setNegativeButton("Cancel", dialogClickListener)
                .setCancelable(false)
                .setTitle("Pin Location Diagnose")
                .show();
    }

    /**
     * Sends the current fix, the dealer and device details for a diagnostic. On a 200 reply with a
     * body, it toasts the message and passes the result's text as the outlet distance to
     * getDiagnosticNearByOutlets.
     */
    private void diagnosePinLocation(final double currentLatitude, final double currentLongitude) {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading please wait..");
        dialog.show();
        // setCancelable(false) is applied after show; it still takes effect on the showing dialog.
        dialog.setCancelable(false);

        if (currentLatitude == 0 || currentLongitude == 0) {
            dialog.dismiss();
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection," +
                            " Internet connection or Location Permissions. \n" +
                            "Allow all permissions then restart application" +
                            " and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .show();
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("empId", user_id);
        map.put("dealerId", dealerId);
        map.put("currentLat", String.valueOf(currentLatitude));
        map.put("currentLong", String.valueOf(currentLongitude));
        map.put("dealerListFetchingLatitude", String.valueOf(currentDealersFetchingLatitude));
        map.put("dealerListFetchingLongitude", String.valueOf(currentDealersFetchingLongitude));
        map.put("earlierLat", earLat);
        map.put("earlierLong", earLong);
        map.put("earlierRadius", earRadius);
        String geoAddress = ClassGlobal.getGeoAddress(getActivity(), currentLatitude, currentLongitude);
        map.put("geoAddress", geoAddress);
        // Adds the device string built from the build fields and the app version.
        map.put("mobileInfo", getMobileInfo());
        // Network info and battery percentage are joined with "/" under the single key
        // "batteryInfo".
        map.put("batteryInfo", NetworkUtils.getNetworkInfo(getActivity()) + "/" + String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));

        try {
            Call<BaseRetroResponse> call = MyRetrofit.getRetrofitAPI().diagnosePinLocation(map);
            call.enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        dialog.dismiss();
                        if (response.body() != null) {
                            if (response.code() == 200) {
                                BaseRetroResponse baseResponse = response.body();
                                Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                Object result = response.body().getResult();
                                getDiagnosticNearByOutlets(dealerId, result.toString());
                            } else {
                                ClassGlobal.showErrorDialog(getActivity(), "Failed to send dealer location, please try again later", null);
                            }
                        } else {
                            ClassGlobal.showErrorDialog(getActivity(), "Failed to send dealer location, please try again later", null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                    // A transport failure only dismisses the dialog and shows no message.
                    dialog.dismiss();
                }
            });

        } catch (Exception e) {

        }
    }

    /**
     * Posts the given fix as the location of the outlet in dealerId. getLocation runs first so
     * ActHome.gpsTracker holds fresh network and GPS readings for the request. The distance is
     * measured from the last saved fix. On success this fix becomes the new last location,
     * dealerId is cleared and page 0 reloads.
     */
    private void addExistingDealerLocation(final double latitude, final double longitude) {
        dialog = ClassGlobal.showProgressDialog(getActivity(), "Loading please wait..");
        getLocation();

        // The check uses the parameters, not the fields, so a zero fix from the caller is refused
        // even when getLocation found one.
        if (latitude == 0 || longitude == 0) {
            dialog.dismiss();
            new AlertDialog.Builder(getActivity())
                    .setTitle("Unable to get Current Location.!")
                    .setMessage("Please check your GPS connection," +
                            " Internet connection or Location Permissions. \n" +
                            "Allow all permissions then restart application" +
                            " and Try Again..!")
                    .setCancelable(false)
                    .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    })
                    .show();
            return;
        }
        try {
            Location lastLocation = new Location("");
            Location currentLocation = new Location("");

            currentLocation.setLatitude(latitude);
            currentLocation.setLongitude(longitude);

            SharedPreferences prefs = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
            lastLocation.setLatitude(prefs.getFloat("lastLatitude", 0));
            lastLocation.setLongitude(prefs.getFloat("lastLongitude", 0));

            double difference = 0.0;
            //check if last location is 0 than not calculate distance
            if (lastLocation.getLatitude() != 0) {
                difference = lastLocation.distanceTo(currentLocation);
            }

            String locationHistoryString = utilities.getLocationRouteHistory();

            String geoAddress = ClassGlobal.getGeoAddress(getActivity(), latitude, longitude);
            HashMap<String, String> map = new HashMap<>();
            map.put("dealerId", dealerId);
            map.put("userId", user_id);
            map.put("locationHistoryString", locationHistoryString);
            map.put("latitude", String.valueOf(latitude));
            map.put("longitude", String.valueOf(longitude));
            map.put("networkLatitude", String.valueOf(ActHome.gpsTracker.getNetworkLatitude()));
            map.put("networkLongitude", String.valueOf(ActHome.gpsTracker.getNetworkLongitude()));
            map.put("gpsLatitude", String.valueOf(ActHome.gpsTracker.getGPSLatitude()));
            map.put("gpsLongitude", String.valueOf(ActHome.gpsTracker.getGPSLongitude()));
            map.put("geoAddress", geoAddress);
            map.put("differenceByAndroid", String.valueOf(difference));
            map.put("mobile_info", "");
            map.put("mobile_imei", "");
            map.put("strNetworkInfo", NetworkUtils.getNetworkInfo(getActivity()));
            map.put("strBatteryInfo", String.valueOf(BatteryUtils.getBatteryPercentage(getActivity())));

            Call<BaseRetroResponse> call = MyRetrofit.getRetrofitAPI().addExistingDealerLocation(map);
            call.enqueue(new Callback<BaseRetroResponse>() {
                @Override
                public void onResponse(Call<BaseRetroResponse> call, Response<BaseRetroResponse> response) {
                    try {
                        dialog.dismiss();
                        if (response.body() != null) {
                            if (response.code() == 200) {
                                BaseRetroResponse baseResponse = response.body();
                                Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                SharedPreferences prefs = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = prefs.edit();
                                editor.putFloat("lastLatitude", (float) latitude);
                                editor.putFloat("lastLongitude", (float) longitude);
                                editor.commit();
                                // dealerId is cleared only on success, so after a failure later
                                // broadcast fixes still go to this outlet.
                                dealerId = "";

                                startLimit = 0;
                                get_outlet_details("");
                            } else {
                                ClassGlobal.showErrorDialog(getActivity(), "Failed to send dealer location, please try again later", null);
                            }
                        } else {
                            ClassGlobal.showErrorDialog(getActivity(), "Failed to send dealer location, please try again later", null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse> call, Throwable t) {
                    dialog.dismiss();
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds "MODEL_…#APK_…#API_…#OS_…". The maker name is left out when the model already starts
     * with it: for example, maker "Maker" with model "Maker Z9" gives "MODEL_Maker Z9", and model
     * "Z9" gives the same. Each step has its own try, so a failed step keeps that field's earlier
     * value, which starts empty.
     */
    private String getMobileInfo() {
        try {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            if (model.startsWith(manufacturer)) {
                this.model = "MODEL_" + model;
            } else {
                this.model = "MODEL_" + manufacturer + " " + model;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            PackageInfo pInfo;
            pInfo = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            this.apkVersion = "#APK_" + pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.apiVersion = "#API_" + String.valueOf(Build.VERSION.SDK_INT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            this.sdkVersion = "#OS_" + String.valueOf(Build.VERSION.RELEASE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mobileInfo = model + apkVersion + apiVersion + sdkVersion;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mobileInfo;
    }

    /**
     * Posts the outlet id and distance with Volley and expects a JSON array. Each object must
     * carry every key read below, because JSONObject.getString throws JSONException for a missing
     * key, and that ends the parse with the visible list unchanged. When rows come back, Gson
     * parses the same reply into OutletDetails and the list is replaced.
     */
    private void getDiagnosticNearByOutlets(final String outletId, final String outletDistance) {
        dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Loading Shop Details..");
        dialog.setCancelable(false);
        dialog.show();

        StringRequest req = new StringRequest(Request.Method.POST, ClassGlobal.Base_Url + "getDiagnosticNearByOutlets",
                new com.android.volley.Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        dialog.dismiss();

                        // Both maps are cleared before parsing, so a failed parse leaves them
                        // empty.
                        arrayListPinLocation.clear();
                        arrayListPinLocationFiltered.clear();
                        try {
                            JSONArray ja = new JSONArray(response);
                            for (int i = 0; i < ja.length(); i++) {
                                HashMap<String, Object> map = new HashMap<>();
                                JSONObject jo = ja.getJSONObject(i);

                                map.put("fld_outlet_id", jo.getString("fld_outlet_id"));
                                map.put("fld_outlet_name", jo.getString("fld_outlet_name"));
                                map.put("fld_outlet_person", jo.getString("fld_outlet_person"));
                                map.put("fld_fertilizer_licence", jo.getString("fld_fertilizer_licence"));
                                map.put("fld_outletper_mobile", jo.getString("fld_outletper_mobile"));
                                map.put("fld_outlet_mobile", jo.getString("fld_outlet_mobile"));
                                map.put("fld_outletper_email", jo.getString("fld_outletper_email"));
                                map.put("fld_pesticides_licence", jo.getString("fld_pesticides_licence"));
                                map.put("fld_outlet_address", jo.getString("fld_outlet_address"));
                                map.put("fld_outlet_state", jo.getString("fld_outlet_state"));
                                map.put("fld_outlet_district", jo.getString("fld_outlet_district"));
                                map.put("fld_outlet_taluka", jo.getString("fld_outlet_taluka"));
                                map.put("fld_outlet_city", jo.getString("fld_outlet_city"));
                                map.put("fld_remark", jo.getString("fld_remark"));
                                map.put("fld_latitude", jo.getString("fld_latitude"));
                                map.put("fld_longitude", jo.getString("fld_longitude"));
                                map.put("fld_dist_name", jo.getString("fld_dist_name"));
                                map.put("fld_name", jo.getString("fld_name"));
                                map.put("definedRadius", jo.getString("definedRadius"));
                                map.put("outletDistance", jo.getString("outletDistance"));
                                map.put("fld_gst_no", jo.getString("fld_gst_no"));
                                map.put("fld_dob", jo.getString("fld_dob"));
                                map.put("fld_anniversary_date", jo.getString("fld_anniversary_date"));
                                map.put("fld_company_details", jo.getString("fld_company_details"));
                                map.put("fld_turn_over", jo.getString("fld_turn_over"));
                                map.put("fld_established_year", jo.getString("fld_established_year"));
                                map.put("fld_firm_type", jo.getString("fld_firm_type"));
                                map.put("fld_accountant_name", jo.getString("fld_accountant_name"));
                                map.put("fld_accountant_email", jo.getString("fld_accountant_email"));

                                arrayListPinLocation.add(map);
                            }

                            if (arrayListPinLocation.size() > 0) {
                                dialog.dismiss();
                                // The list shows the same rows as outlets.
                                outletList.clear();
                                // outletList is replaced in place, so mAdapter, which holds this
                                // list, sees the diagnostic rows without a new adapter.
                                outletList.addAll(new Gson().fromJson(response, new TypeToken<List<OutletDetails>>() {
                                }.getType()));
                                // Attaching the same adapter again makes the RecyclerView rebind
                                // every row from the new contents.
                                rv_pin_location.setAdapter(mAdapter);
                            } else {
                                ClassGlobal.showWarningDialog(getActivity(), "No Match Record Found", null);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dialog.dismiss();
                        ClassGlobal.showResponseError(getActivity(), error, null);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();
                params.put("user_id", user_id);
                params.put("outletId", outletId);
                params.put("outletDistance", outletDistance);
                return params;
            }
        };

        req.setRetryPolicy(new DefaultRetryPolicy(25000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.add(req);
    }

    /**
     * Records a shop visit with activityId "25" at the fragment's current coordinates. This local
     * dialog shadows the shared field, so other flows' dialogs are not touched. A refusal or a
     * transport failure rebinds the rows from outletList, which puts the buttons changed by the
     * click back to their stored state.
     */
    private void shopIn(String outletId) {
        try {
            ProgressDialog dialog = new ProgressDialog(getContext());
            dialog.setTitle(R.string.app_name);
            dialog.setMessage("Please Wait...");
            dialog.setCancelable(false);
            dialog.show();
            String geoAddress = ClassGlobal.getGeoAddress(getActivity(), latitude, longitude);
            HashMap<String, String> map = new HashMap<>();
            map.put("dealerId", outletId);
            map.put("userId", user_id);
            map.put("latitude", String.valueOf(latitude));
            map.put("longitude", String.valueOf(longitude));
            map.put("geoAddress", geoAddress);
            map.put("activityId", "25");
            Call<BaseRetroResponse<String>> call = MyRetrofit.getRetrofitAPI().insertShopInRecord(map);
            call.enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {

                    try {
                        dialog.dismiss();
                        if (response.body() != null) {
                            if (response.code() == 200) {
                                if (response.body().getStatus()) {
                                    BaseRetroResponse baseResponse = response.body();
                                    Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                    // On success the first page reloads, so the row's new status
                                    // comes from the server.
                                    startLimit = 0;
                                    get_outlet_details("");
                                } else {
                                    BaseRetroResponse baseResponse = response.body();
                                    mAdapter.notifyDataSetChanged();
                                    Toast.makeText(getActivity(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // A non-200 code or a null body only toasts. The rows are not
                                // rebound, so the button changed by the click stays as it is.
                                Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getActivity(), "Something Went Wrong", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    dialog.dismiss();
                    mAdapter.notifyDataSetChanged();
                    ClassGlobal.showResponseError(getActivity(), t, null);
                }
            });
        } catch (Exception e) {

        }
    }
}
