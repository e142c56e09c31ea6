// Stand-in for a Firebase component container: the session store and settings it provides.
package registry;

public class ComponentRegistry {
    public Object sessionStore;
    public Object sessionConfig;
}
