/*
 * Shows an employee's collection-wise target and achievement as a spinner of target periods
 * fetched from the server, a list of per-collection rows, and a pie chart of achieved versus
 * pending target. On creation the user id is read from shared preferences, the widgets are bound,
 * and if a connection is available the list of target periods is requested for that user. When
 * that response arrives, its list becomes both the spinner's adapter data and modelTargetMonths,
 * so a spinner position indexes straight into that field. Each selection requests the figures for
 * the chosen period's id, rebuilds the list adapter from the result and redraws the pie chart from
 * the returned totals.
 */
package com.bridaria.making.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.MPPointF;
import com.bridaria.R;
import com.bridaria.making.activity.ActHome;
import com.bridaria.making.adapter.AdapterCollectionargetAchivement;
import com.bridaria.model.BaseModelSale;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.CollectionWiseTargetAchievement;
import com.bridaria.model.ModelCollectionDate;
import com.bridaria.model.Months;
import com.bridaria.model.TotTarget;
import com.bridaria.utils.ClassConnectionDetector;
import com.bridaria.utils.MyRetrofit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for one employee's collection targets; all data flows through two chained Retrofit calls,
 * the period list first and then the figures for whichever period the spinner selects.
 */
public class FragmentCollectionTargetAchievement extends Fragment {

    View rootView;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    Spinner spMonth;
    private PieChart pieChart;
    TextView tvTarget;
    TextView tvSales;
    TextView tvBalance;
    TextView tvSalesPercentage;
    /**
     * Checked once in init to decide whether the period list is fetched at all.
     */
    ClassConnectionDetector cd;
    Typeface typeface;
    /**
     * Logged-in user id sent as "userId" in both requests; stays empty when the preference is
     * missing.
     */
    String empId = "";
    String targetForMonth = "";
    String monthNo = "";
    String targetForYear = "";
    /**
     * Filled only by generatePreviousMonths with a placeholder entry followed by six month
     * entries.
     */
    ArrayList<Months> monthsArrayList = new ArrayList<>();
    /**
     * Holds null until the first per-period response arrives, then is replaced wholesale by each
     * later response.
     */
    List<CollectionWiseTargetAchievement> targetAchievement;
    /**
     * Always the same list object that backs monthsArrayAdapter, which keeps spinner positions and
     * indexes into this list aligned.
     */
    ArrayList<ModelCollectionDate> modelTargetMonths = new ArrayList<>();
    RecyclerView rvCategory;
    TextView tvDealerName;
    RecyclerView rvCollectionsalesTarget;
    private AdapterCollectionargetAchivement adapterCollectionTargetAchivement;
    /**
     * Assigned only in the successful period-list response, so it stays null until that call
     * succeeds.
     */
    ArrayAdapter<ModelCollectionDate> monthsArrayAdapter;


    public FragmentCollectionTargetAchievement() {
        // Required empty public constructor
    }

    /**
     * Inflates the layout and reads the user id before init, because init may start the period
     * request, which uses empId.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.xml_collectionwise_target_achievement, container, false);
        cd = new ClassConnectionDetector(getActivity());
        // Reads the "user_id" string from the app's private "bridaria" preferences, falling back
        // to an empty string.
        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
        empId = sharedPreferences.getString("user_id", "");
        init();
        return rootView;
    }

    /**
     * Initialize widgets
     */
    private void init() {
        ivFragmentHeader = rootView.findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.findViewById(R.id.tvHeaderText);
        tvHeaderText.setText("Collection Wise Target & Achievement");
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the navigation drawer held in the static ActHome.drawer field, so this
                // fragment expects to be hosted after that field is set.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });
        spMonth = rootView.findViewById(R.id.spMonth);
        pieChart = rootView.findViewById(R.id.pieChart);
        tvTarget = rootView.findViewById(R.id.tvTarget);
        tvSales = rootView.findViewById(R.id.tvSales);
        tvBalance = rootView.findViewById(R.id.tvBalance);
        tvSalesPercentage = rootView.findViewById(R.id.tvSalesPercentage);
        rvCategory = rootView.findViewById(R.id.rvCategory);
        tvDealerName = rootView.findViewById(R.id.tvDealerName);
        rvCollectionsalesTarget = rootView.findViewById(R.id.rvCollectionsalesTarget);
        // The adapter is created here with targetAchievement still null; real rows only appear
        // once getCollectionWiseTarget swaps in a new adapter.
        adapterCollectionTargetAchivement = new AdapterCollectionargetAchivement(getActivity(), targetAchievement);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvCollectionsalesTarget.setLayoutManager(layoutManager);
        rvCollectionsalesTarget.setAdapter(adapterCollectionTargetAchivement);
        adapterCollectionTargetAchivement.notifyDataSetChanged();
        // The typeface must be loaded before initializePieChart, which applies it to the centre
        // text and the entry labels.
        typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Light.ttf");
        // Without a connection no period list is requested, so the spinner gets no adapter and
        // nothing further loads, although the empty chart is still configured.
        if (cd.isConnectingToInternet()) {
            getTargetBookingDates();
        }
        initializePieChart();
        spMonth.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // The position indexes modelTargetMonths directly because that list is the one
                // handed to the spinner's adapter.
                ModelCollectionDate bean = modelTargetMonths.get(position);
                if (bean != null) {
                    // Setting the adapter normally makes the spinner select its first item, so the
                    // first period's figures load without any user action.
                    getCollectionWiseTarget(bean.getFldMonthlyCollectionId());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

    }

    /**
     * Generate months from current month for last six months
     */
    private void generatePreviousMonths() {
        // Starts from the current month and steps back one month per iteration, giving the current
        // month and the five before it, newest first.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat simpleMonthformat = new SimpleDateFormat("MMMM", Locale.US);
        SimpleDateFormat simpleYearformat = new SimpleDateFormat("yyyy", Locale.US);

        Months m = new Months();
        m.setMonthName("SELECT MONTH");
        m.setYear("");
        m.setMonthNo(0);

        // The placeholder goes in at index 0 with month number 0, ahead of the real months.
        monthsArrayList.add(m);

        for (int i = 0; i < 6; i++) {

            String monthName = simpleMonthformat.format(calendar.getTime());
            String year = simpleYearformat.format(calendar.getTime());
            // Calendar.MONTH is zero-based, so one is added to give month numbers 1 to 12.
            int monthNo = calendar.get(Calendar.MONTH) + 1;

            Months months = new Months();
            months.setMonthName(monthName);
            months.setYear(year);
            months.setMonthNo(monthNo);

            monthsArrayList.add(months);
            calendar.add(Calendar.MONTH, -1);
        }

        // This dereferences monthsArrayAdapter, which is only non-null after a successful
        // period-list response.
        monthsArrayAdapter.notifyDataSetChanged();
        // Index 1 skips the placeholder and selects the current month.
        spMonth.setSelection(1);
    }

    /**
     * Initialize pie chart
     */
    private void initializePieChart() {
        // The chart converts each slice to a percentage of the total; because setPieChartData
        // already supplies values that sum to 100, a 25/75 split still shows as 25% and 75%.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterTextTypeface(typeface);
        pieChart.setCenterText("Targets &\nAchievements");

        pieChart.setDrawHoleEnabled(true);
        pieChart.setHoleColor(Color.WHITE);

        pieChart.setTransparentCircleColor(Color.WHITE);
        pieChart.setTransparentCircleAlpha(110);

        // Hole and transparent-circle radii are percentages of the chart radius, so the
        // translucent ring spans 58% to 65%.
        pieChart.setHoleRadius(58f);
        pieChart.setTransparentCircleRadius(65f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        pieChart.setRotationEnabled(true);
        pieChart.setHighlightPerTapEnabled(true);

        // The Y animation starts here during setup, before any data has been set.
        pieChart.animateY(3500, Easing.EaseInOutQuad);

        Legend l = pieChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.VERTICAL);
        l.setDrawInside(false);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

        // entry label styling
        pieChart.setEntryLabelColor(Color.WHITE);
        pieChart.setEntryLabelTypeface(typeface);
        pieChart.setEntryLabelTextSize(12f);
    }

    /**
     * Method to get collectionwise target based on each collection (month)
     * @param  fld_emp_target_id This is the id of particular targetdate
     */
    private void getCollectionWiseTarget(String fld_emp_target_id) {
        // The dialog blocks the screen and cannot be cancelled; each callback dismisses it as its
        // first step.
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();
        try {
            HashMap<String, String> params = new HashMap<>();
            params.put("userId", empId);
            // The period id from the selected spinner entry is sent as "targetId" together with
            // the user id.
            params.put("targetId", fld_emp_target_id);
            MyRetrofit.getRetrofitAPI().getCollectionWiseTarget(params).enqueue(new Callback<BaseModelSale<List<CollectionWiseTargetAchievement>>>() {
                @Override
                public void onResponse(Call<BaseModelSale<List<CollectionWiseTargetAchievement>>> call, Response<BaseModelSale<List<CollectionWiseTargetAchievement>>> response) {
                    progressDialog.dismiss();
                    try {
                        if (response.body() != null) {
                            // A body with a null result still reaches this branch and is passed on
                            // to the adapter unchanged.
                            targetAchievement = response.body().getResult();
                            // A fresh adapter and layout manager are installed on every response
                            // instead of updating the existing adapter.
                            adapterCollectionTargetAchivement = new AdapterCollectionargetAchivement(getActivity(), targetAchievement);
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
                            rvCollectionsalesTarget.setLayoutManager(layoutManager);
                            rvCollectionsalesTarget.setAdapter(adapterCollectionTargetAchivement);
                            adapterCollectionTargetAchivement.notifyDataSetChanged();
                            TotTarget totTarget = response.body().getTotTarget();
                            // Both totals go through String.valueOf and parseFloat, so a value
                            // that does not parse, or a missing totals object, throws into the
                            // catch below; the list has already been updated by then.
                            setPieChartData(Float.parseFloat(String.valueOf(totTarget.getTotTargetAmt())), Float.parseFloat(String.valueOf(totTarget.getTotAchiveAmt())));
                        } else {
                            Toast.makeText(getActivity(), "No Record Found .....!", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseModelSale<List<CollectionWiseTargetAchievement>>> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception exp) {
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Method to set data to pie chart
     * @param totaltarget This is target amount
     * @param totalachivment This is target achieved or secured target
     */
    private void setPieChartData(float totaltarget, float totalachivment) {
        ArrayList<PieEntry> yValues = new ArrayList<>();
        float salesPer = 0;
        float pendingPer = 0;
        // Splits 100 into sales and pending shares; for example, a target of 200 with 50 achieved
        // gives 25 sales and 75 pending.
        if (totalachivment <= totaltarget) {
            // A zero target guards against dividing by zero; any achievement up to it counts as
            // fully met, giving 100 and 0.
            if (totaltarget == 0) {
                salesPer = 100;
                pendingPer = 0;
            } else {
                salesPer = (totalachivment / totaltarget) * 100;
                pendingPer = 100 - salesPer;
            }
        } else {
            // Achievement above the target is capped, so 300 against 200 shows 100 sales and 0
            // pending instead of 150.
            pendingPer = 0;
            salesPer = 100;
        }

        // With no sales share, for example 0 achieved against 200, only a single 100 pending slice
        // is added, so no empty sales slice is drawn.
        if (salesPer > 0) {
            // Pending is always added first, so it takes the first colour below and sales takes
            // the second.
            yValues.add(new PieEntry(pendingPer, "Pending Target"));
            yValues.add(new PieEntry(salesPer, "Sales"));
        } else {
            yValues.add(new PieEntry(pendingPer, "Pending Target"));
        }

        PieDataSet pieDataSet = new PieDataSet(yValues, "Targets and Achievements");
        pieDataSet.setDrawIcons(false);

        pieDataSet.setSliceSpace(3f);
        pieDataSet.setSelectionShift(5f);

        pieDataSet.setIconsOffset(new MPPointF(0, 40));

        // Colours are matched to entries by order: the first to the pending slice and the second
        // to the sales slice.
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(236, 190, 53));
        colors.add(Color.rgb(141, 194, 80));
        pieDataSet.setColors(colors);

        PieData data = new PieData(pieDataSet);
        // Paired with the chart's percent mode, the formatter appends a percent sign to each slice
        // value.
        data.setValueFormatter(new PercentFormatter(pieChart));
        data.setValueTextSize(11f);
        data.setValueTextColor(Color.WHITE);
        data.setValueTypeface(typeface);
        pieChart.setData(data);

        // undo all highlights
        pieChart.highlightValues(null);

        pieChart.invalidate();
    }

    /**
     * Method to get list of target dates
     */
    private void getTargetBookingDates() {
        final ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setTitle(R.string.app_name);
        progressDialog.setMessage("Wait while loading..!!");
        progressDialog.setCancelable(false);
        progressDialog.show();

        try {
            HashMap<String, String> params = new HashMap<>();
            // Only the user id is needed to list the target periods.
            params.put("userId", empId);

            MyRetrofit.getRetrofitAPI().getTargetDatesCollection(params).enqueue(new Callback<BaseRetroResponse<ArrayList<ModelCollectionDate>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<ModelCollectionDate>>> call, Response<BaseRetroResponse<ArrayList<ModelCollectionDate>>> response) {
                    progressDialog.dismiss();
                    if (response.body() != null) {
                        // A body can arrive with a false status; that case shows the server's
                        // message when it is non-empty and the default text otherwise.
                        if (response.body().getStatus()) {
                            // Replacing the field with the response list, then giving that same
                            // list to the adapter, keeps onItemSelected's lookup aligned with what
                            // the spinner shows.
                            modelTargetMonths = response.body().getResult();
                            monthsArrayAdapter = new ArrayAdapter<ModelCollectionDate>(getActivity(), R.layout.spinner_dropdown, modelTargetMonths);
                            monthsArrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown);
                            spMonth.setAdapter(monthsArrayAdapter);
                            monthsArrayAdapter.notifyDataSetChanged();
                        } else {
                            String message = "Unable to get bank details";
                            if (response.body().getMessage() != null && !response.body().getMessage().isEmpty()) {
                                message = response.body().getMessage();
                            }
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<ModelCollectionDate>>> call, Throwable t) {
                    progressDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Unlike the response callbacks, this path shows the exception text itself in the
            // toast.
            progressDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }


}
