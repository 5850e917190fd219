/*
 * Holds a scheme entry from getSchemes: an image value and a remark, both strings read only
 * through getters.
 */
package com.bridaria.model;

public class Schemesnew {

    private String fld_image;
    private String fld_remark;

    public String getFld_image() {
        return fld_image;
    }

    public String getFld_remark() {
        return fld_remark;
    }
}
