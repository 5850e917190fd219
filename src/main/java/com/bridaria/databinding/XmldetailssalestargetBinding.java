/*
 * Holds the views of a details layout under a LinearLayout root: a HorizontalScrollView, a
 * NestedScrollView, a details list, and dealer name and address texts. inflate builds
 * R.layout.xmldetailssalestarget and passes it to bind. bind checks the five children in order and
 * throws NullPointerException naming the first missing one. The scroll containers are exposed as
 * fields alongside the content views, so callers can reach them directly.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridaria.R;

public final class XmldetailssalestargetBinding implements ViewBinding {
    /**
     * Returned by getRoot; the cast in bind requires the root to be a LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final HorizontalScrollView horizontalScrollView1;

    @NonNull
    public final NestedScrollView nestedId;

    @NonNull
    public final RecyclerView rvDetailssalesTarget;

    @NonNull
    public final TextView tvSaleDealerAddress;

    @NonNull
    public final TextView tvSaleDealerName;

    /**
     * Private, so instances come only from bind, after each of the five lookups has returned a
     * non-null view.
     */
    private XmldetailssalestargetBinding(@NonNull LinearLayout rootView,
            @NonNull HorizontalScrollView horizontalScrollView1,
            @NonNull NestedScrollView nestedId, @NonNull RecyclerView rvDetailssalesTarget,
            @NonNull TextView tvSaleDealerAddress, @NonNull TextView tvSaleDealerName) {
        this.rootView = rootView;
        this.horizontalScrollView1 = horizontalScrollView1;
        this.nestedId = nestedId;
        this.rvDetailssalesTarget = rvDetailssalesTarget;
        this.tvSaleDealerAddress = tvSaleDealerAddress;
        this.tvSaleDealerName = tvSaleDealerName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XmldetailssalestargetBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent, so nothing is attached and no container supplies layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static XmldetailssalestargetBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout parameters. The addView
        // below attaches the root when asked and needs parent to be non-null.
        View root = inflater.inflate(R.layout.xmldetailssalestarget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static XmldetailssalestargetBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets any failed lookup jump straight to the error with id set to that
        // view's ID. The lookup order decides which ID is reported when several views are absent.
        missingId: {
            id = R.id.horizontalScrollView1;
            HorizontalScrollView horizontalScrollView1 = ViewBindings.findChildViewById(rootView, id);
            if (horizontalScrollView1 == null) {
                break missingId;
            }

            id = R.id.nestedId;
            NestedScrollView nestedId = ViewBindings.findChildViewById(rootView, id);
            if (nestedId == null) {
                break missingId;
            }

            id = R.id.rvDetailssalesTarget;
            RecyclerView rvDetailssalesTarget = ViewBindings.findChildViewById(rootView, id);
            if (rvDetailssalesTarget == null) {
                break missingId;
            }

            id = R.id.tvSaleDealerAddress;
            TextView tvSaleDealerAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleDealerAddress == null) {
                break missingId;
            }

            id = R.id.tvSaleDealerName;
            TextView tvSaleDealerName = ViewBindings.findChildViewById(rootView, id);
            if (tvSaleDealerName == null) {
                break missingId;
            }

            // Reached only when all five views were found.
            return new XmldetailssalestargetBinding((LinearLayout) rootView, horizontalScrollView1,
                    nestedId, rvDetailssalesTarget, tvSaleDealerAddress, tvSaleDealerName);
        }
        // The name comes from the layout ID, for example "com.bridaria:id/nestedId", rather than
        // the field name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
