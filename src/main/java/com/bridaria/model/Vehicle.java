/*
 * Holds a travel mode from getVehicleType, with three separate ids, km values and an admin rate,
 * all as strings as received. fld_vehicle_type_id, fld_vehicle_type_id_admin and vehicle_type_id
 * are each read from their own key, so a caller must choose the one a request expects. The km
 * fields need parsing before any arithmetic.
 */
package com.bridaria.model;

/** One of the user's travel modes for the expense screen; the spinner shows its name. */
public class Vehicle {

    private String fld_vehicle_type_id;
    private String fld_vehicle_type;
    private String fld_vehicle_type_id_admin;
    private String vehicle_type_id;
    private String fld_opening_closing_km;
    private String fld_starting_km;
    private String fld_closing_km;
    private String fld_vehicle_rate_admin;

    public String getFld_vehicle_type_id() {
        return fld_vehicle_type_id;
    }

    public String getFld_vehicle_type_id_admin() {
        return fld_vehicle_type_id_admin;
    }

    public String getVehicle_type_id() {
        return vehicle_type_id;
    }

    public String getFld_opening_closing_km() {
        return fld_opening_closing_km;
    }

    public String getFld_starting_km() {
        return fld_starting_km;
    }

    public String getFld_closing_km() {
        return fld_closing_km;
    }

    public String getFld_vehicle_rate_admin() {
        return fld_vehicle_rate_admin;
    }

    /**
     * Returns fld_vehicle_type, which has no getter, so this label is the only way to read it.
     */
    @Override
    public String toString() {
        return fld_vehicle_type;
    }
}
