// Part of the backend stand-in (see Backend): the expense entry: the user's travel modes, the expense heads,
// whether a day's expenses can be entered (from the day's punches, table "punches", and the entries sent
// before, table "expenses"), the DA limits with the day's duty hours, and the stored entries.
package com.bridaria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Expenses {

    private static final DateTimeFormatter PUNCH_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final Backend backend;

    Expenses(Backend backend) {
        this.backend = backend;
        backend.on("getVehicleType", this::vehicles);
        backend.on("getExpenseParameters", this::heads);
        backend.on("getExpensesDateStatus", this::dateStatus);
        backend.on("checkDAType", this::daType);
        backend.on("add_expense_details", this::addExpense);
    }

    /** The user's travel modes; an own vehicle opens at the closing km of its last entry before lastDate. */
    private Object vehicles(Backend.Request request) {
        String userId = request.field("userId");
        List<Map<String, String>> vehicles = new ArrayList<>();
        for (JsonObject assigned : backend.rows("userVehicles", "user_id", userId)) {
            String typeId = Backend.text(assigned, "fld_vehicle_type_id");
            JsonObject type = backend.rows("vehicleTypes", "fld_vehicle_type_id", typeId).get(0);
            String adminId = Backend.text(assigned, "fld_admin_assigned").equals("1") ? typeId : "0";
            String opening = Backend.text(assigned, "fld_starting_km");
            String latest = "";
            for (JsonObject entry : backend.rows("expenses", "user_id", userId)) {
                String date = Backend.text(entry, "expenses_date");
                if (Backend.text(entry, "travaling_mode").equals(Backend.text(type, "fld_vehicle_type"))
                        && date.compareTo(request.field("lastDate")) < 0 && date.compareTo(latest) > 0) {
                    latest = date;
                    opening = Backend.text(entry, "closing_kilometer");
                }
            }
            Map<String, String> vehicle = new LinkedHashMap<>();
            for (String field : new String[]{"fld_vehicle_type_id", "fld_vehicle_type", "fld_opening_closing_km", "fld_vehicle_rate_admin"}) {
                vehicle.put(field, Backend.text(type, field));
            }
            vehicle.put("fld_vehicle_type_id_admin", adminId);
            vehicle.put("vehicle_type_id", adminId);
            vehicle.put("fld_starting_km", opening);
            vehicle.put("fld_closing_km", Backend.text(assigned, "fld_closing_km"));
            vehicles.add(vehicle);
        }
        if (vehicles.isEmpty()) {
            return Backend.answer(false, "No vehicle is assigned to you", null);
        }
        return Backend.answer(true, "", vehicles);
    }

    private Object heads(Backend.Request request) {
        List<Map<String, Object>> heads = new ArrayList<>();
        for (JsonElement row : backend.table("expenseHeads")) {
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("fld_exp_id", Backend.text(row.getAsJsonObject(), "fld_exp_id"));
            head.put("fld_exp_name", Backend.text(row.getAsJsonObject(), "fld_exp_name"));
            head.put("amount", 0);
            heads.add(head);
        }
        return Backend.answer(true, "", heads);
    }

    private Object dateStatus(Backend.Request request) {
        String userId = request.field("user_id");
        if (backend.rows("users", "user_id", userId).isEmpty()) {
            return Backend.answer(false, "Unknown user", null);
        }
        Map<String, Integer> result = new LinkedHashMap<>();
        result.put("exp_status", status(userId, request.field("expenses_date")));
        List<JsonObject> limits = backend.rows("expenseLimits", "user_id", userId);
        result.put("allow_day", limits.isEmpty() ? 0 : Integer.parseInt(Backend.text(limits.get(0), "allow_day")));
        return Backend.answer(true, "", result);
    }

    /** 1 registered; else by the day's punches: none 4 today or 3 before, one still open 2, all closed 0. */
    private int status(String userId, String date) {
        for (JsonObject entry : backend.rows("expenses", "user_id", userId)) {
            if (Backend.text(entry, "expenses_date").equals(date)) {
                return 1;
            }
        }
        List<JsonObject> punches = punches(userId, date);
        if (punches.isEmpty()) {
            return date.equals(LocalDate.now().toString()) ? 4 : 3;
        }
        for (JsonObject punch : punches) {
            if (Backend.text(punch, "fld_out_date").isEmpty()) {
                return 2;
            }
        }
        return 0;
    }

    private List<JsonObject> punches(String userId, String date) {
        List<JsonObject> day = new ArrayList<>();
        for (JsonObject punch : backend.rows("punches", "user_id", userId)) {
            if (Backend.text(punch, "fld_in_date").startsWith(date)) {
                day.add(punch);
            }
        }
        return day;
    }

    /** The user's DA limits and the whole hours between the day's closed in and out punches. */
    private Object daType(Backend.Request request) {
        String userId = request.field("userId");
        List<JsonObject> limits = backend.rows("expenseLimits", "user_id", userId);
        if (limits.isEmpty()) {
            return Backend.answer(false, "No DA limits are set for you", null);
        }
        long minutes = 0;
        for (JsonObject punch : punches(userId, request.field("expDate"))) {
            if (!Backend.text(punch, "fld_out_date").isEmpty()) {
                minutes += Duration.between(LocalDateTime.parse(Backend.text(punch, "fld_in_date"), PUNCH_TIME),
                        LocalDateTime.parse(Backend.text(punch, "fld_out_date"), PUNCH_TIME)).toMinutes();
            }
        }
        JsonObject da = new JsonObject();
        for (String field : new String[]{"fld_local_da", "fld_night_stay_da_own_state", "fld_night_stay_da_other_state"}) {
            da.addProperty(field, Backend.text(limits.get(0), field));
        }
        JsonArray userDa = new JsonArray();
        userDa.add(da);
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("totalTime", minutes / 60);
        result.put("userDa", userDa);
        return Backend.answer(true, "", result);
    }

    /** Stores the entry with its rows, each receipt image kept in the image folder. */
    private Object addExpense(Backend.Request request) {
        String userId = request.field("user_id");
        int status = status(userId, request.field("expenses_date"));
        if (status != 0) {
            return Backend.answer(false, status == 1 ? "Expenses of this date are already registered"
                    : "Expenses can be entered only for a day punched in and out", null);
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("fld_expense_id", backend.newId());
        JsonArray rows = new JsonArray();
        for (Map.Entry<String, String> field : request.fields.entrySet()) {
            if (!field.getKey().equals("expenseJson")) {
                entry.addProperty(field.getKey(), field.getValue());
            }
        }
        if (!request.field("expenseJson").isEmpty()) {
            for (JsonElement sent : new JsonParser().parse(request.field("expenseJson")).getAsJsonArray()) {
                JsonObject row = sent.getAsJsonObject();
                JsonObject kept = new JsonObject();
                kept.addProperty("fld_exp_id", Backend.text(row, "fld_exp_id"));
                kept.addProperty("amount", Backend.text(row, "amount"));
                String image = Backend.text(row, "fld_image_name");
                if (!image.isEmpty()) {
                    kept.addProperty("fld_image_name", backend.storeImage("expenses",
                            new Backend.Upload("receipt.jpg", Base64.getDecoder().decode(image))));
                }
                rows.add(kept);
            }
        }
        entry.add("rows", rows);
        backend.table("expenses").add(entry);
        return Backend.answer(true, "Expense details added successfully", Backend.text(entry, "fld_expense_id"));
    }
}
