/*
 * Holds the views of a target and achievement layout under a LinearLayout root: a PieChart, a
 * category list, a month spinner, and four text views for target, sales, balance and sales
 * percentage. inflate builds R.layout.xml_target_achievement and delegates to bind. bind resolves
 * the seven children in a fixed order and throws NullPointerException naming the first one
 * missing. The fields are public and final, so code that fills the chart and texts reads them
 * directly after binding.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.bridaria.R;

public final class XmlTargetAchievementBinding implements ViewBinding {
    /**
     * Returned by getRoot. This is the view to attach or show, since the child fields all point
     * inside it.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final RecyclerView rvCategory;

    @NonNull
    public final Spinner spMonth;

    @NonNull
    public final TextView tvBalance;

    @NonNull
    public final TextView tvSales;

    @NonNull
    public final TextView tvSalesPercentage;

    @NonNull
    public final TextView tvTarget;

    private XmlTargetAchievementBinding(@NonNull LinearLayout rootView, @NonNull PieChart pieChart,
            @NonNull RecyclerView rvCategory, @NonNull Spinner spMonth, @NonNull TextView tvBalance,
            @NonNull TextView tvSales, @NonNull TextView tvSalesPercentage,
            @NonNull TextView tvTarget) {
        this.rootView = rootView;
        this.pieChart = pieChart;
        this.rvCategory = rvCategory;
        this.spMonth = spMonth;
        this.tvBalance = tvBalance;
        this.tvSales = tvSales;
        this.tvSalesPercentage = tvSalesPercentage;
        this.tvTarget = tvTarget;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XmlTargetAchievementBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent: the root gets no layout parameters from a container
        // and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XmlTargetAchievementBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here in every case. The explicit addView below attaches instead,
        // and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.xml_target_achievement, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XmlTargetAchievementBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order. The first null breaks out of this block with id holding its
        // ID, and later IDs are never searched, so an error reports only one missing view even if
        // several are absent.
        missingId: {
            id = R.id.pieChart;
            PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.rvCategory;
            RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
            if (rvCategory == null) {
                break missingId;
            }

            id = R.id.spMonth;
            Spinner spMonth = ViewBindings.findChildViewById(rootView, id);
            if (spMonth == null) {
                break missingId;
            }

            id = R.id.tvBalance;
            TextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tvSales;
            TextView tvSales = ViewBindings.findChildViewById(rootView, id);
            if (tvSales == null) {
                break missingId;
            }

            id = R.id.tvSalesPercentage;
            TextView tvSalesPercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvSalesPercentage == null) {
                break missingId;
            }

            id = R.id.tvTarget;
            TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvTarget == null) {
                break missingId;
            }

            // The cast needs the root to be a LinearLayout; any other root type throws
            // ClassCastException here even after every child was found.
            return new XmlTargetAchievementBinding((LinearLayout) rootView, pieChart, rvCategory,
                    spMonth, tvBalance, tvSales, tvSalesPercentage, tvTarget);
        }
        // For example, a missing tvSales yields "Missing required view with ID:
        // com.bridaria:id/tvSales".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
