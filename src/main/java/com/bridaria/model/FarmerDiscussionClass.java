package com.bridaria.model;

/** A class (sub-category) of a crop as the server lists it. */
public class FarmerDiscussionClass {

    private String fld_subcategory_id;
    private String fld_subcategory_name;

    public String getFld_subcategory_id() {
        return fld_subcategory_id;
    }

    public String getFld_subcategory_name() {
        return fld_subcategory_name;
    }

    @Override
    public String toString() {
        return fld_subcategory_name;
    }
}
