/*
 * Background task that persists one object through the shared database's update call, off the main
 * thread.
 */
package master.com.tmiao.android.gamemaster.task;

import android.content.Context;
import android.os.AsyncTask;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.database.DatabaseHolder;

public class DbSaveTask<T> extends AsyncTask<T, Void, Void> {

    public DbSaveTask(Context context) {
    }

    /**
     * Only params[0] is written; an empty array or a null first element returns without touching
     * the database.
     */
    protected Void save(T... params) {
        if (NullChecks.isNull(params) || params.length == 0) {
            return null;
        }

        T param = params[0];
        if (NullChecks.isNull(param)) {
            return null;
        }

        DatabaseHolder.getDatabase().update(param);
        return null;
    }

    @Override
    protected Void doInBackground(T... params) {
        return save(params);
    }
}
