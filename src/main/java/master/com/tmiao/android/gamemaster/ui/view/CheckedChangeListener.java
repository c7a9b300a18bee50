/*
 * Handles a tap on an app's checkbox in EnableFloatingListLayout by saving the box's new state on
 * that app's database record, then reloading and redrawing the layout's game list.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;
import android.widget.CheckBox;

import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;

class CheckedChangeListener implements View.OnClickListener {

    final EnableFloatingListLayout layout;

    private AppInfoDbEntity appInfo;

    public CheckedChangeListener(EnableFloatingListLayout layout,
                                 AppInfoDbEntity appInfo) {
        this.layout = layout;
        this.appInfo = appInfo;
    }

    @Override
    public void onClick(View v) {
        // The box has already toggled by the time onClick runs, so this is the new state: checked
        // stores 0 and unchecked stores 1.
        boolean checked = ((CheckBox) v).isChecked();
        appInfo.setIsIgnored(checked ? 0 : 1);// 是否忽略设置反了，灰常郁闷
        DatabaseHolder.getDatabase().update(appInfo);

        layout.loadGameList();
        layout.adapter.notifyDataSetChanged();
    }

}
