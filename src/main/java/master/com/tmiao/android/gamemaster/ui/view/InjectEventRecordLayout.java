/*
 * Shows the two recording hints and closes on a tap. Each hint string resource is read as HTML, so
 * its markup is rendered. Any click on the layout notifies EventDispatcher, then closes the page
 * through the PageItemContainerView two parents up.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.app.res.ids.ColorResIds;
import com.app.res.ids.ViewIds;
import com.app.res.ids.StringIds;
import master.com.tmiao.android.gamemaster.database.EventDispatcher;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

public class InjectEventRecordLayout extends BaseContainChildView implements View.OnClickListener {

	public InjectEventRecordLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setBackgroundColor(getResources().getColor(ColorResIds.master_gray_dark));
	}

	public InjectEventRecordLayout(Context context) {
		super(context);
		this.setBackgroundColor(getResources().getColor(ColorResIds.master_gray_dark));
	}

	@Override
	public void onClick(View v) {
		// The event is sent before the page is popped, so the notification goes out while this
		// view is still attached.
		EventDispatcher.notifyEvent();
		PageItemContainerView container = (PageItemContainerView) getParent().getParent();
		container.popBackStack();
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		
		TextView tv = (TextView) findViewById(ViewIds.txv_inject_events_record_content1);
		// Html.fromHtml turns the markup in the string resource into styled text.
		tv.setText(Html.fromHtml(getResources().getString(StringIds.master_label_record_hint1)));
		tv = (TextView) findViewById(ViewIds.txv_inject_events_record_content2);
		tv.setText(Html.fromHtml(getResources().getString(StringIds.master_label_record_hint2)));
		// The whole layout is the click target, so a tap anywhere notifies and closes.
		setOnClickListener(this);
	}
}
