package com.bridaria.model;

/**
 * A pack size of a product: its packing, rate and units per case from the server; in memory the
 * cases (quantity), units (totalQuantity) and amount picked for the cart.
 */
public class ProductDetails {

    private Long fld_product_details_id;
    private String fld_product_id;
    private String fld_packing;
    private String fld_unit;
    private float fld_rate_with_gst;
    private int fld_units_per_case;
    private transient int quantity;
    private transient double totalQuantity;
    private transient float totalAmount;

    public Long getFld_product_details_id() {
        return fld_product_details_id;
    }

    public String getFld_product_id() {
        return fld_product_id;
    }

    public String getFld_packing() {
        return fld_packing;
    }

    public String getFld_unit() {
        return fld_unit;
    }

    public float getFld_rate_with_gst() {
        return fld_rate_with_gst;
    }

    public int getFld_units_per_case() {
        return fld_units_per_case;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public double getTotalQuantity() {
        return totalQuantity;
    }

    public void setTotalQuantity(double totalQuantity) {
        this.totalQuantity = totalQuantity;
    }

    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
}
