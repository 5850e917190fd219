/*
 * Holds one person added to a meeting, filled in code through the setters. It is Serializable, so
 * the list of added people can travel between screens. The fields are written out by name, so the
 * JSON keys match them exactly, including the capital in fld_Address.
 */
package com.bridaria.model;

import java.io.Serializable;

/** One person added to a meeting (a farmer, dealer or retailer); sent to the server as JSON. */
public class MultipleAddFarmer implements Serializable {

    private String fld_farmer_id;
    private String fld_dealer_id;
    private String fld_retailer_id;
    private String fld_name;
    private String fld_mobileno;
    private String fld_taluka_name;
    private String fld_Address;

    public String getFld_farmer_id() {
        return fld_farmer_id;
    }

    public void setFld_farmer_id(String fld_farmer_id) {
        this.fld_farmer_id = fld_farmer_id;
    }

    /**
     * The dealer and retailer ids have setters but no getters, so they leave the object only
     * through field-based serialization such as the JSON named in the class comment.
     */
    public void setFld_dealer_id(String fld_dealer_id) {
        this.fld_dealer_id = fld_dealer_id;
    }

    public void setFld_retailer_id(String fld_retailer_id) {
        this.fld_retailer_id = fld_retailer_id;
    }

    public String getFld_name() {
        return fld_name;
    }

    public void setFld_name(String fld_name) {
        this.fld_name = fld_name;
    }

    public String getFld_mobileno() {
        return fld_mobileno;
    }

    public void setFld_mobileno(String fld_mobileno) {
        this.fld_mobileno = fld_mobileno;
    }

    public String getFld_taluka_name() {
        return fld_taluka_name;
    }

    public void setFld_taluka_name(String fld_taluka_name) {
        this.fld_taluka_name = fld_taluka_name;
    }

    /**
     * fld_Address has no setter, so an entry built through the setters keeps it null. It gets a
     * value only when an object is parsed from JSON carrying that key.
     */
    public String getFld_Address() {
        return fld_Address;
    }
}
