/*
 * Lets the preview's owner react to the image being deleted or the preview being closed.
 */
package master.com.tmiao.android.gamemaster.database;

/**
 * 裁剪回调.
 */
public interface CropCallback {

	void onDeleted();
	
	void onClose();
	
}
