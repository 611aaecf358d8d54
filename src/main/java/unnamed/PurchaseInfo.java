/*
 * An immutable record of one purchase with six text fields, set once in the constructor and read
 * back through getters. Every value is a plain string, including the price and the date, so their
 * format is whatever the caller supplied.
 */
package unnamed;

/**
 * A completed purchase, as it is posted to the server.
 */
public class PurchaseInfo {
    private final String appName, appPrice, purchaseDate, productPurchased, productId, sourceOfDownload;

    /**
     * The arguments follow the field order, and since all six are strings, swapping two in a call
     * still compiles.
     */
    public PurchaseInfo(String appName, String appPrice, String purchaseDate, String productPurchased, String productId, String sourceOfDownload) {
        this.appName = appName;
        this.appPrice = appPrice;
        this.purchaseDate = purchaseDate;
        this.productPurchased = productPurchased;
        this.productId = productId;
        this.sourceOfDownload = sourceOfDownload;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPrice() {
        return appPrice;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public String getProductPurchased() {
        return productPurchased;
    }

    public String getProductId() {
        return productId;
    }

    public String getSourceOfDownload() {
        return sourceOfDownload;
    }
}
