package files;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

// A config's two copies (plan, story): the bundled asset and a downloaded one in the files
// directory. A copy that can't be read gives null.
public final class FileStore {

    public static String read(Context context, String assetPath) {
        try (InputStream in = context.getAssets().open(assetPath)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static String readBackup(Context context, String name) {
        try (InputStream in = new FileInputStream(new File(context.getFilesDir(), name))) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    public static void write(Context context, String name, String data) {
        try (OutputStream out = new FileOutputStream(new File(context.getFilesDir(), name))) {
            out.write(data.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Not saved: the next announced version is fetched again.
        }
    }

    public static void delete(Context context, String name) {
        new File(context.getFilesDir(), name).delete();
    }
}
