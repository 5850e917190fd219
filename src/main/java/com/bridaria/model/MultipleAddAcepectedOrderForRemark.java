/*
 * Holds one order line of a farmer remark. Code builds it through the constructor rather than by
 * parsing. It is Serializable, so lists of these lines can be passed between screens in a Bundle.
 */
package com.bridaria.model;

import java.io.Serializable;

/** One order line of a farmer remark (season, crop, class, variety, packing, quantity). */
public class MultipleAddAcepectedOrderForRemark implements Serializable {

    private String fld_season;
    private String fld_crop;
    private String fld_class;
    private String fld_variety;
    private String fld_packing;
    private String fld_qty;

    /**
     * Stores the arguments as given, in the order season, crop, class, variety, packing, quantity,
     * with no checks, so nulls or an empty quantity pass straight through. All six are strings, so
     * swapping two arguments still compiles and callers must keep the order.
     */
    public MultipleAddAcepectedOrderForRemark(String fld_season, String fld_crop, String fld_class, String fld_variety,
            String fld_packing, String fld_qty) {
        this.fld_season = fld_season;
        this.fld_crop = fld_crop;
        this.fld_class = fld_class;
        this.fld_variety = fld_variety;
        this.fld_packing = fld_packing;
        this.fld_qty = fld_qty;
    }

    public String getFld_season() {
        return fld_season;
    }

    public String getFld_crop() {
        return fld_crop;
    }

    public String getFld_class() {
        return fld_class;
    }

    public String getFld_variety() {
        return fld_variety;
    }

    public String getFld_packing() {
        return fld_packing;
    }

    public String getFld_qty() {
        return fld_qty;
    }
}
