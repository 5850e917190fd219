package com.bridaria.model;

import com.google.gson.annotations.SerializedName;

/** A district of a state as the server's district search gives it. */
public class District {

    @SerializedName("fld_dist_id")
    private String fldDistId;
    @SerializedName("fld_dist_name")
    private String fldDistName;

    public String getFldDistId() {
        return fldDistId;
    }

    public String getFldDistName() {
        return fldDistName;
    }

    @Override
    public String toString() {
        return fldDistName;
    }
}
