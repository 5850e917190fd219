package com.bridaria.model;

/** The highest DA the user may claim for each DA type. */
public class DAType {

    private String fld_local_da;
    private String fld_night_stay_da_own_state;
    private String fld_night_stay_da_other_state;

    public String getFld_local_da() {
        return fld_local_da;
    }

    public String getFld_night_stay_da_own_state() {
        return fld_night_stay_da_own_state;
    }

    public String getFld_night_stay_da_other_state() {
        return fld_night_stay_da_other_state;
    }
}
