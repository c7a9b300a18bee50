/*
 * LocalSaveAdapter installs this on the add button while at least one backup is checked; a click
 * hands deletion to the list view.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

class DeleteSaveClickListener implements View.OnClickListener {
    final LocalSaveAdapter adapter;

    DeleteSaveClickListener(LocalSaveAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Deletes the checked backups through the list view.
     */
    @Override
    public void onClick(View v) {
        adapter.listView.deleteSave();
    }
}
