/*
 * Migrates the app-info table when the database opens with a newer schema version.
 */
package master.com.tmiao.android.gamemaster.database;

import android.database.sqlite.SQLiteDatabase;

import net.tsz.afinal.FinalDb;
import net.tsz.afinal.db.table.TableInfo;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;

/**
 * 数据库升级监听.
 */
class DbUpgradeListener implements FinalDb.DbUpdateListener {

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only databases older than version 4 get the new columns: opening a version 3 database as
		// 4 runs the three ALTERs, and opening a version 4 database runs nothing.
		if (oldVersion < newVersion && oldVersion < 4) {

			String table = TableInfo.get(AppInfoDbEntity.class).getTableName();
			// SQLite gives INTEGER affinity to any declared type containing "INT", which includes
			// the type name written here.
			db.execSQL(String.format("alter table %s add %s interger", table,
					"giftDayCount"));
			db.execSQL(String.format("alter table %s add %s interger", table,
					"strategyDayCount"));
			db.execSQL(String.format("alter table %s add %s text", table,
					"strategyClickTime"));
		}
	}

}
