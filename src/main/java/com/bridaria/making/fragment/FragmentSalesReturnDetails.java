/*
 * Lets a user review the sales-return lines stored in the local greenDAO table, edit each line's
 * case quantity and lot number, attach a dealer photo and signature, and send everything to the
 * server as one return request. onCreateView builds the screen, loads the rows with
 * getProductsInCart and prepares a reusable dealer-details dialog. Edits in the list are
 * debounced, written back to the same row objects and the table, and then summed by setGrandTotal.
 * The Return Sales button validates those sums and rows and, after confirmation, calls
 * submitSalesReturnRequest. The dealer photo path and signature name are kept in shared static
 * state on ActHome and ClassGlobal, which the dialog, the signature screen and the submission all
 * read.
 */
package com.bridaria.making.fragment;

import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.esafirm.imagepicker.features.ImagePicker;
import com.esafirm.imagepicker.model.Image;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.greendaodb.TblCartProducts;
import com.bridaria.greendaodb.TblCartProductsSalesRequest;
import com.bridaria.greendaodb.TblCartProductsSalesRequestDao;
import com.bridaria.making.activity.ActHome;
import com.bridaria.model.BaseRetroResponse;
import com.bridaria.model.DealerName;
import com.bridaria.utils.App;
import com.bridaria.utils.CameraUtils;
import com.bridaria.utils.ClassConnectionDetector;
import com.bridaria.utils.FragmentCalback;
import com.bridaria.utils.MyRetrofit;
import com.bridaria.utils.SharedPref;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import me.shaohui.advancedluban.Luban;
import me.shaohui.advancedluban.OnCompressListener;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as the FragmentCalback of the signature fragment it opens, so sendMessageToParent runs when
 * that screen reports back.
 */
public class FragmentSalesReturnDetails extends Fragment implements FragmentCalback {
    View rootView;
    ImageView ivFragmentHeader;
    TextView tvHeaderText;
    LinearLayout llDealerDetails;
    RecyclerView recyclerView;
    ActHome actHome;
    ClassConnectionDetector cd;
    private Dialog dialogDealerDetails;
    private ArrayAdapter<DealerName> RetailerArrayAdapter;
    public ImageView ivDealerImage, ivSignature;
    EditText etRemark, etDestination;
    Button btnAddDealerDetails, btnPlaceOrder;
    AutoCompleteTextView atvRetailerSearch;

    /**
     * strOrderType comes from shared preferences and strOrderTypeId from the "retailerId"
     * argument; both go into the request. strRetailerId and strSelectedRetailerName are set only
     * when a search suggestion is picked.
     */
    String strEmpId, strOrderType, strOrderTypeId, strRetailerId, strRemark = "", strRetailerName, strSelectedRetailerName;

    TblCartProductsSalesRequestDao tblCartProductsDao;
    /**
     * Holds the rows loaded from tblCartProductsDao. The adapter binds these same objects, and the
     * quantity and lot watchers change them in place before writing them back with update().
     */
    List<TblCartProductsSalesRequest> productArrayList;


    TextView tvGrandTotal, tvFinalAmount, tvDealerName;
    FragmentCalback fragmentCalback;

    double finalAmount;
    File file;
    File compressedImageFile;
    /**
     * Request code passed to the image picker. onActivityResult handles a result only when its
     * code matches this value.
     */
    private int PICK__REQUESTFORSALESDEALER = 22;
    private String imageStoragePath = "";
    /**
     * Set when the signature screen is opened over the hidden dealer dialog, so
     * sendMessageToParent knows to show the dialog again.
     */
    private boolean isOpenDealerDetailsDialog = false;
    /**
     * Filled by getRetailerName. The search watcher reads its size to decide whether to query
     * again.
     */
    ArrayList<DealerName> retailerArrayList;
    TableRow trReturnedItem;
    /**
     * Becomes "true" the first time the dealer dialog is opened and is never reset here. Return
     * Sales asks for confirmation only once this is "true".
     */
    String isAddDealerDialogOpen = "false";

    /**
     * The retailer list is created here so the search watcher and getRetailerName can clear it
     * before any response has arrived.
     */
    public FragmentSalesReturnDetails()
    {
        retailerArrayList = new ArrayList<>();
    }

    public void setFragmentCalback(FragmentCalback fragmentCalback) {
        this.fragmentCalback = fragmentCalback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated before inIt runs, because inIt looks up every view through
        // rootView.
        rootView = inflater.inflate(R.layout.xml_return_details, container, false);
        cd = new ClassConnectionDetector(getActivity());

        inIt();

        return rootView;
    }

    @SuppressLint("WrongConstant")
    private void inIt() {
        // Wires the header, loads the user and order-type values, binds the list and buttons, and
        // then loads the rows and builds the dealer dialog. getProductsInCart runs after the
        // adapter is attached so notifyDataSetChanged reaches the list.
        ivFragmentHeader = rootView.<ImageView>findViewById(R.id.ivFragmentHeader);
        tvHeaderText = rootView.<TextView>findViewById(R.id.tvHeaderText);
        tvDealerName = rootView.<TextView>findViewById(R.id.tvSalesReturnNo);

        trReturnedItem = rootView.<TableRow>findViewById(R.id.trReturnedItem);
        // The returned-item row is hidden in the shared layout by default and is shown only on
        // this screen.
        trReturnedItem.setVisibility(View.VISIBLE);

        tvHeaderText.setText("Sales Return");

        actHome = (ActHome) getActivity();
        ivFragmentHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header icon toggles the home activity's static navigation drawer on the left
                // edge.
                if (ActHome.drawer.isDrawerOpen(Gravity.LEFT)) {
                    ActHome.drawer.closeDrawer(Gravity.LEFT);
                } else {
                    ActHome.drawer.openDrawer(Gravity.LEFT);
                }
            }
        });

        // Initialize & get shared preferences
        SharedPreferences sharedPrefs = getActivity().getSharedPreferences("bridaria", Context.MODE_PRIVATE);
        // Missing keys give empty strings, which are then sent as empId and orderType.
        strEmpId = sharedPrefs.getString("user_id", "");
        strOrderType = sharedPrefs.getString("orderType", "");

        // Receiving Arguments
        Bundle bundle = this.getArguments();
        // Without arguments, strOrderTypeId stays null and the dealer name label keeps its layout
        // text.
        if (bundle != null) {
            strOrderTypeId = bundle.getString("retailerId");
            strRetailerName = bundle.getString("retailerName");
            tvDealerName.setText(strRetailerName);
        }

        // The DAO comes from the application's shared greenDAO session. Every load, update and
        // delete in this class goes through it.
        tblCartProductsDao = ((App) getActivity().getApplicationContext()).getDaoSession().getTblCartProductsSalesRequestDao();

        recyclerView = rootView.<RecyclerView>findViewById(R.id.recyclerView);

        tvGrandTotal = rootView.<TextView>findViewById(R.id.tvGrandTotal);
        tvFinalAmount = rootView.<TextView>findViewById(R.id.tvFinalAmount);
        btnAddDealerDetails = rootView.<Button>findViewById(R.id.btnAddDealerDetails);
        btnPlaceOrder = rootView.<Button>findViewById(R.id.btnPlaceOrder);

        btnPlaceOrder.setText("Return Sales");

        final LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        // recyclerAdapter is a field initializer, so it exists before this line runs even though
        // it is declared further down.
        recyclerView.setAdapter(recyclerAdapter);

        btnAddDealerDetails.setOnClickListener(view -> {
            openAddDealerDetailsDialog();
        });


        btnPlaceOrder.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            public void onClick(View v) {
                // The checks run in a fixed order: no rows, a zero total quantity, any row with
                // zero quantity, and then whether the dealer dialog has been opened. Only the
                // first failing check shows its message.
                if(productArrayList.size() == 0) {
                    Toast.makeText(getActivity(), "Return Request should contain at least one product.!", Toast.LENGTH_SHORT).show();
                } else if(tvGrandTotal.getText().toString().equalsIgnoreCase("0")){
                    Toast.makeText(getActivity(), "Total Returned Quantity Should not be 0", Toast.LENGTH_SHORT).show();
                } else if(isEmptyQtyItemExist(productArrayList)) {
                    scrollToEmptyQtyView();
                    Toast.makeText(getContext(), getString(R.string.msg_qty_cant_be_zero), Toast.LENGTH_SHORT).show();
                } else if(isAddDealerDialogOpen.equals("true")) {
                    // Submission happens only from the confirm button of this dialog. The dialog
                    // is dismissed first, and then the request starts with its own progress
                    // dialog.
                    ClassGlobal.getAlertDialog(getContext(), getString(R.string.title_return_request),
                            getString(R.string.msg_place_order_confirmation),
                            (dialogInterface, i) -> {
                                dialogInterface.dismiss();
                                submitSalesReturnRequest();
                            }).show();
                } else {
                    Toast.makeText(getContext(), "Please Add Dealer Details..!", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Loading the rows can pop this fragment off the back stack when the table is empty. The
        // dialog is still built afterwards.
        getProductsInCart();
        initAddDealerDetailsDialog();
    }

    /**
     * Returns true as soon as any row has a quantity of exactly 0. An empty list returns false.
     */
    private boolean isEmptyQtyItemExist(List<TblCartProductsSalesRequest> productArrayList) {
        for (TblCartProductsSalesRequest tblCartProducts : productArrayList) {
            if(tblCartProducts.getQuantity() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Scrolls to the first zero-quantity row only and then stops. Any exception is caught and
     * printed, so a failed scroll does not block the toast that follows.
     */
    private void scrollToEmptyQtyView() {
        try {
            for (int i = 0; i < productArrayList.size(); i++) {
                if(productArrayList.get(i).getQuantity() == 0) {
                    recyclerView.smoothScrollToPosition(i);
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces productArrayList with every row in the table and then refreshes the totals and the
     * list. When no rows remain, it tells the parent callback and pops this fragment, so deleting
     * the last line closes the screen.
     */
    private void getProductsInCart() {
        try {
            productArrayList = tblCartProductsDao.loadAll();

            setGrandTotal();
            recyclerAdapter.notifyDataSetChanged();

            if (productArrayList.size() <= 0) {
                if (fragmentCalback != null) {

                    // Passes true to the parent to signal that the return list is now empty.
                    fragmentCalback.sendMessageToParent(true);
                }
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for this fragment's own request code is handled; cancelled
        // picks are ignored.
        if (resultCode == RESULT_OK && requestCode == PICK__REQUESTFORSALESDEALER) {
            List<Image> images = ImagePicker.getImages(data);
            for (Image image : images) {
                File file = new File(image.getPath());
                if (getActivity() != null) {
                    // Each picked image is compressed with Luban using a custom gear with a max
                    // size of 500. The picker is limited to one image with single(), so normally
                    // one file passes through here.
                    Luban.compress(getActivity(), file)
                            .setMaxSize(500)
                            .putGear(Luban.CUSTOM_GEAR)
                            .launch(new OnCompressListener() {

                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(File file) {
                                    if (file != null) {
                                        // The compressed file's path becomes the dealer image. It
                                        // is stored on ActHome.observationAttachmentPath, which
                                        // the dialog's OK button checks and the submission
                                        // uploads, and is also shown in the dialog's image view.
                                        imageStoragePath = file.getAbsolutePath();
                                        CameraUtils.refreshGallery(getActivity(), imageStoragePath);
                                        ActHome.observationAttachmentPath.setDealerImage(file.getAbsolutePath());
                                        Bitmap bitmapImage = BitmapFactory.decodeFile(imageStoragePath);
                                        ivDealerImage.setImageBitmap(bitmapImage);
                                    }
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A compression failure leaves any earlier dealer image in
                                    // place and shows only the generic error.
                                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                                }

                            });
                }
            }
        }
    }

    /**
     * The dialog is built once per view creation and reused. Its field and the two image views
     * refer to the most recently built dialog.
     */
    private void initAddDealerDetailsDialog() {

        dialogDealerDetails = new Dialog(getActivity());
        dialogDealerDetails.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout is shared with other dealer screens. The retailer name field, destination and
        // hint are hidden below, so only the photo, signature and remark are visible here.
        dialogDealerDetails.setContentView(R.layout.xml_add_dealer_details);
        // Touching outside does not close the dialog; it closes only through Cancel or a
        // successful OK.
        dialogDealerDetails.setCanceledOnTouchOutside(false);

        TextView tvOk = (TextView) dialogDealerDetails.findViewById(R.id.tvOk);
        TextView tvCancel = (TextView) dialogDealerDetails.findViewById(R.id.tvCancel);
        TextView tvPopupTitle = (TextView) dialogDealerDetails.findViewById(R.id.tvPopupTitle);

        ivDealerImage = (ImageView) dialogDealerDetails.findViewById(R.id.ivDealerImage);
        ivSignature = (ImageView) dialogDealerDetails.findViewById(R.id.imgSignature);
        etRemark = (EditText) dialogDealerDetails.findViewById(R.id.etRemark);
        atvRetailerSearch = (AutoCompleteTextView) dialogDealerDetails.findViewById(R.id.atvRetailerSearch);
        etDestination = (EditText) dialogDealerDetails.findViewById(R.id.etDestination);

        TextInputLayout tilRetailerName = (TextInputLayout) dialogDealerDetails.findViewById(R.id.tilRetailername);
        TextView tvHint = (TextView) dialogDealerDetails.findViewById(R.id.tvHint);

        tilRetailerName.setVisibility(View.GONE);
        etDestination.setVisibility(View.GONE);
        tvHint.setVisibility(View.GONE);


        tvPopupTitle.setText("Add Dealer Details");

        // The image view doubles as the photo picker button, and the picker's camera option is
        // turned on.
        ivDealerImage.setOnClickListener(view -> {
            // The picker opens only when the permission check passes; otherwise the check asks for
            // the storage permissions.
            if (ClassGlobal.checkPermissions(getContext())) {
                ImagePicker.create(getActivity())
                        .showCamera(true)
                        .toolbarImageTitle("Select Image")
                        .single()
                        .start(PICK__REQUESTFORSALESDEALER);
            }
        });

        // The signature view opens the signature screen, which hides this dialog while it is on
        // top.
        ivSignature.setOnClickListener(view -> {
            openSignatureFragment();
        });
        tvCancel.setOnClickListener(view -> dialogDealerDetails.dismiss());

        // OK closes the dialog only when a dealer photo path is set. The signature and remark are
        // not checked here.
        tvOk.setOnClickListener(view -> {
            if (ActHome.observationAttachmentPath.getDealerImage() == null || ActHome.observationAttachmentPath.getDealerImage().equals("")) {
                Toast.makeText(getContext(), "Please Select Dealer Photo..!", Toast.LENGTH_SHORT).show();
            } else {
                dialogDealerDetails.dismiss();
            }
        });


        // Debounces retailer search: each change cancels the pending timer and schedules a new one
        // 1000 ms later, so only the last text in a burst of typing is used.
        atvRetailerSearch.addTextChangedListener(new TextWatcher() {
            private Timer timer = new Timer();
            private final long DELAY = 1000;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(final Editable s) {
                try {
                    // The text is read and trimmed when the change happens, not when the timer
                    // fires. For example, typing "abcd" quickly schedules one search for "abcd".
                    final String strSearchText = atvRetailerSearch.getText().toString().trim();
                    timer.cancel();
                    timer = new Timer();
                    timer.schedule(new TimerTask() {
                        public void run() {
                            // The timer thread skips the work when the fragment is no longer
                            // attached, and otherwise hops to the UI thread, because the network
                            // call and list changes touch views.
                            if (getActivity() != null) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            // A search runs only for more than two characters and
                                            // only while the list is empty; otherwise the list is
                                            // cleared. With results already present, the next
                                            // change clears them, and the change after that
                                            // searches again.
                                            if (strSearchText.length() > 2 && retailerArrayList.size() == 0) {
                                                getRetailerName(strSearchText);
                                            } else {
                                                retailerArrayList.clear();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                });
                            }
                        }
                    }, DELAY);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Picking a suggestion stores its outlet id and name, and copies its name into the hidden
        // destination field when it is not null.
        atvRetailerSearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                strRetailerId = RetailerArrayAdapter.getItem(position).getOutlet_id();
                strSelectedRetailerName = RetailerArrayAdapter.getItem(position).getFld_outlet_name();
                if (RetailerArrayAdapter.getItem(position).getFld_name() != null) {

                    etDestination.setText(RetailerArrayAdapter.getItem(position).getFld_name());
                }
                // The drop-down and keyboard are closed so the rest of the dialog becomes
                // reachable.
                atvRetailerSearch.dismissDropDown();

                ClassGlobal.hideKeyboard(getActivity());

            }
        });
    }

    /**
     * Marks the dialog as opened, which the Return Sales check needs, and shows it full width with
     * its height fitted to its content.
     */
    private void openAddDealerDetailsDialog() {
        isAddDealerDialogOpen = "true";
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogDealerDetails.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogDealerDetails.show();

        // The copied attributes are applied after show(), once the dialog's window is on screen,
        // so the width and height set above take effect.
        dialogDealerDetails.getWindow().setAttributes(lp);
    }

    /**
     * Adds the signature screen on top of content_frame with a back-stack entry and registers this
     * fragment as its callback. The dialog is hidden rather than dismissed, so its fields and
     * images are kept for when it is shown again.
     */
    private void openSignatureFragment() {
        FragmentSignature fs = new FragmentSignature();
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fs.setFragmentCalback(this);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.content_frame, fs);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
        isOpenDealerDetailsDialog = true;
        dialogDealerDetails.hide();
    }

    @Override
    public void sendMessageToParent(boolean isFromChildFragment) {
        // Shows the dealer dialog again only if the signature screen was opened from it.
        if(isOpenDealerDetailsDialog) {
            openAddDealerDetailsDialog();
        }
        if(isFromChildFragment) {
            // Loads the saved signature from a subfolder of the app's external Pictures directory,
            // using the global file name. An empty name, or any exception, falls back to the
            // placeholder signature image.
            String signaturePath = null;
            try {
                if (!ClassGlobal.SIGNATURE_IMAGE_NAME.equals("")) {
                    File picturesDir = getActivity().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    signaturePath = picturesDir + "/Mali Seeds/" + ClassGlobal.SIGNATURE_IMAGE_NAME;
                    Bitmap bitmap = BitmapFactory.decodeFile(signaturePath);
                    ivSignature.setImageBitmap(bitmap);
                    Log.e("TAG", "this Path: " + picturesDir + ClassGlobal.SIGNATURE_IMAGE_NAME);
                } else {
                    ivSignature.setImageResource(R.mipmap.signature);
                }
            } catch (Exception e) {
                e.printStackTrace();
                ivSignature.setImageResource(R.mipmap.signature);
            }
            // The flag is cleared only when the call comes from the child, so a call with false
            // leaves the dialog set to reopen next time.
            isOpenDealerDetailsDialog = false;
        }
    }

    /**
     * Holds one row's views plus the two watchers last attached to its edit fields, so a rebind
     * can remove them.
     */
    private class RecyclerViewHolder extends RecyclerView.ViewHolder {
        ImageView imgDelete;
        TextView tvProductName, tvRatePerProduct, tvProductTotalAmount, tvUnitCase, tvTotalQty;
        LinearLayout llTotalQuantity;
        TableRow trEditQuantity;
        EditText etQuantity;
        TableRow trLotNumber;
        EditText etLotNumber;
        /**
         * The binder sets both watchers, and the next bind of this holder removes them first.
         */
        TextWatcher quantityWatcher, lotNumberWatcher;

        public RecyclerViewHolder(View itemView) {
            super(itemView);

            imgDelete = (ImageView) itemView.findViewById(R.id.imgDelete);
            tvProductName = itemView.<TextView>findViewById(R.id.tvProductName);
            tvRatePerProduct = itemView.<TextView>findViewById(R.id.tvRatePerProduct);
            tvProductTotalAmount = itemView.<TextView>findViewById(R.id.tvProductTotalAmount);
            tvUnitCase = itemView.<TextView>findViewById(R.id.tvUnitCase);
            tvTotalQty = itemView.<TextView>findViewById(R.id.tvTotalQty);
            llTotalQuantity = itemView.<LinearLayout>findViewById(R.id.llTotalQuantity);


            trEditQuantity = itemView.<TableRow>findViewById(R.id.trEditQuantity);
            etQuantity = itemView.<EditText>findViewById(R.id.etQuantity);

            trLotNumber = itemView.<TableRow>findViewById(R.id.trLotNumber);
            etLotNumber = itemView.<EditText>findViewById(R.id.etLotNumber);
        }
    }

    /**
     * Binds each row of productArrayList. Quantity and lot edits write back to the bound row
     * object and its database row.
     */
    private class ProductRecyclerAdapter extends RecyclerView.Adapter<RecyclerViewHolder> {
        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sales_return_details, parent, false);
            return new RecyclerViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final RecyclerViewHolder holder, final int position) {
            final TblCartProductsSalesRequest product = productArrayList.get(position);
            // A rebound holder drops the watchers of the line it showed before, so setting this
            // line's case quantity and lot number below does not write them into that line.
            holder.etQuantity.removeTextChangedListener(holder.quantityWatcher);
            holder.etLotNumber.removeTextChangedListener(holder.lotNumberWatcher);
            // For example, a product "Seed" with packing "5 kg" shows as "Seed (5 kg)".
            holder.tvProductName.setText(product.getProductName() + " (" + product.getPackingSize() + ")");
            holder.tvRatePerProduct.setText(" Rs. " + product.getMrp());
            holder.tvProductTotalAmount.setText("" + String.format("%s", ClassGlobal.round(product.getTotalAmount(), 2)));
            holder.tvUnitCase.setText("" + product.getUnitsPerCase());
            holder.tvTotalQty.setText(String.valueOf(product.getQuantity()));
            // The edit field holds the case count, while tvTotalQty shows the stored total
            // quantity.
            holder.etQuantity.setText(String.valueOf(product.getCaseQuantity()));

            if (product.getLotNo() != null) {
                holder.etLotNumber.setText(String.valueOf(product.getLotNo()));
            } else {
                holder.etLotNumber.setText("");
            }

            holder.llTotalQuantity.setVisibility(View.VISIBLE);
            holder.trEditQuantity.setVisibility(View.VISIBLE);
            holder.etLotNumber.setVisibility(View.VISIBLE);

            // After confirmation, the row is deleted by its product details id and the whole list
            // is reloaded. If that was the last row, the screen is popped.
            holder.imgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new AlertDialog.Builder(getActivity())
                            .setMessage("Are you sure you want to delete?")
                            .setCancelable(false)
                            .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    try {
                                        tblCartProductsDao.deleteByKey(product.getProductDetailsId());
                                        getProductsInCart();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            })
                            .setNegativeButton("No", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                }
                            })
                            .show();
                }
            });

            // Debounces case-quantity edits by 500 ms. When the timer fires on the UI thread, it
            // recomputes the line's quantity and amount, saves the row and refreshes the totals.
            holder.etQuantity.addTextChangedListener(holder.quantityWatcher = new TextWatcher() {
                private Timer timer = new Timer();
                private final long DELAY = 500;

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Clearing the field hides the keyboard right away.
                    if (s.length() <= 0) {
                        ClassGlobal.hideKeyboard(getActivity());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        timer.cancel();
                        timer = new Timer();
                        final Timer firedTimer = timer;
                        timer.schedule(new TimerTask() {
                            public void run() {
                                try {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            // This timer's one task has run; cancelling it ends
                                            // its thread.
                                            firedTimer.cancel();
                                            double qty;
                                            String strCaseQuantity;
                                            float totalAmount;
                                            // A "0" entry is treated like an empty one: the field
                                            // is cleared, which fires this watcher again with
                                            // empty text, and the line's quantity and amount
                                            // become 0.
                                            if (!holder.etQuantity.getText().toString().trim().equalsIgnoreCase("0")) {
                                                if (!holder.etQuantity.getText().toString().trim().isEmpty()) {
                                                    strCaseQuantity = holder.etQuantity.getText().toString().trim();
                                                    // The packing size is turned into a number by
                                                    // removing " kg" or " pcs". For example, 3 cases of
                                                    // "5 kg" give a quantity of 15, and 3 cases of "10
                                                    // pcs" give 30. Any other packing format makes the
                                                    // parse throw.
                                                    if (product.getPackingSize().contains("kg")) {
                                                        qty = Double.valueOf(strCaseQuantity) * Double.valueOf(product.getPackingSize().replace(" kg", ""));
                                                    } else {
                                                        qty = Double.valueOf(strCaseQuantity) * Double.valueOf(product.getPackingSize().replace(" pcs", ""));
                                                    }
                                                    // The amount is MRP times the case count, not the
                                                    // total quantity. For example, an MRP of 120 with 3
                                                    // cases gives 360.
                                                    totalAmount = product.getMrp() * Float.valueOf(strCaseQuantity);
                                                } else {
                                                    strCaseQuantity = "";
                                                    qty = 0;
                                                    totalAmount = 0;
                                                    holder.tvTotalQty.setText("");
                                                }
                                            } else {
                                                strCaseQuantity = "";
                                                qty = 0;
                                                totalAmount = 0;
                                                holder.etQuantity.setText("");
                                            }
                                            product.setTotalAmount(totalAmount);
                                            product.setQuantity(qty);
                                            // An empty entry keeps the previous case count on the
                                            // row, while the quantity and amount are set to 0.
                                            if (!strCaseQuantity.equals("")) {
                                                product.setCaseQuantity(Integer.valueOf(strCaseQuantity));
                                            }


                                            holder.tvTotalQty.setText(String.valueOf(product.getQuantity()));
                                            holder.tvProductTotalAmount.setText(String.format("%s", String.valueOf(ClassGlobal.round(product.getTotalAmount(), 2))));
                                            // Each debounced edit is saved to the table at once,
                                            // so the values survive leaving and reopening the
                                            // screen.
                                            tblCartProductsDao.update(product);
                                            setGrandTotal();
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, DELAY);

                        // This check runs at once, without waiting for the debounce, so an empty
                        // or zero entry is flagged as soon as it is typed. Non-numeric text throws
                        // here, and the catch below swallows it.
                        String strQty = holder.etQuantity.getText().toString().trim();

                        if (strQty.isEmpty() || (Integer.parseInt(strQty) == 0)) {
                            holder.etQuantity.setError(getString(R.string.msg_qty_cant_be_zero));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Debounces lot-number edits by 500 ms, then saves the trimmed text to the row and the
            // table.
            holder.etLotNumber.addTextChangedListener(holder.lotNumberWatcher = new TextWatcher() {
                private Timer timer = new Timer();
                private final long DELAY = 500;

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.length() <= 0) {
                        ClassGlobal.hideKeyboard(getActivity());
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        timer.cancel();
                        timer = new Timer();
                        final Timer firedTimer = timer;
                        timer.schedule(new TimerTask() {
                            public void run() {
                                try {
                                    getActivity().runOnUiThread(new Runnable() {
                                        public void run() {
                                            firedTimer.cancel();
                                            String strLotNumber = "";
                                            // A lot number of "0" is treated as none: the field is
                                            // cleared and an empty string is stored. Empty text
                                            // also stores an empty string.
                                            if (!holder.etLotNumber.getText().toString().trim().equalsIgnoreCase("0")) {
                                                if (!holder.etLotNumber.getText().toString().trim().isEmpty()) {
                                                    strLotNumber = holder.etLotNumber.getText().toString().trim();
                                                }
                                            } else {
                                                holder.etLotNumber.setText("");
                                            }
                                            product.setLotNo(strLotNumber);
                                            tblCartProductsDao.update(product);
                                        }
                                    });
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, DELAY);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return productArrayList != null ? productArrayList.size() : 2;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Giving each position its own view type means a holder is reused only for the same
         * position.
         */
        @Override
        public int getItemViewType(int position) {
            return position;
        }
    }

    /**
     * Sums each row's amount and quantity into the grandTotal and grandQty fields, which the
     * submission sends. tvGrandTotal shows the summed quantity and tvFinalAmount the summed
     * amount, each rounded to two decimals. For example, rows of 15 and 30 with 360 and 900 show
     * 45 and 1260.
     */
    private void setGrandTotal() {
        try {
            double grandTotal = 0;
            // The field is reset first, because the loop adds into it directly.
            grandQty = 0;
            for (int i = 0; i < productArrayList.size(); i++) {
                TblCartProductsSalesRequest cartInvoice = productArrayList.get(i);
                grandTotal += cartInvoice.getTotalAmount();
                grandQty += cartInvoice.getQuantity();

            }
            this.grandTotal = grandTotal;
            tvGrandTotal.setText(String.valueOf(ClassGlobal.round(grandQty, 2)));
            tvFinalAmount.setText(String.valueOf(ClassGlobal.round(this.grandTotal, 2)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * These field initializers run when the fragment is constructed, before any view is created,
     * so setGrandTotal and inIt can use them.
     */
    double grandQty = 0;
    Double grandTotal = 0.0;
    String etQuantity;
    ProductRecyclerAdapter recyclerAdapter = new ProductRecyclerAdapter();

    /**
     * Shows a blocking progress dialog, builds the form fields and optional dealer-image part, and
     * sends the request asynchronously. Each outcome, including an exception while building,
     * dismisses the dialog.
     */
    private void submitSalesReturnRequest() {
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setTitle(R.string.app_name);
        pDialog.setMessage("Wait while loading..!!");
        pDialog.setCancelable(false);
        pDialog.show();
        try {
            // The current rows, including every edit the watchers made, are serialized with Gson
            // into the JSON array sent as productJsonString.
            JsonElement element = new Gson().toJsonTree(productArrayList, new TypeToken<List<TblCartProducts>>() {
            }.getType());
            JsonArray jsonArray = element.getAsJsonArray();

            String strSeassoId = SharedPref.getInstance(getContext()).getString("strSeassonIdSales");
            strRemark = etRemark.getText().toString().trim();
            Map<String, String> orderMap = new HashMap<>();

            orderMap.put("empId", strEmpId);
            orderMap.put("totalQuantity", String.valueOf(grandQty));
            orderMap.put("grandTotal", String.valueOf(grandTotal));
            orderMap.put("orderType", strOrderType);
            orderMap.put("orderTypeId", strOrderTypeId);
            orderMap.put("productJsonString", jsonArray.toString());
            // The signature is sent only as its file name from ClassGlobal. Only the dealer photo
            // is uploaded as a file.
            orderMap.put("digitalSignature", ClassGlobal.SIGNATURE_IMAGE_NAME);
            orderMap.put("remark", strRemark);

            // seasonId is added only when the preference returns a value.
            if (strSeassoId != null) {
                orderMap.put("seasonId", strSeassoId);
            }

            MultipartBody.Part dealerImage = null;
            String imagePath = ActHome.observationAttachmentPath.getDealerImage();
            // With no dealer photo path, a null part is passed and no image is sent.
            if (imagePath != null && !imagePath.isEmpty()) {
                dealerImage = ClassGlobal.getMultipartBodyFromImgPath(imagePath, "dealerImage");
            }

            MyRetrofit.getRetrofitAPI().submitSalesReturnRequest(orderMap, dealerImage).enqueue(new Callback<BaseRetroResponse<String>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<String>> call, Response<BaseRetroResponse<String>> response) {
                    pDialog.dismiss();
                    try {
                        // A request counts as successful only when the body's status is true and
                        // its result is "success". Other outcomes toast the server message, or the
                        // generic error if that handling throws.
                        if (response.body() != null && response.body().getStatus()) {

                            if (response.body().getResult().equals("success")) {

                                // On success, the cart table is emptied and the home activity is
                                // started. The global signature name, dispatch flag, selected
                                // dealer name and dealer photo path are then reset, so the next
                                // request starts clean.
                                clearCartProducts();
                                Intent i = new Intent(getActivity(), ActHome.class);
                                startActivity(i);

                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                ClassGlobal.SIGNATURE_IMAGE_NAME = "";
                                ClassGlobal.IS_DISPATCH_DETAILS_OPEN = false;
                                ClassGlobal.selectedDealerName = "";
                                ActHome.observationAttachmentPath.setDealerImage("");
                            } else {
                                Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            Toast.makeText(getActivity(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<String>> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            pDialog.dismiss();
            e.printStackTrace();
            Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Removes every row from the sales-return table. A failure is only printed, so the success
     * flow still continues.
     */
    private void clearCartProducts() {
        try {
            tblCartProductsDao.deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Searches retailers by name for the current user, showing a blocking progress dialog while it
     * waits. Results replace the list and a new adapter, and the drop-down opens right away.
     */
    public void getRetailerName(final String strSearchText) {
        final ProgressDialog pDialog = new ProgressDialog(getActivity());
        pDialog.setTitle(R.string.app_name);
        pDialog.setMessage("Wait while loading..!!");
        pDialog.setCancelable(false);
        pDialog.show();
        try {

            Map<String, String> orderMap = new HashMap<>();
            orderMap.put("user_id", strEmpId);
            orderMap.put("userType", "Retailer");
            orderMap.put("searchText", strSearchText);

            MyRetrofit.getRetrofitAPI().getTalukaWiseRetailerForOrder(orderMap).enqueue(new Callback<BaseRetroResponse<ArrayList<DealerName>>>() {
                @Override
                public void onResponse(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Response<BaseRetroResponse<ArrayList<DealerName>>> response) {
                    pDialog.dismiss();
                    retailerArrayList.clear();
                    // A null result takes the no-retailers branch, so the list is never set to null.
                    if (response.body() != null && response.body().getStatus() && response.body().getResult() != null) {
                        retailerArrayList = response.body().getResult();
                        if (retailerArrayList != null && retailerArrayList.size() > 0) {

                            RetailerArrayAdapter = new ArrayAdapter<DealerName>(getActivity(), R.layout.spinner_dropdown, retailerArrayList);
                            atvRetailerSearch.setAdapter(RetailerArrayAdapter);
                            atvRetailerSearch.showDropDown();

                        } else {
                            // Clearing the search text fires the search watcher again with empty
                            // text, which clears the list after its delay.
                            atvRetailerSearch.setText("");
                            String message = response.body().getMessage() != null && !response.body().getMessage().isEmpty() ? response.body().getMessage() : getResources().getString(R.string.error_message);
                            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        atvRetailerSearch.setText("");
                        // The server's message is shown when it has one; otherwise the generic
                        // error string is used.
                        String message = response.body() != null && response.body().getMessage() != null && !response.body().getMessage().isEmpty() ? response.body().getMessage() : getResources().getString(R.string.error_message);
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<BaseRetroResponse<ArrayList<DealerName>>> call, Throwable t) {
                    pDialog.dismiss();
                    Toast.makeText(getActivity(), R.string.error_message, Toast.LENGTH_SHORT).show();
                }
            });

        } catch (Exception e) {
            pDialog.dismiss();
            e.printStackTrace();
            // Here the exception text itself is shown, not the generic error message.
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_SHORT).show();
        }
    }
}
