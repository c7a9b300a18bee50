/*
 * Passes a delete tap on an inject-events row to the owning layout's showDeleteHint, together with
 * the tapped view and the row position fixed when the row was bound.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {
    final InjectEventsAdapter adapter;

    int position;

    public DeleteClickListener(InjectEventsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.layoutRef.get().showDeleteHint(v, position);
    }
}
