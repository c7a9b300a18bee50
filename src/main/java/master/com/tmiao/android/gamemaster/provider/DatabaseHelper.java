/*
 * Opens a SQLite database at schema version 1 with one table: an autoincrement _id, an enable flag
 * and a version code. MasterProvider builds this helper in its onCreate and does all its reads and
 * writes through it.
 */
package master.com.tmiao.android.gamemaster.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

 class DatabaseHelper extends SQLiteOpenHelper {
    final MasterProvider provider;

    public DatabaseHelper(MasterProvider provider, Context context) {
        // The database file is named after the package, so each app carrying this code gets its
        // own file.
        super(context,context.getPackageName(),null,1);
        this.provider = provider;
    }

    public interface Tables{
        String TABLE_FLOAT_INFO = "table_float_info";
    }

    public interface BaseColumns{
                  String _ID = "_id";
    }
    public interface Columns extends BaseColumns{
        String COLUMN_IS_ENABLE = "COLUMN_IS_ENABLE";
        String COLUMN_VERSION_CODE = "COLUMN_VERSION_CODE";
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        // IF NOT EXISTS lets this run on a file that already has the table.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS "+Tables.TABLE_FLOAT_INFO+" ( "
                +BaseColumns._ID+" INTEGER PRIMARY KEY AUTOINCREMENT, "
                +Columns.COLUMN_IS_ENABLE+" INTEGER, "
                +Columns.COLUMN_VERSION_CODE+" INTEGER )");
    }

    /**
     * The table is left as is here, so raising the version in the constructor changes no schema.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }


}
