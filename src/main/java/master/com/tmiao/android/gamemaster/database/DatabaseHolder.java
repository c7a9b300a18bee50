package master.com.tmiao.android.gamemaster.database;

import com.renrelix.android.fw2.utils.NullChecks;

import master.a.a.a.g;
import master.a.a.a.h;
import master.com.tmiao.android.gamemaster.app.MasterApplication;

/**
 * 数据库持有者.
 */
public class DatabaseHolder {

	private static g database;

	/**
	 * Built on the first call with the application instance and reused afterwards. Upgrades go
	 * through DbUpgradeListener.
	 */
	public static g getDatabase() {

		if (NullChecks.isNull(database)) {
			h config = new h();
			database = g.a(MasterApplication.getInstance(), config.b(), true, 4, new DbUpgradeListener());
		}

		return database;
	}

}
