// Part of the backend stand-in (see Backend): the retailer search of the sales return screen and the
// sales return requests it sends.
package com.bridaria.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

class SalesReturns {

    private final Backend backend;

    SalesReturns(Backend backend) {
        this.backend = backend;
        backend.on("getTalukaWiseRetailerForOrder", this::retailers);
        backend.on("submitSalesReturnRequest", this::submit);
    }

    /** The retailers of the user's talukas, of the type asked, whose name contains the text. */
    private Object retailers(Backend.Request request) {
        Set<String> talukas = new HashSet<>();
        for (JsonObject row : backend.rows("userTalukas", "user_id", request.field("user_id"))) {
            talukas.add(Backend.text(row, "fld_taluka_name"));
        }
        String text = request.field("searchText").toLowerCase(Locale.ROOT);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject retailer : backend.rows("retailers", "fld_outlet_type", request.field("userType"))) {
            if (talukas.contains(Backend.text(retailer, "fld_outlet_taluka"))
                    && Backend.text(retailer, "fld_outlet_name").toLowerCase(Locale.ROOT).contains(text)) {
                found.add(Meetings.asDealerName(retailer));
            }
        }
        return Backend.answer(true, found.isEmpty() ? "No retailer found for \"" + request.field("searchText") + "\"" : "", found);
    }

    /** Stores the request with its lines and the dealer photo. */
    private Object submit(Backend.Request request) {
        JsonArray lines = new JsonParser().parse(request.field("productJsonString")).getAsJsonArray();
        if (lines.size() == 0) {
            return Backend.answer(false, "Return request should contain at least one product", null);
        }
        JsonObject stored = new JsonObject();
        stored.addProperty("fld_sales_return_id", backend.newId());
        for (String field : new String[]{"empId", "orderType", "orderTypeId", "totalQuantity", "grandTotal", "remark",
                "digitalSignature", "seasonId"}) {
            stored.addProperty(field, request.field(field));
        }
        stored.add("products", lines);
        if (request.files.containsKey("dealerImage")) {
            stored.addProperty("dealerImage", backend.storeImage("salesReturns", request.files.get("dealerImage").get(0)));
        }
        backend.table("salesReturns").add(stored);
        return Backend.answer(true, "Sales return request " + Backend.text(stored, "fld_sales_return_id") + " of "
                + lines.size() + " products submitted", "success");
    }
}
