/*
 * Inflates or wraps the R.layout.xml_home view tree, whose root is a DrawerLayout, and exposes its
 * named descendants as typed final fields so callers need not call findViewById again. Both
 * inflate overloads end in bind. bind looks up each required ID under the root in a fixed order
 * and stops at the first one that is absent, throwing a NullPointerException that names that ID.
 * Only bind calls the private constructor, so every instance holds a non-null reference in every
 * field. The binding only holds references: it sets no text, listeners or visibility on any view.
 */
package com.bridaria.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.navigation.NavigationView;
import com.bridaria.R;

/**
 * Implements ViewBinding, so generic code can call getRoot and receive the root without knowing
 * this type. Instances come only from bind or the two inflate methods, and no field is ever
 * reassigned. If a caller later removes or replaces a view in the hierarchy, the matching field
 * still points at the old, detached object.
 */
public final class XmlHomeBinding implements ViewBinding {
  /**
   * Holds the view passed to bind and is read only through getRoot. bind passes the same object
   * here and as drawerLayout, so rootView == drawerLayout for every instance. It is the top of the
   * tree, and it is the view a caller must place in a window or parent.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Public alias of the root. bind casts rootView to DrawerLayout and stores it under this name,
   * so drawer calls made through this field act on exactly the view that getRoot returns. bind
   * does no lookup by ID for it, so the layout's root needs no particular ID for binding to
   * succeed.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * This and the next four ImageView fields are read from R.id constants spelled as the fields
   * are, for example R.id.imgNavHaeder. The layout must keep that exact spelling. Renaming only
   * the XML ID, or only the R.id reference in bind, breaks the lookup.
   */
  @NonNull
  public final ImageView imgNavHaeder;

  @NonNull
  public final ImageView ivDownArrow;

  @NonNull
  public final ImageView ivDownArrowProduction;

  @NonNull
  public final ImageView ivUpArrow;

  @NonNull
  public final ImageView ivUpArrowProduction;

  /**
   * These two fields are typed as LinearLayout, which is a ViewGroup, so callers can toggle or
   * change their children directly. bind finds them the same way as every other field, in the
   * order the constructor lists them.
   */
  @NonNull
  public final LinearLayout llFieldVisitForm;

  @NonNull
  public final LinearLayout llProductionForm;

  /**
   * bind reads this field from R.id.nav_view, not from an ID spelled like the field. Several
   * fields map a snake_case ID to a camelCase name this way, so search the layout XML for
   * nav_view, not navView. The field is typed as the Material NavigationView, so a view with that
   * ID of another class fails inside bind.
   */
  @NonNull
  public final NavigationView navView;

  /**
   * Fifty-one TableRow fields follow, each bound to one ID. Their IDs mix two spellings:
   * trAddStock comes from R.id.trAddStock, while trAboutUs comes from R.id.tr_about_us. The R.id
   * constant used in bind, not the field name, must match the layout. Every row is required, so
   * removing any of them from the layout makes bind throw, even if no caller ever reads that
   * field.
   */
  @NonNull
  public final TableRow trAboutUs;

  @NonNull
  public final TableRow trAddStock;

  @NonNull
  public final TableRow trCollectionCollectionWiseForm;

  @NonNull
  public final TableRow trCollectionDetails;

  @NonNull
  public final TableRow trCollectionwiseTargetAchievement;

  @NonNull
  public final TableRow trComplaintsHandling;

  @NonNull
  public final TableRow trComplaintsList;

  @NonNull
  public final TableRow trContactus;

  @NonNull
  public final TableRow trCottonInspection;

  @NonNull
  public final TableRow trCropInspection;

  @NonNull
  public final TableRow trCrops;

  @NonNull
  public final TableRow trDealerDistributor;

  @NonNull
  public final TableRow trDealerEnquiry;

  @NonNull
  public final TableRow trDemoDistributor;

  @NonNull
  public final TableRow trDispatchList;

  @NonNull
  public final TableRow trDispatchRequest;

  @NonNull
  public final TableRow trDispatchRequestHistory;

  @NonNull
  public final TableRow trEmployeeReport;

  @NonNull
  public final TableRow trEnquiry;

  @NonNull
  public final TableRow trExpensesList;

  @NonNull
  public final TableRow trExpensesMaster;

  @NonNull
  public final TableRow trFarmer;

  @NonNull
  public final TableRow trFarmerCouponBooking;

  @NonNull
  public final TableRow trFarmerDiscussion;

  @NonNull
  public final TableRow trFieldDayProgram;

  @NonNull
  public final TableRow trFieldVisitForm;

  @NonNull
  public final TableRow trGallery;

  @NonNull
  public final TableRow trHome;

  @NonNull
  public final TableRow trHybridReport;

  @NonNull
  public final TableRow trInOut;

  @NonNull
  public final TableRow trJeepCampaining;

  @NonNull
  public final TableRow trLeave;

  @NonNull
  public final TableRow trLeaveList;

  @NonNull
  public final TableRow trLocations;

  @NonNull
  public final TableRow trLogin;

  @NonNull
  public final TableRow trMarketingForms;

  @NonNull
  public final TableRow trMonthlySchemes;

  @NonNull
  public final TableRow trNotifications;

  @NonNull
  public final TableRow trOrderHistory;

  @NonNull
  public final TableRow trProductionForms;

  @NonNull
  public final TableRow trProducts;

  @NonNull
  public final TableRow trRetailerVisit;

  @NonNull
  public final TableRow trSalesOrder;

  @NonNull
  public final TableRow trSalesReturn;

  @NonNull
  public final TableRow trSalesReturnHistory;

  @NonNull
  public final TableRow trSalesTargetAchievement;

  @NonNull
  public final TableRow trSchemes;

  @NonNull
  public final TableRow trSocialMedia;

  @NonNull
  public final TableRow trTargetAchievement;

  @NonNull
  public final TableRow trTestimonial;

  @NonNull
  public final TableRow trUserGuide;

  /**
   * Twelve TextView fields follow. TextView is the supertype of many widgets, so bind accepts any
   * view under these IDs whose class extends TextView, such as a Button. Only a view outside that
   * hierarchy fails, with a ClassCastException.
   */
  @NonNull
  public final TextView tvComplaintsHandling;

  @NonNull
  public final TextView tvComplaintsList;

  @NonNull
  public final TextView tvDealerDistributor;

  @NonNull
  public final TextView tvDemoDistributor;

  @NonNull
  public final TextView tvFarmerCouponBooking;

  @NonNull
  public final TextView tvFarmerDiscussion;

  @NonNull
  public final TextView tvFieldDayProgram;

  @NonNull
  public final TextView tvInOut;

  @NonNull
  public final TextView tvJeepCampainig;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvNavAppVersionNo;

  @NonNull
  public final TextView tvNavUserName;

  /**
   * Forty-seven fields typed only as View follow, so bind never rejects them for their class:
   * whatever widget carries the ID is accepted. Through them callers get only the View API, such
   * as visibility, layout params and listeners. Reaching a subclass method needs an explicit cast,
   * which bind does not check. These views are still required, so an absent ID throws like any
   * other.
   */
  @NonNull
  public final View viewAboutUs;

  @NonNull
  public final View viewAddStock;

  @NonNull
  public final View viewCollectionDetails;

  @NonNull
  public final View viewCollectionWiseForm;

  @NonNull
  public final View viewCollectionwiseTargetAchievement;

  @NonNull
  public final View viewComplaintsHandling;

  @NonNull
  public final View viewComplaintsList;

  @NonNull
  public final View viewContactUs;

  @NonNull
  public final View viewCottonInspection;

  @NonNull
  public final View viewCropInspection;

  @NonNull
  public final View viewCrops;

  @NonNull
  public final View viewDealerDistributor;

  @NonNull
  public final View viewDealerEnquiry;

  @NonNull
  public final View viewDemoDistributor;

  @NonNull
  public final View viewDispatchList;

  @NonNull
  public final View viewDispatchRequest;

  @NonNull
  public final View viewDispatchRequestHistory;

  @NonNull
  public final View viewEmployeeReport;

  @NonNull
  public final View viewExpensesList;

  @NonNull
  public final View viewExpensesMaster;

  @NonNull
  public final View viewFarmer;

  @NonNull
  public final View viewFarmerCouponBooking;

  @NonNull
  public final View viewFarmerDiscussion;

  @NonNull
  public final View viewFieldDayProgram;

  @NonNull
  public final View viewGallery;

  @NonNull
  public final View viewGuide;

  @NonNull
  public final View viewHome;

  @NonNull
  public final View viewHybridReport;

  @NonNull
  public final View viewInOut;

  @NonNull
  public final View viewJeepCampaining;

  @NonNull
  public final View viewLeave;

  @NonNull
  public final View viewLeaveList;

  @NonNull
  public final View viewMarketingForms;

  @NonNull
  public final View viewMontlySchemes;

  @NonNull
  public final View viewNotification;

  @NonNull
  public final View viewOrderHistory;

  @NonNull
  public final View viewProductionForms;

  @NonNull
  public final View viewRetailerVisiy;

  @NonNull
  public final View viewRout;

  @NonNull
  public final View viewSalesOrder;

  @NonNull
  public final View viewSalesReturn;

  @NonNull
  public final View viewSalesReturnHistory;

  @NonNull
  public final View viewSalesTargetAchievement;

  @NonNull
  public final View viewSchemes;

  @NonNull
  public final View viewSocialMedia;

  @NonNull
  public final View viewTargetAchievement;

  @NonNull
  public final View viewTestimonial;

  /**
   * Private, so only bind can call it, and bind has already checked each argument for null. The
   * parameters follow the field declaration order. Many adjacent parameters share a type (51
   * TableRows, 47 Views), so swapping two arguments at the call in bind still compiles and
   * silently wires fields to the wrong views. Keep the argument list in bind aligned with this
   * parameter list.
   */
  private XmlHomeBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imgNavHaeder, @NonNull ImageView ivDownArrow,
      @NonNull ImageView ivDownArrowProduction, @NonNull ImageView ivUpArrow,
      @NonNull ImageView ivUpArrowProduction, @NonNull LinearLayout llFieldVisitForm,
      @NonNull LinearLayout llProductionForm, @NonNull NavigationView navView,
      @NonNull TableRow trAboutUs, @NonNull TableRow trAddStock,
      @NonNull TableRow trCollectionCollectionWiseForm, @NonNull TableRow trCollectionDetails,
      @NonNull TableRow trCollectionwiseTargetAchievement, @NonNull TableRow trComplaintsHandling,
      @NonNull TableRow trComplaintsList, @NonNull TableRow trContactus,
      @NonNull TableRow trCottonInspection, @NonNull TableRow trCropInspection,
      @NonNull TableRow trCrops, @NonNull TableRow trDealerDistributor,
      @NonNull TableRow trDealerEnquiry, @NonNull TableRow trDemoDistributor,
      @NonNull TableRow trDispatchList, @NonNull TableRow trDispatchRequest,
      @NonNull TableRow trDispatchRequestHistory, @NonNull TableRow trEmployeeReport,
      @NonNull TableRow trEnquiry, @NonNull TableRow trExpensesList,
      @NonNull TableRow trExpensesMaster, @NonNull TableRow trFarmer,
      @NonNull TableRow trFarmerCouponBooking, @NonNull TableRow trFarmerDiscussion,
      @NonNull TableRow trFieldDayProgram, @NonNull TableRow trFieldVisitForm,
      @NonNull TableRow trGallery, @NonNull TableRow trHome, @NonNull TableRow trHybridReport,
      @NonNull TableRow trInOut, @NonNull TableRow trJeepCampaining, @NonNull TableRow trLeave,
      @NonNull TableRow trLeaveList, @NonNull TableRow trLocations, @NonNull TableRow trLogin,
      @NonNull TableRow trMarketingForms, @NonNull TableRow trMonthlySchemes,
      @NonNull TableRow trNotifications, @NonNull TableRow trOrderHistory,
      @NonNull TableRow trProductionForms, @NonNull TableRow trProducts,
      @NonNull TableRow trRetailerVisit, @NonNull TableRow trSalesOrder,
      @NonNull TableRow trSalesReturn, @NonNull TableRow trSalesReturnHistory,
      @NonNull TableRow trSalesTargetAchievement, @NonNull TableRow trSchemes,
      @NonNull TableRow trSocialMedia, @NonNull TableRow trTargetAchievement,
      @NonNull TableRow trTestimonial, @NonNull TableRow trUserGuide,
      @NonNull TextView tvComplaintsHandling, @NonNull TextView tvComplaintsList,
      @NonNull TextView tvDealerDistributor, @NonNull TextView tvDemoDistributor,
      @NonNull TextView tvFarmerCouponBooking, @NonNull TextView tvFarmerDiscussion,
      @NonNull TextView tvFieldDayProgram, @NonNull TextView tvInOut,
      @NonNull TextView tvJeepCampainig, @NonNull TextView tvLogin,
      @NonNull TextView tvNavAppVersionNo, @NonNull TextView tvNavUserName,
      @NonNull View viewAboutUs, @NonNull View viewAddStock, @NonNull View viewCollectionDetails,
      @NonNull View viewCollectionWiseForm, @NonNull View viewCollectionwiseTargetAchievement,
      @NonNull View viewComplaintsHandling, @NonNull View viewComplaintsList,
      @NonNull View viewContactUs, @NonNull View viewCottonInspection,
      @NonNull View viewCropInspection, @NonNull View viewCrops, @NonNull View viewDealerDistributor,
      @NonNull View viewDealerEnquiry, @NonNull View viewDemoDistributor,
      @NonNull View viewDispatchList, @NonNull View viewDispatchRequest,
      @NonNull View viewDispatchRequestHistory, @NonNull View viewEmployeeReport,
      @NonNull View viewExpensesList, @NonNull View viewExpensesMaster, @NonNull View viewFarmer,
      @NonNull View viewFarmerCouponBooking, @NonNull View viewFarmerDiscussion,
      @NonNull View viewFieldDayProgram, @NonNull View viewGallery, @NonNull View viewGuide,
      @NonNull View viewHome, @NonNull View viewHybridReport, @NonNull View viewInOut,
      @NonNull View viewJeepCampaining, @NonNull View viewLeave, @NonNull View viewLeaveList,
      @NonNull View viewMarketingForms, @NonNull View viewMontlySchemes,
      @NonNull View viewNotification, @NonNull View viewOrderHistory,
      @NonNull View viewProductionForms, @NonNull View viewRetailerVisiy, @NonNull View viewRout,
      @NonNull View viewSalesOrder, @NonNull View viewSalesReturn,
      @NonNull View viewSalesReturnHistory, @NonNull View viewSalesTargetAchievement,
      @NonNull View viewSchemes, @NonNull View viewSocialMedia, @NonNull View viewTargetAchievement,
      @NonNull View viewTestimonial) {
    // Each parameter is copied into its field with no checks or side effects. The @NonNull
    // annotations only inform tools and throw nothing at runtime, so the non-null guarantee rests
    // entirely on the checks in bind.
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imgNavHaeder = imgNavHaeder;
    this.ivDownArrow = ivDownArrow;
    this.ivDownArrowProduction = ivDownArrowProduction;
    this.ivUpArrow = ivUpArrow;
    this.ivUpArrowProduction = ivUpArrowProduction;
    this.llFieldVisitForm = llFieldVisitForm;
    this.llProductionForm = llProductionForm;
    this.navView = navView;
    this.trAboutUs = trAboutUs;
    this.trAddStock = trAddStock;
    this.trCollectionCollectionWiseForm = trCollectionCollectionWiseForm;
    this.trCollectionDetails = trCollectionDetails;
    this.trCollectionwiseTargetAchievement = trCollectionwiseTargetAchievement;
    this.trComplaintsHandling = trComplaintsHandling;
    this.trComplaintsList = trComplaintsList;
    this.trContactus = trContactus;
    this.trCottonInspection = trCottonInspection;
    this.trCropInspection = trCropInspection;
    this.trCrops = trCrops;
    this.trDealerDistributor = trDealerDistributor;
    this.trDealerEnquiry = trDealerEnquiry;
    this.trDemoDistributor = trDemoDistributor;
    this.trDispatchList = trDispatchList;
    this.trDispatchRequest = trDispatchRequest;
    this.trDispatchRequestHistory = trDispatchRequestHistory;
    this.trEmployeeReport = trEmployeeReport;
    this.trEnquiry = trEnquiry;
    this.trExpensesList = trExpensesList;
    this.trExpensesMaster = trExpensesMaster;
    this.trFarmer = trFarmer;
    this.trFarmerCouponBooking = trFarmerCouponBooking;
    this.trFarmerDiscussion = trFarmerDiscussion;
    this.trFieldDayProgram = trFieldDayProgram;
    this.trFieldVisitForm = trFieldVisitForm;
    this.trGallery = trGallery;
    this.trHome = trHome;
    this.trHybridReport = trHybridReport;
    this.trInOut = trInOut;
    this.trJeepCampaining = trJeepCampaining;
    this.trLeave = trLeave;
    this.trLeaveList = trLeaveList;
    this.trLocations = trLocations;
    this.trLogin = trLogin;
    this.trMarketingForms = trMarketingForms;
    this.trMonthlySchemes = trMonthlySchemes;
    this.trNotifications = trNotifications;
    this.trOrderHistory = trOrderHistory;
    this.trProductionForms = trProductionForms;
    this.trProducts = trProducts;
    this.trRetailerVisit = trRetailerVisit;
    this.trSalesOrder = trSalesOrder;
    this.trSalesReturn = trSalesReturn;
    this.trSalesReturnHistory = trSalesReturnHistory;
    this.trSalesTargetAchievement = trSalesTargetAchievement;
    this.trSchemes = trSchemes;
    this.trSocialMedia = trSocialMedia;
    this.trTargetAchievement = trTargetAchievement;
    this.trTestimonial = trTestimonial;
    this.trUserGuide = trUserGuide;
    this.tvComplaintsHandling = tvComplaintsHandling;
    this.tvComplaintsList = tvComplaintsList;
    this.tvDealerDistributor = tvDealerDistributor;
    this.tvDemoDistributor = tvDemoDistributor;
    this.tvFarmerCouponBooking = tvFarmerCouponBooking;
    this.tvFarmerDiscussion = tvFarmerDiscussion;
    this.tvFieldDayProgram = tvFieldDayProgram;
    this.tvInOut = tvInOut;
    this.tvJeepCampainig = tvJeepCampainig;
    this.tvLogin = tvLogin;
    this.tvNavAppVersionNo = tvNavAppVersionNo;
    this.tvNavUserName = tvNavUserName;
    this.viewAboutUs = viewAboutUs;
    this.viewAddStock = viewAddStock;
    this.viewCollectionDetails = viewCollectionDetails;
    this.viewCollectionWiseForm = viewCollectionWiseForm;
    this.viewCollectionwiseTargetAchievement = viewCollectionwiseTargetAchievement;
    this.viewComplaintsHandling = viewComplaintsHandling;
    this.viewComplaintsList = viewComplaintsList;
    this.viewContactUs = viewContactUs;
    this.viewCottonInspection = viewCottonInspection;
    this.viewCropInspection = viewCropInspection;
    this.viewCrops = viewCrops;
    this.viewDealerDistributor = viewDealerDistributor;
    this.viewDealerEnquiry = viewDealerEnquiry;
    this.viewDemoDistributor = viewDemoDistributor;
    this.viewDispatchList = viewDispatchList;
    this.viewDispatchRequest = viewDispatchRequest;
    this.viewDispatchRequestHistory = viewDispatchRequestHistory;
    this.viewEmployeeReport = viewEmployeeReport;
    this.viewExpensesList = viewExpensesList;
    this.viewExpensesMaster = viewExpensesMaster;
    this.viewFarmer = viewFarmer;
    this.viewFarmerCouponBooking = viewFarmerCouponBooking;
    this.viewFarmerDiscussion = viewFarmerDiscussion;
    this.viewFieldDayProgram = viewFieldDayProgram;
    this.viewGallery = viewGallery;
    this.viewGuide = viewGuide;
    this.viewHome = viewHome;
    this.viewHybridReport = viewHybridReport;
    this.viewInOut = viewInOut;
    this.viewJeepCampaining = viewJeepCampaining;
    this.viewLeave = viewLeave;
    this.viewLeaveList = viewLeaveList;
    this.viewMarketingForms = viewMarketingForms;
    this.viewMontlySchemes = viewMontlySchemes;
    this.viewNotification = viewNotification;
    this.viewOrderHistory = viewOrderHistory;
    this.viewProductionForms = viewProductionForms;
    this.viewRetailerVisiy = viewRetailerVisiy;
    this.viewRout = viewRout;
    this.viewSalesOrder = viewSalesOrder;
    this.viewSalesReturn = viewSalesReturn;
    this.viewSalesReturnHistory = viewSalesReturnHistory;
    this.viewSalesTargetAchievement = viewSalesTargetAchievement;
    this.viewSchemes = viewSchemes;
    this.viewSocialMedia = viewSocialMedia;
    this.viewTargetAchievement = viewTargetAchievement;
    this.viewTestimonial = viewTestimonial;
  }

  /**
   * Satisfies ViewBinding.getRoot with a covariant DrawerLayout return type. Callers of this class
   * get the drawer API without casting, while generic ViewBinding code still sees a View.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the stored reference on every call and performs no lookup, so calling it repeatedly
    // is cheap and always yields the same object.
    return rootView;
  }

  /**
   * Inflates with no parent by calling the three-argument overload with null and false. With a
   * null parent the inflater has no container from which to build LayoutParams. The root's
   * layout_width and layout_height therefore are not applied until something later adds the root
   * to a parent.
   */
  @NonNull
  public static XmlHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates R.layout.xml_home and binds it in one step. A non-null parent serves two purposes:
   * the inflater uses it to build the root's LayoutParams, and, only when attachToParent is true,
   * the root is then added to it. Passing attachToParent as true with a null parent reaches
   * parent.addView and throws a NullPointerException, so that combination requires a parent.
   */
  @NonNull
  public static XmlHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, even when attachToParent is true. With true,
    // LayoutInflater.inflate would return the parent instead of the new root, and bind needs the
    // DrawerLayout itself. The explicit addView below does the attaching instead.
    View root = inflater.inflate(R.layout.xml_home, parent, false);
    // Attaching happens before bind. If bind then throws because an ID is absent, the root stays
    // added to the parent and the caller gets no binding for it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Example: inflate(inflater, container, false) uses container only for layout params, skips
    // addView, and returns bind(root). The caller then decides when to add getRoot() to a parent.
    return bind(root);
  }

  /**
   * Wraps a tree that is already inflated and inflates nothing itself. rootView must be a
   * DrawerLayout whose descendants carry every required ID with a compatible class. Otherwise a
   * ClassCastException (wrong root or wrong widget type) or a NullPointerException (absent ID)
   * escapes, and no partial binding is returned.
   */
  @NonNull
  public static XmlHomeBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress and is reassigned before each find. When the labelled
    // block is left early, it still names the ID whose lookup returned null, and the error code
    // after the block reports that ID.
    int id;
    // This labelled block gives every failure a single exit. Each null check does break missingId,
    // jumping past the return to the error code at the end, so the throw is not repeated 118
    // times. The block's only normal way out is the return of a new binding, so reaching the code
    // after it means some lookup failed.
    missingId: {
      // The root is checked first. A rootView that is not a DrawerLayout fails here with a
      // ClassCastException before any child lookup, so that case never produces the missing-ID
      // message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;
      id = R.id.imgNavHaeder;
      // ViewBindings.findChildViewById calls findViewById on each child of rootView, so it finds a
      // match at any depth below the root and returns null when there is none. Its generic result
      // is cast to the local's declared type on assignment, and that is where a view of the wrong
      // class fails. Every block below repeats this find, check and break pattern for one field.
      ImageView imgNavHaeder = ViewBindings.findChildViewById(rootView, id);
      // A null result means the tree under the root has no view with this ID. Leaving the block
      // here skips every later lookup, so only the first absent ID in this order is reported, even
      // when several are absent.
      if (imgNavHaeder == null) {
        break missingId;
      }

      id = R.id.ivDownArrow;
      ImageView ivDownArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrow == null) {
        break missingId;
      }

      id = R.id.ivDownArrowProduction;
      ImageView ivDownArrowProduction = ViewBindings.findChildViewById(rootView, id);
      if (ivDownArrowProduction == null) {
        break missingId;
      }

      id = R.id.ivUpArrow;
      ImageView ivUpArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivUpArrow == null) {
        break missingId;
      }

      id = R.id.ivUpArrowProduction;
      ImageView ivUpArrowProduction = ViewBindings.findChildViewById(rootView, id);
      if (ivUpArrowProduction == null) {
        break missingId;
      }

      id = R.id.llFieldVisitForm;
      LinearLayout llFieldVisitForm = ViewBindings.findChildViewById(rootView, id);
      if (llFieldVisitForm == null) {
        break missingId;
      }

      id = R.id.llProductionForm;
      LinearLayout llProductionForm = ViewBindings.findChildViewById(rootView, id);
      if (llProductionForm == null) {
        break missingId;
      }

      // The NavigationView is searched like any other descendant, so it may sit anywhere under the
      // drawer, not only as a direct child of the root.
      id = R.id.nav_view;
      NavigationView navView = ViewBindings.findChildViewById(rootView, id);
      if (navView == null) {
        break missingId;
      }

      // Worked case: if both tr_about_us and trAddStock were absent, the search would stop here
      // and the message would name only tr_about_us. trAddStock would appear only on a later run,
      // after tr_about_us is restored.
      id = R.id.tr_about_us;
      TableRow trAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (trAboutUs == null) {
        break missingId;
      }

      id = R.id.trAddStock;
      TableRow trAddStock = ViewBindings.findChildViewById(rootView, id);
      if (trAddStock == null) {
        break missingId;
      }

      id = R.id.trCollectionCollectionWiseForm;
      TableRow trCollectionCollectionWiseForm = ViewBindings.findChildViewById(rootView, id);
      if (trCollectionCollectionWiseForm == null) {
        break missingId;
      }

      id = R.id.trCollectionDetails;
      TableRow trCollectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (trCollectionDetails == null) {
        break missingId;
      }

      id = R.id.trCollectionwiseTargetAchievement;
      TableRow trCollectionwiseTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (trCollectionwiseTargetAchievement == null) {
        break missingId;
      }

      id = R.id.trComplaintsHandling;
      TableRow trComplaintsHandling = ViewBindings.findChildViewById(rootView, id);
      if (trComplaintsHandling == null) {
        break missingId;
      }

      id = R.id.trComplaintsList;
      TableRow trComplaintsList = ViewBindings.findChildViewById(rootView, id);
      if (trComplaintsList == null) {
        break missingId;
      }

      id = R.id.tr_contactus;
      TableRow trContactus = ViewBindings.findChildViewById(rootView, id);
      if (trContactus == null) {
        break missingId;
      }

      id = R.id.trCottonInspection;
      TableRow trCottonInspection = ViewBindings.findChildViewById(rootView, id);
      if (trCottonInspection == null) {
        break missingId;
      }

      id = R.id.trCropInspection;
      TableRow trCropInspection = ViewBindings.findChildViewById(rootView, id);
      if (trCropInspection == null) {
        break missingId;
      }

      id = R.id.tr_crops;
      TableRow trCrops = ViewBindings.findChildViewById(rootView, id);
      if (trCrops == null) {
        break missingId;
      }

      id = R.id.trDealerDistributor;
      TableRow trDealerDistributor = ViewBindings.findChildViewById(rootView, id);
      if (trDealerDistributor == null) {
        break missingId;
      }

      id = R.id.tr_dealer_enquiry;
      TableRow trDealerEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (trDealerEnquiry == null) {
        break missingId;
      }

      id = R.id.trDemoDistributor;
      TableRow trDemoDistributor = ViewBindings.findChildViewById(rootView, id);
      if (trDemoDistributor == null) {
        break missingId;
      }

      id = R.id.trDispatchList;
      TableRow trDispatchList = ViewBindings.findChildViewById(rootView, id);
      if (trDispatchList == null) {
        break missingId;
      }

      id = R.id.tr_dispatchRequest;
      TableRow trDispatchRequest = ViewBindings.findChildViewById(rootView, id);
      if (trDispatchRequest == null) {
        break missingId;
      }

      id = R.id.tr_dispatchRequestHistory;
      TableRow trDispatchRequestHistory = ViewBindings.findChildViewById(rootView, id);
      if (trDispatchRequestHistory == null) {
        break missingId;
      }

      id = R.id.trEmployeeReport;
      TableRow trEmployeeReport = ViewBindings.findChildViewById(rootView, id);
      if (trEmployeeReport == null) {
        break missingId;
      }

      id = R.id.trEnquiry;
      TableRow trEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (trEnquiry == null) {
        break missingId;
      }

      id = R.id.tr_expenses_list;
      TableRow trExpensesList = ViewBindings.findChildViewById(rootView, id);
      if (trExpensesList == null) {
        break missingId;
      }

      id = R.id.tr_expenses_master;
      TableRow trExpensesMaster = ViewBindings.findChildViewById(rootView, id);
      if (trExpensesMaster == null) {
        break missingId;
      }

      id = R.id.tr_farmer;
      TableRow trFarmer = ViewBindings.findChildViewById(rootView, id);
      if (trFarmer == null) {
        break missingId;
      }

      id = R.id.trFarmerCouponBooking;
      TableRow trFarmerCouponBooking = ViewBindings.findChildViewById(rootView, id);
      if (trFarmerCouponBooking == null) {
        break missingId;
      }

      id = R.id.trFarmerDiscussion;
      TableRow trFarmerDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (trFarmerDiscussion == null) {
        break missingId;
      }

      id = R.id.trFieldDayProgram;
      TableRow trFieldDayProgram = ViewBindings.findChildViewById(rootView, id);
      if (trFieldDayProgram == null) {
        break missingId;
      }

      id = R.id.trFieldVisitForm;
      TableRow trFieldVisitForm = ViewBindings.findChildViewById(rootView, id);
      if (trFieldVisitForm == null) {
        break missingId;
      }

      id = R.id.tr_gallery;
      TableRow trGallery = ViewBindings.findChildViewById(rootView, id);
      if (trGallery == null) {
        break missingId;
      }

      id = R.id.tr_home;
      TableRow trHome = ViewBindings.findChildViewById(rootView, id);
      if (trHome == null) {
        break missingId;
      }

      id = R.id.trHybridReport;
      TableRow trHybridReport = ViewBindings.findChildViewById(rootView, id);
      if (trHybridReport == null) {
        break missingId;
      }

      id = R.id.tr_in_out;
      TableRow trInOut = ViewBindings.findChildViewById(rootView, id);
      if (trInOut == null) {
        break missingId;
      }

      id = R.id.trJeepCampaining;
      TableRow trJeepCampaining = ViewBindings.findChildViewById(rootView, id);
      if (trJeepCampaining == null) {
        break missingId;
      }

      id = R.id.trLeave;
      TableRow trLeave = ViewBindings.findChildViewById(rootView, id);
      if (trLeave == null) {
        break missingId;
      }

      id = R.id.trLeaveList;
      TableRow trLeaveList = ViewBindings.findChildViewById(rootView, id);
      if (trLeaveList == null) {
        break missingId;
      }

      id = R.id.trLocations;
      TableRow trLocations = ViewBindings.findChildViewById(rootView, id);
      if (trLocations == null) {
        break missingId;
      }

      id = R.id.tr_login;
      TableRow trLogin = ViewBindings.findChildViewById(rootView, id);
      if (trLogin == null) {
        break missingId;
      }

      id = R.id.trMarketingForms;
      TableRow trMarketingForms = ViewBindings.findChildViewById(rootView, id);
      if (trMarketingForms == null) {
        break missingId;
      }

      id = R.id.trMonthlySchemes;
      TableRow trMonthlySchemes = ViewBindings.findChildViewById(rootView, id);
      if (trMonthlySchemes == null) {
        break missingId;
      }

      id = R.id.tr_notifications;
      TableRow trNotifications = ViewBindings.findChildViewById(rootView, id);
      if (trNotifications == null) {
        break missingId;
      }

      id = R.id.trOrderHistory;
      TableRow trOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (trOrderHistory == null) {
        break missingId;
      }

      id = R.id.trProductionForms;
      TableRow trProductionForms = ViewBindings.findChildViewById(rootView, id);
      if (trProductionForms == null) {
        break missingId;
      }

      id = R.id.tr_products;
      TableRow trProducts = ViewBindings.findChildViewById(rootView, id);
      if (trProducts == null) {
        break missingId;
      }

      id = R.id.tr_retailerVisit;
      TableRow trRetailerVisit = ViewBindings.findChildViewById(rootView, id);
      if (trRetailerVisit == null) {
        break missingId;
      }

      id = R.id.trSalesOrder;
      TableRow trSalesOrder = ViewBindings.findChildViewById(rootView, id);
      if (trSalesOrder == null) {
        break missingId;
      }

      id = R.id.tr_salesReturn;
      TableRow trSalesReturn = ViewBindings.findChildViewById(rootView, id);
      if (trSalesReturn == null) {
        break missingId;
      }

      id = R.id.tr_salesReturnHistory;
      TableRow trSalesReturnHistory = ViewBindings.findChildViewById(rootView, id);
      if (trSalesReturnHistory == null) {
        break missingId;
      }

      id = R.id.trSalesTargetAchievement;
      TableRow trSalesTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (trSalesTargetAchievement == null) {
        break missingId;
      }

      id = R.id.trSchemes;
      TableRow trSchemes = ViewBindings.findChildViewById(rootView, id);
      if (trSchemes == null) {
        break missingId;
      }

      id = R.id.tr_socialMedia;
      TableRow trSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (trSocialMedia == null) {
        break missingId;
      }

      id = R.id.trTargetAchievement;
      TableRow trTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (trTargetAchievement == null) {
        break missingId;
      }

      id = R.id.trTestimonial;
      TableRow trTestimonial = ViewBindings.findChildViewById(rootView, id);
      if (trTestimonial == null) {
        break missingId;
      }

      id = R.id.trUserGuide;
      TableRow trUserGuide = ViewBindings.findChildViewById(rootView, id);
      if (trUserGuide == null) {
        break missingId;
      }

      // The TextView lookups follow the same pattern. tv_in_out and tv_login use snake_case IDs
      // while their neighbours do not, so when editing the layout, match the R.id names written in
      // this section.
      id = R.id.tvComplaintsHandling;
      TextView tvComplaintsHandling = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintsHandling == null) {
        break missingId;
      }

      id = R.id.tvComplaintsList;
      TextView tvComplaintsList = ViewBindings.findChildViewById(rootView, id);
      if (tvComplaintsList == null) {
        break missingId;
      }

      id = R.id.tvDealerDistributor;
      TextView tvDealerDistributor = ViewBindings.findChildViewById(rootView, id);
      if (tvDealerDistributor == null) {
        break missingId;
      }

      id = R.id.tvDemoDistributor;
      TextView tvDemoDistributor = ViewBindings.findChildViewById(rootView, id);
      if (tvDemoDistributor == null) {
        break missingId;
      }

      id = R.id.tvFarmerCouponBooking;
      TextView tvFarmerCouponBooking = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerCouponBooking == null) {
        break missingId;
      }

      id = R.id.tvFarmerDiscussion;
      TextView tvFarmerDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (tvFarmerDiscussion == null) {
        break missingId;
      }

      id = R.id.tvFieldDayProgram;
      TextView tvFieldDayProgram = ViewBindings.findChildViewById(rootView, id);
      if (tvFieldDayProgram == null) {
        break missingId;
      }

      id = R.id.tv_in_out;
      TextView tvInOut = ViewBindings.findChildViewById(rootView, id);
      if (tvInOut == null) {
        break missingId;
      }

      id = R.id.tvJeepCampainig;
      TextView tvJeepCampainig = ViewBindings.findChildViewById(rootView, id);
      if (tvJeepCampainig == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tvNavAppVersionNo;
      TextView tvNavAppVersionNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNavAppVersionNo == null) {
        break missingId;
      }

      // The ID tv_navUserName mixes both styles and is still stored in the field tvNavUserName.
      // Whether the layout spells it this way is what decides success.
      id = R.id.tv_navUserName;
      TextView tvNavUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvNavUserName == null) {
        break missingId;
      }

      // From here the lookups are plain Views. The generic result is cast only to View, which
      // every found view satisfies, so in this section only an absent ID, never a view's class,
      // can stop bind.
      id = R.id.view_about_us;
      View viewAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (viewAboutUs == null) {
        break missingId;
      }

      id = R.id.viewAddStock;
      View viewAddStock = ViewBindings.findChildViewById(rootView, id);
      if (viewAddStock == null) {
        break missingId;
      }

      id = R.id.viewCollectionDetails;
      View viewCollectionDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionDetails == null) {
        break missingId;
      }

      id = R.id.viewCollectionWiseForm;
      View viewCollectionWiseForm = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionWiseForm == null) {
        break missingId;
      }

      id = R.id.viewCollectionwiseTargetAchievement;
      View viewCollectionwiseTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewCollectionwiseTargetAchievement == null) {
        break missingId;
      }

      id = R.id.viewComplaintsHandling;
      View viewComplaintsHandling = ViewBindings.findChildViewById(rootView, id);
      if (viewComplaintsHandling == null) {
        break missingId;
      }

      id = R.id.viewComplaintsList;
      View viewComplaintsList = ViewBindings.findChildViewById(rootView, id);
      if (viewComplaintsList == null) {
        break missingId;
      }

      id = R.id.view_contact_us;
      View viewContactUs = ViewBindings.findChildViewById(rootView, id);
      if (viewContactUs == null) {
        break missingId;
      }

      id = R.id.viewCottonInspection;
      View viewCottonInspection = ViewBindings.findChildViewById(rootView, id);
      if (viewCottonInspection == null) {
        break missingId;
      }

      id = R.id.viewCropInspection;
      View viewCropInspection = ViewBindings.findChildViewById(rootView, id);
      if (viewCropInspection == null) {
        break missingId;
      }

      id = R.id.viewCrops;
      View viewCrops = ViewBindings.findChildViewById(rootView, id);
      if (viewCrops == null) {
        break missingId;
      }

      id = R.id.viewDealerDistributor;
      View viewDealerDistributor = ViewBindings.findChildViewById(rootView, id);
      if (viewDealerDistributor == null) {
        break missingId;
      }

      id = R.id.view_dealer_enquiry;
      View viewDealerEnquiry = ViewBindings.findChildViewById(rootView, id);
      if (viewDealerEnquiry == null) {
        break missingId;
      }

      id = R.id.viewDemoDistributor;
      View viewDemoDistributor = ViewBindings.findChildViewById(rootView, id);
      if (viewDemoDistributor == null) {
        break missingId;
      }

      id = R.id.viewDispatchList;
      View viewDispatchList = ViewBindings.findChildViewById(rootView, id);
      if (viewDispatchList == null) {
        break missingId;
      }

      id = R.id.view_dispatchRequest;
      View viewDispatchRequest = ViewBindings.findChildViewById(rootView, id);
      if (viewDispatchRequest == null) {
        break missingId;
      }

      id = R.id.view_dispatchRequestHistory;
      View viewDispatchRequestHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewDispatchRequestHistory == null) {
        break missingId;
      }

      id = R.id.viewEmployeeReport;
      View viewEmployeeReport = ViewBindings.findChildViewById(rootView, id);
      if (viewEmployeeReport == null) {
        break missingId;
      }

      id = R.id.view_expenses_list;
      View viewExpensesList = ViewBindings.findChildViewById(rootView, id);
      if (viewExpensesList == null) {
        break missingId;
      }

      id = R.id.view_expenses_master;
      View viewExpensesMaster = ViewBindings.findChildViewById(rootView, id);
      if (viewExpensesMaster == null) {
        break missingId;
      }

      id = R.id.view_farmer;
      View viewFarmer = ViewBindings.findChildViewById(rootView, id);
      if (viewFarmer == null) {
        break missingId;
      }

      id = R.id.viewFarmerCouponBooking;
      View viewFarmerCouponBooking = ViewBindings.findChildViewById(rootView, id);
      if (viewFarmerCouponBooking == null) {
        break missingId;
      }

      id = R.id.viewFarmerDiscussion;
      View viewFarmerDiscussion = ViewBindings.findChildViewById(rootView, id);
      if (viewFarmerDiscussion == null) {
        break missingId;
      }

      id = R.id.viewFieldDayProgram;
      View viewFieldDayProgram = ViewBindings.findChildViewById(rootView, id);
      if (viewFieldDayProgram == null) {
        break missingId;
      }

      id = R.id.viewGallery;
      View viewGallery = ViewBindings.findChildViewById(rootView, id);
      if (viewGallery == null) {
        break missingId;
      }

      id = R.id.viewGuide;
      View viewGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewGuide == null) {
        break missingId;
      }

      id = R.id.view_home;
      View viewHome = ViewBindings.findChildViewById(rootView, id);
      if (viewHome == null) {
        break missingId;
      }

      id = R.id.viewHybridReport;
      View viewHybridReport = ViewBindings.findChildViewById(rootView, id);
      if (viewHybridReport == null) {
        break missingId;
      }

      id = R.id.view_in_out;
      View viewInOut = ViewBindings.findChildViewById(rootView, id);
      if (viewInOut == null) {
        break missingId;
      }

      id = R.id.viewJeepCampaining;
      View viewJeepCampaining = ViewBindings.findChildViewById(rootView, id);
      if (viewJeepCampaining == null) {
        break missingId;
      }

      id = R.id.viewLeave;
      View viewLeave = ViewBindings.findChildViewById(rootView, id);
      if (viewLeave == null) {
        break missingId;
      }

      id = R.id.viewLeaveList;
      View viewLeaveList = ViewBindings.findChildViewById(rootView, id);
      if (viewLeaveList == null) {
        break missingId;
      }

      id = R.id.viewMarketingForms;
      View viewMarketingForms = ViewBindings.findChildViewById(rootView, id);
      if (viewMarketingForms == null) {
        break missingId;
      }

      id = R.id.viewMontlySchemes;
      View viewMontlySchemes = ViewBindings.findChildViewById(rootView, id);
      if (viewMontlySchemes == null) {
        break missingId;
      }

      id = R.id.view_notification;
      View viewNotification = ViewBindings.findChildViewById(rootView, id);
      if (viewNotification == null) {
        break missingId;
      }

      id = R.id.viewOrderHistory;
      View viewOrderHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewOrderHistory == null) {
        break missingId;
      }

      id = R.id.viewProductionForms;
      View viewProductionForms = ViewBindings.findChildViewById(rootView, id);
      if (viewProductionForms == null) {
        break missingId;
      }

      // Read from R.id.view_retailerVisiy and stored as viewRetailerVisiy. Searches in the layout
      // or in callers must use that exact spelling.
      id = R.id.view_retailerVisiy;
      View viewRetailerVisiy = ViewBindings.findChildViewById(rootView, id);
      if (viewRetailerVisiy == null) {
        break missingId;
      }

      id = R.id.viewRout;
      View viewRout = ViewBindings.findChildViewById(rootView, id);
      if (viewRout == null) {
        break missingId;
      }

      id = R.id.viewSalesOrder;
      View viewSalesOrder = ViewBindings.findChildViewById(rootView, id);
      if (viewSalesOrder == null) {
        break missingId;
      }

      id = R.id.view_salesReturn;
      View viewSalesReturn = ViewBindings.findChildViewById(rootView, id);
      if (viewSalesReturn == null) {
        break missingId;
      }

      id = R.id.view_salesReturnHistory;
      View viewSalesReturnHistory = ViewBindings.findChildViewById(rootView, id);
      if (viewSalesReturnHistory == null) {
        break missingId;
      }

      id = R.id.viewSalesTargetAchievement;
      View viewSalesTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewSalesTargetAchievement == null) {
        break missingId;
      }

      id = R.id.viewSchemes;
      View viewSchemes = ViewBindings.findChildViewById(rootView, id);
      if (viewSchemes == null) {
        break missingId;
      }

      id = R.id.viewSocialMedia;
      View viewSocialMedia = ViewBindings.findChildViewById(rootView, id);
      if (viewSocialMedia == null) {
        break missingId;
      }

      id = R.id.viewTargetAchievement;
      View viewTargetAchievement = ViewBindings.findChildViewById(rootView, id);
      if (viewTargetAchievement == null) {
        break missingId;
      }

      // This is the last required lookup. If it succeeds, every local is non-null and the
      // constructor call can proceed. A new required view needs a new block before the return,
      // plus a matching field, constructor parameter and argument, each in the same relative
      // position.
      id = R.id.viewTestimonial;
      View viewTestimonial = ViewBindings.findChildViewById(rootView, id);
      if (viewTestimonial == null) {
        break missingId;
      }

      // The rootView argument is cast to DrawerLayout again for the private root field, and the
      // drawerLayout local goes to the public field; both are the same object. The argument order
      // must mirror the constructor's parameter order exactly.
      return new XmlHomeBinding((DrawerLayout) rootView, drawerLayout, imgNavHaeder, ivDownArrow,
          ivDownArrowProduction, ivUpArrow, ivUpArrowProduction, llFieldVisitForm, llProductionForm,
          navView, trAboutUs, trAddStock, trCollectionCollectionWiseForm, trCollectionDetails,
          trCollectionwiseTargetAchievement, trComplaintsHandling, trComplaintsList, trContactus,
          trCottonInspection, trCropInspection, trCrops, trDealerDistributor, trDealerEnquiry,
          trDemoDistributor, trDispatchList, trDispatchRequest, trDispatchRequestHistory,
          trEmployeeReport, trEnquiry, trExpensesList, trExpensesMaster, trFarmer,
          trFarmerCouponBooking, trFarmerDiscussion, trFieldDayProgram, trFieldVisitForm, trGallery,
          trHome, trHybridReport, trInOut, trJeepCampaining, trLeave, trLeaveList, trLocations,
          trLogin, trMarketingForms, trMonthlySchemes, trNotifications, trOrderHistory,
          trProductionForms, trProducts, trRetailerVisit, trSalesOrder, trSalesReturn,
          trSalesReturnHistory, trSalesTargetAchievement, trSchemes, trSocialMedia,
          trTargetAchievement, trTestimonial, trUserGuide, tvComplaintsHandling, tvComplaintsList,
          tvDealerDistributor, tvDemoDistributor, tvFarmerCouponBooking, tvFarmerDiscussion,
          tvFieldDayProgram, tvInOut, tvJeepCampainig, tvLogin, tvNavAppVersionNo, tvNavUserName,
          viewAboutUs, viewAddStock, viewCollectionDetails, viewCollectionWiseForm,
          viewCollectionwiseTargetAchievement, viewComplaintsHandling, viewComplaintsList,
          viewContactUs, viewCottonInspection, viewCropInspection, viewCrops, viewDealerDistributor,
          viewDealerEnquiry, viewDemoDistributor, viewDispatchList, viewDispatchRequest,
          viewDispatchRequestHistory, viewEmployeeReport, viewExpensesList, viewExpensesMaster,
          viewFarmer, viewFarmerCouponBooking, viewFarmerDiscussion, viewFieldDayProgram,
          viewGallery, viewGuide, viewHome, viewHybridReport, viewInOut, viewJeepCampaining,
          viewLeave, viewLeaveList, viewMarketingForms, viewMontlySchemes, viewNotification,
          viewOrderHistory, viewProductionForms, viewRetailerVisiy, viewRout, viewSalesOrder,
          viewSalesReturn, viewSalesReturnHistory, viewSalesTargetAchievement, viewSchemes,
          viewSocialMedia, viewTargetAchievement, viewTestimonial);
    }
    // Reached only through a break, with id set to the ID whose lookup returned null.
    // getResourceName turns the integer into its package:type/entry form. For example, an absent
    // viewGallery produces a name ending in id/viewGallery instead of an opaque number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is a NullPointerException even though nothing was dereferenced, so callers
    // that catch failures from bind or either inflate overload must catch this type. The message
    // is the fixed prefix followed by the resource name from the line above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
