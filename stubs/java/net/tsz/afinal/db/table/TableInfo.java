package net.tsz.afinal.db.table;

import android.database.Cursor;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for afinal's table description: the table of an entity class is named after the class
 * (dots turned to underscores); the field "id" (or "_id") is the key, autoincremented when it is a
 * number, and the other non-static, non-transient fields of plain types are its columns.
 */
public class TableInfo {
	private static final Map<Class<?>, TableInfo> tables = new HashMap<Class<?>, TableInfo>();
	private final String tableName;
	private final Field id;
	private final List<Field> columns = new ArrayList<Field>();

	private TableInfo(Class<?> clazz) {
		tableName = clazz.getName().replace('.', '_');
		Field key = null;
		for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				int modifiers = field.getModifiers();
				// Fields of other types, such as Date, get no column here, whereas afinal stores
				// Date fields too.
				if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || sqlType(field.getType()) == null) {
					continue;
				}
				field.setAccessible(true);
				// Only the names id and _id make the key here; afinal also takes a field annotated
				// with its @Id.
				if (key == null && ("id".equals(field.getName()) || "_id".equals(field.getName()))) {
					key = field;
				} else {
					columns.add(field);
				}
			}
		}
		if (key == null) {
			throw new IllegalArgumentException(clazz + " has no id field");
		}
		id = key;
	}

	public static synchronized TableInfo get(Class<?> clazz) {
		TableInfo table = tables.get(clazz);
		if (table == null) {
			table = new TableInfo(clazz);
			tables.put(clazz, table);
		}
		return table;
	}

	public String getTableName() {
		return tableName;
	}

	public List<Field> columns() {
		return columns;
	}

	public String idColumn() {
		return id.getName();
	}

	public String createSql() {
		StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName).append(" (")
				.append(id.getName());
		sql.append("TEXT".equals(sqlType(id.getType())) ? " TEXT PRIMARY KEY" : " INTEGER PRIMARY KEY AUTOINCREMENT");
		for (Field column : columns) {
			sql.append(", ").append(column.getName()).append(' ').append(sqlType(column.getType()));
		}
		return sql.append(')').toString();
	}

	public Object getId(Object entity) {
		try {
			return id.get(entity);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Binds a new row's key to the entity, when the key is a number. */
	public void setId(Object entity, long rowId) {
		try {
			Class<?> type = id.getType();
			if (type == int.class || type == Integer.class) {
				id.set(entity, (int) rowId);
			} else if (type == long.class || type == Long.class) {
				id.set(entity, rowId);
			}
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A new entity with the cursor's row. */
	public <T> T read(Class<T> clazz, Cursor cursor) {
		try {
			java.lang.reflect.Constructor<T> constructor = clazz.getDeclaredConstructor();
			constructor.setAccessible(true);
			T entity = constructor.newInstance();
			read(entity, id, cursor);
			for (Field column : columns) {
				read(entity, column, cursor);
			}
			return entity;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void read(Object entity, Field field, Cursor cursor) throws IllegalAccessException {
		int index = cursor.getColumnIndex(field.getName());
		if (index < 0 || cursor.isNull(index)) {
			return;
		}
		Class<?> type = field.getType();
		if (type == String.class) {
			field.set(entity, cursor.getString(index));
		} else if (type == int.class || type == Integer.class) {
			field.set(entity, cursor.getInt(index));
		} else if (type == long.class || type == Long.class) {
			field.set(entity, cursor.getLong(index));
		} else if (type == float.class || type == Float.class) {
			field.set(entity, cursor.getFloat(index));
		} else if (type == double.class || type == Double.class) {
			field.set(entity, cursor.getDouble(index));
		} else if (type == boolean.class || type == Boolean.class) {
			field.set(entity, cursor.getInt(index) != 0);
		}
	}

	private static String sqlType(Class<?> type) {
		if (type == String.class) {
			return "TEXT";
		}
		if (type == int.class || type == Integer.class || type == long.class || type == Long.class
				|| type == boolean.class || type == Boolean.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return null;
	}
}
