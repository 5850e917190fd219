package com.bridaria.model;

/** A dealer picked for a meeting on the dealer-name screen. */
public class DealerNameList {

    private final String outlet_id;
    private final String fld_outlet_name;

    public DealerNameList(String outlet_id, String fld_outlet_name) {
        this.outlet_id = outlet_id;
        this.fld_outlet_name = fld_outlet_name;
    }

    public String getOutlet_id() {
        return outlet_id;
    }
}
