package com.garralia.octopus;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.Socket;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

/** Test helper: starts the stub servers (stubs/stubservers) once per JVM and trusts their certificate. */
public final class LocalServers {
    /**
     * Null until this JVM starts the servers; it stays null when another process was already
     * listening, so nothing is launched or destroyed here.
     */
    static Process process;

    public static synchronized void start() throws Exception {
        File run = new File("target/stubservers");
        if (process == null && !listening()) {
            // Runs StubServers.java as a single-file source program with the JVM running the
            // tests, passing it the directory the trust store is later read from.
            process = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/stubservers/StubServers.java", run.getPath()).redirectErrorStream(true).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            // Blocks until the ready line; if the output ends first, the process has stopped and
            // the start fails.
            while ((line = out.readLine()) != null && !line.contains("stub servers ready")) { }
            if (line == null) throw new IllegalStateException("stub servers did not start");
            // Keeps reading the merged output so the child never stalls on a full pipe; as a
            // daemon thread it does not keep the JVM alive.
            Thread drain = new Thread(() -> { try { while (out.readLine() != null) { } } catch (Exception ignored) { } });
            drain.setDaemon(true);
            drain.start();
        }
        // Set on every call, so the trust store is in place even when the servers were already
        // running.
        System.setProperty("javax.net.ssl.trustStore", new File(run, "truststore.p12").getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "changeit");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    static boolean listening() {
        try (Socket ignored = new Socket("127.0.0.1", 18080)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Runs the main looper until the condition holds, for at most a minute (work on other threads posts back to it). */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // 2400 rounds of 25 ms make up the minute, and each round runs what other threads have
        // posted to the main looper.
        for (int i = 0; i < 2400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        if (!condition.getAsBoolean()) throw new AssertionError("condition not reached");
    }

    /** The texts a view tree shows, one per line; a view wholly under a later sibling with a background is hidden. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (!covered((ViewGroup) view, i)) out.append(texts(((ViewGroup) view).getChildAt(i)));
        return out.toString();
    }

    /**
     * Child i counts as covered when a later sibling, drawn above it, is visible, has a
     * background, and has a hit rect containing the child's whole hit rect; a partial overlap
     * leaves the child shown.
     */
    static boolean covered(ViewGroup group, int i) {
        Rect child = new Rect(), above = new Rect();
        group.getChildAt(i).getHitRect(child);
        for (int j = i + 1; j < group.getChildCount(); j++) {
            View later = group.getChildAt(j);
            later.getHitRect(above);
            if (later.getVisibility() == View.VISIBLE && later.getBackground() != null && above.contains(child)) return true;
        }
        return false;
    }
}
