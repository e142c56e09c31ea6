// Stand-in for a Firebase component factory that builds the sessions holder.
package factories;

public interface HolderFactory {
    Object createSessionHolder();
}
