/*
 * Shows a user-agreement dialog and records agreement as a marker file. showAgreement keeps the
 * one open dialog in a static field and closes any earlier one still showing first, so only one is
 * visible. Agreement lasts only as long as the marker file exists on storage: createAgreementFile
 * writes it and isAgreed tests for it.
 */
package master.com.tmiao.android.gamemaster.database;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import com.app.res.ids.LayoutIds;
import com.app.res.ids.StyleIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;

/**
 * 用户协议对话框.
 */
public class AgreementDialog {

	/**
	 * The dialog most recently shown. dismiss() closes it but keeps the reference; only
	 * clearDialog() or the next showAgreement releases it.
	 */
	private static Dialog dialog;

	public static void showAgreement(Context context, 
			View.OnClickListener okListener, 
			View.OnClickListener cancelListener,
			View.OnClickListener agreementListener) {

		// A dialog that is no longer showing is not dismissed here, but it is still replaced when
		// the field is reassigned below.
		if (NullChecks.isNotNull(dialog) && dialog.isShowing()) {
			dialog.dismiss();
			dialog = null;
		}

		View content = LayoutInflater.from(context).inflate(LayoutIds.master_dlg_user_agreement, null);
		TextView okTextView = (TextView) content.findViewById(ViewIds.txv_save_operate_sure);
		TextView cancelTextView = (TextView) content.findViewById(ViewIds.txv_save_operate_cancel);
		TextView agreementTextView = (TextView) content.findViewById(ViewIds.txv_user_agreement);

		okTextView.setOnClickListener(okListener);
		cancelTextView.setOnClickListener(cancelListener);
		agreementTextView.setOnClickListener(agreementListener);

		Dialog alert = new Dialog(context, StyleIds.FW2_Custom_Dialog);
		alert.setContentView(content);
		alert.getWindow().setGravity(Gravity.CENTER);
		alert.setCanceledOnTouchOutside(true);
		alert.setCancelable(true);
		DisplayMetrics dm = new DisplayMetrics();
		alert.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The window is 80% of the display width, e.g. 1080 px gives 864 px.
		alert.getWindow().getAttributes().width = (int) (dm.widthPixels * 0.8f);
		// A system alert window can appear over other apps, so the dialog does not need an
		// Activity context.
		alert.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		// These later calls decide the final state: neither Back nor an outside touch closes the
		// dialog. Only the caller's listeners or dismiss() can close it.
		alert.setCancelable(false);
		alert.setCanceledOnTouchOutside(false);
		alert.show();

		dialog = alert;
	}

	public static boolean isAgreed() {
		return NullChecks.isNotNull(getAgreementFile()) && getAgreementFile().exists();
	}

	/**
	 * Returns true only when this call creates the file. It returns false when the file already
	 * exists or creation throws.
	 */
	public static boolean createAgreementFile() {
		boolean result = false;
		File agreementFile = getAgreementFile();
		try {
			if (NullChecks.isNotNull(agreementFile) && !agreementFile.exists()) {
				// The parent folders are made first because createNewFile throws IOException when
				// the parent folder is missing.
				agreementFile.getParentFile().mkdirs();
				if (agreementFile.createNewFile()) {
					result = true;
				}
			}
		} catch (IOException e) {
			result = false;
		}

		return result;
	}

	/**
	 * 关闭对话框
	 */
	public static void dismiss() {
		if (NullChecks.isNotNull(dialog)) {
			dialog.dismiss();
		}
	}

	public static void clearDialog() {
		dialog = null;
	}

	private static File getAgreementFile() {
		String dataDir = AppUtils.getGameDataDir();
		dataDir = AppUtils.resolveEmulatedPath(dataDir);

		// The name is appended with no separator, so the file lands inside the folder only if the
		// resolved path ends with one.
		return new File(dataDir.concat("agreement.dat"));
	}

}
