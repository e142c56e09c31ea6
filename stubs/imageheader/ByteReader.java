// Stand-in for Glide's DefaultImageHeaderParser.Reader (private there): reads an image header's bytes.
package imageheader;

import java.io.IOException;

public interface ByteReader {
    short readUInt8() throws IOException;

    int readUInt16() throws IOException;

    long skip(long bytesToSkip) throws IOException;
}
