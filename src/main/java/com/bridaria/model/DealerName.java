/*
 * Read-only holder filled from a server reply; callers get each value through its getter.
 */
package com.bridaria.model;

import com.google.gson.annotations.SerializedName;

/** A dealer or retailer as the server's search lists give it. */
public class DealerName {

    private String outlet_id;
    private String fld_outlet_name;
    private String fld_name;
    /**
     * Maps the JSON key fld_outletper_mobile to the camelCase field, while the other fields take
     * their JSON keys from their own names.
     */
    @SerializedName("fld_outletper_mobile")
    private String fldOutletperMobile;
    private String fld_taluka_name;
    private String fld_state_name;
    private String fld_dist_name;
    private String fld_village;

    public String getOutlet_id() {
        return outlet_id;
    }

    public String getFld_outlet_name() {
        return fld_outlet_name;
    }

    public String getFld_name() {
        return fld_name;
    }

    public String getFldOutletperMobile() {
        return fldOutletperMobile;
    }

    public String getFld_taluka_name() {
        return fld_taluka_name;
    }

    public String getFld_state_name() {
        return fld_state_name;
    }

    public String getFld_dist_name() {
        return fld_dist_name;
    }

    public String getFld_village() {
        return fld_village;
    }

    /**
     * ArrayAdapter uses this text for each row, so dealer lists show the outlet name.
     */
    @Override
    public String toString() {
        return fld_outlet_name;
    }
}
