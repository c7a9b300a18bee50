/*
 * Base for forum pages shown in a pull-to-refresh WebView. The WebView is created on first
 * attachment to a window, behind a progress overlay, and set up with a ForumWebViewClient that
 * reads container, forumBid and refreshView. loadPageIfNeeded loads getUrl once, with a header
 * signed from getBid; retry and refresh reload it.
 */
package master.com.tmiao.android.gamemaster.ui.view.base;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renrelix.android.fw2.utils.NetworkUtils;
import com.renrelix.android.fw2.utils.NullChecks;

import java.util.HashMap;
import java.util.Map;

import master.com.handmark.pulltorefresh.library.PullToRefreshWebView;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.database.RequestParams;
import master.com.tmiao.android.gamemaster.database.Retryable;
import master.com.tmiao.android.gamemaster.ui.view.PageItemContainerView;

public abstract class BaseForumWebView extends BaseContainChildView implements Retryable {

	/**
	 * Stays null until the view is first attached, so retry, refresh and loadPageIfNeeded must run
	 * after attachment.
	 */
	private WebView webView;
	PageItemContainerView container;
	/**
	 * Empty until the first load; its being set marks the page as loaded.
	 */
	String forumBid;
	PullToRefreshWebView refreshView;

	public BaseForumWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BaseForumWebView(Context context, Intent params) {
		super(context);
	}

	private void setupWebView(WebView webView) {
		if (NullChecks.isNull(webView)) {
			return;
		}
		// When online, pages are always fetched fresh; when offline, the cache is used and the
		// network only as a fallback.
		if (NetworkUtils.isNetworkAvailable(getContext())) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
		}
		webView.getSettings().setSupportZoom(false);
		webView.getSettings().setBuiltInZoomControls(false);
		webView.getSettings().setJavaScriptEnabled(true);
		// Images stay blocked until a page finishes loading without error; the client unblocks
		// them then.
		webView.getSettings().setBlockNetworkImage(true);
		WebSettings.LayoutAlgorithm mode = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
		webView.getSettings().setLayoutAlgorithm(mode);
		webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
		webView.setWebViewClient(new ForumWebViewClient(this));
		webView.setWebChromeClient(new WebChromeClient());
	}

	private Map<String, String> getWebViewHeadInfo() {
		Map<String, String> headInfo = new HashMap<String, String>();
		// The query signed from the bid travels in the custom User-Agent1 header.
		String digest = RequestParams.buildSignedQuery(forumBid);
		headInfo.put("User-Agent1", digest);
		return headInfo;
	}

	@Override
	public void setContainer(PageItemContainerView container) {
		this.container = container;
	}

	public abstract String getBid();

	@Override
	public void retry() {
		webView.reload();
	}

	public abstract String getUrl();

	/**
	 * Loads the shown page again, as after a reply that changed it.
	 */
	public void refresh() {
		webView.reload();
	}

	public void loadPageIfNeeded() {
		// The bid is fetched before the header is built, so the signature uses it; if getBid
		// returns an empty value, the next call loads again.
		if (!NullChecks.isNotEmpty(forumBid)) {
			forumBid = getBid();
			webView.loadUrl(getUrl(), getWebViewHeadInfo());
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Only the first attachment builds the view; a later re-attach keeps the existing WebView
		// and its page.
		if (!NullChecks.isNotNull(webView)) {
			refreshView = new PullToRefreshWebView(getContext());
			// Index 0 puts the web view below the overlays added afterwards.
			this.addView(refreshView, 0);
			OverlayViews.showProgress(this);
			webView = (WebView) refreshView.getRefreshableView();
			setupWebView(webView);
		}
	}

}
