package com.bridaria.model;

import java.io.Serializable;

/** A punch (daily transaction): opened by an IN punch, closed by the OUT punch. */
public class ModelDailyTrans implements Serializable {

    private String fld_daily_tran_id;
    private String fld_in_date;
    private String fld_in_address;

    public String getFld_daily_tran_id() {
        return fld_daily_tran_id;
    }

    public String getFld_in_date() {
        return fld_in_date;
    }

    public String getFld_in_address() {
        return fld_in_address;
    }
}
