/*
 * Lists the plugins in a PluginsListLayout's pluginList, one row per plugin with an icon looked up
 * by resource name, a name and a badge. The GIFT and STRATEGY rows also show a total count under
 * the name and a badge with a day count, both read from the layout's appInfo; every other row
 * hides the badge. Rows are recycled through a PluginViewHolder stored in the row's tag.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.app.res.ids.DrawableResIds;
import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;
import master.com.readystatesoftware.viewbadger.BadgeView;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.entity.db.PluginInfoDbEntity;

class PluginsAdapter extends BaseAdapter {

    final PluginsListLayout layout;
    private LayoutInflater inflater;
    private WeakReference<PluginsListLayout> layoutRef;

    PluginsAdapter(PluginsListLayout layout,PluginsListLayout baseLayout) {
        super();
        this.layout = layout;
        this.inflater = LayoutInflater.from(layout.getContext());
        this.layoutRef = new WeakReference<>(baseLayout); 
    }

    /**
     * Each count getter returns 0 while the layout has no appInfo, so rows are drawn with zero
     * counts and no badge.
     */
    private int getGiftCount(){
        return NullChecks.isNotNull(this.layout.appInfo) ? this.layout.appInfo.getGiftCount():0;
    }

    private int getGiftDayCount(){
        return NullChecks.isNotNull(this.layout.appInfo) ? this.layout.appInfo.getGiftDayCount():0;
    }

    private int getStrategyDayCount(){
        return NullChecks.isNotNull(this.layout.appInfo) ? this.layout.appInfo.getStrategyDayCount():0;
    }

    private int getStrategyCount(){
        return NullChecks.isNotNull(this.layout.appInfo) ? this.layout.appInfo.getStrategyCount():0;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null pluginList counts as empty, so the list shows no rows.
        return NullChecks.isNotNull(this.layout.pluginList) ? this.layout.pluginList.size() : 0;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        return NullChecks.isNotNull(this.layout.pluginList) ? this.layout.pluginList.get(position) : null;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /* (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PluginInfoDbEntity plugin = this.layout.pluginList.get(position);
        PluginViewHolder h = null;
        if (null == convertView) {
            h = new PluginViewHolder(this);
            convertView = inflater.inflate(LayoutIds.master_item_plugin_list, parent, false);
            h.iconView = (ImageView) convertView.findViewById(ViewIds.imv_plugin_list_icon);
            h.nameView = (TextView) convertView.findViewById(ViewIds.txv_plugin_list_name);
            // The row's one badge: a recycled row shows or hides it again.
            h.badgeView = new BadgeView(this.layout.getContext(), h.iconView);
            // The badge is styled once, when the row is created. Later binds only change its text
            // and visibility.
            h.badgeView.setGravity(Gravity.CENTER);
            h.badgeView.setTextSize(12);
            h.badgeView.setBadgeMargin(-2, 0);
            h.badgeView.setBadgePosition(2);
            h.badgeView.setBackgroundResource(DrawableResIds.master_ic_dot_bg_enable);
            convertView.setTag(h);
        } else {
            h = (PluginViewHolder) convertView.getTag();
        }
        BadgeView badgeView = h.badgeView;
        
        // The icon id is resolved from the plugin's icon name as a drawable in the app's own
        // package; for example, ic_gift maps to the drawable ic_gift. getIdentifier returns 0 for
        // an unknown name.
        int iconId = this.layout
                .getResources().getIdentifier(
                plugin.getIconResName(), "drawable", this.layout.getContext().getPackageName());
        h.iconView.setImageResource(iconId);
        if("GIFT".equals(plugin.getPluginId())) {
            // The name and the total share one text, split by a line break. A plugin named Gifts
            // with 5 gifts shows Gifts, then 5个 on the next line.
            h.nameView.setText(plugin.getName().concat(String.format("\n%s个", getGiftCount())));
            int dayCount = getGiftDayCount();
            // Only a positive day count shows the badge. The explicit hide matters because a
            // recycled row may still carry a badge from its previous plugin.
            if(dayCount>0) {
                badgeView.setText(String.valueOf(dayCount));
                badgeView.show();
            } else {
                badgeView.hide();
            }
        } else if("STRATEGY".equals(plugin.getPluginId())) {
            h.nameView.setText(plugin.getName().concat(String.format("\n%s个", getStrategyCount())));
            int dayCount = getStrategyDayCount();
            // The strategy badge also needs AppUtils.isStrategyClickExpired to be true for the
            // current appInfo. With a day count of 3 and that check false, the badge stays hidden.
            if(dayCount>0&&AppUtils.isStrategyClickExpired(this.layout.appInfo)) {
                badgeView.setText(String.valueOf(dayCount));
                badgeView.show();
            } else {
                badgeView.hide();
            }
        } else {
            h.nameView.setText(plugin.getName());
            badgeView.hide();
        }
        return convertView;
    }
    
}
