/*
 * Builds a popup that previews an image file, with share, delete, back, close and tap-to-toggle
 * controls. The popup, the callback, the operate bar and the Context live in static fields. The
 * small listener classes in this package read and clear those fields, so only one preview exists
 * at a time. createPreviewWindow must run first because it sets the Context that the decode, share
 * and delete steps use. The method returns the popup unshown, and the caller places it.
 */
package master.com.tmiao.android.gamemaster.database;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import java.io.File;

import com.app.res.ids.LayoutIds;
import com.app.res.ids.StyleIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;

/**
 * 裁剪文件预览.
 */
public class CropPreviewPopup {

	/**
	 * Set by createPreviewWindow. calculateSampleSize, shareImage and deleteImage dereference it,
	 * so they need a prior successful create.
	 */
	private static Context context;
	static PopupWindow popupWindow;
	static CropCallback listener;
	/**
	 * The share/delete bar that a tap on the image shows or hides. Back and close set it to null.
	 */
	static RelativeLayout operateLayout;

	/**
	 * 按屏幕尺寸计算采样率
	 */
	private static int calculateSampleSize(Options options) {

		final int height = options.outHeight;
		final int width = options.outWidth;
		int inSampleSize = 1;

		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		int maxWidth = (int) (metrics.widthPixels * 0.95);
		int maxHeight = (int) (metrics.heightPixels * 0.95);

		// The smaller of the two ratios is used, so the decoded image stays at least about
		// screen-sized in one dimension. Example: on a 1080x1920 screen the limits are 1026x1824.
		// A 2160x3840 image gives round(2.105)=2 for both ratios, so 2. BitmapFactory also rounds
		// non-power-of-two sample values down to a power of two.
		if (height > maxHeight || width > maxWidth) {
			final int heightRatio = Math.round((float) height / maxHeight);
			final int widthRatio = Math.round((float) width / maxWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}

	/**
	 * 解码文件生成Bitmap对象
	 */
	private static Bitmap decodeSampledBitmap(String filePath) {
		Options options = new Options();
		options.inJustDecodeBounds = true;
		// This first pass only fills outWidth/outHeight. For a file that cannot be decoded both
		// stay -1, the sample size stays 1, and the second pass returns null.
		BitmapFactory.decodeFile(filePath, options);

		options.inSampleSize = calculateSampleSize(options);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(filePath, options);
	}

	/**
	 * 创建预览窗口
	 */
	public static PopupWindow createPreviewWindow(Context context, File resource, CropCallback listener) {
		PopupWindow result = null;

		// A null file or Context returns null and leaves the static state untouched.
		if (!NullChecks.isNull(resource) && !NullChecks.isNull(context)) {
			CropPreviewPopup.context = context;
			CropPreviewPopup.listener = listener;
			View layout = LayoutInflater.from(CropPreviewPopup.context).inflate(
					LayoutIds.master_view_my_crop_browser, null);

			DisplayMetrics dm = CropPreviewPopup.context.getResources().getDisplayMetrics();

			int screenWidth = dm.widthPixels;
			int screenHeight = dm.heightPixels;

			// The popup covers 95% of each screen dimension, the same limit used for sampling.
			int width = (int) (screenWidth * 0.95);
			int height = (int) (screenHeight * 0.95);

			// A preview that is still open is closed before its fields are overwritten, so only
			// one stays on screen.
			if (NullChecks.isNotNull(popupWindow)) {
				popupWindow.dismiss();
				popupWindow = null;
			}
			popupWindow = new PopupWindow(layout, width, height);

			ImageView cropViewer = (ImageView) layout.findViewById(ViewIds.imv_my_crop_browser);
			Button btnShare = (Button) layout.findViewById(ViewIds.btn_my_crop_share);
			Button btnDelete = (Button) layout.findViewById(ViewIds.btn_my_crop_delete);
			operateLayout = (RelativeLayout) layout.findViewById(ViewIds.rel_my_crop_operate);

			ImageButton btnBack = (ImageButton) layout.findViewById(ViewIds.imb_menu_back);

			// The share and delete handlers capture this file. Back, close and the image tap act
			// on the static fields instead.
			btnShare.setOnClickListener(new ShareClickListener(resource));

			btnDelete.setOnClickListener(new DeleteClickListener(resource));

			btnBack.setOnClickListener(new BackClickListener());

			cropViewer.setOnClickListener(new PreviewClickListener());

			Bitmap cropBitmap = decodeSampledBitmap(resource.getAbsolutePath());
			// In landscape the bitmap is rotated 90 degrees counter-clockwise before display; a file
			// that does not decode shows no image.
			if (NullChecks.isNotNull(cropBitmap) && CropPreviewPopup.context.getResources().getConfiguration().orientation 
					== Configuration.ORIENTATION_LANDSCAPE) {
				Matrix matrix = new Matrix();
				matrix.reset();
				matrix.setRotate(-90);
				cropBitmap = Bitmap.createBitmap(cropBitmap, 0, 0
						, cropBitmap.getWidth(), cropBitmap.getHeight(), matrix, true);
			}

			cropViewer.setImageBitmap(cropBitmap);

			layout.findViewById(ViewIds.imb_menu_close).setOnClickListener(new CloseClickListener());

			popupWindow.setTouchable(true);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setContentView(layout);
			popupWindow.setAnimationStyle(StyleIds.PopWindowAnimStyle);
			popupWindow.setOnDismissListener(new PopupDismissListener());

			result = popupWindow;
		}

		return result;
	}

	static void shareImage(File resource) {
		if (!NullChecks.isNull(resource)) {
			try {
				Intent share = new Intent();
				share.setAction(Intent.ACTION_SEND);
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(resource));
				share.setType("image/jpeg");
				Intent titledIntent = Intent.createChooser(share, "图片分享");
				// NEW_TASK is needed because the stored Context may not be an Activity.
				titledIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(titledIntent);
			} catch (ActivityNotFoundException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 删除截屏文件
	 */
	static void deleteImage(File cropFile, PopupWindow popupWindow) {
		// A null or already-missing file returns silently, with no toast and no callback.
		if (NullChecks.isNull(cropFile) || !cropFile.exists()) {
			return;
		}

		boolean result = cropFile.delete();
		if (!result) {
			ToastUtils.showToast(context, "删除失败");
		} else {
			ToastUtils.showToast(context, "删除成功");
			// On success the callback hears onDeleted before the window closes. The caller passes
			// in the popup to close.
			if (NullChecks.isNotNull(listener)) {
				listener.onDeleted();
			}

			if (NullChecks.isNotNull(popupWindow)) {
				popupWindow.dismiss();
			}
		}
	}

	/**
	 * 显示/隐藏操作栏
	 */
	static void toggleOperateLayout() {
		if (!NullChecks.isNull(operateLayout)) {
			// isShown is also false when a parent view is hidden. In that case this call makes the
			// bar VISIBLE.
			if (operateLayout.isShown()) {
				operateLayout.setVisibility(View.GONE);
			} else {
				operateLayout.setVisibility(View.VISIBLE);
			}
		}
	}

}
