package com.bridaria.model;

import java.util.ArrayList;

/** A product of the catalogue with its pack sizes (ProductsRecyclerAdapter's rows). */
public class ProductMaster {

    private String fld_product_name;
    private String fld_product_short_details;
    private String fld_product_path;
    private String fld_category_id;
    private ArrayList<ProductDetails> productDetails;
    /** The pack size the row acts on (not from the server). */
    private transient int selectedProductPosition;

    public String getFld_product_name() {
        return fld_product_name;
    }

    public String getFld_product_short_details() {
        return fld_product_short_details;
    }

    public String getFld_product_path() {
        return fld_product_path;
    }

    public String getFld_category_id() {
        return fld_category_id;
    }

    public ArrayList<ProductDetails> getProductDetails() {
        return productDetails;
    }

    public int getSelectedProductPosition() {
        return selectedProductPosition;
    }

    public void setSelectedProductPosition(int selectedProductPosition) {
        this.selectedProductPosition = selectedProductPosition;
    }
}
