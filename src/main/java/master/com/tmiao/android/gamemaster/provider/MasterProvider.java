/*
 * Exposes the float-info table through a content provider whose authority is a package name plus
 * ".mastersdk". Static helpers read the row with _id 1 from a given package's provider and save
 * the app's own values as an update, falling back to an insert. Each provider method opens the
 * database through the helper built in onCreate, and writes notify observers of the uri.
 */
package master.com.tmiao.android.gamemaster.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class MasterProvider extends ContentProvider {
    private DatabaseHelper databaseHelper;
    private ContentResolver contentResolver;

    /**
     * The selection is passed on, but query below reads the whole table whatever its arguments.
     */
    public static Cursor queryFloatInfo(Context context,String packageName){
        Uri uri = buildUri(packageName);
        return context.getContentResolver().query(uri,null,DatabaseHelper.BaseColumns._ID + " = "+1,null,null);
    }

    public static Uri buildUri(String packageName){
        return Uri.parse(String.format("content://%s/"+ DatabaseHelper.Tables.TABLE_FLOAT_INFO, buildAuthority(packageName)));
    }

    public static void saveFloatInfo(Context context,ContentValues values){
        ContentValues cv = new ContentValues();
        cv.putAll(values);
        try{
            // Targets row 1 only; when no row matched or the update throws, a new row is inserted,
            // which in a fresh empty table gets _id 1 from AUTOINCREMENT. An exception from the
            // fallback insert is not caught.
            int updated = context.getContentResolver().update(buildUri(context.getPackageName()),cv, DatabaseHelper.BaseColumns._ID + " = "+1,null);
            if(updated == 0){
                context.getContentResolver().insert(buildUri(context.getPackageName()), cv);
            }
        }catch(Exception e){
            context.getContentResolver().insert(buildUri(context.getPackageName()), cv);
        }
    }
    public static String buildAuthority(String packageName){
        return packageName + ".mastersdk";
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // A null selection deletes every row of the table.
        int deleted = databaseHelper.getWritableDatabase().delete(DatabaseHelper.Tables.TABLE_FLOAT_INFO,selection,selectionArgs);
        contentResolver.notifyChange(uri, null);
        return deleted;
    }

    @Override
    public String getType(Uri uri) {
        // Every uri gets the same directory type.
        return "vnd.android.cursor.dir/" + DatabaseHelper.Tables.TABLE_FLOAT_INFO;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLiteDatabase.insert returns -1 on failure, and the returned uri then ends in /-1.
        long id = databaseHelper.getWritableDatabase().insert(DatabaseHelper.Tables.TABLE_FLOAT_INFO, null, values);
        Uri result = ContentUris.withAppendedId(uri, id);
        // Observers are told about the uri with the new id appended, not the table uri itself.
        contentResolver.notifyChange(result, null);
        return result;
    }

    @Override
    public boolean onCreate() {
        // The other methods use both fields without a null check, so they depend on this running
        // first.
        databaseHelper = new DatabaseHelper(this,getContext());
        contentResolver = getContext().getContentResolver();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Projection, selection, arguments and sort order are ignored, so every column of every
        // row is returned.
        Cursor cursor = databaseHelper.getReadableDatabase().query(DatabaseHelper.Tables.TABLE_FLOAT_INFO,null,null,null,null,null,null);
        // Lets the cursor see the notifyChange calls that the write methods make for this uri.
        cursor.setNotificationUri(contentResolver, uri);
        return cursor;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int updated = databaseHelper.getWritableDatabase().update(DatabaseHelper.Tables.TABLE_FLOAT_INFO, values, selection, selectionArgs);
        contentResolver.notifyChange(uri, null);
        return updated;
    }



}
