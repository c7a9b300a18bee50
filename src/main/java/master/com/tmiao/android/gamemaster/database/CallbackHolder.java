/*
 * Holds one process-wide CompleteListener in a static field. setCallback replaces any earlier
 * listener, and notifyCallback fires it only while one is set, so it does nothing after
 * clearCallback.
 */
package master.com.tmiao.android.gamemaster.database;

import master.com.tmiao.android.gamemaster.callback.CompleteListener;

import com.renrelix.android.fw2.utils.NullChecks;

public class CallbackHolder {

    private static CompleteListener callback;


    public static void clearCallback() {
        callback = null;
    }

    public static void setCallback(CompleteListener callback) {
        CallbackHolder.callback = callback;
    }

    public static void notifyCallback() {
        if (NullChecks.isNotNull(callback)) {
            callback.onComplete();
        }
    }

}
