// Stand-in for a Play Billing client internal that holds a query result.
package adslots;

public class AdSlotState {
    public Object value;
}
