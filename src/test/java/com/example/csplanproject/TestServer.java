package com.example.csplanproject;

import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import com.lzy.okgo.OkGo;
import planserver.PlanServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in web server once and points the app's HTTP at it through the proxy setting. */
public class TestServer {
    private static PlanServer server;

    public static synchronized PlanServer start() {
        if (server == null) {
            server = new PlanServer(new File("stubs/planserver/data")).start(0);
        }
        // Each Robolectric sandbox has its own server: point the proxy at this one.
        proxyTo(server.getPort());
        enableClicks();
        return server;
    }

    /** Cuts the app off the network, as a dropped connection does: requests fail until start() runs again. */
    public static void offline() throws IOException {
        try (ServerSocket closed = new ServerSocket(0)) {
            proxyTo(closed.getLocalPort());
        }
    }

    /** Sends the app's HTTP to a port of this machine, on new connections only. */
    public static void proxyTo(int port) {
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        OkGo.getInstance().getOkHttpClient().connectionPool().evictAll();
    }

    /**
     * ButterKnife turns clicks off until its re-enable runs on the main looper; Robolectric drops
     * that post when a test ends, which would leave every later bound click dead.
     */
    public static void enableClicks() {
        try {
            Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
            debounce.setAccessible(true);
            debounce.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Fetches what a web view loads from url (through the proxy); fails unless it is there with that type. */
    public static String fetch(String url, String type) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, page.getResponseCode());
        assertTrue(page.getContentType(), page.getContentType().startsWith(type));
        return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Runs the main looper until done holds; fails with what after 15 s. */
    public static void waitFor(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
