// Stand-in for a mediation adapter's holder of its loaded ad.
package adapter;

public class AdHolder {
    public Object ad;
}
