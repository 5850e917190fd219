package com.bridaria.model;

import com.google.gson.annotations.SerializedName;

/** A taluka (block) of a district as the server's taluka search gives it. */
public class Taluka {

    @SerializedName("fld_taluka_id")
    private String fldTalukaId;
    @SerializedName("fld_taluka_name")
    private String fldName;

    public String getFldTalukaId() {
        return fldTalukaId;
    }

    public String getFldName() {
        return fldName;
    }

    @Override
    public String toString() {
        return fldName;
    }
}
