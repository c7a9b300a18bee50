/*
 * Renames a file of recorded events. setSettingFile fills the edit box with the current name and
 * keeps the file. OK checks the new name and renames the file in its own directory, while cancel
 * only closes. An empty name, a name with unsupported characters, a name that already exists or a
 * failed rename shows a toast and keeps the page open.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import java.io.File;

import com.app.res.ids.ColorResIds;
import com.app.res.ids.ViewIds;
import com.app.res.ids.StringIds;
import com.renrelix.android.fw2.utils.NullChecks;
import master.com.tmiao.android.gamemaster.database.ToastUtils;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

public class InjectEventSettingLayout extends BaseContainChildView implements View.OnClickListener {
	
	/*
	 * 需要重命名的文件。
	 */
	private File settingFile;

	public InjectEventSettingLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(getResources().getColor(ColorResIds.master_gray_dark));
	}
	
	public InjectEventSettingLayout(Context context) {
		super(context);
		this.setBackgroundColor(getResources().getColor(ColorResIds.master_gray_dark));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if ( id == ViewIds.btn_inject_events_setting_ok ) {
			EditText txt = (EditText) findViewById(ViewIds.edt_inject_events_setting_name);
			// The name is trimmed, so a name of only spaces counts as empty.
			String name = txt.getText().toString().trim();
			if (NullChecks.isEmpty(name)) {
				ToastUtils.showToast(getContext(), getContext().getString(StringIds.master_hint_input_empty));
				return;
			}
			// Removes every digit, ASCII letter and dot; anything left is an unsupported
			// character. For example, "game2.rec" leaves "" and passes, while "save_1" leaves "_"
			// and is rejected.
			String valid = name.trim().replaceAll("[0-9a-zA-Z\\.]", "");
			if (valid.length() > 0) {
				ToastUtils.showToast(getContext(), getContext().getString(StringIds.master_hint_input_not_support_charset));
				return;
			}
			if (NullChecks.isNotNull(settingFile)) {
				File oldFile = settingFile;
				// The new file is built in the same parent directory, so only the name changes.
				File newFile = new File(oldFile.getParent().concat(File.separator).concat(name));
				// An existing target is refused before any rename, so no other file is
				// overwritten.
				if (newFile.exists()) {
					ToastUtils.showToast(getContext(), getContext().getString(StringIds.master_hint_file_already_exist));
					return;
				}
				// A rename that fails keeps the page open.
				if (!oldFile.renameTo(newFile)) {
					ToastUtils.showToast(getContext(), "重命名失败");
					return;
				}
			}
			// When no file was set, a valid name simply closes the page without renaming anything.
			PageItemContainerView container = (PageItemContainerView) getParent().getParent();
			container.popBackStack();
		} 
		if (id == ViewIds.btn_inject_events_setting_cancle) {
			PageItemContainerView container = (PageItemContainerView) getParent().getParent();
			container.popBackStack();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		findViewById(ViewIds.btn_inject_events_setting_ok).setOnClickListener(this);
		findViewById(ViewIds.btn_inject_events_setting_cancle).setOnClickListener(this);
	}
	
	/**
	 * 设置需要重命名的文件。
	 * 
	 * @param file
	 */
	public void setSettingFile(File file) {
		EditText txt = (EditText) findViewById(ViewIds.edt_inject_events_setting_name);
		// The box is prefilled with the current name. The file must be non-null and the view
		// already inflated.
		txt.setText(file.getName());
		settingFile = file;
	}
}
