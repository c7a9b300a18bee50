/*
 * List adapter over EnableFloatingListLayout.gameList that shows each stored app's icon and name,
 * with a checkbox checked when the app is not ignored. Rows reuse a ListItemHolder kept in the
 * view tag, and every bind attaches a fresh CheckedChangeListener for that row's entity.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;

class FloatingAppListAdapter extends BaseAdapter {
    final EnableFloatingListLayout listView;
    private LayoutInflater inflater;

    FloatingAppListAdapter(EnableFloatingListLayout parent) {
        listView = parent;
        inflater = LayoutInflater.from(parent.getContext());
    }

    /**
     * Returns null when the package is not installed, so the row's icon is cleared instead of the
     * bind failing.
     */
    private Drawable loadIcon(String packageName) {
        Drawable drawable = null;
        try {
            drawable = listView.getContext().getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
        }
        return drawable;
    }

    @Override
    public int getCount() {
        // Reports 0 rows when isNotEmpty rejects gameList, so the list asks getView for no
        // positions.
        return NullChecks.isNotEmpty(listView.gameList) ? listView.gameList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return NullChecks.isNotEmpty(listView.gameList) ? listView.gameList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ListItemHolder holder;
        // Reads gameList directly, relying on position being below the count from getCount.
        AppInfoDbEntity entity = listView.gameList.get(position);
        if (NullChecks.isNull(view)) {
            holder = new ListItemHolder(this);
            // Inflated against parent without attaching, so the row root gets layout params from
            // the list.
            view = inflater.inflate(LayoutIds.master_item_setting_game_list, parent, false);
            holder.iconView = (ImageView) view.findViewById(ViewIds.imv_setting_enable_floating_icon);
            holder.titleView = (TextView) view.findViewById(ViewIds.txv_setting_enable_floating_name);
            holder.checkBox = (CheckBox) view.findViewById(ViewIds.chb_setting_enable_floating_check);
            view.setTag(holder);
        } else {
            holder = (ListItemHolder) view.getTag();
        }
        holder.iconView.setImageDrawable(loadIcon(entity.getPackageName()));
        holder.titleView.setText(entity.getName());
        // An isIgnored of 0 shows checked; any other value, e.g. 1, shows unchecked.
        holder.checkBox.setChecked(entity.getIsIgnored() == 0);
        // A new listener on each bind, so a recycled row never acts on the entity it showed
        // before.
        holder.checkBox.setOnClickListener(new CheckedChangeListener(listView, entity));
        return view;
    }
}
