// Part of the backend stand-in (see Backend): the collection periods and each dealer's collection target.
package com.bridaria.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class CollectionTargets {

    private final Backend backend;

    CollectionTargets(Backend backend) {
        this.backend = backend;
        backend.on("getTargetDatesCollection", this::periods);
        backend.on("getCollectionWiseTarget", this::targets);
    }

    private Object periods(Backend.Request request) {
        List<JsonObject> periods = backend.rows("collectionPeriods", "user_id", request.field("userId"));
        if (periods.isEmpty()) {
            return Backend.answer(false, "No collection period found for this user", null);
        }
        return Backend.answer(true, "", periods);
    }

    private Object targets(Backend.Request request) {
        String period = request.field("targetId");
        List<Map<String, String>> rows = new ArrayList<>();
        BigDecimal totalTarget = BigDecimal.ZERO;
        BigDecimal totalCollected = BigDecimal.ZERO;
        for (JsonObject target : backend.rows("collectionTargets", "fld_monthly_collection_id", period)) {
            String outletId = Backend.text(target, "fld_outlet_id");
            List<JsonObject> outlet = backend.rows("outlets", "fld_outlet_id", outletId);
            if (outlet.isEmpty() || !Backend.text(outlet.get(0), "user_id").equals(request.field("userId"))) {
                continue;
            }
            BigDecimal amount = new BigDecimal(Backend.text(target, "target"));
            BigDecimal collected = BigDecimal.ZERO;
            for (JsonObject collection : backend.rows("collections", "fld_outlet_id", outletId)) {
                if (Backend.text(collection, "fld_monthly_collection_id").equals(period)) {
                    collected = collected.add(new BigDecimal(Backend.text(collection, "amount")));
                }
            }
            Map<String, String> row = new LinkedHashMap<>();
            row.put("outletName", Backend.text(outlet.get(0), "fld_outlet_name"));
            row.put("targetAmt", amount.toPlainString());
            row.put("achievedAmt", collected.toPlainString());
            row.put("achievedPercentage", amount.signum() == 0 ? "0"
                    : collected.multiply(BigDecimal.valueOf(100)).divide(amount, 2, RoundingMode.HALF_UP).toPlainString());
            rows.add(row);
            totalTarget = totalTarget.add(amount);
            totalCollected = totalCollected.add(collected);
        }
        Map<String, Object> body = Backend.answer(true, "", rows);
        Map<String, String> totals = new LinkedHashMap<>();
        totals.put("totTargetAmt", totalTarget.toPlainString());
        totals.put("totAchiveAmt", totalCollected.toPlainString());
        body.put("totTarget", totals);
        return body;
    }
}
