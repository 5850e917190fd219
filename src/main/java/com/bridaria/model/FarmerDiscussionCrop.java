package com.bridaria.model;

/** A crop as the server's crop search lists it (shown by its name). */
public class FarmerDiscussionCrop {

    private String fld_category_id;
    private String fld_category_name;

    @Override
    public String toString() {
        return fld_category_name;
    }
}
