/*
 * Gives lazy, process-wide access to one FinalDb instance. The database is created on the first
 * call with schema version 4 and DbUpgradeListener, and every later call returns the same object.
 */
package master.com.tmiao.android.gamemaster.database;

import com.renrelix.android.fw2.utils.NullChecks;

import net.tsz.afinal.FinalDb;
import master.com.tmiao.android.gamemaster.app.MasterApplication;

/**
 * 数据库持有者.
 */
public class DatabaseHolder {

	private static FinalDb database;

	public static FinalDb getDatabase() {

		if (NullChecks.isNull(database)) {
			// A fresh DaoConfig is used only to obtain its default database name.
			FinalDb.DaoConfig config = new FinalDb.DaoConfig();
			database = FinalDb.create(MasterApplication.getInstance(), config.getDbName(), true, 4, new DbUpgradeListener());
		}

		return database;
	}

}
