/*
 * Binds the custom_dialog_collection_receipt layout: a close icon, eight LinearLayout rows and
 * twelve ClassMyTextView value fields. Every one of these 21 children is required. bind looks them
 * up in a fixed sequence and throws a NullPointerException naming the first id that is absent. The
 * inflate methods inflate the layout and delegate to bind, so all three entry points share the
 * same checks and produce an instance whose fields are fixed after construction.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bridaria.R;
import com.bridaria.utils.ClassMyTextView;

public final class CustomDialogCollectionReceiptBinding implements ViewBinding {
  /**
   * The root is the dialog's LinearLayout; the rows and text views below are public final fields,
   * so callers can read and update the referenced views but cannot replace the references.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Each ll row and tv text view is a separate required lookup in bind, so every one must exist in
   * the layout for bind to succeed.
   */
  @NonNull
  public final LinearLayout llCheque;

  @NonNull
  public final LinearLayout llDealer;

  @NonNull
  public final LinearLayout llNEFTNo;

  @NonNull
  public final LinearLayout llPaymentAmount;

  @NonNull
  public final LinearLayout llPaymentDate;

  @NonNull
  public final LinearLayout llPaymentMode;

  @NonNull
  public final LinearLayout llRTGSNo;

  @NonNull
  public final LinearLayout llRemark;

  @NonNull
  public final ClassMyTextView tvBankName;

  @NonNull
  public final ClassMyTextView tvBranchName;

  @NonNull
  public final ClassMyTextView tvChequeDate;

  @NonNull
  public final ClassMyTextView tvChequeNo;

  @NonNull
  public final ClassMyTextView tvDepositBankName;

  @NonNull
  public final ClassMyTextView tvNEFTNo;

  @NonNull
  public final ClassMyTextView tvPaymentAmount;

  @NonNull
  public final ClassMyTextView tvPaymentDate;

  @NonNull
  public final ClassMyTextView tvPaymentMode;

  @NonNull
  public final ClassMyTextView tvRemark;

  @NonNull
  public final ClassMyTextView tvRtgsNo;

  @NonNull
  public final ClassMyTextView tvSalesReturnNo;

  /**
   * Takes all 21 views in the order bind found them; only bind calls it, after every null check
   * has passed.
   */
  private CustomDialogCollectionReceiptBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivClose, @NonNull LinearLayout llCheque, @NonNull LinearLayout llDealer,
      @NonNull LinearLayout llNEFTNo, @NonNull LinearLayout llPaymentAmount,
      @NonNull LinearLayout llPaymentDate, @NonNull LinearLayout llPaymentMode,
      @NonNull LinearLayout llRTGSNo, @NonNull LinearLayout llRemark,
      @NonNull ClassMyTextView tvBankName, @NonNull ClassMyTextView tvBranchName,
      @NonNull ClassMyTextView tvChequeDate, @NonNull ClassMyTextView tvChequeNo,
      @NonNull ClassMyTextView tvDepositBankName, @NonNull ClassMyTextView tvNEFTNo,
      @NonNull ClassMyTextView tvPaymentAmount, @NonNull ClassMyTextView tvPaymentDate,
      @NonNull ClassMyTextView tvPaymentMode, @NonNull ClassMyTextView tvRemark,
      @NonNull ClassMyTextView tvRtgsNo, @NonNull ClassMyTextView tvSalesReturnNo) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llCheque = llCheque;
    this.llDealer = llDealer;
    this.llNEFTNo = llNEFTNo;
    this.llPaymentAmount = llPaymentAmount;
    this.llPaymentDate = llPaymentDate;
    this.llPaymentMode = llPaymentMode;
    this.llRTGSNo = llRTGSNo;
    this.llRemark = llRemark;
    this.tvBankName = tvBankName;
    this.tvBranchName = tvBranchName;
    this.tvChequeDate = tvChequeDate;
    this.tvChequeNo = tvChequeNo;
    this.tvDepositBankName = tvDepositBankName;
    this.tvNEFTNo = tvNEFTNo;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentDate = tvPaymentDate;
    this.tvPaymentMode = tvPaymentMode;
    this.tvRemark = tvRemark;
    this.tvRtgsNo = tvRtgsNo;
    this.tvSalesReturnNo = tvSalesReturnNo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomDialogCollectionReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root gets no layout
    // params from a container and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomDialogCollectionReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns this layout's root; when attachToParent
    // is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.custom_dialog_collection_receipt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomDialogCollectionReceiptBinding bind(@NonNull View rootView) {
    int id;
    // Each step assigns id before its lookup so that, when a lookup returns null and breaks out of
    // this block, the code after it knows exactly which id failed.
    missingId: {
      // Lookups follow this order, and the exception names only the earliest missing view: if
      // llPaymentDate and tvRemark were both absent, only llPaymentDate would be reported, and
      // tvRemark would surface only once llPaymentDate is present.
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.llCheque;
      LinearLayout llCheque = ViewBindings.findChildViewById(rootView, id);
      if (llCheque == null) {
        break missingId;
      }

      id = R.id.llDealer;
      LinearLayout llDealer = ViewBindings.findChildViewById(rootView, id);
      if (llDealer == null) {
        break missingId;
      }

      id = R.id.llNEFTNo;
      LinearLayout llNEFTNo = ViewBindings.findChildViewById(rootView, id);
      if (llNEFTNo == null) {
        break missingId;
      }

      id = R.id.llPaymentAmount;
      LinearLayout llPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentAmount == null) {
        break missingId;
      }

      id = R.id.llPaymentDate;
      LinearLayout llPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentDate == null) {
        break missingId;
      }

      id = R.id.llPaymentMode;
      LinearLayout llPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (llPaymentMode == null) {
        break missingId;
      }

      id = R.id.llRTGSNo;
      LinearLayout llRTGSNo = ViewBindings.findChildViewById(rootView, id);
      if (llRTGSNo == null) {
        break missingId;
      }

      id = R.id.llRemark;
      LinearLayout llRemark = ViewBindings.findChildViewById(rootView, id);
      if (llRemark == null) {
        break missingId;
      }

      // The text-view lookups begin here; findChildViewById searches the subtrees beneath
      // rootView, so a matching id at any depth below the root satisfies the check, not only on
      // direct children.
      id = R.id.tvBankName;
      ClassMyTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvBranchName;
      ClassMyTextView tvBranchName = ViewBindings.findChildViewById(rootView, id);
      if (tvBranchName == null) {
        break missingId;
      }

      id = R.id.tvChequeDate;
      ClassMyTextView tvChequeDate = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeDate == null) {
        break missingId;
      }

      id = R.id.tvChequeNo;
      ClassMyTextView tvChequeNo = ViewBindings.findChildViewById(rootView, id);
      if (tvChequeNo == null) {
        break missingId;
      }

      id = R.id.tvDepositBankName;
      ClassMyTextView tvDepositBankName = ViewBindings.findChildViewById(rootView, id);
      if (tvDepositBankName == null) {
        break missingId;
      }

      id = R.id.tvNEFTNo;
      ClassMyTextView tvNEFTNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNEFTNo == null) {
        break missingId;
      }

      id = R.id.tvPaymentAmount;
      ClassMyTextView tvPaymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tvPaymentDate;
      ClassMyTextView tvPaymentDate = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentDate == null) {
        break missingId;
      }

      id = R.id.tvPaymentMode;
      ClassMyTextView tvPaymentMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPaymentMode == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      ClassMyTextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvRtgsNo;
      ClassMyTextView tvRtgsNo = ViewBindings.findChildViewById(rootView, id);
      if (tvRtgsNo == null) {
        break missingId;
      }

      id = R.id.tvSalesReturnNo;
      ClassMyTextView tvSalesReturnNo = ViewBindings.findChildViewById(rootView, id);
      if (tvSalesReturnNo == null) {
        break missingId;
      }

      // Casting the root to LinearLayout throws ClassCastException if the layout root is a
      // different type, even when every child was found.
      return new CustomDialogCollectionReceiptBinding((LinearLayout) rootView, ivClose, llCheque,
          llDealer, llNEFTNo, llPaymentAmount, llPaymentDate, llPaymentMode, llRTGSNo, llRemark,
          tvBankName, tvBranchName, tvChequeDate, tvChequeNo, tvDepositBankName, tvNEFTNo,
          tvPaymentAmount, tvPaymentDate, tvPaymentMode, tvRemark, tvRtgsNo, tvSalesReturnNo);
    }
    // Reached only through a break. getResourceName converts id to a package:type/entry string for
    // the message, and if id has no resource name that call itself throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException prefixed with fixed text, so callers that
    // handle missing views must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
