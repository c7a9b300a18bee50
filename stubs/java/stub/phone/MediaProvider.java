package stub.phone;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the phone's media provider (authority "media"), which Robolectric lacks. Android
 * hands the file:// output of a camera intent from an app of an old target SDK to it
 * (MediaStore.scanFile): it keeps each scanned file as content://media/external/file/<n>.
 */
public class MediaProvider extends ContentProvider {
	private final List<String> files = new ArrayList<String>();

	@Override
	public Bundle call(String method, String arg, Bundle extras) {
		if (!"scan_file".equals(method)) {
			return null;
		}
		files.add(arg);
		Bundle out = new Bundle();
		out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/file/" + (files.size() - 1)));
		return out;
	}

	/** The file that a content uri of this provider stands for. */
	public File file(Uri uri) {
		return new File(files.get(Integer.parseInt(uri.getLastPathSegment())));
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		// Query, getType, insert, delete and update do nothing here and give null or 0, unlike
		// Android's media provider, which serves its media database.
		return null;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
