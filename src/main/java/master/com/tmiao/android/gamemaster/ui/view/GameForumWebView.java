/*
 * Shows a game forum page whose board id comes from the stored app info for the package of the top
 * activity. Each attach starts a background load of that app info while none is held yet, so
 * `getBid` and `retry` can see it once it is set. Until then `getBid` returns "0" and `retry`
 * shows the empty overlay instead of loading.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseForumWebView;

public class GameForumWebView extends BaseForumWebView {
    Handler handler;

    AppInfoDbEntity appInfo;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        loadAppInfoAsync();
    }

    public GameForumWebView(Context context, Intent intent) {
        super(context, intent);
        initHandler();
    }

    public GameForumWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHandler();
    }

    /**
     * Both constructors call this, so the handler exists in either inflation path, and it is bound
     * to the main looper so work posted to it runs on the UI thread.
     */
    private void initHandler() {
        handler = new GameForumWebHandler(this, Looper.getMainLooper());
    }

    private void loadAppInfoAsync() {
        // The load is skipped once `appInfo` is set, but every attach while it is still null
        // starts another thread.
        if (!NullChecks.isNotNull(appInfo)) {
            String packageName = 
                    AppUtils.getTopActivity().getPackageName();
            new Thread(new GameForumAppLoader(this, packageName))
                    .start();
        }
    }

    @Override
    public String getUrl() {
        return "http://bbs.gamesite.example/sq_list.php";
    }

    @Override
    public String getBid() {
        return NullChecks.isNull(appInfo) ? "0" : appInfo.getBid();
    }

    @Override
    public void retry() {
        OverlayViews.showProgress(this);
        // Progress is shown first and then replaced by the empty overlay when there is no usable
        // board id, so the page is never left blank.
        if (NullChecks.isNull(appInfo) || "0".equals(appInfo.getBid())) {
            OverlayViews.showEmpty(this);
        } else {
            super.retry();
        }
    }
}
