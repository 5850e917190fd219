/*
 * Binds the views of the xml_outlet_details layout to typed, final fields, so callers can reach
 * them without their own findViewById calls. Either inflate overload loads the layout and hands
 * its root to bind. bind looks up all twenty-nine child views in a fixed order and passes them,
 * with the root cast to LinearLayout, to the private constructor. If any id is absent, bind stops
 * at the first one and throws a NullPointerException naming it, so a returned binding never holds
 * a null field. After construction the instance only hands out its fields and the root.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.bridaria.R;
import com.bridaria.utils.ClassMyTextView;

/**
 * Instances are immutable holders: every field is final and set once, and the constructor is
 * private, so bind is the only way to obtain one.
 */
public final class XmlOutletDetailsBinding implements ViewBinding {
  /**
   * Top-level LinearLayout of the layout. bind takes it as given rather than searching for it, and
   * it is exposed only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AutoCompleteTextView atvDistrict;

  @NonNull
  public final AutoCompleteTextView atvStateSearch;

  @NonNull
  public final AutoCompleteTextView atvTaluka;

  @NonNull
  public final Button btnAddFarmer;

  /**
   * Looked up under the XML id et_address, not etAddress, so a missing view is reported by the
   * snake_case name; the same holds for etEmail and etMobileNo2.
   */
  @NonNull
  public final EditText etAddress;

  @NonNull
  public final EditText etCommitment;

  @NonNull
  public final TextInputEditText etContactNo;

  @NonNull
  public final TextInputEditText etContactPerson;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final EditText etFollowUpDate;

  @NonNull
  public final EditText etGstNo;

  @NonNull
  public final TextInputEditText etMarketplace;

  @NonNull
  public final EditText etMobileNo2;

  @NonNull
  public final TextInputEditText etOutletName;

  @NonNull
  public final TextInputEditText etRetailerAndDealer;

  @NonNull
  public final ImageView ivSelectDealerImage;

  @NonNull
  public final ImageView ivSelectShopImage;

  @NonNull
  public final ImageView ivViewDealerImage;

  @NonNull
  public final ImageView ivViewShopImage;

  @NonNull
  public final LinearLayout llDealerImage;

  @NonNull
  public final LinearLayout llLocationProgress;

  @NonNull
  public final LinearLayout llNewRegistration;

  @NonNull
  public final LinearLayout llShopImage;

  @NonNull
  public final Spinner spFollowType;

  @NonNull
  public final Spinner spinnerRemark;

  @NonNull
  public final TableRow tbFollowUpDate;

  @NonNull
  public final TableRow tbFollowUpType;

  @NonNull
  public final ClassMyTextView tvDealerImage;

  @NonNull
  public final ClassMyTextView tvShopName;

  /**
   * Stores the references without checking them; the non-null guarantee of the fields rests on
   * bind, its only caller.
   */
  private XmlOutletDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull AutoCompleteTextView atvDistrict, @NonNull AutoCompleteTextView atvStateSearch,
      @NonNull AutoCompleteTextView atvTaluka, @NonNull Button btnAddFarmer,
      @NonNull EditText etAddress, @NonNull EditText etCommitment,
      @NonNull TextInputEditText etContactNo, @NonNull TextInputEditText etContactPerson,
      @NonNull EditText etEmail, @NonNull EditText etFollowUpDate, @NonNull EditText etGstNo,
      @NonNull TextInputEditText etMarketplace, @NonNull EditText etMobileNo2,
      @NonNull TextInputEditText etOutletName, @NonNull TextInputEditText etRetailerAndDealer,
      @NonNull ImageView ivSelectDealerImage, @NonNull ImageView ivSelectShopImage,
      @NonNull ImageView ivViewDealerImage, @NonNull ImageView ivViewShopImage,
      @NonNull LinearLayout llDealerImage, @NonNull LinearLayout llLocationProgress,
      @NonNull LinearLayout llNewRegistration, @NonNull LinearLayout llShopImage,
      @NonNull Spinner spFollowType, @NonNull Spinner spinnerRemark,
      @NonNull TableRow tbFollowUpDate, @NonNull TableRow tbFollowUpType,
      @NonNull ClassMyTextView tvDealerImage, @NonNull ClassMyTextView tvShopName) {
    this.rootView = rootView;
    this.atvDistrict = atvDistrict;
    this.atvStateSearch = atvStateSearch;
    this.atvTaluka = atvTaluka;
    this.btnAddFarmer = btnAddFarmer;
    this.etAddress = etAddress;
    this.etCommitment = etCommitment;
    this.etContactNo = etContactNo;
    this.etContactPerson = etContactPerson;
    this.etEmail = etEmail;
    this.etFollowUpDate = etFollowUpDate;
    this.etGstNo = etGstNo;
    this.etMarketplace = etMarketplace;
    this.etMobileNo2 = etMobileNo2;
    this.etOutletName = etOutletName;
    this.etRetailerAndDealer = etRetailerAndDealer;
    this.ivSelectDealerImage = ivSelectDealerImage;
    this.ivSelectShopImage = ivSelectShopImage;
    this.ivViewDealerImage = ivViewDealerImage;
    this.ivViewShopImage = ivViewShopImage;
    this.llDealerImage = llDealerImage;
    this.llLocationProgress = llLocationProgress;
    this.llNewRegistration = llNewRegistration;
    this.llShopImage = llShopImage;
    this.spFollowType = spFollowType;
    this.spinnerRemark = spinnerRemark;
    this.tbFollowUpDate = tbFollowUpDate;
    this.tbFollowUpType = tbFollowUpType;
    this.tvDealerImage = tvDealerImage;
    this.tvShopName = tvShopName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root instance on every call, the one the binding was built from.
    return rootView;
  }

  @NonNull
  public static XmlOutletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated without parent layout parameters and
    // left detached; the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static XmlOutletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false even when attachToParent is true. Inflating against parent
    // still applies its layout parameters, and attaching separately below keeps the returned view
    // as the layout root rather than the parent.
    View root = inflater.inflate(R.layout.xml_outlet_details, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly
    // and a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so if a view is missing the exception comes with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static XmlOutletDetailsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Breaking out of this block is the only way to reach the throw below, since the block
    // otherwise ends in a return. When several views are absent, only the first in lookup order is
    // named.
    missingId: {
      id = R.id.atvDistrict;
      // findChildViewById returns a generically typed view. If the view under this id has another
      // class, the assignment throws ClassCastException before the null check is reached.
      AutoCompleteTextView atvDistrict = ViewBindings.findChildViewById(rootView, id);
      if (atvDistrict == null) {
        break missingId;
      }

      id = R.id.atvStateSearch;
      AutoCompleteTextView atvStateSearch = ViewBindings.findChildViewById(rootView, id);
      if (atvStateSearch == null) {
        break missingId;
      }

      id = R.id.atvTaluka;
      AutoCompleteTextView atvTaluka = ViewBindings.findChildViewById(rootView, id);
      if (atvTaluka == null) {
        break missingId;
      }

      id = R.id.btnAddFarmer;
      Button btnAddFarmer = ViewBindings.findChildViewById(rootView, id);
      if (btnAddFarmer == null) {
        break missingId;
      }

      id = R.id.et_address;
      EditText etAddress = ViewBindings.findChildViewById(rootView, id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etCommitment;
      EditText etCommitment = ViewBindings.findChildViewById(rootView, id);
      if (etCommitment == null) {
        break missingId;
      }

      id = R.id.etContactNo;
      // Example: if the layout lacks etContactNo, the six earlier lookups succeed, id is left as
      // R.id.etContactNo, and the break leads to an exception naming that id.
      TextInputEditText etContactNo = ViewBindings.findChildViewById(rootView, id);
      if (etContactNo == null) {
        break missingId;
      }

      id = R.id.etContactPerson;
      TextInputEditText etContactPerson = ViewBindings.findChildViewById(rootView, id);
      if (etContactPerson == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFollowUpDate;
      EditText etFollowUpDate = ViewBindings.findChildViewById(rootView, id);
      if (etFollowUpDate == null) {
        break missingId;
      }

      id = R.id.etGstNo;
      EditText etGstNo = ViewBindings.findChildViewById(rootView, id);
      if (etGstNo == null) {
        break missingId;
      }

      id = R.id.etMarketplace;
      TextInputEditText etMarketplace = ViewBindings.findChildViewById(rootView, id);
      if (etMarketplace == null) {
        break missingId;
      }

      id = R.id.et_mobile_no2;
      EditText etMobileNo2 = ViewBindings.findChildViewById(rootView, id);
      if (etMobileNo2 == null) {
        break missingId;
      }

      id = R.id.etOutletName;
      TextInputEditText etOutletName = ViewBindings.findChildViewById(rootView, id);
      if (etOutletName == null) {
        break missingId;
      }

      id = R.id.etRetailerAndDealer;
      TextInputEditText etRetailerAndDealer = ViewBindings.findChildViewById(rootView, id);
      if (etRetailerAndDealer == null) {
        break missingId;
      }

      id = R.id.ivSelectDealerImage;
      ImageView ivSelectDealerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectDealerImage == null) {
        break missingId;
      }

      id = R.id.ivSelectShopImage;
      ImageView ivSelectShopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSelectShopImage == null) {
        break missingId;
      }

      id = R.id.ivViewDealerImage;
      ImageView ivViewDealerImage = ViewBindings.findChildViewById(rootView, id);
      if (ivViewDealerImage == null) {
        break missingId;
      }

      id = R.id.ivViewShopImage;
      ImageView ivViewShopImage = ViewBindings.findChildViewById(rootView, id);
      if (ivViewShopImage == null) {
        break missingId;
      }

      id = R.id.llDealerImage;
      LinearLayout llDealerImage = ViewBindings.findChildViewById(rootView, id);
      if (llDealerImage == null) {
        break missingId;
      }

      id = R.id.llLocationProgress;
      LinearLayout llLocationProgress = ViewBindings.findChildViewById(rootView, id);
      if (llLocationProgress == null) {
        break missingId;
      }

      id = R.id.llNewRegistration;
      LinearLayout llNewRegistration = ViewBindings.findChildViewById(rootView, id);
      if (llNewRegistration == null) {
        break missingId;
      }

      id = R.id.llShopImage;
      LinearLayout llShopImage = ViewBindings.findChildViewById(rootView, id);
      if (llShopImage == null) {
        break missingId;
      }

      id = R.id.spFollowType;
      Spinner spFollowType = ViewBindings.findChildViewById(rootView, id);
      if (spFollowType == null) {
        break missingId;
      }

      id = R.id.spinnerRemark;
      Spinner spinnerRemark = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRemark == null) {
        break missingId;
      }

      id = R.id.tbFollowUpDate;
      TableRow tbFollowUpDate = ViewBindings.findChildViewById(rootView, id);
      if (tbFollowUpDate == null) {
        break missingId;
      }

      id = R.id.tbFollowUpType;
      TableRow tbFollowUpType = ViewBindings.findChildViewById(rootView, id);
      if (tbFollowUpType == null) {
        break missingId;
      }

      id = R.id.tvDealerImage;
      ClassMyTextView tvDealerImage = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerImage == null) {
        break missingId;
      }

      id = R.id.tvShopName;
      ClassMyTextView tvShopName = ViewBindings.findChildViewById(rootView, id);
      if (tvShopName == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after all children are found, so a root of another
      // type surfaces as ClassCastException rather than as a missing view.
      return new XmlOutletDetailsBinding((LinearLayout) rootView, atvDistrict, atvStateSearch,
          atvTaluka, btnAddFarmer, etAddress, etCommitment, etContactNo, etContactPerson, etEmail,
          etFollowUpDate, etGstNo, etMarketplace, etMobileNo2, etOutletName, etRetailerAndDealer,
          ivSelectDealerImage, ivSelectShopImage, ivViewDealerImage, ivViewShopImage, llDealerImage,
          llLocationProgress, llNewRegistration, llShopImage, spFollowType, spinnerRemark,
          tbFollowUpDate, tbFollowUpType, tvDealerImage, tvShopName);
    }
    // getResourceName returns the package:type/entry form of the failed id, so the message shows
    // the XML name, such as et_mobile_no2, rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null keeps bind's @NonNull result; the message is the only
    // indication of which view was absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
