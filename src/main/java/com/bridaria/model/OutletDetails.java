/*
 * Holds a dealer outlet from getNearByOutlets: contact, address and coordinate fields, plus the
 * radius, distance, code, last-visit and shop status values sent with each record. It is
 * Parcelable so it can travel in a Bundle. Instead of writing each field, it writes the whole
 * object as one Gson JSON string, and CREATOR parses that string back. The parcel format therefore
 * always follows the fields and their @SerializedName keys, with no separate read and write order
 * to keep in step.
 */
package com.bridaria.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

/** A dealer (outlet) as getNearByOutlets gives it, with its distance from the fix sent. */
public class OutletDetails implements Parcelable {

    @SerializedName("fld_outlet_id")
    private String fldOutletId;
    @SerializedName("fld_outlet_name")
    private String fldOutletName;
    @SerializedName("fld_outlet_person")
    private String fldOutletPerson;
    @SerializedName("fld_outletper_mobile")
    private String fldOutletperMobile;
    @SerializedName("fld_outlet_mobile")
    private String fldOutletMobile;
    @SerializedName("fld_outletper_email")
    private String fldOutletperEmail;
    @SerializedName("fld_gst_no")
    private String fldGstNo;
    @SerializedName("fld_outlet_address")
    private String fldOutletAddress;
    @SerializedName("fld_outlet_city")
    private String fldOutletCity;
    @SerializedName("fld_outlet_state")
    private String fldOutletState;
    @SerializedName("fld_outlet_district")
    private String fldOutletDistrict;
    @SerializedName("fld_outlet_taluka")
    private String fldOutletTaluka;
    /**
     * Latitude and longitude stay strings as received. A caller that computes distances must parse
     * them and handle null or non-numeric text itself.
     */
    @SerializedName("fld_latitude")
    private String fldLatitude;
    @SerializedName("fld_longitude")
    private String fldLongitude;
    private String definedRadius;
    private String outletDistance;
    private String fld_code;
    private String last_date_time;
    private String fld_shop_in_out_status;

    public String getFldOutletId() {
        return fldOutletId;
    }

    public String getFldOutletName() {
        return fldOutletName;
    }

    public String getFldOutletPerson() {
        return fldOutletPerson;
    }

    public String getFldOutletperMobile() {
        return fldOutletperMobile;
    }

    public String getFldOutletMobile() {
        return fldOutletMobile;
    }

    public String getFldOutletperEmail() {
        return fldOutletperEmail;
    }

    public String getFldGstNo() {
        return fldGstNo;
    }

    public String getFldOutletAddress() {
        return fldOutletAddress;
    }

    public String getFldOutletCity() {
        return fldOutletCity;
    }

    public String getFldOutletState() {
        return fldOutletState;
    }

    public String getFldOutletDistrict() {
        return fldOutletDistrict;
    }

    public String getFldOutletTaluka() {
        return fldOutletTaluka;
    }

    public String getFldLatitude() {
        return fldLatitude;
    }

    public String getFldLongitude() {
        return fldLongitude;
    }

    public String getDefinedRadius() {
        return definedRadius;
    }

    public String getOutletDistance() {
        return outletDistance;
    }

    public String getFld_code() {
        return fld_code;
    }

    public String getLast_date_time() {
        return last_date_time;
    }

    public String getFld_shop_in_out_status() {
        return fld_shop_in_out_status;
    }

    // Parcelled as its JSON.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one string per object. Gson serializes every non-transient field under its JSON
        // name and omits null fields by default, so a null field is still null after
        // createFromParcel parses the string back.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public static final Creator<OutletDetails> CREATOR = new Creator<OutletDetails>() {
        @Override
        public OutletDetails createFromParcel(Parcel in) {
            // Reads back the single string that writeToParcel wrote and parses it into a new
            // instance. This read must match that one writeString call exactly.
            return new Gson().fromJson(in.readString(), OutletDetails.class);
        }

        @Override
        public OutletDetails[] newArray(int size) {
            // Parcelable requires this for typed arrays. Every slot starts as null.
            return new OutletDetails[size];
        }
    };
}
