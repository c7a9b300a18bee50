/*
 * When the popup is dismissed, the layout's tool box cover gets a 200 ms fade from fully opaque to
 * transparent and is set to GONE. The cover is looked up by its id on each step.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.PopupWindow;

import com.app.res.ids.ViewIds;

class PopupDismissListener implements PopupWindow.OnDismissListener {

    final PluginsListLayout layout;

    PopupDismissListener(PluginsListLayout layout) {
        this.layout = layout;
    }

    /* (non-Javadoc)
     * @see android.widget.PopupWindow.OnDismissListener#onDismiss()
     */
    @Override
    public void onDismiss() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0f);
        animation.setDuration(200);
        layout.findViewById(ViewIds.cover_tool_box).setAnimation(
                animation);
        layout.findViewById(ViewIds.cover_tool_box).setVisibility(View.GONE);
    }

}
