/*
 * Polling wait for tests: between checks it idles Robolectric's main looper and sleeps 20 ms so
 * other threads can post their results, failing after 10 seconds of wall-clock time.
 */
package master.com.tmiao.android.gamemaster;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper, where Volley delivers the answers, until a condition holds. */
public final class Await {

    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt also ends the wait, as a failed assertion.
                throw new AssertionError(e);
            }
        }
    }
}
