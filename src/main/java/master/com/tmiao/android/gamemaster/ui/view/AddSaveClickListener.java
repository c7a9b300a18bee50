/*
 * Reacts only to the add-local-save button. It starts AddSaveCheckTask on a new thread so the su
 * lookup stays off the thread that delivers the click.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

import com.app.res.ids.ViewIds;

class AddSaveClickListener implements View.OnClickListener {
    final LocalSaveListView listView;

    AddSaveClickListener(LocalSaveListView listView) {
        this.listView = listView;
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == ViewIds.btn_add_local_save) {
            new Thread(new AddSaveCheckTask(this)).start();
        }
    }
}
