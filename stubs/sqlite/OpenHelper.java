// Stand-in for the SQLite open helper a factory builds.
package sqlite;

public interface OpenHelper {
}
