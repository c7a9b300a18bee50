/*
 * Shows one game strategy article, named by the intent's "STRATEGY_ENTITY" parcelable, and a menu
 * icon for collecting it. On first attach, and only when that entity exists, the detail layout is
 * inflated, the WebView is configured and the detail request is sent. `onResult` parses the reply,
 * and `showStrategy` fills the titles and renders the content into a resource HTML template. The
 * `collected` flag drives the icon from `getChildViews` and `updateCollectIcon`. A click on the
 * icon runs a toggle task for logged-in users and otherwise opens the login view in the page
 * container.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.app.res.ids.DrawableResIds;
import com.app.res.ids.LayoutIds;
import com.app.res.ids.R;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.StringConverter;

import master.com.tmiao.android.gamemaster.constants.QueryCodes;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.database.ToastUtils;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryDetailRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;
import master.com.tmiao.android.gamemaster.manager.RequestCallback;
import master.com.tmiao.android.gamemaster.manager.RequestManager;
import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

public class GameStrategyDetailView extends BaseContainChildView implements
        RequestCallback {
    private WebView webView;
    private TextView infoView;
    private TextView titleView;
    private TextView subTitleView;
    private ImageView collectIcon;
    private boolean initialized;
    private PageItemContainerView pageContainer;
    GameStrategryItemRespEntity strategyEntity;
    /**
     * Selects which collect drawable `getChildViews` and `updateCollectIcon` use.
     */
    boolean collected;

    public GameStrategyDetailView(Context context, Intent intent) {
        super(context);
        readIntent(intent);
    }

    private void readIntent(Intent intent) {
        // A null intent leaves `strategyEntity` null. Then nothing is inflated and no detail
        // request is sent on attach.
        if (!NullChecks.isNull(intent)) {
            strategyEntity = intent.getParcelableExtra("STRATEGY_ENTITY");
        }
    }

    private void showStrategy(GameStrategryItemRespEntity entity) {
        if (NullChecks.isNull(entity)) {
            OverlayViews.showEmpty(this);
        } else {
            titleView.setText(entity.getTitle());
            subTitleView.setText(entity.getSubTitle());
            infoView.setText(AppUtils.formatDate(entity.getTime()));
            Resources resources = getResources();
            // Every occurrence of the literal "content" in the template is replaced with the
            // article body, because String.replace replaces all matches.
            String result = resources.getString(R.string.master_medel_strategy_detail_content)
                    .replace("content", entity.getContent());
            // The base URL sets the origin against which relative links and resources in the HTML
            // resolve.
            webView.loadDataWithBaseURL("http://files.gamesite.example/", result, 
                    "text/html", "UTF-8", "");
            OverlayViews.hideProgress(this);
        }
    }

    private void setupWebView() {
        webView.getSettings().setSupportZoom(false);
        //不显示webview缩放按钮
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setLayoutAlgorithm(
                WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webView.setScrollBarStyle(android.view.View.SCROLLBARS_INSIDE_OVERLAY);
        // Setting a plain WebViewClient makes link navigation load inside this WebView instead of
        // being handed to another app.
        webView.setWebViewClient(new WebViewClient());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // This check runs on every attach for a logged-in user, not only the first, so the icon
        // state is refreshed after returning from login.
        if (UserSession.getInstance().isLogin()) {
            new StrategyCollectCheckTask(this, false).execute();
        }
        if (!initialized) {
            initialized = true;
            if (!NullChecks.isNull(strategyEntity)) {
                View view = LayoutInflater.from(
                        getContext()).inflate(LayoutIds.master_view_game_strategy_detail, null);
                addView(view, 0);
                infoView = (TextView) findViewById(ViewIds.txv_strategy_detail_info);
                titleView = (TextView) findViewById(ViewIds.txv_strategy_detail_title);
                subTitleView = (TextView) findViewById(ViewIds.txv_strategy_detail_sub_title);
                webView = (WebView) findViewById(ViewIds.web_strategy_detail_content);
                setupWebView();
                
                RequestManager.sendRequest(this);
                OverlayViews.showProgress(this);
            }
        }
    }

    /**
     * This is a no-op until `getChildViews` has created the icon, and it updates only the icon
     * from the latest call.
     */
    final void updateCollectIcon() {
        if (!NullChecks.isNull(collectIcon)) {
            collectIcon.setImageResource(collected ?
                    DrawableResIds.master_ic_strategy_collected : DrawableResIds.master_ic_strategy_to_collect);
        }
    }

    @Override
    public List<View> getChildViews() {
        List<View> menus = new ArrayList<View>();
        // A new ImageView is created on every call, and `collectIcon` then points at the newest
        // one.
        collectIcon = new ImageView(getContext());
        collectIcon.setId(ViewIds.master_menu_collect_strategy);
        collectIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        menus.add(collectIcon);
        collectIcon.setImageResource(collected ?
                DrawableResIds.master_ic_strategy_collected : DrawableResIds.master_ic_strategy_to_collect);
        return menus;
    }

    /**
     * Returning true consumes the click on the collect icon. Other ids fall through to the base
     * handling.
     */
    @Override
    public boolean handleChildClick(View child) {
        if (child.getId() == ViewIds.master_menu_collect_strategy) {
            if (UserSession.getInstance().isLogin()) {
                new StrategyCollectToggleTask(this).execute();
            } else {
                ToastUtils.showToast(getContext(), getResources().getString(
                        R.string.master_hint_please_login_first));
                // This needs `setContainer` to have been called, since `pageContainer` is
                // otherwise null.
                pageContainer.setCurrentViewGroup(new UserLoginView(getContext(), false));
            }
            return true;
        }
        return super.handleChildClick(child);
    }

    @Override
    public void setContainer(PageItemContainerView container) {
        // The base class also gets the container. The local copy is kept for opening the login
        // view.
        super.setContainer(container);
        pageContainer = container;
    }

    @Override
    public HashMap<String, String> buildParams(RequestBuilder params) {
        HashMap<String, String> req = new HashMap<String, String>();
        req.put("qt", QueryCodes.QT_STRATEGY_DETAIL);
        req.put("id", String.valueOf(strategyEntity.getStrategyId()));
        return req;
    }

    @Override
    public void onResult(int resultCode, String resultData, Object... args) {
        // `resultCode` is ignored because only the detail query is sent. A reply whose data is
        // null reaches `showStrategy`, which shows the empty overlay.
        Type type = new StrategyDetailTypeToken(this).getType();
        GameStrategryDetailRespEntity entity = (GameStrategryDetailRespEntity) StringConverter.fromJson(resultData, type);
        if (NullChecks.isNull(entity)) {
            OverlayViews.showEmpty(this);
        } else {
            GameStrategryItemRespEntity data = entity.getData();
            showStrategy(data);
        }
    }
}
