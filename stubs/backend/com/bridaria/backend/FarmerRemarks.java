// Part of the backend stand-in (see Backend): the remarks on a farmer (table "farmerRemarks", each with its
// photo and order lines) and their list.
package com.bridaria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class FarmerRemarks {

    private final Backend backend;

    FarmerRemarks(Backend backend) {
        this.backend = backend;
        backend.on("farmer_remark_list", this::list);
        backend.on("addRemarkFarmer", this::add);
    }

    /** The farmer's remarks, newest first, each with the name of the user who wrote it. */
    private Object list(Backend.Request request) {
        String farmerId = request.field("farmer_id");
        List<JsonObject> remarks = backend.rows("farmerRemarks", "fld_farmer_id", farmerId);
        Collections.reverse(remarks); // of one date and time, the later one stored comes first
        remarks.sort(Comparator.comparing((JsonObject r) -> Backend.text(r, "fld_date") + " " + Backend.text(r, "fld_time"))
                .reversed());
        Map<String, Object> body = new LinkedHashMap<>();
        if (remarks.isEmpty()) {
            body.put("status", "no_records");
            return body;
        }
        String farmerName = Backend.text(backend.rows("farmers", "fld_farmer_id", farmerId).get(0), "fld_farmer_name");
        List<Map<String, String>> data = new ArrayList<>();
        for (JsonObject remark : remarks) {
            List<JsonObject> user = backend.rows("users", "user_id", Backend.text(remark, "user_id"));
            Map<String, String> row = new LinkedHashMap<>();
            row.put("fld_adm_name", user.isEmpty() ? "" : Backend.text(user.get(0), "fld_name"));
            row.put("fld_farmer_name", farmerName);
            row.put("fld_date", Backend.text(remark, "fld_date"));
            row.put("fld_time", Backend.text(remark, "fld_time"));
            row.put("fld_remark", Backend.text(remark, "fld_remark"));
            data.add(row);
        }
        body.put("status", "success");
        body.put("data", data);
        return body;
    }

    /** Stores the remark with its photo and order lines (farmerOrderDet, a JSON array or ""); answers "success-<id>". */
    private Object add(Backend.Request request) {
        if (backend.rows("users", "user_id", request.field("user_id")).isEmpty()) {
            return Backend.answer(false, "Unknown user", "error-0");
        }
        if (backend.rows("farmers", "fld_farmer_id", request.field("farmer_id")).isEmpty()) {
            return Backend.answer(false, "Unknown farmer", "error-0");
        }
        if (!request.files.containsKey("selfie_capture_image")) {
            return Backend.answer(false, "Please take a photo with the farmer", "error-0");
        }
        String orders = request.field("farmerOrderDet");
        JsonObject remark = new JsonObject();
        remark.addProperty("fld_remark_id", backend.newId());
        remark.addProperty("fld_farmer_id", request.field("farmer_id"));
        remark.addProperty("user_id", request.field("user_id"));
        remark.addProperty("fld_date", LocalDate.now().toString());
        remark.addProperty("fld_time", LocalTime.now().format(DateTimeFormatter.ofPattern("HH:mm:ss")));
        for (String field : new String[]{"remark", "workType", "outcome", "latitude", "longitude", "geoAddress", "activityId"}) {
            remark.addProperty("fld_" + field, request.field(field));
        }
        remark.addProperty("fld_photo", backend.storeImage("farmerRemarks", request.files.get("selfie_capture_image").get(0)));
        remark.add("fld_order_lines", orders.isEmpty() ? new JsonArray() : new JsonParser().parse(orders).getAsJsonArray());
        backend.table("farmerRemarks").add(remark);
        return Backend.answer(true, "Remark added", "success-" + Backend.text(remark, "fld_remark_id"));
    }
}
