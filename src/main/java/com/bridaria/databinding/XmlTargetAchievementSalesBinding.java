/*
 * Binds a layout with a PieChart, a list and a month spinner inside a LinearLayout root. inflate
 * loads R.layout.xml_target_achievement_sales and calls bind. bind finds each child by ID in order
 * and throws NullPointerException naming the first one missing. bind also works on a root inflated
 * by other means.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;
import com.bridaria.R;

public final class XmlTargetAchievementSalesBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final PieChart pieChart;

    @NonNull
    public final RecyclerView rvsalesTarget;

    @NonNull
    public final Spinner spMonth;

    private XmlTargetAchievementSalesBinding(@NonNull LinearLayout rootView,
            @NonNull PieChart pieChart, @NonNull RecyclerView rvsalesTarget,
            @NonNull Spinner spMonth) {
        this.rootView = rootView;
        this.pieChart = pieChart;
        this.rvsalesTarget = rvsalesTarget;
        this.spMonth = spMonth;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XmlTargetAchievementSalesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XmlTargetAchievementSalesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but attachToRoot false gives the root the parent's layout
        // parameters without adding it. When attachToParent is true, parent must be non-null for
        // the addView below.
        View root = inflater.inflate(R.layout.xml_target_achievement_sales, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XmlTargetAchievementSalesBinding bind(@NonNull View rootView) {
        int id;
        // A null from findChildViewById breaks out of this block with id left on the missing view,
        // and the code after the block turns that ID into the error message. For example, if
        // rvsalesTarget is absent, spMonth is never looked up.
        missingId: {
            id = R.id.pieChart;
            PieChart pieChart = ViewBindings.findChildViewById(rootView, id);
            if (pieChart == null) {
                break missingId;
            }

            id = R.id.rvsalesTarget;
            RecyclerView rvsalesTarget = ViewBindings.findChildViewById(rootView, id);
            if (rvsalesTarget == null) {
                break missingId;
            }

            id = R.id.spMonth;
            Spinner spMonth = ViewBindings.findChildViewById(rootView, id);
            if (spMonth == null) {
                break missingId;
            }

            // Reached only when all three views were found; the root must be a LinearLayout for
            // the cast.
            return new XmlTargetAchievementSalesBinding((LinearLayout) rootView, pieChart,
                    rvsalesTarget, spMonth);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
