/*
 * Asks for confirmation before deleting a file of recorded events. setDeleteFile shows the file's
 * name and keeps the file. The OK button deletes it and the cancel button only closes the page.
 * Both close the page through the PageItemContainerView two parents up.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import com.app.res.ids.ColorResIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

public class InjectEventDeleteLayout extends BaseContainChildView implements View.OnClickListener {
	
	/*
	 * 需要删除的文件或者目录
	 */
	private File targetFile;

	public InjectEventDeleteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(getResources().getColor(ColorResIds.master_gray_dark));
	}
	
	public InjectEventDeleteLayout(Context context) {
		super(context);
		this.setBackgroundColor(getResources().getColor(ColorResIds.master_gray_dark));
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if ( id == ViewIds.btn_inject_events_delete_ok ) {
			if (NullChecks.isNotNull(targetFile)) {
				// The result of delete is not checked, and the page closes either way.
				targetFile.delete();
			}
			// Requires this layout to sit exactly two levels below a PageItemContainerView, or the
			// cast fails.
			PageItemContainerView container = (PageItemContainerView) getParent().getParent();
			container.popBackStack();
		} 
		if (id == ViewIds.btn_inject_events_delete_cancle) {
			PageItemContainerView container = (PageItemContainerView) getParent().getParent();
			container.popBackStack();
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		// The button listeners are attached once inflation has finished, when the child views can
		// be found.
		findViewById(ViewIds.btn_inject_events_delete_ok).setOnClickListener(this);
		findViewById(ViewIds.btn_inject_events_delete_cancle).setOnClickListener(this);
	}
	
	/**
	 * 设置目标删除文件。
	 * 
	 * @param file
	 */
	public void setDeleteFile(File file) {
		TextView tv = (TextView) findViewById(ViewIds.txv_inject_events_delete_content);
		// The file must be non-null, and setDeleteFile must be called after inflation, because the
		// name label is looked up here.
		tv.setText(file.getName());
		targetFile = file;
	}
}
