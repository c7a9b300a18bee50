/*
 * Lists the gifts for the game in the foreground. On first attach it shows progress and starts a
 * thread that loads the app info for the top activity's package. `setupList` then either inflates
 * the list or shows the empty overlay, and `retry` sends the gift-list request once the app info
 * is present. `onResult` parses the JSON reply, keeps the raiders URL and hands the gifts to the
 * list, replacing the progress overlay with the list or the empty state.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import master.com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import master.com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.utils.NetworkUtils;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.StringConverter;

import master.com.tmiao.android.gamemaster.constants.QueryCodes;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftInfoRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftListRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftRespEntity;
import master.com.tmiao.android.gamemaster.manager.RequestCallback;
import master.com.tmiao.android.gamemaster.manager.RequestManager;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

public class GameGiftListView extends BaseContainChildView implements RequestCallback {
    PullToRefreshListView listView;
    String raidersUrl;
    PageItemContainerView pageContainer;
    AppInfoDbEntity appInfo;
    Handler handler;

    public GameGiftListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameGiftListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The handler is built on the main looper so work posted to it runs on the UI thread.
        handler = new GameGiftListHandler(this, Looper.getMainLooper());
    }

    private void showGifts(List<GameGiftRespEntity> gifts) {
        // A null or empty list shows the empty overlay and leaves any earlier items in place.
        if (NullChecks.isEmpty(gifts)) {
            OverlayViews.showEmpty(this);
        } else {
            // Items are passed to `appendData`. A new item-click listener over this list is set
            // each time, so clicks resolve against the latest batch.
            listView.appendData(gifts);
            listView.setOnItemClickListener(
                    new GameGiftItemClickListener(this, gifts));
            OverlayViews.hideProgress(this);
        }
    }

    private void startLoad() {
        String packageName = AppUtils.getTopActivity().getPackageName();
        new Thread(new GameGiftAppLoader(this, packageName)).start();
    }

    @Override
    public void retry() {
        // The base retry runs first. Progress is then shown and replaced by the empty state (no
        // app info), the error state (no network) or nothing yet, because the request is sent and
        // its result handles the overlay.
        super.retry();
        OverlayViews.showProgress(this);
        if (NullChecks.isNull(appInfo)) {
            OverlayViews.showEmpty(this);
        } else if (!NetworkUtils.isNetworkAvailable(getContext())) {
            OverlayViews.showError(this);
        } else {
            RequestManager.sendRequest(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        RequestManager.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // `listView` is only set by `setupList`, so loading starts on every attach until the list
        // has been built.
        if (!NullChecks.isNotNull(listView)) {
            OverlayViews.showProgress(this);
            startLoad();
        }
    }

    /**
     * If `appInfo` is still null, only the empty overlay is shown and nothing is inflated, so
     * `listView` stays null.
     */
    final void setupList() {
        if (NullChecks.isNull(appInfo)) {
            OverlayViews.showEmpty(this);
            return;
        }
        View view = LayoutInflater.from(getContext()).inflate(
                LayoutIds.master_view_common_list, null);
        addView(view, 0);
        Context context = getContext();
        listView = (PullToRefreshListView) view
                .findViewById(ViewIds.lsv_common);
        listView.setMode(Mode.DISABLED);
        listView.setLoadMoreEnabled(false);
        listView.setFooterHidden(true);
        ((ListView) listView.getRefreshableView()).setDividerHeight(
                (int) context.getResources().getDisplayMetrics().density);
        listView.setRefreshAdapter(
                new GameGiftListAdapter(this, context));
    }

    @Override
    public HashMap<String, String> buildParams(RequestBuilder params) {
        HashMap<String, String> req = new HashMap<String, String>();
        req.put("qt", QueryCodes.QT_GIFT_LIST);
        // This relies on `appInfo` being non-null, which `retry` checks before sending.
        req.put("id", appInfo.getPid());
        return req;
    }

    @Override
    public void onResult(int handleCode, String result, Object... extras) {
        // `handleCode` is not checked because this view sends only the gift-list query. An
        // unparsed reply or a reply without data shows the empty overlay.
        Type type = new GameGiftListTypeToken(this).getType();
        GameGiftListRespEntity response = (GameGiftListRespEntity) StringConverter.fromJson(result, type);

        if (NullChecks.isNull(response)) {
            OverlayViews.showEmpty(this);
        } else {
            GameGiftInfoRespEntity data = response.getData();
            if (NullChecks.isNull(data)) {
                OverlayViews.showEmpty(this);
            } else {
                raidersUrl = data.getRaidersURL();
                showGifts(data.getData());
            }
        }
    }

    @Override
    public void setContainer(PageItemContainerView container) {
        pageContainer = container;
    }
}
