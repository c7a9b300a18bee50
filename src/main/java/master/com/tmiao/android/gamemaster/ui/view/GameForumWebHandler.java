/*
 * Reacts on the looper it was built with to the message sent after the app lookup.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.database.OverlayViews;

class GameForumWebHandler extends Handler {

    final GameForumWebView owner;

    GameForumWebHandler(GameForumWebView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        // The app counts as missing when there is no record, its bid is empty, or its bid is the
        // string "0". Any of these shows the empty overlay instead of loading the page.
        if (NullChecks.isNull(owner.appInfo)
                || NullChecks.isEmpty(owner.appInfo.getBid())
                || "0".equals(owner.appInfo.getBid())) {
            OverlayViews.showEmpty(owner);
        } else {
            owner.loadPageIfNeeded();
        }
    }
}
