/*
 * Binds each gift in the user's gift list to a row showing its name, end time and activation code,
 * plus a copy button wired to CopyCodeClickListener. Rows are recycled through a GiftViewHolder
 * kept in each row's tag, so the views are looked up only when a row is first inflated.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;
import master.com.handmark.pulltorefresh.library.RefreshAdapter;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftRespEntity;

class GiftListAdapter extends RefreshAdapter<GameGiftRespEntity> {

    final MyGiftListView listView;

    public GiftListAdapter(MyGiftListView listView, Context context) {
        super(context);
        this.listView = listView;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        GiftViewHolder vh;
        // A new row inflates the layout and caches its four text views in the holder. A recycled
        // row reads the holder back from its tag instead.
        if (NullChecks.isNull(convertView)) {
            vh = new GiftViewHolder(this);
            convertView = LayoutInflater.from(this.getContext()).inflate(
                    LayoutIds.master_item_my_gift_list, null);
            vh.copyView = (TextView) convertView
                    .findViewById(ViewIds.txv_my_gift_copy);
            vh.endTimeView = (TextView) convertView
                    .findViewById(ViewIds.txv_my_gift_end_time);
            vh.nameView = (TextView) convertView
                    .findViewById(ViewIds.txv_my_gift_name);
            vh.packCodeView = (TextView) convertView
                    .findViewById(ViewIds.txv_my_gift_packcode);
            convertView.setTag(vh);
        } else {
            vh = (GiftViewHolder) convertView.getTag();
        }
        try {
            final GameGiftRespEntity entity = getItem(position);
            // A new listener is set on every bind, so a recycled row copies the code of the gift
            // it now shows, not the one it showed before.
            vh.copyView.setOnClickListener(new CopyCodeClickListener(this, entity));
            vh.nameView.setText(entity.getPackName());
            String endTimeFormat = "截止时间：";
            vh.endTimeView.setText(endTimeFormat.concat(AppUtils.formatDate(entity.getEndTime())));
            // A gift without a code shows none.
            vh.packCodeView.setText("激活码：".concat(
                    NullChecks.isEmpty(entity.getPackcode()) ? "" : entity.getPackcode()));
        } catch (Exception e) {
            // A failing bind is printed and the row is still returned.
            e.printStackTrace();
        }

        return convertView;
    }

}
