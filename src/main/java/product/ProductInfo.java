package product;

// A product on sale: its store id, the price billing reports (null until then) and the price shown
// without one.
public final class ProductInfo {
    public final String productId;
    public final String defaultPrice;
    public String price;

    public ProductInfo(String productId, String defaultPrice) {
        this.productId = productId;
        this.defaultPrice = defaultPrice;
    }
}
