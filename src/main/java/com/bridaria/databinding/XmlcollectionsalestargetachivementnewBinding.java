/*
 * Gives typed access to a RelativeLayout with five text views: dealer name, target, achieved
 * sales, achieved percentage and pending target. inflate builds
 * R.layout.xmlcollectionsalestargetachivementnew and delegates to bind. bind searches for each
 * text view by ID in a fixed order and throws on the first one absent. All five are final public
 * fields, so callers can fill them straight after binding.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridaria.R;

public final class XmlcollectionsalestargetachivementnewBinding implements ViewBinding {
    /**
     * The RelativeLayout itself; getRoot returns it, and bind casts the given view to this type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvAchivePercentage;

    @NonNull
    public final TextView tvAchiveSales;

    @NonNull
    public final TextView tvCollectionDealerName;

    @NonNull
    public final TextView tvPendingTarget;

    @NonNull
    public final TextView tvTarget;

    /**
     * Private, so instances come only from bind, which checks that every field is non-null first.
     */
    private XmlcollectionsalestargetachivementnewBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView tvAchivePercentage, @NonNull TextView tvAchiveSales,
            @NonNull TextView tvCollectionDealerName, @NonNull TextView tvPendingTarget,
            @NonNull TextView tvTarget) {
        this.rootView = rootView;
        this.tvAchivePercentage = tvAchivePercentage;
        this.tvAchiveSales = tvAchiveSales;
        this.tvCollectionDealerName = tvCollectionDealerName;
        this.tvPendingTarget = tvPendingTarget;
        this.tvTarget = tvTarget;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XmlcollectionsalestargetachivementnewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // The root comes back unattached and without parent layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XmlcollectionsalestargetachivementnewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent shapes the root's layout parameters but does not receive the root here. Attaching
        // happens only in the branch below, which needs a non-null parent.
        View root = inflater.inflate(R.layout.xmlcollectionsalestargetachivementnew, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XmlcollectionsalestargetachivementnewBinding bind(@NonNull View rootView) {
        int id;
        // Each view is looked up below rootView. A null result breaks out of the block with id
        // still naming that view, and the remaining IDs are not searched.
        missingId: {
            id = R.id.tvAchivePercentage;
            TextView tvAchivePercentage = ViewBindings.findChildViewById(rootView, id);
            if (tvAchivePercentage == null) {
                break missingId;
            }

            id = R.id.tvAchiveSales;
            TextView tvAchiveSales = ViewBindings.findChildViewById(rootView, id);
            if (tvAchiveSales == null) {
                break missingId;
            }

            id = R.id.tvCollectionDealerName;
            TextView tvCollectionDealerName = ViewBindings.findChildViewById(rootView, id);
            if (tvCollectionDealerName == null) {
                break missingId;
            }

            id = R.id.tvPendingTarget;
            TextView tvPendingTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvPendingTarget == null) {
                break missingId;
            }

            id = R.id.tvTarget;
            TextView tvTarget = ViewBindings.findChildViewById(rootView, id);
            if (tvTarget == null) {
                break missingId;
            }

            // All five views are present; the cast needs a RelativeLayout root and throws
            // ClassCastException otherwise.
            return new XmlcollectionsalestargetachivementnewBinding((RelativeLayout) rootView,
                    tvAchivePercentage, tvAchiveSales, tvCollectionDealerName, tvPendingTarget,
                    tvTarget);
        }
        // For example, a missing tvPendingTarget reports "com.bridaria:id/tvPendingTarget".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
