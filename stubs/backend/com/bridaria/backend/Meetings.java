// Part of the backend stand-in (see Backend): the farmer meeting's lists (seasons, crops with their
// classes and varieties).
package com.bridaria.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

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
