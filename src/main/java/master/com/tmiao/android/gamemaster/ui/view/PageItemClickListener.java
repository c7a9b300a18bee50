/*
 * Routes clicks in the floating page container. The top page of the back stack gets each click
 * first through handleChildClick, and only a click it leaves unhandled reaches the back and close
 * buttons. Back pops the stack when it holds at least two pages and otherwise notifies
 * CallbackHolder; close hides the plugins window if it is showing.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;
import master.com.tmiao.android.gamemaster.database.CallbackHolder;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * 浮动视图的点击事件监听器
 *
 */
class PageItemClickListener implements View.OnClickListener {

    final PageItemContainerView containerView;

    PageItemClickListener(PageItemContainerView containerView) {
        this.containerView = containerView;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(final View v) {
        synchronized (v) {
            if (!this.containerView.backStack.get(this.containerView.backStack.size() - 1)
                    .handleChildClick(v)) {
                int viewId = v.getId();
                if (viewId == ViewIds.imb_menu_back) {
                    // With one page left there is nothing to pop to, so back goes to the
                    // registered callback instead.
                    if (!NullChecks.isEmpty(this.containerView.backStack) && this.containerView.backStack.size() >= 2) {
                        this.containerView.popBackStack();
                    } else {
                        CallbackHolder.notifyCallback();
                    }
                }
                if (viewId == ViewIds.imb_menu_close) {
                    // 1001 is the id of the plugins window
                    if (PluginsWindow.isShowing(1001,
                            PluginsWindow.class)) {
                        ((PluginsWindow) this.containerView.getContext())
                                .hide(1001);
                    }
                }
            }
        }
    }
}
