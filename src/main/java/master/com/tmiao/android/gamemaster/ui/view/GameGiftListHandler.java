/*
 * Loads the gift list when message 1 arrives from the app lookup; other message codes are ignored.
 * The list view is built lazily, just before the first request is sent.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renrelix.android.fw2.utils.NetworkUtils;
import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.manager.RequestManager;
import master.com.tmiao.android.gamemaster.database.OverlayViews;

class GameGiftListHandler extends Handler {

    final GameGiftListView owner;

    GameGiftListHandler(GameGiftListView owner, Looper looper) {
        super(looper);
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // A missing app shows the empty state and sends nothing. When offline, the error
                // state is shown after sending.
                if (NullChecks.isNull(owner.appInfo)) {
                    OverlayViews.showEmpty(owner);
                    break;
                }
                // setupList runs only while listView is null, so repeated messages reuse the list
                // built the first time. Because setup comes before sendRequest, the list exists
                // whenever a request goes out.
                if (NullChecks.isNull(owner.listView)) {
                    owner.setupList();
                }
                RequestManager.sendRequest(owner);
                if (!NetworkUtils.isNetworkAvailable(owner.getContext())) {
                    OverlayViews.showError(owner);
                }
                break;
        }
    }
}
