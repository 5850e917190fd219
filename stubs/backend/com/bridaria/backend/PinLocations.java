// Part of the backend stand-in (see Backend): the IN/OUT punches (table "punches"), the calling history,
// and the dealers ("outlets") of the dealer-locations screen.
package com.bridaria.backend;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

class PinLocations {

    private static final int PAGE = 25;
    private static final String[] DEALER_FIELDS = {"fld_outlet_name", "fld_outlet_person", "fld_outletper_mobile",
            "fld_outlet_mobile", "fld_outletper_email", "fld_gst_no", "fld_outlet_city", "fld_outlet_address",
            "fld_outlet_state", "fld_outlet_district", "fld_outlet_taluka"};
    private static final DateTimeFormatter STORED = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd-MM-yyyy hh:mm a", Locale.ENGLISH);

    private final Backend backend;

    PinLocations(Backend backend) {
        this.backend = backend;
        backend.on("add_in_out_details", this::punch);
        backend.on("getLastTransaction", this::lastTransaction);
        backend.on("addCallingHistory", this::callingHistory);
        backend.on("getNearByOutlets", this::nearByOutlets);
        backend.on("addExistingDealerLocation", this::dealerLocation);
        backend.on("insertShopInRecord", this::shopIn);
        backend.on("addDealerRemark", this::remark);
        backend.on("saveDealerDetails", this::saveDealer);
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
        for (JsonObject punch : backend.rows("punches", "user_id", userId)) {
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

    /**
     * The user's dealers of the type, with their distance in metres from the coordinates sent, nearest
     * first, filtered by name or mobile (searchText), 25 from startLimit.
     */
    private Object nearByOutlets(Backend.Request request) {
        String userId = request.field("user_id");
        String type = request.field("type");
        String search = request.field("searchText").toLowerCase(Locale.ROOT);
        double latitude = number(request.field("latitude"));
        double longitude = number(request.field("longitude"));
        List<JsonObject> radius = backend.rows("shopInRadius", "type", type);
        List<JsonObject> dealers = new ArrayList<>();
        for (JsonObject outlet : backend.rows("outlets", "user_id", userId)) {
            String name = Backend.text(outlet, "fld_outlet_name").toLowerCase(Locale.ROOT);
            if (!Backend.text(outlet, "type").equals(type)
                    || !name.contains(search) && !Backend.text(outlet, "fld_outletper_mobile").contains(search)) {
                continue;
            }
            JsonObject dealer = outlet.deepCopy();
            double distance = metres(latitude, longitude, number(Backend.text(outlet, "fld_latitude")),
                    number(Backend.text(outlet, "fld_longitude")));
            dealer.addProperty("outletDistance", String.format(Locale.ROOT, "%.2f", distance));
            dealer.addProperty("definedRadius", radius.isEmpty() ? "0" : Backend.text(radius.get(0), "definedRadius"));
            String outletId = Backend.text(outlet, "fld_outlet_id");
            dealer.addProperty("fld_shop_in_out_status", openVisit(userId, outletId) == null ? "1" : "2");
            String last = "";
            for (JsonObject visit : backend.rows("dealerVisits", "fld_outlet_id", outletId)) {
                if (Backend.text(visit, "user_id").equals(userId) && Backend.text(visit, "fld_in_time").compareTo(last) > 0) {
                    last = Backend.text(visit, "fld_in_time");
                }
            }
            if (!last.isEmpty()) {
                dealer.addProperty("last_date_time", LocalDateTime.parse(last, STORED).format(SHOWN));
            }
            dealers.add(dealer);
        }
        dealers.sort(Comparator.comparingDouble(dealer -> number(Backend.text(dealer, "outletDistance"))));
        int from = Math.min((int) number(request.field("startLimit")), dealers.size());
        return Backend.answer(true, "", dealers.subList(from, Math.min(from + PAGE, dealers.size())));
    }

    private Object dealerLocation(Backend.Request request) {
        JsonObject dealer = dealer(request.field("userId"), request.field("dealerId"));
        if (dealer == null) {
            return Backend.answer(false, "Dealer not found", null);
        }
        dealer.addProperty("fld_latitude", coordinate(request.field("latitude")));
        dealer.addProperty("fld_longitude", coordinate(request.field("longitude")));
        return Backend.answer(true, "Dealer location saved successfully", null);
    }

    /** Opens a visit of the user at the dealer, when the coordinates sent are inside its radius. */
    private Object shopIn(Backend.Request request) {
        String userId = request.field("userId");
        String outletId = request.field("dealerId");
        JsonObject dealer = dealer(userId, outletId);
        if (dealer == null) {
            return Backend.answer(false, "Dealer not found", null);
        }
        List<JsonObject> radius = backend.rows("shopInRadius", "type", Backend.text(dealer, "type"));
        double distance = metres(number(request.field("latitude")), number(request.field("longitude")),
                number(Backend.text(dealer, "fld_latitude")), number(Backend.text(dealer, "fld_longitude")));
        if (radius.isEmpty() || distance > number(Backend.text(radius.get(0), "definedRadius"))) {
            return Backend.answer(false, "You are not at this dealer's shop", null);
        }
        if (openVisit(userId, outletId) != null) {
            return Backend.answer(false, "You are already in this shop", null);
        }
        JsonObject visit = new JsonObject();
        visit.addProperty("fld_visit_id", backend.newId());
        visit.addProperty("user_id", userId);
        visit.addProperty("fld_outlet_id", outletId);
        visit.addProperty("fld_in_time", LocalDateTime.now().format(STORED));
        visit.addProperty("fld_out_time", "");
        visit.addProperty("activityId", request.field("activityId"));
        visit.addProperty("geoAddress", request.field("geoAddress"));
        backend.table("dealerVisits").add(visit);
        return Backend.answer(true, "Shop in done successfully", Backend.text(visit, "fld_visit_id"));
    }

    /** Stores the remark and closes the user's open visit at the dealer (shop out). */
    private Object remark(Backend.Request request) {
        String userId = request.field("userId");
        String outletId = request.field("outletId");
        if (dealer(userId, outletId) == null) {
            return Backend.answer(false, "Dealer not found", null);
        }
        JsonObject remark = new JsonObject();
        remark.addProperty("fld_remark_id", backend.newId());
        for (String field : new String[]{"userId", "outletId", "remark", "visitType", "latitude", "longitude"}) {
            remark.addProperty(field, request.field(field));
        }
        backend.table("dealerRemarks").add(remark);
        JsonObject visit = openVisit(userId, outletId);
        if (visit != null) {
            visit.addProperty("fld_out_time", LocalDateTime.now().format(STORED));
        }
        return Backend.answer(true, "Remark added successfully", Backend.text(remark, "fld_remark_id"));
    }

    /** A new dealer (outletId "") at the coordinates sent, or the details of the user's dealer. */
    private Object saveDealer(Backend.Request request) {
        String userId = request.field("userId");
        if (request.field("fld_outlet_name").isEmpty()) {
            return Backend.answer(false, "Please enter the outlet name", null);
        }
        JsonObject dealer;
        if (request.field("outletId").isEmpty()) {
            dealer = new JsonObject();
            String id = backend.newId();
            dealer.addProperty("fld_outlet_id", id);
            dealer.addProperty("user_id", userId);
            dealer.addProperty("type", request.field("type"));
            dealer.addProperty("fld_code", "DLR" + id);
            dealer.addProperty("fld_latitude", coordinate(request.field("latitude")));
            dealer.addProperty("fld_longitude", coordinate(request.field("longitude")));
            backend.table("outlets").add(dealer);
        } else {
            dealer = dealer(userId, request.field("outletId"));
            if (dealer == null) {
                return Backend.answer(false, "Dealer not found", null);
            }
        }
        for (String field : DEALER_FIELDS) {
            dealer.addProperty(field, request.field(field));
        }
        return Backend.answer(true, request.field("outletId").isEmpty() ? "Dealer added successfully"
                : "Dealer updated successfully", Backend.text(dealer, "fld_outlet_id"));
    }

    private JsonObject dealer(String userId, String outletId) {
        for (JsonObject dealer : backend.rows("outlets", "fld_outlet_id", outletId)) {
            if (Backend.text(dealer, "user_id").equals(userId)) {
                return dealer;
            }
        }
        return null;
    }

    private JsonObject openVisit(String userId, String outletId) {
        for (JsonObject visit : backend.rows("dealerVisits", "fld_outlet_id", outletId)) {
            if (Backend.text(visit, "user_id").equals(userId) && Backend.text(visit, "fld_out_time").isEmpty()) {
                return visit;
            }
        }
        return null;
    }

    private static double number(String value) {
        return value.isEmpty() ? 0 : Double.parseDouble(value);
    }

    private static String coordinate(String value) {
        return String.format(Locale.ROOT, "%.8f", number(value));
    }

    /** The great-circle distance in metres. */
    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
