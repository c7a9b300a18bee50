package net.tsz.afinal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.tsz.afinal.db.table.TableInfo;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for afinal's FinalDb, which no registry serves: a small working ORM over SQLite with
 * the members this app calls. Each entity class is a table (see TableInfo) with an "id" or "_id"
 * key; its other fields of plain types are typed columns, so that text values take the column's
 * type. A class's table is made on its first use when it is missing.
 */
public class FinalDb {
	private static final Map<String, FinalDb> instances = new HashMap<String, FinalDb>();
	private final SQLiteDatabase db;
	private final Set<Class<?>> checked = new HashSet<Class<?>>();

	/** Called when the database file is older than the version asked for. */
	public interface DbUpdateListener {
		void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);
	}

	/** The database's settings; only its name is read. */
	public static class DaoConfig {
		private String dbName = "afinal.db";

		public String getDbName() {
			return dbName;
		}
	}

	private FinalDb(Context context, String dbName, int version, final DbUpdateListener listener) {
		db = new SQLiteOpenHelper(context, dbName, null, version) {
			@Override
			public void onCreate(SQLiteDatabase database) {
			}

			@Override
			public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
				// With no listener, an upgrade here keeps the old tables, whereas afinal drops
				// every table when no listener is given.
				if (listener != null) {
					listener.onUpgrade(database, oldVersion, newVersion);
				}
			}
		}.getWritableDatabase();
	}

	public static FinalDb create(Context context) {
		return create(context, new DaoConfig().getDbName(), false, 1, null);
	}

	public static synchronized FinalDb create(Context context, String dbName, boolean isDebug, int dbVersion,
											  DbUpdateListener listener) {
		// isDebug is ignored here; afinal logs each SQL statement it runs when debug is on.
		FinalDb finalDb = instances.get(dbName);
		if (finalDb == null) {
			finalDb = new FinalDb(context.getApplicationContext(), dbName, dbVersion, listener);
			instances.put(dbName, finalDb);
		}
		return finalDb;
	}

	/** Inserts the entity and binds the new key to it. */
	public void save(Object entity) {
		TableInfo table = table(entity.getClass());
		long id = db.insert(table.getTableName(), null, values(table, entity));
		// Binding the key is what afinal's saveBindId does; afinal's save leaves the entity's key
		// as it was.
		table.setId(entity, id);
	}

	/** Writes every column of the row with the entity's key. */
	public void update(Object entity) {
		TableInfo table = table(entity.getClass());
		db.update(table.getTableName(), values(table, entity), table.idColumn() + "=?",
				new String[]{String.valueOf(table.getId(entity))});
	}

	/** Writes every column of the rows that the where clause selects. */
	public void update(Object entity, String strWhere) {
		TableInfo table = table(entity.getClass());
		db.update(table.getTableName(), values(table, entity), strWhere, null);
	}

	public void delete(Object entity) {
		TableInfo table = table(entity.getClass());
		db.delete(table.getTableName(), table.idColumn() + "=?", new String[]{String.valueOf(table.getId(entity))});
	}

	public void deleteAll(Class<?> clazz) {
		db.delete(table(clazz).getTableName(), null, null);
	}

	public void deleteByWhere(Class<?> clazz, String strWhere) {
		db.delete(table(clazz).getTableName(), strWhere, null);
	}

	public <T> List<T> findAll(Class<T> clazz) {
		return findAllByWhere(clazz, null);
	}

	public <T> List<T> findAllByWhere(Class<T> clazz, String strWhere) {
		TableInfo table = table(clazz);
		List<T> list = new ArrayList<T>();
		Cursor cursor = db.query(table.getTableName(), null, strWhere, null, null, null, null);
		try {
			while (cursor.moveToNext()) {
				list.add(table.read(clazz, cursor));
			}
		} finally {
			cursor.close();
		}
		return list;
	}

	/** The class's table, made first when missing; other threads wait until it is there. */
	private synchronized TableInfo table(Class<?> clazz) {
		TableInfo table = TableInfo.get(clazz);
		if (checked.add(clazz)) {
			db.execSQL(table.createSql());
		}
		return table;
	}

	private static ContentValues values(TableInfo table, Object entity) {
		ContentValues values = new ContentValues();
		for (Field column : table.columns()) {
			try {
				Object value = column.get(entity);
				if (value instanceof Boolean) {
					value = (Boolean) value ? 1 : 0;
				}
				values.put(column.getName(), value == null ? null : String.valueOf(value));
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		return values;
	}
}
