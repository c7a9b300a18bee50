/*
 * Holds one save row's child views, looked up once at inflation and stored in the row's tag for
 * reuse.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.widget.CheckBox;
import android.widget.TextView;

class SaveItemViewHolder {
    TextView loadView;
    TextView nameView;
    TextView timeView;
    TextView versionView;
    CheckBox deleteCheck;
    final LocalSaveAdapter adapter;

    SaveItemViewHolder(LocalSaveAdapter adapter) {
        this.adapter = adapter;
    }
}
