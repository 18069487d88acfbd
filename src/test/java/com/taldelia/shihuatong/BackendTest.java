package com.taldelia.shihuatong;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import backend.Backend;
import backend.Store;
import com.google.gson.Gson;
import com.taldelia.shihuatong.model.LoginModel;
import com.taldelia.shihuatong.utils.LoginUtils;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

/**
 * Starts the backend stand-in (stubs/server) once, where the setting that InitApplication reads points the app;
 * helpers to let the app's HTTP calls come back on the main thread and to save screenshots.
 */
public abstract class BackendTest {
    /**
     * The server is static and shared: one server for every test class in the JVM, started once.
     */
    protected static final Backend backend = new Backend();

    static {
        // the build gives the setting with a free port (pom.xml); the app has read it before any test runs
        String address = System.getProperty(InitApplication.SERVER_PROPERTY);
        try {
            // The port is whatever follows the last colon; a value ending in ":51234" gives 51234.
            // Without the property, class initialization fails and no test of these classes runs.
            backend.start(Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Bugly, started once a test accepts the privacy policy, stays the JVM's handler of uncaught exceptions and ends
     * the process after one (e.g. the statistics SDK's thread failing on a service Robolectric lacks): the whole test
     * JVM. Each test starts with the JVM's own handling again.
     */
    @Before
    public void noCrashReporterEndingTheJvm() {
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /** A phone without Huawei's services: Robolectric would otherwise bind any service, and the statistics SDK's ID lookup fails. */
    @Before
    public void noHuaweiIdService() {
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.uodis.opendevice.OPENIDS_SERVICE");
    }

    @Before
    public void framesRun() {
        ShadowChoreographer.setPaused(false); // Robolectric's reset leaves it as a test set it
    }

    /** Logs the account in as the app does after a log-in, with a token the server issued. */
    protected static Store.User signIn(String account) {
        Store.User user = backend.store.userByAccount(account);
        // A JSON round trip fills LoginModel by field name without relying on its setters or
        // constructor.
        LoginModel model = new Gson().fromJson(new Gson().toJson(Map.of("accessToken", backend.store.issueToken(user),
                "userId", user.userId, "userName", user.userName, "phone", user.phone)), LoginModel.class);
        LoginUtils.saveLoginModel(RuntimeEnvironment.getApplication(), model);
        return user;
    }

    /**
     * Runs what the test's last step left on the main thread before Robolectric drops it: ButterKnife re-enables
     * clicks (for every view at once) only through a message posted there.
     */
    @After
    public void runLeftovers() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's requests answer on other threads first). */
    protected static void waitFor(BooleanSupplier condition) {
        // The limit is 30 s of wall-clock time, since the answering threads run in real time.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Sleeping lets the backend and request threads progress between idles.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The view with this id under root once the check holds for it: a loading view takes a page's content out meanwhile. */
    @SuppressWarnings("unchecked")
    protected static <V extends View> V shown(View root, int id, Predicate<V> check) {
        View[] found = new View[1];
        // The view is looked up again on each pass because a loading view may have replaced it.
        waitFor(() -> (found[0] = root.findViewById(id)) != null && check.test((V) found[0]));
        return (V) found[0];
    }

    /** Draws the view into target/screens/NAME.png. */
    protected static void screenshot(View view, String name) throws IOException {
        // The size is at least 1×1, because createBitmap throws on a zero size, which is what an
        // unlaid-out view reports.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The return value is ignored; it is false when the folder already exists.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
