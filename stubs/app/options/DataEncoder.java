// Stand-in for an encoder a registry hands out by data class.
package app.options;

public interface DataEncoder {
}
