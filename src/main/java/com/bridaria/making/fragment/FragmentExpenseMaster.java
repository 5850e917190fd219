package com.bridaria.making.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.making.activity.ActHome;
import com.bridaria.making.adapter.ExpenseParametersAdapterBk;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.DAResult;
import com.bridaria.model.DAType;
import com.bridaria.model.ExpenseDate;
import com.bridaria.model.ExpenseParameters;
import com.bridaria.model.Vehicle;
import com.bridaria.utils.CameraUtils;
import com.bridaria.utils.ClassConnectionDetector;
import com.bridaria.utils.DateTimeUtils;
import com.bridaria.utils.MyRetrofit;
import com.bridaria.utils.SharedPref;
import com.bridaria.utils.SharedPreferencesGlobal;

import java.io.File;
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
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the click listener for the submit button and as the adapter's row listener, whose
 * callback only recalculates the total. The static fields are shared by every instance and survive
 * the fragment being recreated, which is how the static addMedia can tell onActivityResult which
 * row an image belongs to.
 */
@SuppressWarnings({"ALL", "deprecation"})
public class FragmentExpenseMaster extends Fragment implements View.OnClickListener, ExpenseParametersAdapterBk.OnExpenseClickListener {

    public static ArrayList<String> mResults = new ArrayList<>();
    // Receives the absolute path of every compressed image in onActivityResult; this class appends
    // to it and does not remove entries.
    public static ArrayList<String> mCropResults = new ArrayList<>();
    // Path of the most recent compressed image, overwritten by each successful compression.
    public static String imageStoragePath = "";
    // Emptied by addMedia before each pick.
    public static ArrayList<String> expImagesList = new ArrayList<>();
    // Dialog built by the no-argument otherExpenseRemark; being static, a later call replaces the
    // reference for every instance.
    public static Dialog popup_dialog;
    // Row index set by addMedia and read only when compression succeeds. Because compression
    // finishes asynchronously, a second addMedia call before then sends the pending image to the
    // newer row.
    private static int adapterPosition;
    // Whole kilometres from the last calculate_total_kilometer run, 0 while either reading is
    // empty or closing is not above opening; checkDAAllow compares it with 100 for local DA.
    int totalKm;
    View viewOpeningKM, viewClosingKM, viewTotalKM, viewFuelType, viewFuelRate;
    TableRow tbOpeningKM, tbClosingKM, tbTotalKM, tbFuelType, tbFuelRate, trTravellingAmt, trTravelingAmount;
    Spinner spinner_traveling_mode, spinnerFuleType;
    ImageView ivFragmentHeader, ivEdit, ivEmptyInpunch, ivAllReadyRegister;
    TextView tvTravellingAmt, tvAttachment, tv_total_amount, tv_expenses_date, tvHeaderText, tvInOutStatus, viewFuelExpense, tvVehicleType, tvVehicleNumber, tvEmptyInpunch, tvAllReadyRegister;
    LinearLayout ll_expenses_master, ll_Outpunch, llExpenseDialog, llInpunch;
    Button btnsubmit, btnSubmit, btnCancel, tvInpunch, tvOutpunch;
    EditText et_traveling_amount, et_total_kilometer, et_journy_from, et_journy_to, et_starting_kilometer, et_closing_kilometer, etRemark, daTypeAmount;
    // These str_ fields are snapshots of the form taken in onClick at submit and read by
    // add_details_expenses_master, so between submits they can differ from what is on screen.
    String str_journy_from = "";
    String str_journy_to = "";
    String str_starting_kilometer = "";
    String str_closing_kilometer = "";
    String str_traveling_mode = "";
    String str_traveling_amount = "";
    String str_total_kilometer = "";
    String str_expenses_date = "";
    String str_total_amount = "";
    String strFuelType = "";
    // Per-kilometre rate text of the selected vehicle, set before its kilometre fields change so
    // the watcher-driven recalculation uses the new rate.
    String strExpenseRate = "";
    String strRemark = "";
    String strPublicTransport = "";
    private final String attachment_path_OpeningKm = "";
    private final String attachment_path_ClosingKm = "";
    private ProgressDialog progressDialog;
    File file;
    File compressedImageFile;
    private final String attachment_path = "";
    // Written for each vehicle the first loop in getVehicleType visits, so afterwards they hold
    // the values of the last vehicle that loop reached.
    String adminVehicleTypeId = "";
    String vehicleTypeId = "";
    ArrayAdapter<Vehicle> vehicleArrayAdapter;
    private View myview;
    SharedPreferences prefss;
    private String headQuarterDaAmount = "";
    private ClassConnectionDetector cd;
    private ProgressDialog dialog;
    private RecyclerView rvExpenseParameters;
    private final int PICK__REQUEST = 1;
    // Expense rows from the server. getExpenseParameters replaces the reference, submit swaps in
    // the adapter's list, onActivityResult writes image paths into its entries and
    // calculateTotalExpense sums their amounts.
    private ArrayList<ExpenseParameters> listExpenseParameters = new ArrayList<>();
    // Rebuilt each time the expense dialog is closed, from rows with a non-zero amount and a
    // non-empty image path.
    private final ArrayList<ExpenseParameters> finalListExpenseParameters = new ArrayList<>();
    private ExpenseParametersAdapterBk expenseParametersAdapter;
    ArrayAdapter<String> arrayAdapterFuelType, arrayAdapterLodgingType, daArrayAdapter;
    // Grand total from the last calculateTotalExpense run, sent as total_amount; it is not re-read
    // from the display at submit.
    double totalSum = 0;
    private String strExpenseDate;
    String lastDate;
    private String userId, userName;
    // Set while closing the expense dialog when a row has an image but no amount, which keeps the
    // dialog open.
    private boolean isEntered = false;
    // Both come from CheckExpenseLimitDate; allowedPastDays is 0 until that request answers, so
    // the picker then allows only today.
    int expStatus, allowedPastDays;
    // Expense date used by CheckExpenseLimitDate and by the submit request, both of which format
    // it as yyyy-MM-dd.
    Date expDate;
    private double daAmount = 0;
    // DA amount last accepted by checkDAAllow, reset to 0 when the DA field becomes empty and
    // submitted under two keys. The displayed total reads the DA field text instead.
    private double finalDaAmt = 0;
    // strDAType is the spinner label sent as daType; daOwnState and daOtherState, with localDa
    // below, are the limit strings checkDAType fills, null until it succeeds.
    String strDAType, strDAAndAmount, daOwnState, daOtherState;
    String strDATypeId = "";
    double totalDAAmount = 0f;
    String daAmountwithTotal = "";
    String pinRemark = "";
    String localDa;
    // Created anew each time the date field is tapped, then written by dateSetListener.
    private Calendar myCalendar;

    // True when the selected vehicle's opening/closing flag is "0"; submit then skips the non-zero
    // kilometre checks.
    private boolean isPublicTransport;
    // Stores the picked date, shows it as yyyy-MM-dd and reloads what depends on it: vehicles, the
    // date status that decides which panel is visible, and the DA limits. The text must be set
    // first because getVehicleType and checkDAType read the date from tv_expenses_date, while
    // CheckExpenseLimitDate uses expDate.
    private final DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        myCalendar.set(Calendar.YEAR, year);
        myCalendar.set(Calendar.MONTH, monthOfYear);
        myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        expDate = myCalendar.getTime();
        tv_expenses_date.setText(DateTimeUtils.getFormattedDate(expDate, "yyyy-MM-dd"));
        getVehicleType();
        CheckExpenseLimitDate();
        checkDAType();
    };
    // Host activity, cast in onCreateView; the punch buttons ask it for the selfie dialog.
    ActHome actHome;
    // Duration value from checkDAType; checkDAAllow refuses local DA when it is under 8 and
    // totalKm is under 100.
    int totalTime = 0;

    // Reads the user id and name before init, because init may start requests that put userId into
    // their parameters.
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        myview = inflater.inflate(R.layout.xml_expense_master, container, false);
        // Consulted before the loading requests in init and again at submit.
        cd = new ClassConnectionDetector(getActivity());
        // The same preferences file is read again by the punch buttons for the isAttend flag.
        prefss = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
        userId = prefss.getString("user_id", "");
        userName = prefss.getString("user_name", "");
        actHome = (ActHome) getActivity();
        init();
        // permitAll turns off every StrictMode thread check for the thread running onCreateView,
        // the main thread; it is applied after init returns.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        return myview;
    }

    // Binds the views, installs the watchers and listeners, sets the initial date and starts the
    // loading requests. The calls near the end depend on the date text set a few steps before
    // them, since getVehicleType and checkDAType read it.
    public void init() {
        tvAllReadyRegister = myview.findViewById(R.id.tvAllreadyRegister);
        ivAllReadyRegister = myview.findViewById(R.id.ivAllReadyRegister);
        daTypeAmount = myview.findViewById(R.id.et_of_local_outstation);
        ivEmptyInpunch = myview.findViewById(R.id.ivEmptyInpunch);
        tvEmptyInpunch = myview.findViewById(R.id.tvEmptyInpunch);
        ll_expenses_master = myview.findViewById(R.id.ll_expenses_master);
        ll_Outpunch = myview.findViewById(R.id.llOutpunch);
        ll_Outpunch.setVisibility(View.GONE);
        tvOutpunch = myview.findViewById(R.id.tvOutpunch);
        // Both punch buttons behave alike: the question says Out when the isAttend preference is
        // true and In otherwise, Yes hands over to ActHome.showCustomSelfieDialog and No only
        // closes the box, which cannot be dismissed without choosing.
        tvOutpunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
                // For example, with isAttend stored as true the message asks to confirm Out.
                String punchAction = sharedPreferences.getBoolean("isAttend", false) ? "Out" : "In";
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            actHome.showCustomSelfieDialog();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to " + punchAction + "?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).setCancelable(false).setTitle("Exit").show();
            }
        });
        llInpunch = myview.findViewById(R.id.llInpunch);
        tvInpunch = myview.findViewById(R.id.tvInpunch);
        tvInpunch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
                String punchAction = sharedPreferences.getBoolean("isAttend", false) ? "Out" : "In";
                DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
                    switch (which) {
                        case DialogInterface.BUTTON_POSITIVE:
                            actHome.showCustomSelfieDialog();
                            break;
                        case DialogInterface.BUTTON_NEGATIVE:
                            break;
                    }
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage("Are you sure you want to " + punchAction + "?").setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener).setCancelable(false).setTitle("Exit").show();
            }
        });

        ivFragmentHeader = myview.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = myview.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Expense Entry");
        // Toggles the left navigation drawer held in the static ActHome.drawer.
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
        ivEmptyInpunch = myview.findViewById(R.id.ivEmptyInpunch);
        tvEmptyInpunch = myview.findViewById(R.id.tvEmptyInpunch);
        ll_expenses_master = myview.findViewById(R.id.ll_expenses_master);
        ll_Outpunch = myview.findViewById(R.id.llOutpunch);
        ll_Outpunch.setVisibility(View.GONE);
        rvExpenseParameters = myview.findViewById(R.id.rvExpenseParameters);
        llExpenseDialog = myview.findViewById(R.id.llexpenseDialog);

        // A fresh fragment has no adapter yet at this point, so the inline list gets one when
        // getExpenseParameters succeeds.
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        rvExpenseParameters.setLayoutManager(llm);
        rvExpenseParameters.setAdapter(expenseParametersAdapter);

        // Fixed fuel choices; the adapter is attached to spinnerFuleType at the end of init and
        // the selection is read at submit.
        arrayAdapterFuelType = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterFuelType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterFuelType.addAll("Petrol");
        arrayAdapterFuelType.addAll("Diesel");
        arrayAdapterLodgingType = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
        arrayAdapterLodgingType.setDropDownViewResource(R.layout.spinner_dropdown);
        arrayAdapterLodgingType.addAll("Plan 1");
        arrayAdapterLodgingType.addAll("Plan 2");
        arrayAdapterLodgingType.addAll("Plan 3");

        tv_expenses_date = myview.findViewById(R.id.tv_expenses_date);
        et_total_kilometer = myview.findViewById(R.id.et_total_kilometer);
        tv_total_amount = myview.findViewById(R.id.tvTotal);
        et_journy_from = myview.findViewById(R.id.et_journy_from);
        et_journy_to = myview.findViewById(R.id.et_journy_to);
        et_starting_kilometer = myview.findViewById(R.id.et_starting_kilometer);
        et_closing_kilometer = myview.findViewById(R.id.et_closing_kilometer);
        et_traveling_amount = myview.findViewById(R.id.et_traveling_amount);
        etRemark = myview.findViewById(R.id.etRemark);
        spinner_traveling_mode = myview.findViewById(R.id.spinner_traveling_mode);
        spinnerFuleType = myview.findViewById(R.id.spinnerFuleType);
        ivEdit = myview.findViewById(R.id.ivEdit);

        tbFuelType = myview.findViewById(R.id.tbFuelType);
        tbFuelRate = myview.findViewById(R.id.tbFuelRate);
        tbOpeningKM = myview.findViewById(R.id.tbOpeningKM);
        tbClosingKM = myview.findViewById(R.id.tbClosingKM);
        tbTotalKM = myview.findViewById(R.id.tbTotalKM);

        viewOpeningKM = myview.findViewById(R.id.viewOpeningKM);
        viewClosingKM = myview.findViewById(R.id.viewClosingKM);
        viewTotalKM = myview.findViewById(R.id.viewTotalKM);
        viewFuelType = myview.findViewById(R.id.viewFuelType);
        viewFuelRate = myview.findViewById(R.id.viewFuelRate);
        tvVehicleType = myview.findViewById(R.id.tvVehicleType);
        tvVehicleNumber = myview.findViewById(R.id.tvVehicleNumber);
        tvAttachment = myview.findViewById(R.id.tvAttachment);
        viewFuelExpense = myview.findViewById(R.id.viewFuelExpense);
        tvTravellingAmt = myview.findViewById(R.id.tvTravellingAmt);
        trTravelingAmount = myview.findViewById(R.id.trTravelingAmount);
        tvInOutStatus = myview.findViewById(R.id.tvInOutStatus);
        spinnerDaType = myview.findViewById(R.id.spinnerDaType);
        // Position 0 is a prompt; positions 1 to 3 map to local, own-state and other-state DA in
        // checkDAAllow, so the order of these entries must match those checks.
        daArrayAdapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_dropdown);
        daArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
        daArrayAdapter.add("Select DA Type *");
        daArrayAdapter.add("DA Local (Above 100 Km / 8 Hours Duty)");
        daArrayAdapter.add("NIGHT STAY DA (OWN STATE)");
        daArrayAdapter.add(" NIGHT STAY DA (OTHER STATE)");
        spinnerDaType.setAdapter(daArrayAdapter);
        // Any change of DA type clears the amount, so the DA watcher then finds the field empty,
        // zeroes finalDaAmt and recalculates; an amount accepted under one type does not carry
        // over to another.
        spinnerDaType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {

                try {
                    strDAType = spinnerDaType.getSelectedItem().toString();
                    // ArrayAdapter item ids equal positions, so this holds "0" to "3".
                    strDATypeId = String.valueOf(spinnerDaType.getSelectedItemId());
                    daTypeAmount.setText("");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        Log.d(" DA TAG", "strDAAndAmount: " + strDAAndAmount);
        // Opens the other-expenses dialog. A new adapter over listExpenseParameters replaces the
        // field each time, so later image results from onActivityResult notify the dialog's list
        // rather than the inline one. The dialog is not cancelable, so only the close icon can end
        // it.
        llExpenseDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
                dialog.setContentView(R.layout.expense_dialog);
                dialog.setCancelable(false);
                ImageView closeIv = dialog.findViewById(R.id.ivClose);
                RecyclerView rvExpenseDialog = dialog.findViewById(R.id.rvExpenseParameters);

                expenseParametersAdapter = new ExpenseParametersAdapterBk(getActivity(), listExpenseParameters, FragmentExpenseMaster.this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                rvExpenseDialog.setLayoutManager(linearLayoutManager);
                rvExpenseDialog.setAdapter(expenseParametersAdapter);
                expenseParametersAdapter.notifyDataSetChanged();

                closeIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing recalculates the total, rebuilds finalListExpenseParameters and
                        // refuses to close while any row has an image but a zero amount; for
                        // example a row with a receipt and amount 0 shows the toast and leaves the
                        // dialog up. When the list is empty the close icon leaves the dialog open.
                        isEntered = false;
                        calculateTotalExpense();
                        // Cleared first so repeated closes do not add the same rows again.
                        finalListExpenseParameters.clear();
                        if (listExpenseParameters.size() > 0) {
                            for (ExpenseParameters expenseParameters : listExpenseParameters) {
                                if (expenseParameters.getFldImageName() != null) {
                                    // A null image name means no receipt; only rows with one are
                                    // required to have an amount.
                                    if (expenseParameters.getAmount() == 0) {
                                        Toast.makeText(getActivity(), "Please insert amount for selected image..!", Toast.LENGTH_SHORT).show();
                                        isEntered = true;
                                        break;
                                    }
                                }
                            }
                            if (listExpenseParameters.size() > 0) {
                                // i follows the loop position, so the row added is the one being
                                // inspected.
                                int i = 0;
                                for (ExpenseParameters expenseParameters : listExpenseParameters) {
                                    if (expenseParameters.getAmount() != 0 && (expenseParameters.getFldImageName() != null && !expenseParameters.getFldImageName().isEmpty())) {
                                        finalListExpenseParameters.add(listExpenseParameters.get(i));
                                    }
                                    i++;
                                }
                            }
                            if (!isEntered) {
                                dialog.dismiss();
                                isEntered = false;
                            }
                        }
                    }
                });

                // Copies the window's attributes and widens them to full screen width with content
                // height; they are applied after show.
                WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                layoutParams.copyFrom(dialog.getWindow().getAttributes());
                layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
                layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialog.show();
                dialog.getWindow().setAttributes(layoutParams);
            }
        });

        // Each keystroke in either reading recomputes distance and travelling amount at once.
        totalKilometerTextChangeListener(et_starting_kilometer);
        totalKilometerTextChangeListener(et_closing_kilometer);
        // Debounces the travelling amount: every change cancels the pending timer and schedules a
        // new one, so a run of edits gives one recalculation 500 ms after the last; typing 1, 2, 0
        // quickly recalculates once. The timer fires on a background thread, hence the hop to the
        // UI thread.
        et_traveling_amount.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 500;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                try {
                    // Read at edit time; both branches below recalculate whatever its length.
                    String travellingAmt = et_traveling_amount.getText().toString().trim();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            try {
                                // If the fragment has lost its activity by then, getActivity() is
                                // null and the resulting exception is caught and printed.
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (travellingAmt.length() > 0) {
                                            calculateTotalExpense();
                                        } else {
                                            calculateTotalExpense();
                                        }
                                    }
                                });
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same debounce as the travelling amount but with a one-second delay, and the work is
        // skipped when the fragment has no activity. A refused amount is cleared by checkDAAllow,
        // which restarts this watcher and lands in the empty-text branch.
        daTypeAmount.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 1000;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                try {
                    // The text captured here is what gets validated, not whatever the field holds
                    // when the timer fires.
                    String da = daTypeAmount.getText().toString();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (da.length() > 0) {
                                            // With no DA type chosen the amount is wiped, which
                                            // runs this watcher once more with empty text.
                                            if (spinnerDaType.getSelectedItemPosition() == 0) {
                                                daTypeAmount.setText("");
                                                Toast.makeText(getActivity(), "Please select first DA Type", Toast.LENGTH_SHORT).show();
                                            } else {
                                                // Text that is no number, such as "." alone, is
                                                // cleared like a refused amount.
                                                try {
                                                    // checkDAAllow can also throw NumberFormatException
                                                    // when a server limit string is not a number; that
                                                    // lands in the same catch and clears the field.
                                                    checkDAAllow(Double.parseDouble(da));
                                                } catch (NumberFormatException e) {
                                                    daTypeAmount.setText("");
                                                }
                                            }
                                        } else {
                                            // An emptied field, whether cleared, refused or
                                            // reset by a new DA type, sends no DA.
                                            finalDaAmt = 0;
                                            calculateTotalExpense();
                                        }
                                    }
                                });
                            }
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        btnsubmit = myview.findViewById(R.id.bt_submit);
        btnsubmit.setOnClickListener(this);

        // lastDate, when set, is parsed as dd-MM-yyyy, otherwise today is used; the text is shown
        // as yyyy-MM-dd, the form later requests read back from tv_expenses_date.
        Date currentDate = lastDate != null ? DateTimeUtils.getDateFromString("dd-MM-yyyy", lastDate) : Calendar.getInstance().getTime();
        expDate = currentDate;
        tv_expenses_date.setText(DateTimeUtils.getFormattedDate(currentDate, "yyyy-MM-dd"));
        tv_expenses_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on today and allows from allowedPastDays days back up to today.
                // For example, with 3 allowed days on the 10th, the 7th to the 10th can be picked.
                myCalendar = Calendar.getInstance();
                final DatePickerDialog datePicker = new DatePickerDialog(getActivity(), dateSetListener, myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH), myCalendar.get(Calendar.DAY_OF_MONTH));
                Calendar minDate = Calendar.getInstance();
                // allowedPastDays is read when the picker opens, so a later CheckExpenseLimitDate
                // answer only affects the next opening.
                minDate.add(Calendar.DAY_OF_YEAR, -allowedPastDays);
                datePicker.getDatePicker().setMinDate(minDate.getTimeInMillis());
                datePicker.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePicker.show();
            }
        });

        // The three loading requests start only when a connection is detected and answer in no
        // fixed order; CheckExpenseLimitDate at the end of init runs either way.
        if (cd.isConnectingToInternet()) {
            getVehicleType();
            getExpenseParameters();
            checkDAType();
        }
        // Not focusable, so a tap goes to the click listener and opens the picker rather than
        // editing the text.
        tv_expenses_date.setFocusable(false);

        // Switching vehicle sets the rate first and then rewrites both readings, whose watchers
        // recompute distance and amount with the new rate. For public transport both readings get
        // the same starting value, so distance is 0, the kilometre rows hide and the amount
        // becomes editable for manual entry. For other vehicles the stored readings fill in, e.g.
        // opening 1200 and closing 1250 at rate 3.5 give 50 km and amount 175.0, and both derived
        // fields are locked.
        spinner_traveling_mode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                Vehicle vehicle = (Vehicle) spinner_traveling_mode.getSelectedItem();
                if (vehicle != null) {
                    isPublicTransport = vehicle.getFld_opening_closing_km().equals("0");
                    strExpenseRate = vehicle.getFld_vehicle_rate_admin();
                    et_starting_kilometer.getText().clear();
                    et_closing_kilometer.getText().clear();
                    if (isPublicTransport) {
                        et_starting_kilometer.setText(vehicle.getFld_starting_km());
                        et_closing_kilometer.setText(vehicle.getFld_starting_km());
                        et_traveling_amount.setText("");
                        tbOpeningKM.setVisibility(View.GONE);
                        tbClosingKM.setVisibility(View.GONE);
                        tbFuelType.setVisibility(View.GONE);
                        tbFuelRate.setVisibility(View.GONE);
                        tbTotalKM.setVisibility(View.GONE);
                        viewOpeningKM.setVisibility(View.GONE);
                        viewClosingKM.setVisibility(View.GONE);
                        viewFuelType.setVisibility(View.GONE);
                        viewFuelRate.setVisibility(View.GONE);
                        et_traveling_amount.setEnabled(true);
                        et_total_kilometer.setEnabled(true);
                        calculate_total_kilometer();
                    } else {
                        et_starting_kilometer.setText(vehicle.getFld_starting_km());
                        et_closing_kilometer.setText(vehicle.getFld_closing_km());
                        et_traveling_amount.setText("");
                        tbOpeningKM.setVisibility(View.VISIBLE);
                        tbClosingKM.setVisibility(View.VISIBLE);
                        viewOpeningKM.setVisibility(View.VISIBLE);
                        viewClosingKM.setVisibility(View.VISIBLE);
                        tbTotalKM.setVisibility(View.VISIBLE);
                        et_traveling_amount.setEnabled(false);
                        et_total_kilometer.setEnabled(false);
                        calculate_total_kilometer();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinnerFuleType.setAdapter(arrayAdapterFuelType);
        tv_expenses_date.setFocusable(false);
        CheckExpenseLimitDate();
    }

    // Checks a typed DA amount against the limits for the selected spinner position (1 local, 2
    // own state, 3 other state). The limits are strings filled in by checkDAType; before that
    // request has answered well every amount is refused. An amount equal to the limit is accepted. A
    // rejected amount is cleared, which through the DA watcher also drops it from the total.
    private void checkDAAllow(double daAmt) {

        if (spinnerDaType.getSelectedItemPosition() == 1) {
            // Local DA is refused only when distance is under 100 km and duration is under 8
            // together. For example totalKm 120 with totalTime 3 goes on to the limit check, where
            // a local limit of 300 accepts 300 and refuses 350.
            if (totalKm < 100 && totalTime < 8) {
                daTypeAmount.setText("");
                Toast.makeText(getActivity(), "DA Only Above 100km / 8 Hour Duty", Toast.LENGTH_SHORT).show();
            } else {
                if (localDa != null && daAmt <= Double.parseDouble(localDa)) {
                    finalDaAmt = daAmt;
                } else {
                    daTypeAmount.setText("");
                    Toast.makeText(getActivity(), "You have not allowed DA", Toast.LENGTH_SHORT).show();
                }
            }
        } else if (spinnerDaType.getSelectedItemPosition() == 2) {
            // Night-stay types skip the distance and duration test and compare only against their
            // own limit.
            if (daOwnState != null && daAmt <= Double.parseDouble(daOwnState)) {
                finalDaAmt = daAmt;
            } else {
                daTypeAmount.setText("");
                Toast.makeText(getActivity(), "You have not allowed  night stay own state DA", Toast.LENGTH_SHORT).show();
            }
        } else if (spinnerDaType.getSelectedItemPosition() == 3) {
            if (daOtherState != null && daAmt <= Double.parseDouble(daOtherState)) {
                finalDaAmt = daAmt;
            } else {
                daTypeAmount.setText("");
                Toast.makeText(getActivity(), "You have not allowed  night stay other state DA", Toast.LENGTH_SHORT).show();
            }
        } else {
            finalDaAmt = 0;
        }
        // The total reads the DA field text, so after a refusal, which has already emptied it, the
        // total counts no DA.
        calculateTotalExpense();
    }


    // Loads vehicles for the user and the shown date, then configures the vehicle spinner. The
    // first loop selects each entry without an admin vehicle type id and keeps the spinner
    // editable, while the first entry with one locks the spinner on itself, either hiding the
    // kilometre rows or storing its readings, and ends the loop. The second loop then locks the
    // spinner on entries matching the vehicle type id the first loop left behind.
    private void getVehicleType() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        map.put("userId", userId);

        map.put("lastDate", tv_expenses_date.getText().toString());
        try {
            Call<BaseRetroResponse<ArrayList<Vehicle>>> vehicleCall = MyRetrofit.getRetrofitAPI().getVehicleType(map);
            vehicleCall.enqueue(new Callback<BaseRetroResponse<ArrayList<Vehicle>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Response<BaseRetroResponse<ArrayList<Vehicle>>> response) {
                    dialog.dismiss();
                    try {
                        if (response.body() != null && response.body().getStatus()) {
                            ArrayList<Vehicle> vehicleArrayList = response.body().getResult();
                            if (vehicleArrayList.size() > 0) {
                                for (int i = 0; i < vehicleArrayList.size(); i++) {
                                    adminVehicleTypeId = vehicleArrayList.get(i).getFld_vehicle_type_id_admin();
                                    vehicleTypeId = vehicleArrayList.get(i).getVehicle_type_id();
                                    if (adminVehicleTypeId == null || adminVehicleTypeId.equals("0")) {
                                        // A new adapter is built for each such entry, so the
                                        // selection moves along with the loop.
                                        vehicleArrayAdapter = new ArrayAdapter<Vehicle>(getActivity(), R.layout.spinner_dropdowns, R.id.text1, vehicleArrayList);
                                        spinner_traveling_mode.setAdapter(vehicleArrayAdapter);
                                        vehicleArrayAdapter.notifyDataSetChanged();
                                        spinner_traveling_mode.setEnabled(true);
                                        spinner_traveling_mode.setSelection(i);
                                    } else {
                                        if (vehicleArrayList.get(i).getFld_opening_closing_km().equals("0")) {
                                            tbOpeningKM.setVisibility(View.GONE);
                                            tbClosingKM.setVisibility(View.GONE);
                                            tbFuelType.setVisibility(View.GONE);
                                            tbFuelRate.setVisibility(View.GONE);
                                            viewOpeningKM.setVisibility(View.GONE);
                                            viewClosingKM.setVisibility(View.GONE);
                                            viewFuelType.setVisibility(View.GONE);
                                            viewFuelRate.setVisibility(View.GONE);
                                        } else {
                                            // The stored readings are written into the fields
                                            // after both loops and the fields are disabled, so
                                            // these opening and closing kilometres cannot be
                                            // edited.
                                            str_starting_kilometer = vehicleArrayList.get(i).getFld_starting_km();
                                            str_closing_kilometer = vehicleArrayList.get(i).getFld_closing_km();
                                            et_starting_kilometer.setEnabled(false);
                                            et_closing_kilometer.setEnabled(false);
                                            SharedPref.
                                                    getInstance(requireActivity()).saveString("starting_km", response.body().getResult().get(i).getFld_starting_km());
                                            tbOpeningKM.setVisibility(View.GONE);
                                            tbClosingKM.setVisibility(View.GONE);
                                            viewOpeningKM.setVisibility(View.VISIBLE);
                                            viewClosingKM.setVisibility(View.VISIBLE);
                                        }

                                        vehicleArrayAdapter = new ArrayAdapter<Vehicle>(getActivity(), R.layout.spinner_dropdowns, R.id.text1, vehicleArrayList);
                                        spinner_traveling_mode.setAdapter(vehicleArrayAdapter);
                                        vehicleArrayAdapter.notifyDataSetChanged();
                                        spinner_traveling_mode.setSelection(i);
                                        spinner_traveling_mode.setEnabled(false);
                                        break;
                                    }
                                }
                                // vehicleTypeId is whatever the first loop last read; when it is
                                // set and not "0", each matching entry locks the spinner and the
                                // edit icon, and the last match keeps the selection.
                                for (int i = 0; i < vehicleArrayList.size(); i++) {
                                    if (vehicleTypeId != null && !vehicleTypeId.equals("0") && vehicleArrayList.get(i).getFld_vehicle_type_id().equals(vehicleTypeId)) {
                                        spinner_traveling_mode.setSelection(i);
                                        spinner_traveling_mode.setEnabled(false);
                                        ivEdit.setClickable(false);
                                    }
                                }
                                // Both are "" unless the loop stored readings or an earlier submit
                                // copied them from the form; writing them fires the kilometre
                                // watchers.
                                et_starting_kilometer.setText(str_starting_kilometer);
                                et_closing_kilometer.setText(str_closing_kilometer);
                            } else {
                                ClassGlobal.showWarningDialog(getActivity(), "No record found for vehicles", null);
                            }
                        } else {
                            // A null body reaches this branch too; reading its message then throws
                            // and the catch only prints it, so no dialog appears.
                            String msg = response.body().getMessage() != null && !response.body().getMessage().isEmpty() ?
                                    response.body().getMessage() : "Unable to get vehicle details";
                            ClassGlobal.showWarningDialog(getActivity(), msg, null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<Vehicle>>> call, Throwable t) {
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

    // Loads the other-expense rows with an empty parameter map. On success the inline list gets a
    // new adapter over them; a successful answer with no rows, or a status of false, pops the back
    // stack and leaves this screen, while a non-200 code only shows its message.
    private void getExpenseParameters() {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setTitle(R.string.app_name);
        dialog.setMessage("Wait while loading..!!");
        dialog.setCancelable(false);
        dialog.show();
        HashMap<String, String> map = new HashMap<>();
        try {
            Call<BaseRetroResponse<ArrayList<ExpenseParameters>>> call = MyRetrofit.getRetrofitAPI().getExpenseParameters(map);
            call.enqueue(new Callback<BaseRetroResponse<ArrayList<ExpenseParameters>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ExpenseParameters>>> call, Response<BaseRetroResponse<ArrayList<ExpenseParameters>>> response) {
                    dialog.dismiss();
                    if (response.code() == 200) {
                        BaseRetroResponse<ArrayList<ExpenseParameters>> baseresponse = response.body();
                        if (baseresponse.getStatus()) {
                            listExpenseParameters = baseresponse.getResult();
                            if (listExpenseParameters != null && listExpenseParameters.size() > 0) {
                                expenseParametersAdapter = new ExpenseParametersAdapterBk(getActivity(), listExpenseParameters, FragmentExpenseMaster.this);
                                rvExpenseParameters.setAdapter(expenseParametersAdapter);
                                expenseParametersAdapter.notifyDataSetChanged();
                            } else {
                                getActivity().getSupportFragmentManager().popBackStack();
                                Toast.makeText(getActivity(), "No Records Found", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            getActivity().getSupportFragmentManager().popBackStack();
                            Toast.makeText(getActivity(), baseresponse.getMessage(), Toast.LENGTH_SHORT).show();
                            Log.i("ERROR:", baseresponse.getMessage());
                        }
                    } else {
                        Toast.makeText(getActivity(), response.message(), Toast.LENGTH_SHORT).show();
                        Log.i("ERROR:", response.message());
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ExpenseParameters>>> call, Throwable t) {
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

    // Sends the whole form as one request from the str_ snapshots taken by onClick, together with
    // totalSum, the DA values and the stored other-expense remark; success leaves the screen and a
    // failed answer re-enables the submit button.
    private void add_details_expenses_master(ArrayList<ExpenseParameters> finalExpParameters) {

        // Saved by otherExpenseRemark(int); a null value is sent below as a single space.
        String remark = SharedPref.getInstance(getContext()).getString("remark");
        progressDialog = ClassGlobal.showProgressDialog(getContext(), "Loading please wait..");

        String expensesDate = DateTimeUtils.getFormattedDate(expDate, "yyyy-MM-dd");
        Map<String, String> map = new HashMap<>();
        if (finalExpParameters != null && finalExpParameters.size() > 0) {
            for (int i = 0; i < finalExpParameters.size(); i++) {
                ExpenseParameters parameters = finalExpParameters.get(i);
                if (parameters.getFldImageName() != null) {
                    // The path is replaced by its Base64 text on the row object itself, which is
                    // then set back at the same index.
                    String base64 = ClassGlobal.getBase64FromImgPath(parameters.getFldImageName());
                    parameters.setFldImageName(base64);
                }
                // The row with expense id "1" takes its amount from the travelling amount field,
                // so it matches the figure shown in the form.
                if (parameters.getFldExpId().equals("1")) {
                    parameters.setAmount(Double.parseDouble(et_traveling_amount.getText().toString().trim()));
                }
                finalExpParameters.set(i, parameters);
            }
            // Serialized through a TypeToken for List<ExpenseParameters>; with no rows the
            // expenseJson key is left out.
            JsonArray exoArray = new Gson().toJsonTree(finalExpParameters,
                    new TypeToken<List<ExpenseParameters>>() {
                    }.getType()).getAsJsonArray();
            map.put("expenseJson", exoArray.toString());
        }
        map.put("user_id", String.valueOf(userId));
        map.put("expenses_date", expensesDate);
        map.put("starting_kilometer", str_starting_kilometer);
        // visited_place and journy_from both carry the visited-place text.
        map.put("visited_place", str_journy_from);
        map.put("closing_kilometer", str_closing_kilometer);
        map.put("travaling_amount", str_traveling_amount);
        map.put("travaling_mode", str_traveling_mode);
        map.put("journy_from", str_journy_from);
        map.put("journy_to", str_journy_to);
        map.put("total_kilometer", str_total_kilometer);
        map.put("total_amount", String.valueOf(totalSum));
        map.put("remark", strRemark);
        map.put("daType", strDAType);
        map.put("finalDaAmt", String.valueOf(finalDaAmt));
        if (remark == null) {
            map.put("otherExpenseRemark", " ");
        } else {
            map.put("otherExpenseRemark", remark);
        }
        // Both DA keys carry finalDaAmt, the amount in the DA field that passed checkDAAllow.
        map.put("daAmount", String.valueOf(finalDaAmt));
        map.put("activityId", "7");
        MyRetrofit.getRetrofitAPI().add_expense_details(map).enqueue(new Callback<BaseRetroResponse<String>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                progressDialog.dismiss();
                try {
                    // On success the stored last date is removed, this screen is popped and the
                    // keyboard hidden. Otherwise the button is re-enabled before the message is
                    // read, so a null body still leaves it usable although the catch then shows
                    // only the generic error.
                    if (response.body() != null && response.body().getStatus()) {
                        String msg = response.body().getMessage() != null && !response.body().getMessage().isEmpty() ? response.body().getMessage()
                                : "Something went wrong..!";
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                        SharedPreferencesGlobal.getInstance(getContext()).removeLastDate();
                        getActivity().getSupportFragmentManager().popBackStack();
                        ClassGlobal.hideKeyboard(getActivity());
                    } else {
                        btnsubmit.setEnabled(true);
                        String msg = response.body().getMessage() != null && !response.body().getMessage().isEmpty() ? response.body().getMessage()
                                : "Something went wrong..!";
                        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                progressDialog.dismiss();
                btnsubmit.setEnabled(true);
                Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    // Handles only the submit button. It snapshots the form, parses total, closing and opening
    // values, and checks in order: visited place, opening and closing readings unless public
    // transport, closing not below opening, and a total above zero; the first failure shows a
    // toast and stops.
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.bt_submit) {

            str_expenses_date = tv_expenses_date.getText().toString().trim();
            str_total_kilometer = et_total_kilometer.getText().toString().trim();
            str_total_amount = tv_total_amount.getText().toString().trim();
            str_journy_from = et_journy_from.getText().toString().trim();
            str_journy_to = et_journy_to.getText().toString().trim();
            /*start km*/
            str_starting_kilometer = et_starting_kilometer.getText().toString().trim();
            str_closing_kilometer = et_closing_kilometer.getText().toString().trim();
            // The selected item is the Vehicle from the spinner adapter, so the mode sent is its
            // toString text.
            str_traveling_mode = spinner_traveling_mode.getSelectedItem().toString();


            str_traveling_amount = et_traveling_amount.getText().toString().trim();

            strRemark = etRemark.getText().toString().trim();
            strFuelType = spinnerFuleType.getSelectedItem().toString();

            double startKM = 0, closingKm = 0;
            // This holds the displayed grand total, which is checked against
            // zero below.
            double totalAmount = 0;
            // Parsing stops at the first bad number, leaving later values at 0; an unreadable
            // closing reading leaves startKM 0 too, which a private vehicle then fails as a
            // missing opening reading.
            try {
                totalAmount = str_total_amount.isEmpty() ? 0 : Double.parseDouble(str_total_amount);
                closingKm = str_closing_kilometer.isEmpty() ? 0 : Double.parseDouble(str_closing_kilometer);
                startKM = str_starting_kilometer.isEmpty() ? 0 : Double.parseDouble(str_starting_kilometer);
            } catch (Exception e) {
                e.printStackTrace();
            }

            String journeyFrom = et_journy_from.getText().toString().trim();
            // The rows sent are the ones the current adapter returns.
            if (expenseParametersAdapter != null)
                listExpenseParameters = expenseParametersAdapter.getList();
            if (journeyFrom.isEmpty()) {
                Toast.makeText(getActivity(), "Please Enter Visited Place!", Toast.LENGTH_SHORT).show();
                et_journy_from.requestFocus();
            } else if (startKM == 0 && !isPublicTransport) {
                Toast.makeText(getActivity(), "Please Enter Opening Kilometer Manually..!", Toast.LENGTH_SHORT).show();
                et_starting_kilometer.requestFocus();
            } else if (closingKm == 0 && !isPublicTransport) {
                Toast.makeText(getActivity(), "Please Enter Closing Kilometer Manually..!!", Toast.LENGTH_SHORT).show();
                et_closing_kilometer.requestFocus();
            } else if (closingKm < startKM) {
                Toast.makeText(getActivity(), "Closing KM cannot be less than Starting KM", Toast.LENGTH_SHORT).show();
            } else if (totalAmount <= 0) {
                Toast.makeText(getActivity(), "Total Amount should be greater than 0 (Zero)", Toast.LENGTH_SHORT).show();
            } else {

                // Label and DA text joined by a colon, for example NIGHT STAY DA (OWN STATE):500.
                strDAAndAmount = strDAType + ":" + daTypeAmount.getText().toString();

                if (cd.isConnectingToInternet()) {
                    // Retrofit delivers callbacks on the main thread after this handler returns,
                    // so the disable below comes before any re-enable in a callback.
                    add_details_expenses_master(listExpenseParameters);
                    // The button is disabled only when a request actually goes out, until it fails.
                    // When offline, nothing is sent and the button stays active.
                    btnsubmit.setEnabled(false);
                }
            }
        }
    }

    // Wraps a string in a text/plain OkHttp request body.
    public static RequestBody toRequestBody(String value) {
        return RequestBody.create(MediaType.parse("text/plain"), value);
    }

    // Recomputes on every text change with no delay; the recomputation writes the travelling
    // amount, whose own watcher refreshes the total 500 ms later.
    public void totalKilometerTextChangeListener(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                calculate_total_kilometer();
            }
        });
    }

    // Distance is closing minus opening when both are present and closing is larger, else 0,
    // rounded to whole kilometres; the amount is that times the vehicle rate. For example 1200.4
    // and 1249.9 give 49.5, rounded to 50. A missing rate or one of exactly "0.00" gives amount
    // 0.0. Both results go into their fields, the amount as a float string.
    private void calculate_total_kilometer() {
        String startKm = et_starting_kilometer.getText().toString().trim();
        String closingKm = et_closing_kilometer.getText().toString().trim();

        double startKmValue = 0;
        double closingKmValue = 0;
        double diff = 0;
        try {
            if (startKm.length() != 0 && closingKm.length() != 0) {
                startKmValue = Double.parseDouble(startKm);
                closingKmValue = Double.parseDouble(closingKm);
                if (startKmValue < closingKmValue) {
                    diff = closingKmValue - startKmValue;
                } else {
                    diff = 0;
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        try {
            totalKm = (int) Math.round(diff);
            float rate = 0f;

            if (strExpenseRate != null && !strExpenseRate.isEmpty() && !(strExpenseRate.equals("0.00"))) {
                rate = Float.parseFloat(strExpenseRate);
                rate = totalKm * rate;
            }
            et_traveling_amount.setText(String.valueOf(rate));
            et_total_kilometer.setText(String.valueOf(totalKm));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // True only when both external storage read and write permissions are granted.
    public boolean checkPermissions(Context context) {

        return ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    // Row callback from ExpenseParametersAdapterBk; the position is not needed because the whole
    // total is recomputed.
    @Override
    public void onClick(int position) {
        calculateTotalExpense();
    }

    // Adds every row amount, the travelling amount text and the DA field text, then shows the sum
    // through ClassGlobal.roundTarget with 2; rows of 100 and 50, travel 175.0 and DA 300 give
    // 625. With no rows it does nothing and the shown total stays as it was. Because the DA part
    // comes from the field text and not finalDaAmt, an amount still waiting for its one-second
    // check already counts.
    public void calculateTotalExpense() {
        if (listExpenseParameters != null && listExpenseParameters.size() > 0) {
            double amount = 0;
            double daAmount = 0;
            double travelingAmount = 0d;

            for (int i = 0; i < listExpenseParameters.size(); i++) {
                amount += listExpenseParameters.get(i).getAmount();
            }
            if (et_traveling_amount.getText().toString().length() > 0) {
                travelingAmount = Double.parseDouble(et_traveling_amount.getText().toString().trim());
            }

            if (daTypeAmount.getText().toString().length() > 0) {
                daAmount = Double.parseDouble(daTypeAmount.getText().toString().trim());
            }
            totalSum = amount + travelingAmount + daAmount;
            tv_total_amount.setText(ClassGlobal.roundTarget(totalSum, 2));
        }
    }


    // The picked image is processed by onActivityResult, which only accepts ActHome.FRAGMENT_IMAGE, so
    // callers must pass that code. The position is kept statically to know which row gets the
    // image.
    public static void addMedia(int requestCode, Activity activity, int position) {

        expImagesList.clear();
        adapterPosition = position;
        ImagePicker.create(activity)
                .showCamera(true)
                .toolbarImageTitle("Select Image")
                .single()
                .start(requestCode);
    }

    // Handles a picked image: each result is compressed by Luban and, once done, its path is
    // recorded, the gallery refreshed and the row at adapterPosition given the path, with the
    // current adapter notified for that row. Results with another code or not OK are ignored, and
    // nothing is compressed when the fragment has no activity.
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == Activity.RESULT_OK && requestCode == ActHome.FRAGMENT_IMAGE) {
            // ImagePicker.getImages reads the chosen images from the result intent.
            List<Image> images = ImagePicker.getImages(data);
            for (Image image : images) {

                File filePath = new File(image.getPath());
                if (getActivity() != null) {
                    Luban.compress(getActivity(), filePath)
                            .setMaxSize(500)                // limit the final image size（unit：Kb）
                            .putGear(4)
                            .launch(new OnCompressListener() {

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (file != null) {
                                        // The same path goes into the static fields and into the
                                        // row, which submit later turns into Base64.
                                        imageStoragePath = file.getAbsolutePath();
                                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                                        mCropResults.add(imageStoragePath);
                                        // Writes into whichever list the field holds when
                                        // compression finishes, at the position kept by addMedia.
                                        listExpenseParameters.get(adapterPosition).setFldImageName(imageStoragePath);
                                        expenseParametersAdapter.notifyItemChanged(adapterPosition);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                                }
                            });
                }


            }

        }

    }

    // Asks for the status of expDate and shows one panel by expStatus: 0 ll_expenses_master, 1 the
    // tvAllReadyRegister pair, 2 ll_Outpunch, 3 the tvEmptyInpunch pair, 4 llInpunch, hiding the
    // rest. Any other value leaves the panels as they were, and a status of false changes nothing.
    // allowedPastDays is stored before the panels change, whatever the status.
    private void CheckExpenseLimitDate() {
        Map<String, String> map = new HashMap<>();
        map.put("user_id", String.valueOf(userId));
        map.put("expenses_date", DateTimeUtils.getFormattedDate(expDate, "yyyy-MM-dd"));
        MyRetrofit.getRetrofitAPI().getExpensesDateStatus(map).enqueue(new Callback<BaseRetroResponse<ExpenseDate>>() {
            @Override
            public void onResponse(Call<BaseRetroResponse<ExpenseDate>> call, Response<BaseRetroResponse<ExpenseDate>> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        ExpenseDate expenseDate = response.body().getResult();
                        expStatus = expenseDate.getExp_status();
                        allowedPastDays = expenseDate.getAllow_day();
                        if (expStatus == 0) {
                            ll_expenses_master.setVisibility(View.VISIBLE);
                            tvAllReadyRegister.setVisibility(View.GONE);
                            ivAllReadyRegister.setVisibility(View.GONE);
                            tvEmptyInpunch.setVisibility(View.GONE);
                            ivEmptyInpunch.setVisibility(View.GONE);
                            ll_Outpunch.setVisibility(View.GONE);
                            llInpunch.setVisibility(View.GONE);
                        } else if (expStatus == 1) {
                            ll_expenses_master.setVisibility(View.GONE);
                            tvAllReadyRegister.setVisibility(View.VISIBLE);
                            ivAllReadyRegister.setVisibility(View.VISIBLE);
                            tvEmptyInpunch.setVisibility(View.GONE);
                            ivEmptyInpunch.setVisibility(View.GONE);
                            ll_Outpunch.setVisibility(View.GONE);
                            llInpunch.setVisibility(View.GONE);
                        } else if (expStatus == 2) {
                            tvAllReadyRegister.setVisibility(View.GONE);
                            ivAllReadyRegister.setVisibility(View.GONE);
                            ll_expenses_master.setVisibility(View.GONE);
                            tvEmptyInpunch.setVisibility(View.GONE);
                            ivEmptyInpunch.setVisibility(View.GONE);
                            llInpunch.setVisibility(View.GONE);
                            ll_Outpunch.setVisibility(View.VISIBLE);
                        } else if (expStatus == 3) {
                            ll_expenses_master.setVisibility(View.GONE);
                            tvAllReadyRegister.setVisibility(View.GONE);
                            ivAllReadyRegister.setVisibility(View.GONE);
                            tvEmptyInpunch.setVisibility(View.VISIBLE);
                            ivEmptyInpunch.setVisibility(View.VISIBLE);
                            ll_Outpunch.setVisibility(View.GONE);
                            llInpunch.setVisibility(View.GONE);
                        } else if (expStatus == 4) {
                            tvAllReadyRegister.setVisibility(View.GONE);
                            ivAllReadyRegister.setVisibility(View.GONE);
                            ll_expenses_master.setVisibility(View.GONE);
                            tvEmptyInpunch.setVisibility(View.GONE);
                            ivEmptyInpunch.setVisibility(View.GONE);
                            ll_Outpunch.setVisibility(View.GONE);
                            llInpunch.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // An exception while reading the result, such as a null result, shows a
                    // generic error dialog.
                    ClassGlobal.showErrorDialog(getActivity(), getString(R.string.msg_something_wrong_exclamation), null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<ExpenseDate>> call, Throwable t) {
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    Spinner spinnerDaType;

    // Loads DA data for the user and the shown date. totalTime is stored before the first DA entry
    // is read, so an empty entry list still updates it and then shows the generic error. Only the
    // first entry's three limits are used, and a status of false leaves the previous limits in
    // place.
    private void checkDAType() {
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(userId));
        map.put("expDate", tv_expenses_date.getText().toString());
        MyRetrofit.getRetrofitAPI().checkDAType(map).enqueue(new Callback<BaseRetroResponse<DAResult>>() {
            @Override
            public void onResponse(@NonNull Call<BaseRetroResponse<DAResult>> call, @NonNull Response<BaseRetroResponse<DAResult>> response) {
                try {
                    if (response.body() != null && response.body().getStatus()) {
                        DAResult result = response.body().getResult();
                        totalTime = result.getTotalTime();
                        List<DAType> daTypes = result.getUserDa();
                        localDa = daTypes.get(0).getFld_local_da();
                        daOtherState = daTypes.get(0).getFld_night_stay_da_other_state();
                        daOwnState = daTypes.get(0).getFld_night_stay_da_own_state();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ClassGlobal.showErrorDialog(getActivity(), getString(R.string.msg_something_wrong_exclamation), null);
                }
            }

            @Override
            public void onFailure(Call<BaseRetroResponse<DAResult>> call, Throwable t) {
                ClassGlobal.showResponseError(getActivity(), t, null);
            }
        });
    }

    // Pops the whole back stack, then replaces content_frame with the given fragment in a
    // transaction added to the back stack, so the new fragment sits on a back stack holding only
    // that transaction.
    private void replaceFragment(Fragment fragment) {
        FragmentManager manage = getActivity().getSupportFragmentManager();
        manage.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        FragmentTransaction transaction = manage.beginTransaction();
        transaction.replace(R.id.content_frame, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /*for other expense remark*/
    public void otherExpenseRemark() {
        // Shows the remark popup in the static popup_dialog. It points the etRemark field at the
        // popup's own text box, so the remark read at submit comes from that box from then on;
        // Submit copies the text into pinRemark only, without saving it, and Cancel empties
        // pinRemark.
        pinRemark = "";
        popup_dialog = new Dialog(getActivity());
        popup_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog.setContentView(R.layout.custom_dialog_for_other_expense_remark);
        popup_dialog.setCanceledOnTouchOutside(false);
        popup_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        etRemark = popup_dialog.findViewById(R.id.etRemark);
        btnSubmit = popup_dialog.findViewById(R.id.btnSubmit);
        btnCancel = popup_dialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_dialog.dismiss();
                pinRemark = "";
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popup_dialog.dismiss();
                pinRemark = etRemark.getText().toString();
            }
        });
        popup_dialog.show();
    }

    // Shows a remark popup that Back and outside taps cannot dismiss. Submit stores the text as
    // pinRemark and under remark in SharedPref, where add_details_expenses_master picks it up as
    // otherExpenseRemark; Cancel clears pinRemark but leaves any saved remark. Unlike the
    // no-argument version it uses a local text box and leaves the etRemark field alone, though it
    // does replace the btnCancel field.
    public void otherExpenseRemark(int position) {
        pinRemark = "";
        Dialog popupDialog = new Dialog(getContext());
        popupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popupDialog.setContentView(R.layout.custom_dialog_for_other_expense_remark);
        popupDialog.setCanceledOnTouchOutside(false);
        popupDialog.setCancelable(false);
        popupDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        EditText etRemark = popupDialog.findViewById(R.id.etRemark);
        Button btnSubmitRemark = popupDialog.findViewById(R.id.btnSubmitRemark);
        btnCancel = popupDialog.findViewById(R.id.btnCancel);
        popupDialog.show();
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupDialog.dismiss();
                pinRemark = "";
            }
        });
        btnSubmitRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupDialog.dismiss();
                pinRemark = etRemark.getText().toString();
                SharedPref.getInstance(getContext()).saveString("remark", pinRemark);
            }
        });
    }
}
