// Part of the backend stand-in (see Backend): the farmer meeting screen's lists (seasons, crops with
// their classes and varieties, meeting budgets, states/districts/talukas, farmers, dealers from
// "outlets", retailers) and the meetings it submits (table "farmerMeetings").
package com.bridaria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

class Meetings {

    private final Backend backend;

    Meetings(Backend backend) {
        this.backend = backend;
        backend.on("getSeasonType", request -> Backend.answer(true, "", backend.table("seasons")));
        backend.on("getCrop", request -> Backend.answer(true, "", backend.table("crops")));
        backend.on("getCropRecords", this::crops);
        backend.on("getClassRecords", this::classes);
        backend.on("getVarietyRecords", this::varieties);
        backend.on("getMeetingBudget", request -> list(search("meetingBudgets", "fld_budget_name",
                request.field("searchName"), "fld_id", ""), "No approved meeting budget found"));
        backend.on("get_district", request -> list(search("districts", "fld_dist_name", request.field("searchText"),
                "fld_state_id", request.field("state_id")), "No district found in this state"));
        backend.on("get_taluka", request -> list(search("talukas", "fld_taluka_name", request.field("searchText"),
                "fld_dist_id", request.field("district_id")), "No block found in this district"));
        backend.on("getFarmer", request -> list(search("farmers", "fld_farmer_name", "", "fld_farmer_id", ""), "No farmer found"));
        backend.on("getDealerList", request -> list(outlets("outlets"), "No dealer found"));
        backend.on("getRetailer", request -> list(outlets("retailers"), "No retailer found"));
        backend.on("submitFarmerMeetingDetails", this::submit);
    }

    /** The rows of an outlet-shaped table as the dealer-search lists give them. */
    private List<JsonObject> outlets(String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : backend.table(table)) {
            rows.add(asDealerName(element.getAsJsonObject()));
        }
        return rows;
    }

    /** An outlet-shaped row as the dealer-search lists give it. */
    static JsonObject asDealerName(JsonObject outlet) {
        JsonObject row = new JsonObject();
        row.addProperty("outlet_id", Backend.text(outlet, "fld_outlet_id"));
        row.addProperty("fld_outlet_name", Backend.text(outlet, "fld_outlet_name"));
        row.addProperty("fld_name", Backend.text(outlet, "fld_outlet_person"));
        row.addProperty("fld_outletper_mobile", Backend.text(outlet, "fld_outletper_mobile"));
        row.addProperty("fld_village", Backend.text(outlet, "fld_outlet_address"));
        row.addProperty("fld_taluka_name", Backend.text(outlet, "fld_outlet_taluka"));
        row.addProperty("fld_dist_name", Backend.text(outlet, "fld_outlet_district"));
        row.addProperty("fld_state_name", Backend.text(outlet, "fld_outlet_state"));
        return row;
    }

    /**
     * Stores a meeting with the people of its customer type (farmerData, dealerData or retailerData),
     * its place in the state/district/block lists, its km photo and pictures.
     */
    private Object submit(Backend.Request request) {
        if (backend.rows("users", "user_id", request.field("userId")).isEmpty()) {
            return Backend.answer(false, "Unknown user", "");
        }
        String type = request.field("meetingType");
        String peopleField = type.equals("Farmer") ? "farmerData" : type.equals("Dealer") ? "dealerData"
                : type.equals("Retailer") ? "retailerData" : null;
        if (peopleField == null || request.field(peopleField).isEmpty()) {
            return Backend.answer(false, "Please select the customer type and add the people who attended", "");
        }
        JsonArray people = new JsonParser().parse(request.field(peopleField)).getAsJsonArray();
        if (people.size() == 0) {
            return Backend.answer(false, "Please add the people who attended", "");
        }
        List<JsonObject> block = backend.rows("talukas", "fld_taluka_id", request.field("farmerBlock"));
        if (block.isEmpty() || !Backend.text(block.get(0), "fld_dist_id").equals(request.field("farmerDistrict"))) {
            return Backend.answer(false, "The block is not in the district", "");
        }
        JsonObject meeting = new JsonObject();
        meeting.addProperty("fld_meeting_id", backend.newId());
        for (String field : request.fields.keySet()) {
            if (!field.equals(peopleField)) {
                meeting.addProperty(field, request.field(field));
            }
        }
        meeting.add("people", people);
        JsonArray pictures = new JsonArray();
        for (Backend.Upload picture : request.files.getOrDefault("pictures[]", new ArrayList<>())) {
            pictures.add(backend.storeImage("meetings", picture));
        }
        meeting.add("pictures", pictures);
        if (request.files.containsKey("kmReadingImage")) {
            meeting.addProperty("kmReadingImage", backend.storeImage("meetings", request.files.get("kmReadingImage").get(0)));
        }
        backend.table("farmerMeetings").add(meeting);
        return Backend.answer(true, type + " meeting saved with " + people.size()
                + (people.size() == 1 ? " person" : " people") + " and " + pictures.size() + " photos", Backend.text(meeting, "fld_meeting_id"));
    }

    /** Crops whose name contains searchName (and whose id is searchId, when one is sent). */
    private Object crops(Backend.Request request) {
        return list(search("crops", "fld_category_name", request.field("searchName"),
                "fld_category_id", request.field("searchId")), "No crop found");
    }

    /** The classes of the crop categoryId, narrowed by searchName when one is sent. */
    private Object classes(Backend.Request request) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : search("cropClasses", "fld_subcategory_name", request.field("searchName"),
                "fld_subcategory_id", request.field("searchId"))) {
            if (Backend.text(row, "fld_category_id").equals(request.field("categoryId"))) {
                rows.add(row);
            }
        }
        return list(rows, "No class found for this crop");
    }

    /** The varieties of the crop categoryId (and of the class subcategoryId, when one is sent). */
    private Object varieties(Backend.Request request) {
        List<JsonObject> rows = new ArrayList<>();
        String classId = request.field("subcategoryId");
        for (JsonObject row : search("cropVarieties", "fld_product_name", request.field("searchName"),
                "fld_product_id", request.field("searchId"))) {
            if (Backend.text(row, "fld_category_id").equals(request.field("categoryId"))
                    && (classId.isEmpty() || Backend.text(row, "fld_subcategory_id").equals(classId))) {
                rows.add(row);
            }
        }
        return list(rows, "No variety found for this crop");
    }

    /** Rows of the table whose name field contains the text and whose id is the id (each when not empty). */
    private List<JsonObject> search(String table, String nameField, String text, String idField, String id) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : backend.table(table)) {
            JsonObject row = element.getAsJsonObject();
            if (Backend.text(row, nameField).toLowerCase(Locale.ROOT).contains(text.toLowerCase(Locale.ROOT))
                    && (id.isEmpty() || Backend.text(row, idField).equals(id))) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static Object list(List<JsonObject> rows, String none) {
        return rows.isEmpty() ? Backend.answer(false, none, rows) : Backend.answer(true, "", rows);
    }
}
