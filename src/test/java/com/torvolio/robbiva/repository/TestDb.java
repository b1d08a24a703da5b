package com.torvolio.robbiva.repository;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.cyrarix.db.manager.DatabaseManager;
import com.torvolio.robbiva.Callback;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/**
 * Test support: opens a fresh "meazor.db" as MyApplication does and drops the repository
 * singletons (they keep the DAO of the database open when first built); Result waits for a
 * repository callback, which arrives on the main looper after the io thread ran the query.
 */
public final class TestDb {

    public static void open() throws Exception {
        // The database is set up first, so that singletons rebuilt after the reset take the new
        // one's DAO.
        DatabaseManager.getInstance().init(RuntimeEnvironment.getApplication(), "meazor.db");
        // Field names must match the private static fields. After a rename, getDeclaredField
        // throws NoSuchFieldException.
        reset(ProjectRepository.class, "projectRepository");
        reset(MyDeviceRepository.class, "myDeviceRepository");
        // This class's singleton field carries this name.
        reset(DeviceQuickAceessRepository.class, "myDeviceRepository");
        reset(ScaleModelRepository.class, "scaleModelRepository");
    }

    private static void reset(Class<?> type, String field) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        // A null target, since the field is static.
        f.set(null, null);
    }

    /** Idles the main looper until the condition holds (at most 5 s). */
    public static void waitFor(BooleanSupplier condition) {
        // Wall-clock deadline. idle() runs the queued main-looper tasks, and yield lets the io
        // threads move on.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
        // Checked once more after the deadline, so a condition that turns true at the last moment
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /**
     * Callbacks arrive on the main looper, which is the test's own thread. If both callbacks fire,
     * the later one wins.
     */
    static final class Result<T> implements Callback<T> {
        private T value;
        private String error;
        private boolean done;

        @Override
        public void onSuccess(T request) {
            value = request;
            done = true;
        }

        @Override
        public void onFailed(String errorMsg) {
            error = errorMsg;
            done = true;
        }

        /**
         * Fails the test if onFailed came. A success may still carry a null value.
         */
        T get() {
            waitFor(() -> done);
            assertTrue("failed: " + error, error == null);
            return value;
        }

        /**
         * Null when the call succeeded.
         */
        String error() {
            waitFor(() -> done);
            return error;
        }
    }
}
