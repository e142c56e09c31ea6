// Stand-in for Play Billing's Purchase: the product bought and its state (1 purchased).
package billing;

public class Purchase {
    public final String productId;
    public final int purchaseState;

    public Purchase(String productId, int purchaseState) {
        this.productId = productId;
        this.purchaseState = purchaseState;
    }
}
