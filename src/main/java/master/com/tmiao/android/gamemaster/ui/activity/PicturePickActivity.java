/*
 * Runs avatar selection as a chain of activity results. onCreate shows a non-cancellable dialog
 * offering gallery or camera. Request 0 (gallery) or 1 (camera) leads to a square crop under
 * request 2, and a completed crop starts an AvatarUploadTask with the cropped file. imagePath is
 * rewritten before each camera or crop launch, so it names the file the latest external activity
 * was told to write. Any cancelled step or missing handler finishes the activity.
 */
package master.com.tmiao.android.gamemaster.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.app.res.ids.AnimResIds;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.PathUtils;

import java.io.File;

public class PicturePickActivity extends Activity {

	/**
	 * Starts as a timestamped .jpg under the image cache directory; takePhoto and cropImage
	 * replace it with a fresh timestamp.
	 */
	private String imagePath = PathUtils.getImageCachePath().concat(String.valueOf(System.currentTimeMillis())).concat(".jpg");

	/**
	 * Kept so dismissProgressDialog can close it; null when no dialog is tracked.
	 */
	private Dialog progressDialog;

	final void showProgressDialog() {
		progressDialog = ProgressDialog.show(this, "头像上传", "上传中…");
	}

	/**
	 * Asks for a 1:1 crop scaled to 200 by 200 and written to a file rather than returned inline,
	 * since return-data is false and EXTRA_OUTPUT is set.
	 */
	private void cropImage(Uri source) {
		try {
			Intent intent = new Intent("com.android.camera.action.CROP");
			intent.setDataAndType(source, "image/*");
			intent.putExtra("crop", "true");
			intent.putExtra("aspectX", 1);
			intent.putExtra("aspectY", 1);
			intent.putExtra("outputX", 200);
			intent.putExtra("outputY", 200);
			intent.putExtra("scale", true);

			// A new path is generated because the source may be the camera file at the current
			// imagePath; the crop then writes to a separate file.
			imagePath = PathUtils.getImageCachePath().concat(String.valueOf(System.currentTimeMillis())).concat(".jpg");
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
			intent.putExtra("outputFormat", "JPEG");
			intent.putExtra("noFaceDetection", true); // no face detection
			intent.putExtra("return-data", false);
			startActivityForResult(intent, 2);
		} catch (ActivityNotFoundException anfe) {
			anfe.printStackTrace();
			finish();
		}
	}

	private void showPickerDialog() {
		dismissProgressDialog();

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("头像选取");
		// Not cancellable, so the dialog cannot be dismissed without picking an item.
		builder.setCancelable(false);
		builder.setItems(new String[] { "相册", "拍照" }, new PickerDialogListener(this)).show();
	}

	final void pickFromGallery() {
		try {
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			startActivityForResult(intent, 0);
		} catch (ActivityNotFoundException anfe) {
			anfe.printStackTrace();
			finish();
		}
	}

	final void takePhoto() {
		try {
			Intent intent = new Intent();
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.addCategory(Intent.CATEGORY_DEFAULT);

			imagePath = PathUtils.getImageCachePath().concat(String.valueOf(System.currentTimeMillis())).concat(".jpg");
			// The camera writes the full photo to this file; onActivityResult checks that it
			// exists before cropping.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(imagePath)));
			startActivityForResult(intent, 1);
		} catch (ActivityNotFoundException anfe) {
			anfe.printStackTrace();
			finish();
		}
	}

	final void dismissProgressDialog() {
		// The reference is cleared after dismissing, so a repeated call does nothing and the next
		// show creates a fresh dialog.
		if (NullChecks.isNotNull(progressDialog) && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(AnimResIds.master_alpha_transparency, AnimResIds.master_alpha_transparency);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// A cancelled or failed step ends the whole flow instead of returning to the picker
		// dialog.
		if (resultCode != RESULT_OK) {
			finish();
			return;
		}

		switch (requestCode) {
		case 0: // album
			// The gallery result's content URI is cropped directly.
			cropImage(data.getData());
			break;
		case 1: // camera
			File file = new File(imagePath);
			if (file.exists()) {
				// The camera saved to imagePath rather than returning a URI, so the crop source is
				// a file URI built from that path.
				cropImage(Uri.parse("file://".concat(imagePath)));
			} else {
				finish();
			}
			break;
		case 2: // crop complete
			// At this point imagePath names the crop output file chosen in cropImage.
			new AvatarUploadTask(this, imagePath).execute((Void) null);
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		overridePendingTransition(AnimResIds.master_alpha_transparency, AnimResIds.master_alpha_transparency);
		showPickerDialog();
	}
}
