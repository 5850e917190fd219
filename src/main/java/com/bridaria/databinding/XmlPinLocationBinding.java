/*
 * Binds the xml_pin_location layout to typed fields. The layout has a FrameLayout root, a
 * dealer-name autocomplete field, a refresh image, a RecyclerView, a SwipeRefreshLayout and a
 * floating action button. inflate loads the layout and hands its root to bind. bind finds the five
 * children in a fixed order and throws a NullPointerException naming the first missing id. The
 * root is stored twice, as the private rootView and as the public xmlPinLocation, so both refer to
 * one FrameLayout.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bridaria.R;
import com.bridaria.utils.MyAutoCompleteTextView;

public final class XmlPinLocationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MyAutoCompleteTextView atvDealerName;

  @NonNull
  public final ImageView imgRefresh;

  @NonNull
  public final RecyclerView rvPinLocation;

  @NonNull
  public final SwipeRefreshLayout simpleSwipeRefreshLayout;

  /**
   * Typed as FloatingActionButton; its XML id is tv_pin_location, and a missing view is reported
   * under that name.
   */
  @NonNull
  public final FloatingActionButton tvPinLocation;

  /**
   * Same object as rootView, offered as a public field alongside the looked-up children.
   */
  @NonNull
  public final FrameLayout xmlPinLocation;

  private XmlPinLocationBinding(@NonNull FrameLayout rootView,
      @NonNull MyAutoCompleteTextView atvDealerName, @NonNull ImageView imgRefresh,
      @NonNull RecyclerView rvPinLocation, @NonNull SwipeRefreshLayout simpleSwipeRefreshLayout,
      @NonNull FloatingActionButton tvPinLocation, @NonNull FrameLayout xmlPinLocation) {
    this.rootView = rootView;
    this.atvDealerName = atvDealerName;
    this.imgRefresh = imgRefresh;
    this.rvPinLocation = rvPinLocation;
    this.simpleSwipeRefreshLayout = simpleSwipeRefreshLayout;
    this.tvPinLocation = tvPinLocation;
    this.xmlPinLocation = xmlPinLocation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static XmlPinLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlPinLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root; attaching is done by the
    // addView below.
    View root = inflater.inflate(R.layout.xml_pin_location, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static XmlPinLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Lookups run in field order: when both imgRefresh and rv_pin_location are absent, id ends as
    // R.id.imgRefresh and only that name appears in the message.
    missingId: {
      id = R.id.atv_dealer_name;
      // XML id atv_dealer_name; findChildViewById searches below rootView, not rootView itself.
      MyAutoCompleteTextView atvDealerName = ViewBindings.findChildViewById(rootView, id);
      if (atvDealerName == null) {
        break missingId;
      }

      id = R.id.imgRefresh;
      ImageView imgRefresh = ViewBindings.findChildViewById(rootView, id);
      if (imgRefresh == null) {
        break missingId;
      }

      id = R.id.rv_pin_location;
      RecyclerView rvPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (rvPinLocation == null) {
        break missingId;
      }

      id = R.id.simpleSwipeRefreshLayout;
      SwipeRefreshLayout simpleSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tv_pin_location;
      FloatingActionButton tvPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvPinLocation == null) {
        break missingId;
      }

      // Taken from the root instead of being looked up, and only after all five children are
      // found, so a root that is not a FrameLayout throws ClassCastException here rather than a
      // missing-view error.
      FrameLayout xmlPinLocation = (FrameLayout) rootView;

      return new XmlPinLocationBinding((FrameLayout) rootView, atvDealerName, imgRefresh,
          rvPinLocation, simpleSwipeRefreshLayout, tvPinLocation, xmlPinLocation);
    }
    // id still holds the failed lookup's value; getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
