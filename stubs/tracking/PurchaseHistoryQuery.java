// Stand-in for the Facebook SDK's purchase-history query (passed along, never read here).
package tracking;

public final class PurchaseHistoryQuery {
}
