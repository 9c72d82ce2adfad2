/*
 * Base for the app's Robolectric tests. Before each test it starts an ApiServer on a free port,
 * points the system property api.server.urls at it and clears FileProvider's static cache. After
 * each test it stops the server and clears the property. signIn and splash take the device through
 * sign-in the way the app does. later runs the main looper's clock forward, and waitFor runs the
 * looper until work answered by HTTP threads has reached it.
 */
package cn.sd.ld.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.core.content.FileProvider;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.sd.ld.ui.model.WelcomeViewModel;
import server.ApiServer;

/**
 * Base of the app's tests: an in-process API stand-in that the server-address setting points at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {
    public ApiServer server;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, so two runs never clash over one port.
        server = ApiServer.start(0);
        System.setProperty("api.server.urls", server.url());
        // FileProvider caches its roots (an earlier test's files dir) statically; each test has its own dir
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property stops a later test from reaching a server that has already
        // stopped.
        System.clearProperty("api.server.urls");
    }

    /** Fetches the service configuration and signs this device in, as the splash does. */
    public static void signIn() {
        WelcomeViewModel welcome = new WelcomeViewModel();
        welcome.fetchServices();
        // The service configuration must have arrived before login is called, which matches the
        // order the splash uses.
        waitFor(() -> welcome.getServiceResult().getValue() != null);
        welcome.login("");
        waitFor(() -> welcome.getLoginResult().getValue() != null);
    }

    /** Runs the splash (WelcomeActivity) and returns the main screen's intent it starts. */
    public static Intent splash() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Intent[] next = {null};
        // A lambda can capture only final locals, so the intent is written into a one-element
        // array.
        waitFor(() -> (next[0] = shadowOf(welcome).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Lets the main looper's clock run on by ms. */
    public static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Runs the main looper until the condition holds (the HTTP calls answer on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        // The limit is 10 seconds of real time, not looper time, because the HTTP answers come
        // from real threads.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Tasks waiting on the main looper run before each check, so values posted from HTTP
            // callbacks are visible to the condition.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                // The 10 ms sleep gives the HTTP threads time to answer between checks.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
