// Stand-in for an encoder registry entry: the data class and the encoder for it.
package app.registry;

import com.bumptech.glide.load.Encoder;

public class EncoderEntry {
    public Class<?> dataClass;
    public Encoder encoder;
}
