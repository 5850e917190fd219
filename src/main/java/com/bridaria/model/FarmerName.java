/*
 * Holds one farmer record from the getFarmer call: its id, name, mobile number, village, and the
 * taluka, district and state names. Nothing in the class assigns these fields, so they are filled
 * only when a response is parsed into it, and they stay null when the JSON lacks a key.
 */
package com.bridaria.model;

/** A farmer as the server's farmer list gives it (shown by name). */
public class FarmerName {

    private String fld_farmer_id;
    private String fld_farmer_name;
    private String fld_mobile_no;
    private String fld_village;
    private String fld_taluka_name;
    private String fld_dist_name;
    private String fld_state_name;

    public String getFld_farmer_id() {
        return fld_farmer_id;
    }

    public String getFld_farmer_name() {
        return fld_farmer_name;
    }

    public String getFld_mobile_no() {
        return fld_mobile_no;
    }

    public String getFld_village() {
        return fld_village;
    }

    public String getFld_taluka_name() {
        return fld_taluka_name;
    }

    public String getFld_dist_name() {
        return fld_dist_name;
    }

    public String getFld_state_name() {
        return fld_state_name;
    }

    /**
     * Returns the name alone, so a list or spinner that labels items by toString shows just the
     * farmer's name, while the id and other fields stay reachable through the getters.
     */
    @Override
    public String toString() {
        return fld_farmer_name;
    }
}
