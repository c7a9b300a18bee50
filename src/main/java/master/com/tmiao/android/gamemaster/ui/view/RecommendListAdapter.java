/*
 * Binds each recommended app to a row with a rounded icon, a name, a formatted download size and a
 * download button wired to RecommendItemClickListener. Icons load through the ImageLoader from
 * getInstance, with a default launch icon decoded once in the constructor. Rows are recycled
 * through a RecommendItemHolder kept in the row's tag.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.app.res.ids.DrawableResIds;
import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;
import master.com.handmark.pulltorefresh.library.RefreshAdapter;
import master.lib.image.loader.ImageLoader;
import master.com.tmiao.android.gamemaster.entity.resp.AppInfoRespEntity;
import master.com.tmiao.android.gamemaster.widget.RoundAngleImageView;

class RecommendListAdapter extends RefreshAdapter<AppInfoRespEntity> {

    final RecommendListView listView;
    private ImageLoader imageLoader;
    private Bitmap defaultIcon;

    public RecommendListAdapter(RecommendListView listView, Context context) {
        super(context);
        this.listView = listView;
        this.imageLoader = ImageLoader.getInstance(context);
        // Decoded once, then passed as the default image to every displayImage call.
        this.defaultIcon = BitmapFactory.decodeResource(listView.getResources(),
                DrawableResIds.master_ic_default_launch);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RecommendItemHolder vh;
        // A new row inflates the layout and caches its four views in the holder. A recycled row
        // reuses the holder from its tag.
        if (NullChecks.isNull(convertView)) {
            vh = new RecommendItemHolder(this);
            convertView = LayoutInflater.from(this.getContext()).inflate(
                    LayoutIds.master_item_recommend_list, null);
            vh.actionButton = (Button) convertView
                    .findViewById(ViewIds.btn_recommend_game_download);
            vh.icon = (RoundAngleImageView) convertView
                    .findViewById(ViewIds.imv_recommend_game_icon);
            vh.titleView = (TextView) convertView
                    .findViewById(ViewIds.txv_recommend_game_name);
            vh.subtitleView = (TextView) convertView
                    .findViewById(ViewIds.txv_recommend_game_size);
            convertView.setTag(vh);
        } else {
            vh = (RecommendItemHolder) convertView.getTag();
        }
        try {
            final AppInfoRespEntity entity = getItem(position);
            // A new listener is made per bind, which ties the button to the app now in the row
            // rather than to a recycled row's earlier app.
            vh.actionButton.setOnClickListener(new RecommendItemClickListener(
                    this, entity));
            imageLoader.displayImage(vh.icon, entity.getIcon(), defaultIcon);
            vh.titleView.setText(entity.getName());
            // An empty size counts as 0 bytes. Otherwise the string is parsed as a byte count, so
            // 1048576 is shown by formatFileSize as a size of about one megabyte.
            Long fileSize = NullChecks.isNotEmpty(entity.getSize()) ? Long
                    .parseLong(entity.getSize()) : 0L;
            vh.subtitleView.setText(Formatter.formatFileSize(this.getContext(),
                    fileSize.longValue()));
        } catch (Exception e) {
            // A non-numeric size throws NumberFormatException above, after the button listener
            // is set; the row shows no size rather than the recycled row's.
            e.printStackTrace();
            vh.subtitleView.setText("");
        }
        return convertView;
    }

}
