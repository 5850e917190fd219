/*
 * Binds the app_bar_act_home layout to typed references for its bottom navigation, punch-in
 * button, pager with circle indicator, content and pin frames and home WebView. Callers either
 * inflate the layout through one of the two inflate methods, which both end in bind, or call bind
 * on a view tree they already hold. bind looks up every required child by id and throws a
 * NullPointerException naming the first id it cannot find. Otherwise it returns an instance whose
 * fields stay fixed for its lifetime.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.bridaria.R;
import com.viewpagerindicator.CirclePageIndicator;

public final class AppBarActHomeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, so the root's static type is RelativeLayout rather
   * than plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final FloatingActionButton btnPunchIn;

  @NonNull
  public final CirclePageIndicator circlePagerIndicator;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final FrameLayout flBottomNav;

  @NonNull
  public final ImageView ivPinLocation;

  @NonNull
  public final LinearLayout llBottomNavigationItems;

  @NonNull
  public final FrameLayout pinLayout;

  @NonNull
  public final ViewPager viewPagerSlider;

  @NonNull
  public final WebView wvHome;

  /**
   * Private, so every instance comes from bind, which has already checked that none of these
   * arguments is null.
   */
  private AppBarActHomeBinding(@NonNull RelativeLayout rootView,
      @NonNull BottomNavigationView bottomNavigation, @NonNull FloatingActionButton btnPunchIn,
      @NonNull CirclePageIndicator circlePagerIndicator, @NonNull FrameLayout contentFrame,
      @NonNull FrameLayout flBottomNav, @NonNull ImageView ivPinLocation,
      @NonNull LinearLayout llBottomNavigationItems, @NonNull FrameLayout pinLayout,
      @NonNull ViewPager viewPagerSlider, @NonNull WebView wvHome) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.btnPunchIn = btnPunchIn;
    this.circlePagerIndicator = circlePagerIndicator;
    this.contentFrame = contentFrame;
    this.flBottomNav = flBottomNav;
    this.ivPinLocation = ivPinLocation;
    this.llBottomNavigationItems = llBottomNavigationItems;
    this.pinLayout = pinLayout;
    this.viewPagerSlider = viewPagerSlider;
    this.wvHome = wvHome;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarActHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent: no layout params from a container are applied and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarActHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here, so the inflater returns the layout root itself rather than the
    // parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.app_bar_act_home, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarActHomeBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path below, with id
    // still holding the resource id that was not found.
    missingId: {
      // Lookups run in this fixed order and stop at the first miss, so if both btnPunchIn and
      // wvHome are absent, only btnPunchIn is named in the exception.
      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.btnPunchIn;
      FloatingActionButton btnPunchIn = ViewBindings.findChildViewById(rootView, id);
      if (btnPunchIn == null) {
        break missingId;
      }

      id = R.id.circlePagerIndicator;
      CirclePageIndicator circlePagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (circlePagerIndicator == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.flBottomNav;
      FrameLayout flBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (flBottomNav == null) {
        break missingId;
      }

      id = R.id.ivPinLocation;
      ImageView ivPinLocation = ViewBindings.findChildViewById(rootView, id);
      if (ivPinLocation == null) {
        break missingId;
      }

      id = R.id.llBottomNavigationItems;
      LinearLayout llBottomNavigationItems = ViewBindings.findChildViewById(rootView, id);
      if (llBottomNavigationItems == null) {
        break missingId;
      }

      id = R.id.pinLayout;
      FrameLayout pinLayout = ViewBindings.findChildViewById(rootView, id);
      if (pinLayout == null) {
        break missingId;
      }

      id = R.id.viewPagerSlider;
      ViewPager viewPagerSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlider == null) {
        break missingId;
      }

      id = R.id.wvHome;
      WebView wvHome = ViewBindings.findChildViewById(rootView, id);
      if (wvHome == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; another root type would fail here
      // with a ClassCastException rather than the missing-view error.
      return new AppBarActHomeBinding((RelativeLayout) rootView, bottomNavigation, btnPunchIn,
          circlePagerIndicator, contentFrame, flBottomNav, ivPinLocation, llBottomNavigationItems,
          pinLayout, viewPagerSlider, wvHome);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
