package com.bridaria.greendaodb;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/** A pack size in the order cart (ProductsRecyclerAdapter), keyed by its product details id. */
@Entity
public class TblCartProducts {

    @Id
    private Long productDetailsId;
    private Long productId;
    private int categoryId;
    private String productName;
    private String productDescription;
    private String productImage;
    private String packingSize;
    private float mrp;
    private int unitsPerCase;
    private int caseQuantity;
    private double quantity;
    private float totalAmount;

    @Generated
    public TblCartProducts(Long productDetailsId, Long productId, int categoryId, String productName, String productDescription, String productImage, String packingSize, float mrp, int unitsPerCase, int caseQuantity, double quantity, float totalAmount) {
        this.productDetailsId = productDetailsId;
        this.productId = productId;
        this.categoryId = categoryId;
        this.productName = productName;
        this.productDescription = productDescription;
        this.productImage = productImage;
        this.packingSize = packingSize;
        this.mrp = mrp;
        this.unitsPerCase = unitsPerCase;
        this.caseQuantity = caseQuantity;
        this.quantity = quantity;
        this.totalAmount = totalAmount;
    }

    @Generated
    public TblCartProducts() {
    }

    public Long getProductDetailsId() {
        return this.productDetailsId;
    }

    public void setProductDetailsId(Long productDetailsId) {
        this.productDetailsId = productDetailsId;
    }

    public Long getProductId() {
        return this.productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public int getCategoryId() {
        return this.categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDescription() {
        return this.productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductImage() {
        return this.productImage;
    }

    public void setProductImage(String productImage) {
        this.productImage = productImage;
    }

    public String getPackingSize() {
        return this.packingSize;
    }

    public void setPackingSize(String packingSize) {
        this.packingSize = packingSize;
    }

    public float getMrp() {
        return this.mrp;
    }

    public void setMrp(float mrp) {
        this.mrp = mrp;
    }

    public int getUnitsPerCase() {
        return this.unitsPerCase;
    }

    public void setUnitsPerCase(int unitsPerCase) {
        this.unitsPerCase = unitsPerCase;
    }

    public int getCaseQuantity() {
        return this.caseQuantity;
    }

    public void setCaseQuantity(int caseQuantity) {
        this.caseQuantity = caseQuantity;
    }

    public double getQuantity() {
        return this.quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public float getTotalAmount() {
        return this.totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }
}
