// Part of the backend stand-in (see Backend): the states, the scheme types and each state's monthly schemes.
package com.bridaria.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class Schemes {

    private final Backend backend;

    Schemes(Backend backend) {
        this.backend = backend;
        backend.on("getSchemesTypes", this::types);
        backend.on("get_state", this::states);
        backend.on("getSchemes", this::schemes);
    }

    private Object types(Backend.Request request) {
        return Backend.answer(true, "", backend.table("schemeTypes"));
    }

    private Object states(Backend.Request request) {
        String text = request.field("searchText").toLowerCase(Locale.ROOT);
        List<JsonObject> states = new ArrayList<>();
        for (JsonElement state : backend.table("states")) {
            if (Backend.text(state.getAsJsonObject(), "fld_state_name").toLowerCase(Locale.ROOT).contains(text)) {
                states.add(state.getAsJsonObject());
            }
        }
        if (states.isEmpty()) {
            return Backend.answer(false, "No state found for " + request.field("searchText"), null);
        }
        return Backend.answer(true, "", states);
    }

    private Object schemes(Backend.Request request) {
        List<JsonObject> schemes = new ArrayList<>();
        for (JsonObject scheme : backend.rows("schemes", "fld_state_id", request.field("stateId"))) {
            LocalDate date = LocalDate.parse(Backend.text(scheme, "fld_scheme_date"));
            if (String.valueOf(date.getYear()).equals(request.field("year"))
                    && String.valueOf(date.getMonthValue()).equals(request.field("month"))
                    && (request.field("schemeTypeId").isEmpty() || request.field("schemeTypeId").equals(Backend.text(scheme, "fld_scheme_type_id")))) {
                schemes.add(scheme);
            }
        }
        if (schemes.isEmpty()) {
            return Backend.answer(false, "No schemes for this state and month", schemes);
        }
        return Backend.answer(true, "", schemes);
    }
}
