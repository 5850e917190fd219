// Part of the backend stand-in (see Backend): the IN/OUT punches (table "punches"), the calling history,
// and the dealers ("outlets") of the dealer-locations screen.
package com.bridaria.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.List;

class PinLocations {

    private final Backend backend;

    PinLocations(Backend backend) {
        this.backend = backend;
        backend.on("add_in_out_details", this::punch);
        backend.on("getLastTransaction", this::lastTransaction);
        backend.on("addCallingHistory", this::callingHistory);
    }

    /** in_out_status "1" opens the user's punch, "2" closes the open one; answers "success-<id>". */
    private Object punch(Backend.Request request) {
        String userId = request.field("user_id");
        JsonObject open = openPunch(userId);
        if (backend.rows("users", "user_id", userId).isEmpty()) {
            return Backend.answer(false, "Unknown user", "error-0");
        }
        if (!request.files.containsKey("selfie_image")) {
            return Backend.answer(false, "Please take a selfie", "error-0");
        }
        String selfie = backend.storeImage("selfies", request.files.get("selfie_image").get(0));
        String now = LocalDate.now() + " " + LocalTime.now().withNano(0);
        if (request.field("in_out_status").equals("1")) {
            if (open != null) {
                return Backend.answer(false, "You are already punched in", "error-" + Backend.text(open, "fld_daily_tran_id"));
            }
            JsonObject punch = new JsonObject();
            punch.addProperty("fld_daily_tran_id", backend.newId());
            punch.addProperty("user_id", userId);
            punch.addProperty("fld_in_date", now);
            punch.addProperty("fld_in_latitude", request.field("latitude"));
            punch.addProperty("fld_in_longitude", request.field("longitude"));
            punch.addProperty("fld_in_address", request.field("geoAddress"));
            punch.addProperty("fld_in_selfie", selfie);
            punch.addProperty("fld_out_date", "");
            backend.table("punches").add(punch);
            return Backend.answer(true, "Punched in", "success-" + Backend.text(punch, "fld_daily_tran_id"));
        }
        if (open == null) {
            return Backend.answer(false, "You are not punched in", "error-0");
        }
        open.addProperty("fld_out_date", now);
        open.addProperty("fld_out_latitude", request.field("latitude"));
        open.addProperty("fld_out_longitude", request.field("longitude"));
        open.addProperty("fld_out_address", request.field("geoAddress"));
        open.addProperty("fld_out_selfie", selfie);
        return Backend.answer(true, "Punched out", "success-" + Backend.text(open, "fld_daily_tran_id"));
    }

    /** The user's punch left open on an earlier day (it must be closed first), or status false. */
    private Object lastTransaction(Backend.Request request) {
        JsonObject open = openPunch(request.field("userId"));
        if (open == null || Backend.text(open, "fld_in_date").startsWith(LocalDate.now().toString())) {
            return Backend.answer(false, "No open punch of an earlier day", null);
        }
        return Backend.answer(true, "", open);
    }

    private JsonObject openPunch(String userId) {
        List<JsonObject> punches = backend.rows("punches", "user_id", userId);
        for (JsonObject punch : punches) {
            if (Backend.text(punch, "fld_out_date").isEmpty()) {
                return punch;
            }
        }
        return null;
    }

    private Object callingHistory(Backend.Request request) {
        JsonObject call = new JsonObject();
        for (String field : new String[]{"strUserId", "strCallToId", "strMobNo", "strType", "strTime"}) {
            call.addProperty(field, request.field(field));
        }
        backend.table("callingHistory").add(call);
        return Backend.answer(true, "Call saved", "");
    }
}
