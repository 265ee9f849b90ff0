package com.teltavel.busid.mod;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import filehost.FileHost;

/**
 * Serves the tests' files from a folder through the file-host stand-in on this machine's
 * loopback, and points the app at it before anything reads BuildConfig.url.
 */
final class TestHost {

    private static final File FOLDER;

    static {
        try {
            FOLDER = Files.createTempDirectory("filehost").toFile();
            // Port 0 lets the system pick a free port, and the port it chose is read back for the
            // URL.
            int port = FileHost.start(0, FOLDER).getAddress().getPort();
            System.setProperty("filehost.url", "http://127.0.0.1:" + port + "/");
        } catch (IOException e) {
            // Unchecked, so this failure fails every test that loads the class.
            throw new IllegalStateException(e);
        }
    }

    private TestHost() {
    }

    /** Serves content under the id, or nothing under it when content is null. */
    static void serve(String id, String content) throws IOException {
        serve(id, content == null ? null : content.getBytes(StandardCharsets.UTF_8));
    }

    static void serve(String id, byte[] content) throws IOException {
        File file = new File(FOLDER, id);
        if (content == null) {
            // Deleting an id that was never served is no error, and the host then answers 404 for
            // it.
            Files.deleteIfExists(file.toPath());
        } else {
            Files.write(file.toPath(), content);
        }
    }

    static String item(int id, String name) {
        // item(3, "Bus") gives {"id":3,"name":"Bus","image":"img3","mod":"mod3"}.
        return "{\"id\":" + id + ",\"name\":\"" + name + "\",\"image\":\"img" + id + "\",\"mod\":\"mod" + id + "\"}";
    }

    /** Runs the main looper until the condition holds, while the network works on its threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails after 10 seconds. Each pass idles the main looper, then sleeps 20 ms so the
        // network threads can run.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
