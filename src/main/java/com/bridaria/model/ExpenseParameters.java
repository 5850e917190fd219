package com.bridaria.model;

import com.google.gson.annotations.SerializedName;

/** An expense head with the amount and receipt image entered for it; sent back whole as JSON. */
public class ExpenseParameters {

    @SerializedName("fld_exp_id")
    private String fldExpId;
    @SerializedName("fld_exp_name")
    private String fldExpName;
    @SerializedName("fld_image_name")
    private String fldImageName;
    private double amount;

    public String getFldExpId() {
        return fldExpId;
    }

    public String getFldExpName() {
        return fldExpName;
    }

    public String getFldImageName() {
        return fldImageName;
    }

    public void setFldImageName(String fldImageName) {
        this.fldImageName = fldImageName;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
