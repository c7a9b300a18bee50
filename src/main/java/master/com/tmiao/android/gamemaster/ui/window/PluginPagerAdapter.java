/*
 * Pager adapter whose pages are two views it holds rather than items built from data: position 0
 * is always the CardFlip list, position 1 whatever view setDetailView last stored. PluginsWindow
 * owns the adapter and swaps the detail view and card name through the setters. The pager picks up
 * a swap only when it next asks getItemPosition.
 */
package master.com.tmiao.android.gamemaster.ui.window;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import master.com.tmiao.android.gamemaster.widget.CardFlip;

/**
 * The card's two pages: 0 the plugin list, 1 the page of the chosen plugin, kept with its layout
 * name. A new detail page replaces the old one on notifyDataSetChanged.
 */
class PluginPagerAdapter extends PagerAdapter {
    final PluginsWindow pluginsWindow;
    private final CardFlip listView;
    private View detailView;
    private String cardName = "";

    PluginPagerAdapter(PluginsWindow pluginsWindow, CardFlip listView, View detailView) {
        this.pluginsWindow = pluginsWindow;
        this.listView = listView;
        this.detailView = detailView;
    }

    View getDetailView() {
        return detailView;
    }

    void setDetailView(View detailView) {
        this.detailView = detailView;
    }

    String getCardName() {
        return cardName;
    }

    void setCardName(String cardName) {
        this.cardName = cardName;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View page = position == 0 ? listView : detailView;
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Identity decides. After setDetailView the old detail view matches neither field, gets
        // POSITION_NONE and is destroyed, and instantiateItem(1) then adds the new one; the list
        // page is never rebuilt.
        return object == listView || object == detailView ? POSITION_UNCHANGED : POSITION_NONE;
    }
}
