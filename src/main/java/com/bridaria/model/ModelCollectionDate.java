/*
 * Holds a monthly collection period from getTargetDatesCollection. Callers read its id through the
 * getter, and toString returns its name as the item's label.
 */
package com.bridaria.model;

import com.google.gson.annotations.SerializedName;

public class ModelCollectionDate {

    @SerializedName("fld_monthly_collection_id")
    private String fldMonthlyCollectionId;
    @SerializedName("fld_collection_name")
    private String fldCollectionName;

    public String getFldMonthlyCollectionId() {
        return fldMonthlyCollectionId;
    }

    @Override
    public String toString() {
        return fldCollectionName;
    }
}
