// Stand-in for a dependency-injection provider (the data-transport event store's schema helper).
package inject;

public interface ValueProvider {
    Object get();
}
