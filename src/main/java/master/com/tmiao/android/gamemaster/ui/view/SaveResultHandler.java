/*
 * Turns the codes posted by the save tasks into UI changes on its looper. Code 0 follows
 * LoadAppInfoTask, 1 and 2 report a restore, 3 and 4 the root check, 5 and 6 a backup, and 7 a
 * deletion. Results are shown through OverlayViews, mostly after hiding the operation overlay.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.app.res.ids.R;
import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.database.OverlayViews;

class SaveResultHandler extends Handler {
    final LocalSaveListView listView;

    SaveResultHandler(LocalSaveListView listView, Looper looper) {
        super(looper);
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                // No record means nothing to list, so the empty view shows.
                if (NullChecks.isNull(listView.saveInfo)) {
                    OverlayViews.showEmpty(listView);
                } else {
                    OverlayViews.hideProgress(listView);
                    // Views are built and logs loaded only the first time; a later code 0 just
                    // hides progress.
                    if (NullChecks.isNull(listView.saveListView)) {
                        listView.initViews();
                        listView.refreshLogList();
                    }
                }
                break;
            case 1:
                OverlayViews.hideOperate(listView);
                OverlayViews.showOperateResult(listView,
                        listView.getResources().getString(R.string.master_hint_save_restore_success));
                break;
            case 2:
                OverlayViews.hideOperate(listView);
                OverlayViews.showOperateResult(listView,
                        listView.getResources().getString(R.string.master_hint_save_restore_error));
                break;
            case 3:
                // Code 3 means an su binary was found, so the backup starts.
                listView.backupSave();
                break;
            case 4:
                // Unlike the other result cases, the operation overlay is not hidden here.
                OverlayViews.showOperateResult(listView,
                        listView.getResources().getString(R.string.master_hint_root_first));
                break;
            case 5:
                OverlayViews.hideOperate(listView);
                OverlayViews.showOperateResult(listView,
                        listView.getResources().getString(R.string.master_hint_save_backup_success));
                break;
            case 6:
                OverlayViews.hideOperate(listView);
                OverlayViews.showOperateResult(listView,
                        listView.getResources().getString(R.string.master_hint_save_backup_error));
                break;
            case 7:
                // After deletion, clears the selection, resets the button to a new backup and
                // redraws. A redraw is needed because DeleteSaveTask already removed the rows from
                // the adapter list.
                listView.logFiles.clear();
                listView.addButton.setText(listView.getResources().getString(R.string.master_btn_build_save));
                listView.addButton.setOnClickListener(new BuildSaveClickListener(this));
                listView.saveListView.getRefreshAdapter().notifyDataSetChanged();
                OverlayViews.hideOperate(listView);
                OverlayViews.showOperateResult(listView,
                        listView.getResources().getString(R.string.master_hint_save_delete_success));
                break;
        }
    }
}
