/*
 * Turns a choice in the avatar picker dialog into an action on PicturePickActivity: index 0 opens
 * the gallery, index 1 the camera, any other index is ignored.
 */
package master.com.tmiao.android.gamemaster.ui.activity;

import android.content.DialogInterface;

class PickerDialogListener implements DialogInterface.OnClickListener {

	final PicturePickActivity activity;

	PickerDialogListener(PicturePickActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The indices follow the order of the items array in showPickerDialog; reordering one side
		// breaks the mapping.
		switch (which) {
		case 0:
			activity.pickFromGallery();
			break;
		case 1:
			activity.takePhoto();
			break;
		}
	}
}
