package master.com.handmark.pulltorefresh.library;

import android.content.Context;
import android.webkit.WebView;

/**
 * Stand-in for Chris Banes' PullToRefreshWebView: a WebView that a pull down reloads, as
 * upstream's default listener does; the page's owner ends the refresh.
 */
public class PullToRefreshWebView extends PullToRefreshBase<WebView> {

	public PullToRefreshWebView(Context context) {
		super(context, null);
		// Upstream also gives the WebView a WebChromeClient that ends the refresh once the page's
		// progress reaches 100; nothing here ends it.
		setOnRefreshListener(new OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh() {
				getRefreshableView().reload();
			}

			@Override
			public void onPullUpToRefresh() {
			}
		});
	}

	@Override
	protected WebView createRefreshableView(Context context) {
		return new WebView(context);
	}
}
