package backend;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

// Starts the stand-in backend on a free loopback port over a temp copy of stubs/backend/data (the
// app writes to it) and points the app's HTTP helper at it.
public final class TestBackend {
    public static void start() throws IOException {
        Path from = Paths.get("stubs/backend/data");
        Path to = Files.createTempDirectory("backend");
        try (Stream<Path> paths = Files.walk(from)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                Files.copy(path, to.resolve(from.relativize(path).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        BackendServer.dir = to.toFile();
        System.setProperty("api.base", "http://127.0.0.1:" + BackendServer.start(0));
    }
}
