package com.bridaria.model;

import com.google.gson.annotations.SerializedName;

/** One activity in an employee's report: what was done, when, and with which dealer or farmer. */
public class EmployeeReport {

    @SerializedName("fld_activity_name")
    private String fldActivityName;
    @SerializedName("fld_outlet_name")
    private String fldOutletName;
    @SerializedName("fld_farmer_name")
    private String fldFarmerName;
    private String fld_time;

    public String getFldActivityName() {
        return fldActivityName;
    }

    public String getFldOutletName() {
        return fldOutletName;
    }

    public String getFldFarmerName() {
        return fldFarmerName;
    }

    public String getFld_time() {
        return fld_time;
    }
}
