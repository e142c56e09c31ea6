// Stand-in for a dependency-injection instance factory: the value it hands out.
package inject;

public class ValueFactory {
    public Object value;
}
