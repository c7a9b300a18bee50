/*
 * Binds strategy entries into list rows with an optional remote icon, a title and a formatted
 * publish time. The first newItemCount positions get a "new" tag image before the title. Titles
 * whose strategy id is in StrategyIdCache, which StrategyItemClickListener fills on a click, are
 * drawn gray instead of dark. The placeholder and tag bitmaps are decoded from resources and
 * reused for every row.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.res.ids.ColorResIds;
import com.app.res.ids.DrawableResIds;
import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;

import master.com.handmark.pulltorefresh.library.RefreshAdapter;
import master.lib.image.cache.RemoteImages;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.StrategyIdCache;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;

class StrategyListAdapter extends RefreshAdapter<GameStrategryItemRespEntity> {

    /**
     * Decoded the first time a row needs the tag, then shared by all later rows.
     */
    private Bitmap newTagIcon;
    final GameStrategyListView owner;
    /**
     * Number of leading positions treated as new: with 3, rows 0, 1 and 2 get the tag and row 3
     * does not.
     */
    private int newItemCount;
    /**
     * Shown while a remote icon loads; decoded once in the constructor.
     */
    private Bitmap defaultIcon;

    public StrategyListAdapter(GameStrategyListView owner, Context context, int newItemCount) {
        super(context);
        this.owner = owner;
        this.defaultIcon = BitmapFactory.decodeResource(owner.getResources(), DrawableResIds.master_ic_default_launch_strategy);
        this.newItemCount = newItemCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StrategyViewHolder viewHolder;
        if (NullChecks.isNull(convertView)) {
            viewHolder = new StrategyViewHolder(this);
            convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.master_item_game_startegry, null);
            viewHolder.icon = (ImageView) convertView.findViewById(ViewIds.imv_game_strategry_icon);
            viewHolder.title = (TextView) convertView.findViewById(ViewIds.txv_game_strategry_title);
            viewHolder.publishTime = (TextView) convertView.findViewById(ViewIds.txv_game_strategry_publish_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (StrategyViewHolder) convertView.getTag();
        }

        try {

            GameStrategryItemRespEntity entity = this.getItem(position);
            String url = entity.getPic();
            // An empty picture URL sets the icon to GONE, which takes it out of the row layout.
            if (NullChecks.notEmpty(url)) {
                viewHolder.icon.setVisibility(View.VISIBLE);
                RemoteImages.getInstance(getContext()).display(viewHolder.icon, url, defaultIcon);
            } else {
                viewHolder.icon.setVisibility(View.GONE);
            }
            viewHolder.title.setText(entity.getTitle());
            viewHolder.publishTime.setText(AppUtils.formatDate(entity.getTime()));
            if (position < newItemCount) {
                if (NullChecks.isNull(newTagIcon)) {
                    newTagIcon = BitmapFactory.decodeResource(getContext().getResources(), DrawableResIds.master_ic_tag_new);
                }
                ImageSpan imageSpan = new ImageSpan(getContext(), newTagIcon);
                // The image span covers all four placeholder characters (0 to 4), so only the tag
                // image shows, and the title is appended after it.
                SpannableString spanString = new SpannableString("icon");
                spanString.setSpan(imageSpan, 0, 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                viewHolder.title.setText(spanString);
                viewHolder.title.append(entity.getTitle());
            } else {
                viewHolder.title.setText(entity.getTitle());
            }

            // The color is set on every bind in both branches, so a reused row never keeps the
            // previous item's color.
            if (StrategyIdCache.hasStrategyId(entity.getStrategyId())) {
                viewHolder.title.setTextColor(owner.getResources().getColor(ColorResIds.master_gray_medium));
            } else {
                viewHolder.title.setTextColor(owner.getResources().getColor(ColorResIds.master_black_dark));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;

    }
}
