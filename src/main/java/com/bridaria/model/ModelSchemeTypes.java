/*
 * Holds a scheme type from getSchemesTypes, with an id read through the getter and a name that
 * toString returns as its label.
 */
package com.bridaria.model;

public class ModelSchemeTypes {

    private String fld_scheme_type_id;
    private String fld_scheme_type_name;

    public String getFld_scheme_type_id() {
        return fld_scheme_type_id;
    }

    @Override
    public String toString() {
        return fld_scheme_type_name;
    }
}
