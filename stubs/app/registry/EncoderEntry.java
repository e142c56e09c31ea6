// Stand-in for an encoder registry entry: the data class and the encoder for it.
package app.registry;

import app.options.DataEncoder;

public class EncoderEntry {
    public Class<?> dataClass;
    public DataEncoder encoder;
}
