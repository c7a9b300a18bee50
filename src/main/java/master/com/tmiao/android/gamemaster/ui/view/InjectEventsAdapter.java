/*
 * Turns the owning InjectEventsListLayout's files array into list rows, each with a file name, a
 * last-modified time and a delete button. The count and the items come from owner.files and are
 * empty while that array is null. Delete taps go through DeleteClickListener, which reaches the
 * layout through the weak layoutRef rather than the strong owner field.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.lang.ref.WeakReference;

import com.app.res.ids.LayoutIds;
import com.app.res.ids.R;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.database.AppUtils;

class InjectEventsAdapter extends BaseAdapter {

    final InjectEventsListLayout owner;
    /**
     * Held weakly and used only by DeleteClickListener to call showDeleteHint; both constructor
     * arguments are of the same layout type.
     */
    WeakReference<InjectEventsListLayout> layoutRef;

    public InjectEventsAdapter(InjectEventsListLayout owner,
                               InjectEventsListLayout layout) {
        super();
        this.owner = owner;
        this.layoutRef = new WeakReference<InjectEventsListLayout>(layout);
    }

    @Override
    public int getCount() {
        return NullChecks.notNull(owner.files) ? owner.files.length : 0;
    }

    @Override
    public Object getItem(int position) {
        return NullChecks.notNull(owner.files) ? owner.files[position] : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused. The first bind inflates the row and stores its three views in a holder
        // kept as the view's tag; later binds read that holder back.
        InjectEventsViewHolder holder = null;
        if (convertView == null) {
            holder = new InjectEventsViewHolder(this);
            convertView = LayoutInflater.from(owner.getContext()).inflate(
                    LayoutIds.master_item_inject_events, parent, false);
            holder.fileName = (TextView) convertView
                    .findViewById(ViewIds.txv_window_inject_events_file_name);
            holder.fileDate = (TextView) convertView
                    .findViewById(ViewIds.txv_window_inject_events_file_date);
            holder.deleteButton = (TextView) convertView
                    .findViewById(ViewIds.btn_window_inject_events_events_delete);
            convertView.setTag(holder);
        } else {
            holder = (InjectEventsViewHolder) convertView.getTag();
        }
        // recycled rows must delete the item at their current position
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));

        // Read with no null check, so this relies on files being non-null whenever getCount
        // returned more than zero.
        File file = owner.files[position];

        holder.fileName.setText(file.getName());
        // The last-modified time is formatted with the pattern shown and inserted into the
        // record-date string resource.
        holder.fileDate
                .setText(owner
                        .getContext()
                        .getString(
                                R.string.master_label_record_date,
                                AppUtils.formatTimestamp("yyyy-MM-dd HH:mm:ss",
                                        file.lastModified())));

        return convertView;
    }

}
