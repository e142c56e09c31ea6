// Stand-in for Play Billing's ProductDetails: a product's id, type and formatted price.
package billing;

public class ProductDetails {
    public final String productId;
    public final String productType;
    public final String price;

    public ProductDetails(String productId, String productType, String price) {
        this.productId = productId;
        this.productType = productType;
        this.price = price;
    }
}
