// Stands in for Glide's DefaultImageHeaderParser end-of-data exception (package-private in Glide).
package imageheader;

import java.io.IOException;

public class ConfigHolder extends IOException {
}
