package com.bridaria.model;

/** A crop season as the server lists it (the season spinner's label is its name). */
public class Season {

    private String fld_season_id;
    private String fld_season_name;

    public String getFld_season_id() {
        return fld_season_id;
    }

    @Override
    public String toString() {
        return fld_season_name;
    }
}
