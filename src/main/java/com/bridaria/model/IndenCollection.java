/*
 * Holds one indent collection line as six strings: season, crop, class, variety, packing and
 * quantity. The quantity is text, so any sum or comparison must parse it first. The fields have no
 * setters and are filled only by parsing.
 */
package com.bridaria.model;

/** One indent collection line (season, crop, class, variety, packing, quantity). */
public class IndenCollection {

    private String fld_season;
    private String fld_crop;
    private String fld_class;
    private String fld_variety;
    private String fld_packing;
    private String fld_qty;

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
