/*
 * Holds one row of a sales target report: the dealer's target, achieved amount and percentage,
 * then per product the target amount, achieved amount, quantities and kg. Every value is a string
 * as received, so sums, sorts or comparisons need parsing first. The fields have no
 * @SerializedName and no setters, so parsing fills them by field name.
 */
package com.bridaria.model;

/** A dealer's sales target against achievement, and per product the amounts, quantities and kg. */
public class TargetAchevementSalesWise {

    private String outletName;
    private String targetAmt;
    private String achievedAmt;
    private String achievedPercentage;
    private String productName;
    /**
     * This is separate from targetAmt. Each is read from its own key, so the dealer total and this
     * product amount are never derived from one another here.
     */
    private String targetAmount;
    private String achievedQtyAmount;
    private String targetQty;
    private String achievedQty;
    private String targetQtyKg;
    private String achievedQtyKg;

    public String getOutletName() {
        return outletName;
    }

    public String getTargetAmt() {
        return targetAmt;
    }

    public String getAchievedAmt() {
        return achievedAmt;
    }

    public String getAchievedPercentage() {
        return achievedPercentage;
    }

    public String getProductName() {
        return productName;
    }

    public String getTargetAmount() {
        return targetAmount;
    }

    public String getAchievedQtyAmount() {
        return achievedQtyAmount;
    }

    public String getTargetQty() {
        return targetQty;
    }

    public String getAchievedQty() {
        return achievedQty;
    }

    public String getTargetQtyKg() {
        return targetQtyKg;
    }

    public String getAchievedQtyKg() {
        return achievedQtyKg;
    }
}
