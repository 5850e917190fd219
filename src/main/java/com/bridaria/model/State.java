/*
 * Holds a state from get_state. The JSON keys fld_state_id and fld_state_name map onto the renamed
 * fields, and toString returns the name as the list label.
 */
package com.bridaria.model;

import com.google.gson.annotations.SerializedName;

public class State {

    @SerializedName("fld_state_id")
    private String fldStateId;
    @SerializedName("fld_state_name")
    private String fldName;

    public String getFldStateId() {
        return fldStateId;
    }

    public String getFldName() {
        return fldName;
    }

    @Override
    public String toString() {
        return fldName;
    }
}
