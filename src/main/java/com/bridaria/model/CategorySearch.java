package com.bridaria.model;

/** A crop (product category) as the server's crop list gives it. */
public class CategorySearch {

    private String fld_category_id;
    private String fld_category_name;

    public String getFld_category_id() {
        return fld_category_id;
    }

    public String getFld_category_name() {
        return fld_category_name;
    }

    @Override
    public String toString() {
        return fld_category_name;
    }
}
