/*
 * Shows a list of products, each with several pack-size variants, and keeps each variant's cart
 * entry in a local database table keyed by the variant's details id. Binding reads that table to
 * find the first variant of a product that has a cart row, marks it as the product's selected
 * variant and shows its case count, unit total and amount; a product with none shows the
 * add-to-cart button with its first variant's pack and rate. The plus and minus buttons, the
 * variant dialog, the add-to-cart button and a debounced quantity field act on the selected
 * variant: they update the in-memory ProductDetails, write the cart row, then call the listener's
 * setGrandTotal. The productDetailsArrayList field is shared by all rows and is reassigned from
 * the current product before use. The quantity field casts the context to Activity, so the adapter
 * must be built with one.
 */
package com.bridaria.making.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridaria.ClassGlobal;
import com.bridaria.R;
import com.bridaria.greendaodb.TblCartProducts;
import com.bridaria.greendaodb.TblCartProductsDao;
import com.bridaria.model.ProductDetails;
import com.bridaria.model.ProductMaster;
import com.bridaria.utils.App;
import com.bridaria.utils.SelectionCallback;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Binds ProductMaster rows and turns row actions into cart-table writes. A row's state lives in
 * three places: its views, the ProductDetails objects in the list, and the cart table. Binding
 * rebuilds the view state from the table.
 */
public class ProductsRecyclerAdapter extends RecyclerView.Adapter<ProductsRecyclerAdapter.MyViewHolder> {

    /**
     * Used to build dialogs, and cast to Activity by the quantity watcher to hide the keyboard and
     * to post work to the UI thread, so it has to be an Activity.
     */
    private Context context;
    /**
     * Products shown, indexed by adapter position. Each ProductMaster also holds
     * selectedProductPosition, the index of the variant that the row's buttons and quantity field
     * act on.
     */
    private ArrayList<ProductMaster> list;
    /**
     * Scratch reference shared by every row and every handler. Each user reassigns it to the
     * current product's variant list before reading it, so no value carries over between calls.
     */
    private ArrayList<ProductDetails> productDetailsArrayList;
    /**
     * Cart table keyed by the variant's details id: load, deleteByKey and the inserted rows all
     * use getFld_product_details_id().
     */
    private TblCartProductsDao tblCartProductsDao;
    /**
     * Called after cart writes so the host screen can recompute the order total.
     */
    private OnProductClickListener listener;

    public ProductsRecyclerAdapter(Context _context, ArrayList<ProductMaster> objects, OnProductClickListener _listener) {
        this.context = _context;
        this.list = objects;
        this.listener = _listener;
        // The application object is cast to App to reach the database session, so a context whose
        // application is another class throws ClassCastException here.
        this.tblCartProductsDao = ((App) context.getApplicationContext()).getDaoSession().getTblCartProductsDao();

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The cast requires
        // the layout's root to be a ViewGroup.
        ViewGroup view = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_add_product, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ProductMaster product = this.list.get(position);
        // A recycled holder drops the quantity watcher of the row it showed before, so setting or
        // typing this row's quantity writes only this row's product.
        holder.etQuantity.removeTextChangedListener(holder.quantityWatcher);
        // Points the shared variant list at this product's variants before scanning them.
        productDetailsArrayList = list.get(position).getProductDetails();
        holder.tvProductName.setText(product.getFld_product_name());
        holder.tvProductDescription.setText(product.getFld_product_short_details());
        // Variants are scanned in order and the first one with a cart row wins: it is shown,
        // recorded as selected, and the loop breaks. Each variant before it with no row takes the
        // else branch, which shows the add-to-cart state with the first variant's pack and rate,
        // so a product with no cart rows ends in that state. With an empty variant list nothing
        // here runs, and the row keeps the visibilities it had before.
        if (productDetailsArrayList.size() > 0) {
            for (int variantIndex = 0; variantIndex < productDetailsArrayList.size(); variantIndex++) {
                TblCartProducts tblCartProductsDb = tblCartProductsDao.load(productDetailsArrayList.get(variantIndex).getFld_product_details_id());
                if (tblCartProductsDb != null) {
                    int caseQuantity = tblCartProductsDb.getCaseQuantity();
                    double quantity = tblCartProductsDb.getQuantity();
                    float totalAmount = tblCartProductsDb.getTotalAmount();
                    final ProductDetails productDetails = productDetailsArrayList.get(variantIndex);

                    // The stored row is copied into the in-memory variant (case count into
                    // quantity, unit total into totalQuantity). Later handlers that fall back to
                    // in-memory values then see the cart's numbers.
                    productDetails.setQuantity(caseQuantity);
                    productDetails.setTotalAmount(totalAmount);
                    productDetails.setTotalQuantity(quantity);
                    // The old watcher was removed above, and the new one is only added at the end
                    // of binding, so this setText does not schedule a cart write.
                    holder.etQuantity.setText(String.valueOf(productDetails.getTotalQuantity()));
                    holder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                    holder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(productDetails.getTotalAmount(), 2)));
                    holder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                    holder.tvSelectedProductRate.setText(String.format(" %s", productDetails.getFld_rate_with_gst()));
                    holder.tvUnitCase.setText(String.valueOf(productDetails.getFld_units_per_case()));
                    holder.btnAddToCart.setVisibility(View.GONE);
                    holder.trEditQuantity.setVisibility(View.VISIBLE);

                    holder.trManageQuantity.setVisibility(View.GONE);
                    holder.tvProductAmount.setVisibility(View.GONE);
                    holder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                    holder.tvTotalQty.setText(String.valueOf(productDetails.getTotalQuantity()));
                    // The found variant becomes the target of plus, minus and the quantity field.
                    list.get(position).setSelectedProductPosition(variantIndex);
                    break;
                } else {
                    holder.trEditQuantity.setVisibility(View.GONE);
                    holder.btnAddToCart.setVisibility(View.VISIBLE);
                    holder.trManageQuantity.setVisibility(View.GONE);
                    holder.tvProductAmount.setVisibility(View.GONE);
                    holder.tvUnitCase.setText(String.valueOf(product.getProductDetails().get(0).getFld_units_per_case()));
                    holder.llTotalQuantityAmount.setVisibility(View.GONE);
                    holder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(product.getProductDetails().get(0).getFld_rate_with_gst(), 2)));
                    holder.tvSelectedProductWeight.setText(String.format("%s %s", product.getProductDetails().get(0).getFld_packing(), product.getProductDetails().get(0).getFld_unit()));
                    holder.tvSelectedProductRate.setText(String.format("(  %s )", product.getProductDetails().get(0).getFld_rate_with_gst()));
                }
            }
        }
        String fld_product_path = product.getFld_product_path();
        // A null or empty image path shows the built-in placeholder with no spinner.
        if (fld_product_path == null || fld_product_path.equals("")) {
            holder.productImg.setImageResource(R.mipmap.noimage);
            holder.progressView.setVisibility(View.GONE);
        } else {
            // Remote images are loaded from the products folder under the image base URL.
            final String path = ClassGlobal.IMAGE_URL + "products/" + fld_product_path;
            try {
                holder.progressView.setVisibility(View.VISIBLE);
                // The spinner shows while loading and is hidden on both success and error; an
                // error also falls back to the placeholder. Picasso replaces any earlier request
                // on the same ImageView, so a recycled row is not filled with the previous
                // product's image.
                Picasso.get().load(path).into(holder.productImg, new Callback() {
                    @Override
                    public void onSuccess() {
                        holder.progressView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onError(Exception e) {
                        holder.progressView.setVisibility(View.GONE);
                        holder.productImg.setImageResource(R.mipmap.noimage);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Adds one case to the selected variant and saves it, creating the cart row if needed.
        holder.imgAdd.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The variant is chosen by the product's selectedProductPosition, which binding or
                // the variant dialog sets.
                ProductDetails selectedProductDetails = list.get(position).getProductDetails().get(product.getSelectedProductPosition());
                TblCartProducts tblCartProductsDb = tblCartProductsDao.load(selectedProductDetails.getFld_product_details_id());

                // New case count is the stored count when a cart row exists, otherwise the
                // in-memory one, plus one. For example, 2 stored cases become 3.
                int tempQuantity = (tblCartProductsDb != null ? tblCartProductsDb.getCaseQuantity() : selectedProductDetails.getQuantity()) + 1;
                // Amount and unit total are rebuilt from the case count. With 12 units per case,
                // rate 5.5 and 3 cases, amount = 12 × 5.5 × 3 = 198.0 and unit total = 36. A unit
                // total typed earlier in the quantity field is replaced by this value.
                float tempPrice = Integer.valueOf(selectedProductDetails.getFld_units_per_case()) * selectedProductDetails.getFld_rate_with_gst() * tempQuantity;
                float tempTotalQuantity = tempQuantity * Integer.valueOf(selectedProductDetails.getFld_units_per_case());
                selectedProductDetails.setQuantity(tempQuantity);
                selectedProductDetails.setTotalAmount(tempPrice);
                selectedProductDetails.setTotalQuantity((int) tempTotalQuantity);

                // Views are updated before the database write, so they show the new count even if
                // the write below throws.
                holder.tvTotalQty.setText(String.valueOf(selectedProductDetails.getTotalQuantity()));
                holder.tvQty.setText(String.valueOf(selectedProductDetails.getQuantity()));

                holder.tvProductAmount.setText(String.format("%s", String.valueOf(ClassGlobal.round(selectedProductDetails.getTotalAmount(), 2))));
                try {
                    // With no cart row (its last case was removed), the row is made again with the
                    // fields the add button gives it.
                    if (tblCartProductsDb == null) {
                        tblCartProductsDb = newCartRow(product, selectedProductDetails);
                    }
                    // Case count, amount and unit total are written together, and insertOrReplace
                    // covers both an existing row and one just made.
                    tblCartProductsDb.setCaseQuantity(tempQuantity);
                    tblCartProductsDb.setTotalAmount(tempPrice);
                    tblCartProductsDb.setQuantity(tempTotalQuantity);
                    tblCartProductsDao.insertOrReplace(tblCartProductsDb);
                    // Reached only when the write above did not throw.
                    listener.setGrandTotal();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Removes one case from the selected variant. At one case it deletes the cart row and
        // moves the row's display to another variant of this product that is still in the cart, if
        // there is one.
        holder.imgSubstract.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                ProductDetails selectedProductDetails = list.get(position).getProductDetails().get(product.getSelectedProductPosition());
                TblCartProducts tblCartProductsDb = tblCartProductsDao.load(selectedProductDetails.getFld_product_details_id());
                // Stored values are preferred over in-memory ones, as in the add handler.
                int tempQuantity = (tblCartProductsDb != null ? tblCartProductsDb.getCaseQuantity() : selectedProductDetails.getQuantity());
                double tempTotalQty = (tblCartProductsDb != null ? tblCartProductsDb.getQuantity() : selectedProductDetails.getTotalQuantity());

                // Removal is decided on the case count read above: the stored one when a cart row
                // exists, otherwise the in-memory one.
                if (tempQuantity == 1) {
                    selectedProductDetails.setQuantity(0);
                    selectedProductDetails.setTotalQuantity(0);
                    selectedProductDetails.setTotalAmount(0);
                    holder.btnAddToCart.setVisibility(View.VISIBLE);
                    holder.trManageQuantity.setVisibility(View.GONE);
                    holder.tvProductAmount.setVisibility(View.GONE);
                    holder.llTotalQuantityAmount.setVisibility(View.GONE);
                    try {
                        // The row is deleted before the rescan, so the rescan cannot find the
                        // variant that was just emptied.
                        tblCartProductsDao.deleteByKey(selectedProductDetails.getFld_product_details_id());
                        productDetailsArrayList = list.get(position).getProductDetails();
                        if (productDetailsArrayList.size() > 0) {
                            // Same first-match scan as binding: the first variant still in the
                            // cart becomes selected, and selectedProductDetails is pointed at it
                            // so the three setText calls after the if/else show that variant. If
                            // none is found, selectedProductDetails stays the zeroed variant and
                            // the row shows 0.
                            for (int variantIndex = 0; variantIndex < productDetailsArrayList.size(); variantIndex++) {
                                TblCartProducts remainingCartRow = tblCartProductsDao.load(productDetailsArrayList.get(variantIndex).getFld_product_details_id());
                                if (remainingCartRow != null) {
                                    int caseQuantity = remainingCartRow.getCaseQuantity();
                                    float totalAmount = remainingCartRow.getTotalAmount();
                                    selectedProductDetails = productDetailsArrayList.get(variantIndex);
                                    productDetailsArrayList.get(variantIndex).setQuantity(caseQuantity);
                                    productDetailsArrayList.get(variantIndex).setTotalAmount(totalAmount);
                                    holder.tvQty.setText(String.valueOf(selectedProductDetails.getQuantity()));
                                    holder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(selectedProductDetails.getTotalAmount(), 2)));
                                    holder.tvUnitCase.setText(String.valueOf(selectedProductDetails.getFld_units_per_case()));
                                    holder.tvSelectedProductWeight.setText(String.format("%s %s", selectedProductDetails.getFld_packing(), selectedProductDetails.getFld_unit()));
                                    holder.tvSelectedProductRate.setText(String.format("( %s )", selectedProductDetails.getFld_rate_with_gst()));
                                    holder.btnAddToCart.setVisibility(View.GONE);
                                    holder.trManageQuantity.setVisibility(View.VISIBLE);
                                    holder.tvProductAmount.setVisibility(View.GONE);
                                    list.get(position).setSelectedProductPosition(variantIndex);
                                    break;
                                } else {
                                    holder.btnAddToCart.setVisibility(View.VISIBLE);
                                    holder.trManageQuantity.setVisibility(View.GONE);
                                    holder.tvProductAmount.setVisibility(View.GONE);
                                    holder.tvSelectedProductWeight.setText(String.format("%s %s", product.getProductDetails().get(0).getFld_packing(), product.getProductDetails().get(0).getFld_unit()));
                                    holder.tvSelectedProductRate.setText(String.format("(  %s )", product.getProductDetails().get(0).getFld_rate_with_gst()));
                                }
                            }
                        }
                        // Runs after the delete whether or not another variant was found.
                        listener.setGrandTotal();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else {
                    // One case fewer: the unit total drops by one case's units and the amount is
                    // recomputed from the case count. For example, 3 cases, stored total 36, 12
                    // per case and rate 5.5 give 2 cases, 24 units and 2 × 12 × 5.5 = 132.0.
                    int tmpQuantity = tempQuantity - 1;
                    double tmpNewQuantity = tempTotalQty - Integer.valueOf(selectedProductDetails.getFld_units_per_case());
                    float tempPrice = (tmpQuantity) * Integer.valueOf(selectedProductDetails.getFld_units_per_case()) * selectedProductDetails.getFld_rate_with_gst();
                    selectedProductDetails.setQuantity(tmpQuantity);
                    selectedProductDetails.setTotalAmount(tempPrice);
                    selectedProductDetails.setTotalQuantity(tmpNewQuantity);
                    try {
                        // The in-memory values just set are copied to the stored row and saved
                        // with update, which needs the row to exist already.
                        tblCartProductsDb.setQuantity(selectedProductDetails.getTotalQuantity());
                        tblCartProductsDb.setCaseQuantity(selectedProductDetails.getQuantity());
                        tblCartProductsDb.setTotalAmount(selectedProductDetails.getTotalAmount());
                        tblCartProductsDao.update(tblCartProductsDb);
                        listener.setGrandTotal();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Shared by both branches. In the removal branch these show whichever variant the
                // rescan left in selectedProductDetails.
                holder.tvTotalQty.setText(String.valueOf(selectedProductDetails.getTotalQuantity()));
                holder.tvQty.setText(String.valueOf(selectedProductDetails.getQuantity()));
                holder.tvProductAmount.setText(String.format("%s", String.valueOf(ClassGlobal.round(selectedProductDetails.getTotalAmount(), 2))));
            }
        });


        // Tapping the variant area opens the variant dialog for this product. Picking a variant
        // makes it the selected one and shows its cart values; a variant with no row yet is added
        // to the cart with one case.
        holder.trProductsSelection.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                productDetailsArrayList = new ArrayList<>();
                productDetailsArrayList = list.get(position).getProductDetails();
                String title = product.getFld_product_name();
                // productsDialog hands this callback to the variant list adapter inside the
                // dialog.
                productsDialog(productDetailsArrayList, title, new SelectionCallback() {
                    @Override
                    public void onItemSelected(int listPosition, int subPosition) {

                        holder.llQuantityAmount.setVisibility(View.VISIBLE);
                        holder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                        holder.btnAddToCart.setVisibility(View.GONE);
                        holder.trManageQuantity.setVisibility(View.GONE);
                        holder.tvProductAmount.setVisibility(View.GONE);
                        holder.trEditQuantity.setVisibility(View.VISIBLE);
                        // Recorded before the cart lookup so plus, minus and the quantity field
                        // act on the newly picked variant.
                        list.get(position).setSelectedProductPosition(subPosition);
                        ProductDetails productDetails = productDetailsArrayList.get(subPosition);

                        TblCartProducts tblCartProductsDb = tblCartProductsDao.load(productDetails.getFld_product_details_id());

                        if (tblCartProductsDb != null) {
                            // Setting the quantity text fires this row's watcher, so 500 ms later
                            // the shown value is saved as the variant's unit total, with amount =
                            // rate × value.
                            holder.etQuantity.setText(String.valueOf(productDetails.getTotalQuantity()));
                            holder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                            holder.tvSelectedProductRate.setText(String.format("(  %s )", productDetails.getFld_rate_with_gst()));
                            holder.tvQty.setText(String.valueOf(tblCartProductsDb.getCaseQuantity()));
                            holder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(tblCartProductsDb.getTotalAmount(), 2)));
                            holder.tvUnitCase.setText(String.valueOf(productDetails.getFld_units_per_case()));
                            holder.tvTotalQty.setText(String.valueOf(tblCartProductsDb.getQuantity()));
                        } else {
                            holder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                            holder.tvSelectedProductRate.setText(String.format("( %s )", productDetails.getFld_rate_with_gst()));
                            // A variant new to the cart starts at one case worth rate × units per
                            // case, for example 5.5 × 12 = 66.0.
                            productDetails.setQuantity(1);
                            productDetails.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));

                            holder.tvTotalQty.setText(String.valueOf(productDetails.getFld_units_per_case()));
                            holder.tvUnitCase.setText(String.valueOf(productDetails.getFld_units_per_case()));
                            // This also fires the row's watcher. If the insert below succeeds, the
                            // watcher finds the row 500 ms later and writes back the same unit
                            // total and amount.
                            holder.etQuantity.setText(String.valueOf(productDetails.getFld_units_per_case()));
                            holder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                            holder.tvProductAmount.setText(String.format("%s", String.valueOf(ClassGlobal.round(productDetails.getTotalAmount(), 2))));
                            try {

                                // A non-numeric product or category id throws inside this try, so
                                // neither the insert nor the grand-total refresh happens.
                                TblCartProducts newCartRow = newCartRow(product, productDetails);
                                newCartRow.setCaseQuantity(1);
                                newCartRow.setQuantity(Double.valueOf(productDetails.getFld_units_per_case()));
                                newCartRow.setTotalAmount((1 * Integer.valueOf(productDetails.getFld_units_per_case()) * productDetails.getFld_rate_with_gst()));
                                // insertOrReplace overwrites any row the variant's key already
                                // has.
                                tblCartProductsDao.insertOrReplace(newCartRow);
                                listener.setGrandTotal();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onItemDeSelected(int listPosition, int subPosition) {
                        // Deselection rebinds every row from the cart table.
                        notifyDataSetChanged();
                    }
                });

            }
        });

        // The add-to-cart button opens the same dialog. The chosen variant is put in the cart at
        // one case, overwriting any row it already had.
        holder.btnAddToCart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                productDetailsArrayList = new ArrayList<>();
                productDetailsArrayList = list.get(position).getProductDetails();
                String title = product.getFld_product_name();
                productsDialog(productDetailsArrayList, title, new SelectionCallback() {
                    @Override
                    public void onItemSelected(int listPosition, int subPosition) {

                        holder.btnAddToCart.setVisibility(View.GONE);
                        holder.trManageQuantity.setVisibility(View.GONE);
                        holder.tvProductAmount.setVisibility(View.GONE);
                        holder.llTotalQuantityAmount.setVisibility(View.VISIBLE);
                        holder.trEditQuantity.setVisibility(View.VISIBLE);
                        list.get(position).setSelectedProductPosition(subPosition);
                        ProductDetails productDetails = product.getProductDetails().get(subPosition);
                        // The in-memory variant is reset to one case: unit total = units per case,
                        // amount = rate × units per case.
                        productDetails.setQuantity(1);
                        productDetails.setTotalQuantity(productDetails.getFld_units_per_case());
                        productDetails.setTotalAmount(productDetails.getFld_rate_with_gst() * Integer.valueOf(productDetails.getFld_units_per_case()));
                        holder.tvUnitCase.setText(String.valueOf(productDetails.getFld_units_per_case()));
                        holder.tvQty.setText(String.valueOf(productDetails.getQuantity()));
                        holder.etQuantity.setText(String.valueOf(productDetails.getFld_units_per_case()));
                        holder.tvProductAmount.setText(String.format("%s", ClassGlobal.round(productDetails.getTotalAmount(), 2)));
                        try {
                            // Shows cases × units per case, which equals units per case because
                            // the case count was just set to 1.
                            int totalUnits = productDetails.getQuantity() * Integer.valueOf(productDetails.getFld_units_per_case());
                            holder.tvTotalQty.setText(String.valueOf(totalUnits));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        holder.tvSelectedProductWeight.setText(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                        holder.tvSelectedProductRate.setText(String.format("( %s )", productDetails.getFld_rate_with_gst()));

                        try {

                            // Built inline with the same fields as newCartRow plus the one-case
                            // count, unit total and amount. A non-numeric product or category id
                            // throws and skips both the insert and the grand-total refresh.
                            TblCartProducts tblCartProductsDb = new TblCartProducts();
                            tblCartProductsDb.setProductDetailsId(productDetails.getFld_product_details_id());
                            tblCartProductsDb.setProductId(Long.valueOf(productDetails.getFld_product_id()));
                            tblCartProductsDb.setMrp(productDetails.getFld_rate_with_gst());
                            tblCartProductsDb.setCaseQuantity(1);
                            tblCartProductsDb.setUnitsPerCase(Integer.valueOf(productDetails.getFld_units_per_case()));
                            tblCartProductsDb.setTotalAmount((1 * Integer.valueOf(productDetails.getFld_units_per_case()) * productDetails.getFld_rate_with_gst()));
                            tblCartProductsDb.setPackingSize(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
                            tblCartProductsDb.setQuantity(Double.valueOf(productDetails.getFld_units_per_case()));

                            tblCartProductsDb.setProductName(product.getFld_product_name());
                            tblCartProductsDb.setCategoryId(Integer.valueOf(product.getFld_category_id()));
                            tblCartProductsDb.setProductImage(product.getFld_product_path());
                            tblCartProductsDb.setProductDescription(product.getFld_product_short_details());
                            // Keyed by the variant's details id, so a variant already in the cart
                            // is reset to one case here.
                            tblCartProductsDao.insertOrReplace(tblCartProductsDb);
                            listener.setGrandTotal();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onItemDeSelected(int listPosition, int subPosition) {
                        // Rebinds all rows from the cart table, as the variant-area dialog does.
                        notifyDataSetChanged();
                    }
                });
            }
        });


        // The watcher is stored on the holder so the next bind of this holder can remove it. It
        // captures this bind's position, product and holder.
        holder.etQuantity.addTextChangedListener(holder.quantityWatcher = new TextWatcher() {

            // One Timer per watcher, replaced on every edit because a cancelled Timer cannot
            // schedule again.
            private Timer timer = new Timer();
            private final long DELAY = 500; // milliseconds

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // An emptied field closes the keyboard. This also happens when the debounced task
            // clears a typed 0.
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() <= 0) {
                    ClassGlobal.hideKeyboard((Activity) context);
                }
            }

            public void afterTextChanged(final Editable s) {
                try {
                    // Debounce: restart the timer on each edit and apply the quantity after DELAY
                    timer.cancel();
                    timer = new Timer();
                    final Timer firedTimer = timer;
                    // The task runs on the Timer's own thread, so it hops to the UI thread before
                    // touching views, the shared list field or the database.
                    timer.schedule(
                            new TimerTask() {
                                @Override
                                public void run() {
                                    try {
                                        ((Activity) context).runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // This timer's one task has run; cancelling it
                                                // ends its thread.
                                                firedTimer.cancel();
                                                // The variant list is read again when the task runs,
                                                // 500 ms after the last edit.
                                                productDetailsArrayList = list.get(position).getProductDetails();
                                                if (productDetailsArrayList.size() > 0) {
                                                    // The typed value is applied to the selected
                                                    // variant of this product when it has a cart row.
                                                    for (int variantIndex = 0; variantIndex < productDetailsArrayList.size(); variantIndex++) {
                                                        TblCartProducts tblCartProductsDb = tblCartProductsDao.load(productDetailsArrayList.get(variantIndex).getFld_product_details_id());
                                                        // Only the selected variant is written, and only
                                                        // when it already has a cart row; this field never
                                                        // creates one.
                                                        if (tblCartProductsDb != null && variantIndex == product.getSelectedProductPosition()) {
                                                            try {
                                                                String strQuantity;
                                                                // A typed 0 clears the field and leaves strQuantity
                                                                // empty, and an empty field clears the unit-total
                                                                // view. In both cases Integer.parseInt of the empty
                                                                // string below throws NumberFormatException, which
                                                                // is caught at the end, so the cart row keeps its
                                                                // values.
                                                                if (holder.etQuantity.getText().toString().trim().equalsIgnoreCase("0")) {
                                                                    // Clearing the text fires this watcher again and
                                                                    // schedules another pass, which then finds the field
                                                                    // empty.
                                                                    holder.etQuantity.setText("");
                                                                    strQuantity = "";
                                                                } else if (!holder.etQuantity.getText().toString().trim().isEmpty()) {
                                                                    strQuantity = holder.etQuantity.getText().toString().trim();
                                                                    // Non-numeric text throws here and is caught below,
                                                                    // so nothing is written.
                                                                    int mQuantity = Integer.parseInt(strQuantity);
                                                                    float mtp = tblCartProductsDb.getMrp();
                                                                } else {
                                                                    holder.tvTotalQty.setText("");
                                                                    strQuantity = "";
                                                                }

                                                                // The typed value is taken as units: amount = rate ×
                                                                // value, e.g. 30 × 5.5 = 165.0. It is stored as the
                                                                // unit total; the case count stays the stored
                                                                // caseQuantity.
                                                                int typedUnits = Integer.parseInt(strQuantity);
                                                                float typedAmount = productDetailsArrayList.get(variantIndex).getFld_rate_with_gst() * typedUnits;
                                                                productDetailsArrayList.get(variantIndex).setQuantity(tblCartProductsDb.getCaseQuantity());
                                                                productDetailsArrayList.get(variantIndex).setTotalAmount(typedAmount);
                                                                productDetailsArrayList.get(variantIndex).setTotalQuantity(typedUnits);

                                                                holder.tvTotalQty.setText(String.valueOf(productDetailsArrayList.get(variantIndex).getTotalQuantity()));
                                                                holder.tvSelectedProductWeight.setText(String.format("%s %s", productDetailsArrayList.get(variantIndex).getFld_packing(), productDetailsArrayList.get(variantIndex).getFld_unit()));
                                                                holder.tvSelectedProductRate.setText(String.format("(%s)", productDetailsArrayList.get(variantIndex).getFld_rate_with_gst()));
                                                                try {
                                                                    // Only the unit total and amount are stored; the
                                                                    // row's case count is left as it was.
                                                                    tblCartProductsDb.setQuantity(Double.valueOf(typedUnits));
                                                                    tblCartProductsDb.setTotalAmount(typedAmount);
                                                                    tblCartProductsDao.update(tblCartProductsDb);
                                                                    listener.setGrandTotal();
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                }
                                                            } catch (NumberFormatException e) {
                                                                e.printStackTrace();
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        });

                                    } catch (Exception e) {
                                        // Catches only failures in posting the work. The posted
                                        // Runnable runs later, outside this try.
                                        e.printStackTrace();
                                    }
                                }
                            },
                            DELAY
                    );
                } catch (Exception e) {
                    // If cancelling or rescheduling fails, the error is printed and this edit is
                    // not applied.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return (list != null) ? list.size() : 0;
    }

    /**
     * A cart row for this pack size of the product, with no cases yet. The product id and category
     * id are parsed with Long.valueOf and Integer.valueOf.
     */
    private TblCartProducts newCartRow(ProductMaster product, ProductDetails productDetails) {
        // Case count, unit total and amount are left unset here; both callers set them before
        // writing the row.
        TblCartProducts newCartRow = new TblCartProducts();
        newCartRow.setProductDetailsId(productDetails.getFld_product_details_id());
        newCartRow.setProductId(Long.valueOf(productDetails.getFld_product_id()));
        newCartRow.setMrp(productDetails.getFld_rate_with_gst());
        newCartRow.setUnitsPerCase(Integer.valueOf(productDetails.getFld_units_per_case()));
        newCartRow.setPackingSize(String.format("%s %s", productDetails.getFld_packing(), productDetails.getFld_unit()));
        newCartRow.setProductName(product.getFld_product_name());
        newCartRow.setCategoryId(Integer.valueOf(product.getFld_category_id()));
        newCartRow.setProductImage(product.getFld_product_path());
        newCartRow.setProductDescription(product.getFld_product_short_details());
        return newCartRow;
    }

    private void productsDialog(ArrayList<ProductDetails> productList, String strProductName, final SelectionCallback callback) {
        // A new dialog is built on each call.
        final Dialog popup_dialog_products = new Dialog(context);
        popup_dialog_products.requestWindowFeature(Window.FEATURE_NO_TITLE);
        popup_dialog_products.setContentView(R.layout.dialog_products);
        popup_dialog_products.setCanceledOnTouchOutside(false);//disable click outside
        // The list and title views are looked up in the dialog's layout, not in the row.
        RecyclerView rvProducts = popup_dialog_products.findViewById(R.id.rvProducts);
        TextView tvProductName = popup_dialog_products.findViewById(R.id.tvProductName);
        try {
            // The close icon dismisses the dialog. If the lookup fails, the error is caught and
            // the dialog still opens without a working close icon.
            ImageView imgClose = popup_dialog_products.findViewById(R.id.imgClose);
            imgClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popup_dialog_products.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvProductName.setText(strProductName);
        // The variant adapter gets both the callback and the dialog. With an empty variant list
        // the adapter is created but not attached, and the dialog opens with an empty list.
        ProductDetailsRecyclerViewAdapter productDetailsRecyclerViewAdapter = new ProductDetailsRecyclerViewAdapter(context, productList, callback, popup_dialog_products);
        if (productList.size() > 0) {
            rvProducts.setHasFixedSize(true);
            rvProducts.setLayoutManager(new LinearLayoutManager(context));
            rvProducts.setItemAnimator(new DefaultItemAnimator());
            rvProducts.setAdapter(productDetailsRecyclerViewAdapter);
        }
        popup_dialog_products.show();
    }

    /**
     * Implemented by the host screen; setGrandTotal is called after cart writes.
     */
    public interface OnProductClickListener {
        void setGrandTotal();
    }

    /**
     * Holds the row's views, looked up once per inflated row, plus the quantity watcher last
     * attached to etQuantity.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgSubstract, imgAdd, productImg;
        TextView tvProductName, tvStrength, tvQty, tvProductAmount, tvSelectedProductRate, tvSelectedProductWeight, tvProductDescription, tvUnitCase, tvTotalQty;
        LinearLayout llQuantityAmount, llTotalQuantityAmount;
        Button btnAddToCart;
        TableRow trProductsSelection, trManageQuantity, trEditQuantity;
        EditText etQuantity;
        /**
         * Set at the end of each bind and removed at the start of the next, so a recycled holder
         * carries only one watcher.
         */
        TextWatcher quantityWatcher;
        ProgressBar progressView;

        public MyViewHolder(View itemView) {
            super(itemView);
            this.productImg = (ImageView) itemView.findViewById(R.id.productImg);
            this.tvProductName = (TextView) itemView.findViewById(R.id.tvProductName);
            this.tvStrength = (TextView) itemView.findViewById(R.id.tvStrength);
            this.imgSubstract = (ImageView) itemView.findViewById(R.id.imgSubstract);
            this.tvQty = (TextView) itemView.findViewById(R.id.tvQty);
            this.imgAdd = (ImageView) itemView.findViewById(R.id.imgAdd);
            this.tvProductAmount = (TextView) itemView.findViewById(R.id.tvProductAmount);
            this.llQuantityAmount = (LinearLayout) itemView.findViewById(R.id.llQuantityAmount);
            this.llTotalQuantityAmount = (LinearLayout) itemView.findViewById(R.id.llTotalQuantityAmount);
            this.progressView = (ProgressBar) itemView.findViewById(R.id.progressView);
            this.btnAddToCart = (Button) itemView.findViewById(R.id.btnAddToCart);
            this.trProductsSelection = (TableRow) itemView.findViewById(R.id.trProductsSelection);
            this.tvSelectedProductWeight = (TextView) itemView.findViewById(R.id.tvSelectedProductWeight);
            this.tvSelectedProductRate = (TextView) itemView.findViewById(R.id.tvSelectedProductRate);
            this.tvProductDescription = (TextView) itemView.findViewById(R.id.tvProductDescription);
            this.trManageQuantity = (TableRow) itemView.findViewById(R.id.trManageQuantity);
            this.tvUnitCase = (TextView) itemView.findViewById(R.id.tvUnitCase);
            this.tvTotalQty = (TextView) itemView.findViewById(R.id.tvTotalQty);
            this.trEditQuantity = (TableRow) itemView.findViewById(R.id.trEditQuantity);
            this.etQuantity = (EditText) itemView.findViewById(R.id.etQuantity);

        }
    }
}
