package com.bridaria.model;

/** A crop variety (a product) as the server lists it. */
public class FarmerDiscussionVeriety {

    private String fld_product_id;
    private String fld_product_name;

    public String getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_product_name() {
        return fld_product_name;
    }

    @Override
    public String toString() {
        return fld_product_name;
    }
}
