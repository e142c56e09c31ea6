// Stand-in for the Vungle SDK's ad load result.
package adresult;

public final class AdResult {
}
