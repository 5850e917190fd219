/*
 * Lists schemes filtered by state, scheme type, year and month, and opens each scheme's file
 * either in a full-screen image view or, for PDFs, through an external viewer. The flow starts in
 * init, which binds the views and fills the year and month spinners before anything reads
 * strSelectedYear or monthPosition, then loads the scheme types. Typing a state name triggers a
 * delayed state lookup, and picking a suggestion sets strStateId. The search button and scrolling
 * to the end of the list both call getSchemes, which reads the shared filter fields and startLimit
 * and hands each non-empty response to a fresh inner SchemeAdapter. The two date fields only feed
 * diffInDays and are not sent with the request.
 */
package com.bridaria.making.fragment;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.making.activity.ActHome;
import com.bridaria.making.adapter.SchemesAdapter;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.ModelSchemeDetails;
import com.bridaria.model.ModelSchemeTypes;
import com.bridaria.model.Schemes;
import com.bridaria.model.Schemesnew;
import com.bridaria.model.State;
import com.bridaria.utils.ClassConnectionDetector;
import com.bridaria.utils.MyRetrofit;
import com.squareup.picasso.Picasso;

import org.jetbrains.annotations.NotNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentSchemes extends Fragment {

    View rootview;
    Button btnSearch;
    ImageView imgShare, ivFragmentHeader;
    TextView tvHeaderText;
    ClassConnectionDetector cd;
    boolean isLogin;
    /**
     * The filter strings start empty so the search guard can tell when no state has been picked.
     * strStateId is set only from a chosen suggestion, and strSchemeTypeId only from the spinner.
     */
    String userId, userType, strStateId = "", strSchemeTypeId = "", strFromDate = "", strToDate = "";
    AutoCompleteTextView atvStateSearch;
    Spinner spSchemeType;
    private EditText etFromDate, etToDate;
    RecyclerView recyclerView;
    String strStateName;
    SchemesAdapter schemesAdapter;
    ArrayList<State> stateArrayList = new ArrayList<>();
    ArrayList<ModelSchemeTypes> schemeTypesArrayList = new ArrayList<>();
    /**
     * Holds the rows of the latest schemes response. getSchemes reassigns it to each response
     * list, and the attached SchemeAdapter reads that same instance.
     */
    ArrayList<Schemesnew> schemesArrayList = new ArrayList<>();
    ArrayList<ModelSchemeDetails> schemeDetailsArrayList = new ArrayList<>();
    /**
     * Rebuilt for every non-empty response. getSchemes uses it to refresh the screen after
     * clearing the shared list.
     */
    SchemeAdapter schemeAdapter;
    /**
     * The offset sent as startLimit. A search resets it to 0, and each scroll-triggered load adds
     * 25 to it.
     */
    private long startLimit = 0;
    /**
     * Blocks a second scroll-triggered load while one is in flight. Every getSchemes outcome
     * (response, failure or synchronous exception) resets it.
     */
    private boolean isLoadingMore;
    /**
     * Shared with selectDate. Each pick writes into it, and the picker opens on its current value,
     * so a new picker starts on the last chosen date rather than on today.
     */
    Calendar calendar = Calendar.getInstance();
    Date toDateSelection = null;
    Date fromDateSelection = null;
    /**
     * monthPosition is the 0-based month index, as Calendar.MONTH uses. diffInDays holds whole
     * days between the two date fields.
     */
    int diffInDays, defaultSelectedYearPos, monthPosition;
    Spinner spYear, spMonth;
    String strSelectedYear;

    ArrayList<String> yearsArraylist = new ArrayList<>();
    ArrayList<String> monthsArray = new ArrayList<>();
    private ArrayAdapter<State> stateArrayAdapter;
    private ArrayAdapter<ModelSchemeTypes> modelSchemeTypesArrayAdapter;
    ArrayAdapter<String> monthsArrayAdapter, yearsArrayAdapter;
    ArrayList<Schemes> schemeArrayList = new ArrayList<>();

    @SuppressLint("SetTextI18n")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated without attaching it, because the fragment manager adds the
        // returned view to the container itself.
        rootview = inflater.inflate(R.layout.xml_schemes, container, false);
        init();
        return rootview;
    }

    @SuppressLint("SetTextI18n")
    public void init() {
        ivFragmentHeader = rootview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootview.findViewById(R.id.tvHeaderText);
        atvStateSearch = rootview.findViewById(R.id.atvStateSearch);
        btnSearch = rootview.findViewById(R.id.btnSearch);
        spSchemeType = rootview.findViewById(R.id.spSchemeType);
        etFromDate = rootview.findViewById(R.id.etFromDate);
        etToDate = rootview.findViewById(R.id.etToDate);


        tvHeaderText.setText("Schemes");
        // Toggles the navigation drawer held statically on ActHome, so the header icon acts as a
        // menu button.
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        spYear = rootview.findViewById(R.id.spYear);
        spMonth = rootview.findViewById(R.id.spMonth);

        spYear.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The year is kept as its display string, because getSchemes sends it unchanged as
                // the year parameter.
                strSelectedYear = spYear.getSelectedItem().toString();

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stored 0-based, so getSchemes adds 1 when building the request.
                monthPosition = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Both spinners must be filled before the first search, because getSchemes reads
        // strSelectedYear and monthPosition. yearCalculations sets strSelectedYear directly so the
        // field has a value even before the spinner listener runs.
        monthCalculations();
        yearCalculations();

        cd = new ClassConnectionDetector(getActivity());
        // Session values written elsewhere under the "bridaria" preferences file. Missing keys
        // fall back to an empty string or false.
        SharedPreferences preferences = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
        userId = preferences.getString("user_id", "");
        userType = preferences.getString("user_type", "");
        isLogin = preferences.getBoolean("is_login", false);

        recyclerView = rootview.findViewById(R.id.recyclerView);
        // The adapter gets the current value of strSchemeTypeId (empty here). Java strings are
        // immutable, so later spinner changes to the field do not reach it.
        schemesAdapter = new SchemesAdapter(getActivity(), schemeDetailsArrayList, strSchemeTypeId);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);



        // Drives paging. The listener reads the adapter's row count through whichever layout
        // manager is attached at the time.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean isDragging = false;


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);


                // Each result sets a new layout manager, so the one attached now is read.
                int visibleItemCount = recyclerView.getLayoutManager().getChildCount();
                int totalItemCount = recyclerView.getLayoutManager().getItemCount();
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();


                // Loads more once the last row is on screen, the layout has at least one row (the
                // first visible position is -1 when it has none), and the last response held 20 or
                // more schemes, and no later page is still loading. Each trigger moves startLimit
                // forward by 25 before calling getSchemes.
                if ((visibleItemCount + firstVisibleItemPosition) >= totalItemCount && firstVisibleItemPosition >= 0 && schemesArrayList.size() >= 20 && !isLoadingMore) {
                    startLimit += 25;
                    if (cd.isConnectingToInternet()) {
                        isLoadingMore = true;
                        getSchemes();


                    }
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isDragging = false;
                } else if (RecyclerView.SCROLL_STATE_DRAGGING == newState) {
                    isDragging = true;
                } else if (RecyclerView.SCROLL_STATE_SETTLING == newState) {
                    isDragging = false;
                }
            }
        });

        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, 0);
        // Locale.ENGLISH keeps the digits and separators fixed, so the dd-MM-yyyy text can be
        // parsed back by the to-date handler.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
        String strDate = dateFormat.format(c.getTime());    // dd-MM-yyyy

        // With TYPE_NULL the soft keyboard does not open, so the date text only comes from the
        // picker dialogs.
        etFromDate.setInputType(InputType.TYPE_NULL);
        etToDate.setInputType(InputType.TYPE_NULL);

        // Prefilling today means the to-date handler finds a from date to parse even when the user
        // never opens the from picker.
        etFromDate.setText(strDate);

        etFromDate.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {

                Calendar c = Calendar.getInstance();
                c.add(Calendar.DATE, 2);
                // The floor sits one second before now, so today stays selectable and earlier days
                // are blocked.
                long minDate = System.currentTimeMillis() - 1000;
                selectDate(etFromDate, minDate);
                // The to field is emptied as soon as the from picker opens, not after a pick. This
                // way a to date chosen against the old from date is never kept.
                etToDate.setText("");
            }
        });


        etToDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The to date needs a from date. The from text is parsed back into a Date, and its
                // time is used as the floor of the to picker, so the to date cannot come before
                // it.
                if (!etFromDate.getText().toString().trim().isEmpty()) {

                    try {
                        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
                        Date fromDate = sdf.parse(etFromDate.getText().toString());
                        selectDate(etToDate, fromDate.getTime());

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(getActivity(), "Please Enter From Date.!", Toast.LENGTH_SHORT).show();
                }
            }
        });

        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A state must have been chosen from the suggestions. Typed text alone leaves
                // strStateId empty, and the search stops here with a toast.
                if (strStateId != null && strStateId.isEmpty()) {
                    Toast.makeText(getActivity(), "Please search state name..!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Offline searches do nothing and show no message.
                if (cd.isConnectingToInternet()) {
                    // A search asks for the first page.
                    startLimit = 0;
                    getSchemes();
                }
            }
        });
        atvStateSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The state id is taken from the adapter item at the clicked position. That
                // adapter is built in getStates around the same list the dropdown shows.
                strStateId = stateArrayAdapter.getItem(position).getFldStateId();
            }
        });

        spSchemeType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Setting the adapter in getSchemeTypes makes the spinner select its first item,
                // so this listener fills strSchemeTypeId without any user action.
                ModelSchemeTypes modelSchemeTypes = (ModelSchemeTypes) spSchemeType.getSelectedItem();
                if (modelSchemeTypes != null) {
                    // A type id of "0" is sent as an empty schemeTypeId. Any other id is sent as
                    // it is.
                    if (modelSchemeTypes.getFld_scheme_type_id().equals("0")) {
                        strSchemeTypeId = "";
                    } else {
                        strSchemeTypeId = modelSchemeTypes.getFld_scheme_type_id();
                    }

                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Debounces the state search. Each edit restarts a 2000 ms timer, so only a pause in
        // typing reaches the lookup.
        atvStateSearch.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 2000; // milliseconds

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    strStateName = atvStateSearch.getText().toString().trim();

                    // A cancelled Timer cannot schedule new tasks, so a new one is created after
                    // each cancel. Cancelling also drops the task queued by the previous
                    // keystroke.
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    // The TimerTask runs on the timer's own thread. If the
                                    // fragment has been detached, getActivity is null and the
                                    // lookup is skipped. Otherwise the work moves to the UI
                                    // thread, because getStates shows a dialog and touches views.
                                    if (getActivity() != null) {
                                        getActivity().runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                try {
                                                    // A lookup needs at least three characters and
                                                    // happens only while no states are loaded. Once a
                                                    // list arrives, later typing filters that list
                                                    // without another request. Clearing the text to
                                                    // nothing resets strStateId, so the search guard
                                                    // stops the search again.
                                                    if (strStateName.length() > 2 && stateArrayList.size() == 0) {
                                                        getStates(strStateName);
                                                    } else if (strStateName.length() == 0) {
                                                        strStateId = "";
                                                    }
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                                    }

                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });
        // Scheme types are loaded once on start, and only when online. Without them the type
        // spinner stays empty and strSchemeTypeId stays "".
        if (cd.isConnectingToInternet()) {
            getSchemeTypes();
        }
    }

    /**
     * Opens a date picker that writes its pick into editText as dd-MM-yyyy, with minDate as the
     * earliest day that can be chosen. After each pick it recomputes diffInDays when both fields
     * hold a date.
     */
    public void selectDate(final EditText editText, final long minDate) {

        DatePickerDialog mDatePicker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            public void onDateSet(DatePicker view, int year, int month, int day) {
                // The shared calendar is updated field by field, so its time of day stays as it
                // was. Only the date shown in the text changes.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, month);
                calendar.set(Calendar.DAY_OF_MONTH, day);
                SimpleDateFormat sdf;
                sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                editText.setText(sdf.format(calendar.getTime()));

                try {
                    SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
                    // The difference is computed only when both fields are filled. Because the
                    // from picker empties the to field, a from pick usually leaves diffInDays as
                    // it was.
                    if (!etToDate.getText().toString().equals("") && !etFromDate.getText().toString().equals("")) {

                        toDateSelection = formatter.parse(etToDate.getText().toString());
                        fromDateSelection = formatter.parse(etFromDate.getText().toString());
                        //in milliseconds

                        long diff = toDateSelection.getTime() - fromDateSelection.getTime();
                        // The millisecond gap is divided by 86,400,000 and truncated. For example,
                        // fields two days apart with no clock shift give 172,800,000 / 86,400,000
                        // = 2.
                        diffInDays = (int) (diff / (1000 * 60 * 60 * 24));

                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        mDatePicker.setTitle("Select Date");

        // The from field is prefilled with today, so this branch is normally taken. The floor is
        // the caller's: now for the from date, the from date for the to date. With an empty from
        // field the floor is the current time.
        if (etFromDate.getText().toString().trim().length() > 0) {
            mDatePicker.getDatePicker().setMinDate(minDate);
            mDatePicker.show();
        } else {
            mDatePicker.getDatePicker().setMinDate(System.currentTimeMillis());
            mDatePicker.show();
        }
    }

    /**
     * Fetches the states matching strSearchText for this user and turns them into the dropdown
     * suggestions of the state field.
     */
    public void getStates(final String strSearchText) {
        // The dialog cannot be cancelled, so it blocks the screen until a response, a failure or a
        // synchronous exception dismisses it. Each of those paths calls dismiss.
        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("user_id", userId);
            map.put("searchText", strSearchText);

            MyRetrofit.getRetrofitAPI().get_state(map)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<State>>>() {
                        @Override
                        public void onResponse(@NotNull Call<BaseRetroResponse<ArrayList<State>>> call, @NotNull Response<BaseRetroResponse<ArrayList<State>>> response) {
                            dialog.dismiss();
                            String errorMessage;
                            if (response.body() != null && response.body().getStatus()) {
                                // The field is pointed at the response list. From then on it is no
                                // longer empty, which stops the debounced watcher from requesting
                                // states again.
                                stateArrayList = response.body().getResult();
                                if (stateArrayList != null && stateArrayList.size() > 0) {
                                    stateArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, stateArrayList);
                                    atvStateSearch.setAdapter(stateArrayAdapter);
                                    // The dropdown is opened explicitly, because the text that
                                    // triggered the lookup was typed before any suggestions
                                    // existed.
                                    atvStateSearch.showDropDown();

                                }
                            } else {

                                // The server message is used when present and non-empty. Otherwise
                                // the generic error string from resources is shown.
                                errorMessage = response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty() ?
                                        response.body().getMessage() : getResources().getString(R.string.error_message);

                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<BaseRetroResponse<ArrayList<State>>> call, @NotNull Throwable t) {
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
     * Requests all scheme types with an empty parameter map and, when the list is non-empty, makes
     * it the content of the type spinner.
     */
    public void getSchemeTypes() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();

        try {
            HashMap<String, String> map = new HashMap<>();


            MyRetrofit.getRetrofitAPI().getSchemesTypes(map)
                    .enqueue(new Callback<BaseRetroResponse<ArrayList<ModelSchemeTypes>>>() {
                        @Override
                        public void onResponse(@NotNull Call<BaseRetroResponse<ArrayList<ModelSchemeTypes>>> call, @NotNull Response<BaseRetroResponse<ArrayList<ModelSchemeTypes>>> response) {
                            dialog.dismiss();
                            String errorMessage;

                            if (response.body() != null && response.body().getStatus()) {
                                schemeTypesArrayList = response.body().getResult();
                                if (schemeTypesArrayList != null && schemeTypesArrayList.size() > 0) {
                                    modelSchemeTypesArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, schemeTypesArrayList);
                                    // The spinner shows each ModelSchemeTypes through its
                                    // toString. The selection listener then reads the chosen
                                    // object back with getSelectedItem.
                                    spSchemeType.setAdapter(modelSchemeTypesArrayAdapter);
                                }
                            } else {

                                errorMessage = response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty() ?
                                        response.body().getMessage() : getResources().getString(R.string.error_message);

                                Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NotNull Call<BaseRetroResponse<ArrayList<ModelSchemeTypes>>> call, @NotNull Throwable t) {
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
     * Sends the current filters and offset and shows the returned schemes, replacing any rows
     * already on screen. Both the search button and the scroll listener call it.
     */
    public void getSchemes() {

        final ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        // Hides the keyboard, which may still be open from the state search field.
        ClassGlobal.hideKeyboard(getActivity());

        try {

            Map<String, String> params = new HashMap<>();
            params.put("stateId", strStateId);
            params.put("year", strSelectedYear);
            // Converts the 0-based spinner index to a 1-based month number. For example, the third
            // entry has position 2 and is sent as "3".
            params.put("month", String.valueOf(monthPosition + 1 ));
            params.put("schemeTypeId", strSchemeTypeId);
            // startLimit is 0 for a fresh search. It is 25, 50 and so on after each
            // scroll-triggered load.
            params.put("startLimit", String.valueOf(startLimit));

            MyRetrofit.getRetrofitAPI().getSchemes(params).enqueue(new Callback<BaseRetroResponse<ArrayList<Schemesnew>>>() {
                @Override
                public void onResponse(@NotNull Call<BaseRetroResponse<ArrayList<Schemesnew>>> call, Response<BaseRetroResponse<ArrayList<Schemesnew>>> response) {
                    dialog.dismiss();
                    // Cleared before the rows are touched, so the scroll listener may ask for the
                    // next page as soon as this one is shown.
                    isLoadingMore = false;

                    // Both lists are emptied before reading the body, so a failed or empty
                    // response leaves an empty list rather than the previous results.
                    schemeDetailsArrayList.clear();
                    // Clearing in place also empties the list inside the SchemeAdapter currently
                    // attached, because both hold the same ArrayList instance, so that adapter
                    // is notified.
                    schemesArrayList.clear();
                    if (schemeAdapter != null) schemeAdapter.notifyDataSetChanged();

                    try {
                        if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                            // The field is pointed at the response list. A new SchemeAdapter and
                            // layout manager are set for each response, so results replace the
                            // rows and are not appended. A null result is taken as no schemes.
                            schemesArrayList = response.body().getResult();
                            if (schemesArrayList.size() > 0) {
                                schemeAdapter = new SchemeAdapter(schemesArrayList, getActivity());
                                LinearLayoutManager verticalLayoutmanager = new LinearLayoutManager(getActivity());
                                recyclerView.setLayoutManager(verticalLayoutmanager);
                                recyclerView.setAdapter(schemeAdapter);
                                schemeAdapter.notifyDataSetChanged();

                            } else {
                                schemesAdapter.notifyDataSetChanged();
                                // The list was already emptied and the adapter notified above, so
                                // the screen shows no rows alongside this message.
                                Toast.makeText(getActivity(), "No Schemes found.!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            schemesAdapter.notifyDataSetChanged();
                            Toast.makeText(getActivity(), "No Schemes found.!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Catches errors thrown while the response is handled, such as a failure
                        // while building the adapter, and reports them with the generic error
                        // message.
                        dialog.dismiss();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                        e.printStackTrace();

                    }
                }

                @Override
                public void onFailure(@NotNull Call<BaseRetroResponse<ArrayList<Schemesnew>>> call, @NotNull Throwable t) {
                    // On a network failure the rows cleared earlier are not touched, because the
                    // clear happens only in onResponse.
                    dialog.dismiss();
                    isLoadingMore = false;
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Covers exceptions thrown while the call is built or enqueued. isLoadingMore is reset
            // so paging is not stuck as in flight.
            dialog.dismiss();
            isLoadingMore = false;
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Fills the month spinner with full month names in the device's default locale and preselects
     * the current month, which also seeds monthPosition.
     */
    private void monthCalculations() {

        int months[] = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

        Calendar calendarCurrent = Calendar.getInstance();
        monthPosition = calendarCurrent.get(Calendar.MONTH);

        monthsArray.clear();
        for (int i = 0; i < months.length; i++) {
            Calendar calendar = Calendar.getInstance();
            SimpleDateFormat monthDate = new SimpleDateFormat("MMMM");
            // The first day is set first, so that on the 29th to 31st a short month does not roll
            // over into the next one.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MONTH, months[i]);
            String monthName = monthDate.format(calendar.getTime());
            monthsArray.add(monthName);

        }

        monthsArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, monthsArray);
        spMonth.setAdapter(monthsArrayAdapter);
        // Setting the selection here keeps monthPosition and the spinner in step before the user
        // touches them.
        spMonth.setSelection(monthPosition);

    }

    /**
     * Fills the year spinner from 2021 through the year after the current one and selects the
     * current year.
     */
    private void yearCalculations() {

        Calendar calendar = Calendar.getInstance();
        int currentYear = calendar.get(Calendar.YEAR);

        yearsArraylist.clear();
        // The list always reaches one year past the current year. For example, when the current
        // year is three past 2021, the list holds five entries.
        for (int i = 2021; i <= currentYear + 1; i++) {
            yearsArraylist.add(Integer.toString(i));
        }
        // Finds the index of the current year. In the example above that is index 3. If the
        // current year were before 2021, no entry would match and the index would stay at its
        // default of 0.
        for (int i = 0; i < yearsArraylist.size(); i++) {
            if (yearsArraylist.get(i).equals(String.valueOf(currentYear))) {
                defaultSelectedYearPos = i;
            }
        }

        yearsArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown, yearsArraylist);
        spYear.setAdapter(yearsArrayAdapter);
        spYear.setSelection(defaultSelectedYearPos);
        strSelectedYear = spYear.getSelectedItem().toString();
    }

    /**
     * Hands the URL to whatever app handles ACTION_VIEW for it. The fragment itself renders no
     * PDFs.
     */
    public void openPdf(String pdf_url) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(pdf_url)));
    }

    /**
     * Binds each scheme's remark and file to a row. A PDF gets an icon, and any other file is
     * loaded as an image. The adapter keeps the list reference it is given, so changes to that
     * list show after a notify call.
     */
    public class SchemeAdapter extends RecyclerView.Adapter<SchemeAdapter.SchemeClass> {

        ArrayList<Schemesnew> schemeArrayList;
        Context context;

        public SchemeAdapter(ArrayList<Schemesnew> schemeArrayList, Context context) {
            this.schemeArrayList = schemeArrayList;
            this.context = context;
        }

        @Override
        public SchemeClass onCreateViewHolder(@NonNull ViewGroup parent, final int viewType) {

            // Inflates with the adapter's context rather than the parent's. Later the click
            // handler casts the row's context to AppCompatActivity.
            LayoutInflater inflater = LayoutInflater.from(context);
            View view = inflater.inflate(R.layout.list_item_scheme, parent, false);

            return new SchemeClass(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final SchemeClass holder, final int position) {

            final Schemesnew modelSchemes = schemeArrayList.get(position);
            final String strSchemePath = modelSchemes.getFld_image();


            holder.tvRemark.setText(modelSchemes.getFld_remark());

            // A null or blank path gets the placeholder image and no click action.
            if (strSchemePath != null && strSchemePath.trim().length() > 0) {
                final String imagePath = ClassGlobal.IMAGE_URL + "Scheme/" + strSchemePath;

                // The extension is everything after the last dot. For example, "notice.pdf" gives
                // "pdf". With no dot, lastIndexOf returns -1 and the whole path is used. The later
                // match against "pdf" is case-sensitive.
                String ext = imagePath.substring(imagePath.lastIndexOf(".") + 1);

                if (ext.equals("pdf")) {
                    try {
                        // PDFs are not downloaded for the thumbnail. A fixed icon stands in for
                        // them, and the spinner is hidden at once.
                        holder.imgScheme.setImageResource(R.drawable.ic_pdf);
                        holder.progressBar.setVisibility(View.GONE);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {

                    try {

                        // The spinner shows while the image loads. Both Picasso callbacks hide it,
                        // and an error swaps in the placeholder image.
                        holder.progressBar.setVisibility(View.VISIBLE);
                        holder.imgScheme.setVisibility(View.VISIBLE);
                        Picasso.get().load(imagePath).into(holder.imgScheme, new com.squareup.picasso.Callback() {
                            @Override
                            public void onSuccess() {
                                holder.progressBar.setVisibility(View.GONE);
                            }

                            @Override
                            public void onError(Exception e) {
                                holder.progressBar.setVisibility(View.GONE);
                                holder.imgScheme.setImageResource(R.mipmap.noimage);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else {
                holder.imgScheme.setVisibility(View.VISIBLE);
                holder.progressBar.setVisibility(View.GONE);
                holder.imgScheme.setImageResource(R.mipmap.noimage);
            }

            // The click handler rebuilds the path and extension from the captured value, so the
            // kind of file decides the action. A PDF opens externally, and an image opens full
            // screen.
            holder.imgScheme.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (strSchemePath != null && strSchemePath.trim().length() > 0) {
                        String imagePath = ClassGlobal.IMAGE_URL + "Scheme/" + strSchemePath;
                        String ext = imagePath.substring(imagePath.lastIndexOf(".") + 1);
                        if (ext.equals("pdf")) {
                            openPdf(imagePath);
                        } else {
                            FragmentFullScreenViewImage fragmentFullScreenImageview = new FragmentFullScreenViewImage();
                            // The row's context comes from the inflater built on the adapter's
                            // context, which is the hosting activity.
                            FragmentTransaction ft = ((AppCompatActivity) v.getContext()).getSupportFragmentManager().beginTransaction();
                            Bundle bundle = new Bundle();
                            bundle.putString("imagePath", imagePath);
                            fragmentFullScreenImageview.setArguments(bundle);
                            // Replaces the main content area with the full-screen image and adds
                            // the change to the back stack, so Back returns to the scheme list.
                            ft.replace(R.id.content_frame, fragmentFullScreenImageview);
                            ft.addToBackStack(null);
                            ft.commit();
                        }
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // A null list is reported as zero rows instead of failing.
            return schemeArrayList != null ? schemeArrayList.size() : 0;
        }



        /**
         * Caches the image, remark and progress views of one row, so binding does not look them up
         * each time.
         */
        public class SchemeClass extends RecyclerView.ViewHolder {

            ImageView imgScheme;
            TextView tvRemark;
            ProgressBar progressBar;

            public SchemeClass(View itemView) {
                super(itemView);
                imgScheme = itemView.findViewById(R.id.imgSchemes);
                tvRemark = itemView.findViewById(R.id.tvRemark);
                progressBar = itemView.findViewById(R.id.progressView);
            }
        }
    }

}
