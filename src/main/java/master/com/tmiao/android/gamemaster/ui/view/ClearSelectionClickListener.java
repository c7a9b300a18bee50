package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

class ClearSelectionClickListener implements View.OnClickListener {
    final LocalSaveAdapter adapter;

    ClearSelectionClickListener(LocalSaveAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Calls deleteSave on the list view; it does not clear the selection itself.
     */
    @Override
    public void onClick(View v) {
        adapter.listView.deleteSave();
    }
}
