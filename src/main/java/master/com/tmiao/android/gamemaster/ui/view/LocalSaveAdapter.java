/*
 * Adapter for the local save list: each LogFile row shows a name with date, the backup time, the
 * version, a restore button and a delete checkbox. The checkbox selection lives in
 * listView.logFiles, which DeleteSaveTask and SaveResultHandler also use. updateSelection keeps
 * the list view's add button in step with that selection: it offers a new backup when nothing is
 * checked and deletion otherwise.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.app.res.ids.LayoutIds;
import com.app.res.ids.R;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.backup.LogFile;
import master.com.tmiao.android.gamemaster.database.AppUtils;

class LocalSaveAdapter extends master.com.handmark.pulltorefresh.library.RefreshAdapter<LogFile> {
    final LocalSaveListView listView;

    public LocalSaveAdapter(LocalSaveListView listView, Context context) {
        super(context);
        this.listView = listView;
    }

    /**
     * Adds or removes one LogFile from the selection without duplicates, then swaps the button.
     * E.g. checking the first row makes the selection size 1 and the button delete, and unchecking
     * it empties the selection and restores the build button. A null logFile leaves both
     * unchanged.
     */
    final void updateSelection(boolean isSelected, LogFile logFile) {
        if (NullChecks.isNull(logFile)) {
            return;
        }
        if (isSelected) {
            if (!listView.logFiles.contains(logFile)) {
                listView.logFiles.add(logFile);
            }
        } else {
            if (listView.logFiles.contains(logFile)) {
                listView.logFiles.remove(logFile);
            }
        }
        if (NullChecks.isEmpty(listView.logFiles)) {
            listView.addButton.setText(listView.getResources().getString(R.string.master_btn_build_save));
            listView.addButton.setOnClickListener(new BackupSaveClickListener(this));
        } else {
            listView.addButton.setText(listView.getResources().getString(R.string.master_btn_delete_save));
            listView.addButton.setOnClickListener(new DeleteSaveClickListener(this));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SaveItemViewHolder holder;
        if (NullChecks.isNull(convertView)) {
            holder = new SaveItemViewHolder(this);
            // Inflated with a null parent, so the row root's layout params are not generated from
            // the list.
            convertView = LayoutInflater.from(getContext()).inflate(
                    LayoutIds.master_item_game_save, null);
            holder.loadView = (TextView) convertView
                    .findViewById(ViewIds.imb_game_save_load);
            holder.nameView = (TextView) convertView
                    .findViewById(ViewIds.txv_game_save_name);
            holder.timeView = (TextView) convertView
                    .findViewById(ViewIds.txv_game_save_publish_time);
            holder.versionView = (TextView) convertView
                    .findViewById(ViewIds.txv_game_save_version_name);
            holder.deleteCheck = (CheckBox) convertView
                    .findViewById(ViewIds.chb_game_save_delete);
            convertView.setTag(holder);
        } else {
            holder = (SaveItemViewHolder) convertView.getTag();
        }
        try {
            LogFile logFile = getItem(position);
            // The backup time is divided by 1000 before formatDate, e.g. 5000 becomes "5". The
            // name is appName, an underscore and that date.
            holder.nameView.setText(logFile.getAppName().concat("_")
                    .concat(AppUtils.formatDate(
                            String.valueOf(logFile.getBackupTime() / 1000L))));
            holder.timeView.setText(getContext().getString(
                    R.string.master_label_save_time, AppUtils.formatDate(String
                            .valueOf(logFile.getBackupTime() / 1000L))));
            holder.versionView.setText(getContext().getString(
                    R.string.master_label_save_version, logFile.getVersionName()));
            // Listeners are recreated on every bind, so a recycled row acts on its current
            // LogFile.
            holder.loadView.setOnClickListener(new RestoreClickListener(this, logFile));
            // Checked state comes from the shared selection, so recycled rows show the right box.
            holder.deleteCheck.setChecked(listView.logFiles.contains(logFile));
            holder.deleteCheck.setOnClickListener(
                    new SaveCheckClickListener(this, logFile));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
