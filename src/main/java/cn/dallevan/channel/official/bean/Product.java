/*
 * Holds one order as a mutable bean whose setters each store their value and return the same
 * instance, so a caller can fill every field in one chained expression. Only the order ID, the
 * amount and the product name can be read back one by one; the product ID, description and
 * callback URL come out only as part of toString's text.
 */
package cn.dallevan.channel.official.bean;

/**
 * The order that the framework created, as the channel pays it. The amount is in fen.
 */
public class Product {
    private String orderID;
    /**
     * Stored as a float, which holds every whole number exactly only up to 16,777,216 (2 to the
     * 24th); beyond that, neighbouring amounts can round to the same value.
     */
    private float amount;
    private String productID;
    private String productName;
    private String productDescribe;
    private String callbackURL;

    public Product setOrderID(String orderID) {
        this.orderID = orderID;
        return this;
    }

    public Product setAmount(float amount) {
        this.amount = amount;
        return this;
    }

    public Product setProductID(String productID) {
        this.productID = productID;
        return this;
    }

    public Product setProductName(String productName) {
        this.productName = productName;
        return this;
    }

    public Product setProductDescribe(String productDescribe) {
        this.productDescribe = productDescribe;
        return this;
    }

    public Product setCallbackURL(String callbackURL) {
        this.callbackURL = callbackURL;
        return this;
    }

    public String getOrderID() {
        return orderID;
    }

    public float getAmount() {
        return amount;
    }

    public String getProductName() {
        return productName;
    }

    @Override
    public String toString() {
        // Joins every field, the three that have no getter included, and prints a field that was
        // never set as "null".
        return "Product{orderID=" + orderID + ", amount=" + amount + ", productID=" + productID
                + ", productName=" + productName + ", productDescribe=" + productDescribe
                + ", callbackURL=" + callbackURL + "}";
    }
}
