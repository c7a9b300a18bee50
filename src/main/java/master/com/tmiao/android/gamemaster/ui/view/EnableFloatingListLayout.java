/*
 * Page for floating-window settings. It loads every app row flagged as a game from the local
 * database and titles its container. After inflation it binds a FloatingAppListAdapter, built with
 * this layout, to the game list view. The list is queried in both constructors, so it is already
 * filled when onFinishInflate creates the adapter.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;
import android.widget.TextView;

import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;

import java.util.LinkedList;
import java.util.List;

import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

public class EnableFloatingListLayout extends BaseContainChildView {

	/**
	 * The empty initial list is replaced by the query result in the constructor.
	 */
	List<AppInfoDbEntity> gameList = new LinkedList<AppInfoDbEntity>();

	FloatingAppListAdapter adapter;

	public EnableFloatingListLayout(Context context) {
		super(context);
		loadGameList();
	}

	public EnableFloatingListLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		loadGameList();
	}

	final void loadGameList() {
		// The where clause selects rows whose isGame column equals 1.
		gameList = DatabaseHolder.getDatabase().findAllByWhere(AppInfoDbEntity.class, "isGame=1");
	}

	@Override
	public void setContainer(PageItemContainerView container) {
		super.setContainer(container);

		// The container may lack a title view, so the text is set only when one exists.
		TextView titleView = container.getContainerViewTitle();
		if (NullChecks.isNotNull(titleView)) {
			titleView.setText("悬浮窗设置");
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		adapter = new FloatingAppListAdapter(this);
		ListView gameListView = (ListView) findViewById(ViewIds.lsv_setting_game_list);
		gameListView.setAdapter(adapter);
	}
}
