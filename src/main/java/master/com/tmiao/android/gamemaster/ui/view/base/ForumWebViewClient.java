/*
 * Decides, for each link the forum WebView would follow, whether the app handles it instead, and
 * reports load results to the owning forum view. interceptUrl runs a chain of checks on the link's
 * query parameters and last path segment. A check that takes a link may replace the container's
 * current page with a detail, view-mode, reply or login page. onReceivedError sets a flag that
 * onPageFinished reads to choose between the error overlay and revealing the page with images.
 */
package master.com.tmiao.android.gamemaster.ui.view.base;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.app.res.ids.R;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.ResourceUtils;

import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.ui.view.GameForumDetailView;
import master.com.tmiao.android.gamemaster.ui.view.GameForumReplyView;
import master.com.tmiao.android.gamemaster.ui.view.GameForumViewModeView;
import master.com.tmiao.android.gamemaster.ui.view.RecommendListView;
import master.com.tmiao.android.gamemaster.ui.view.UserLoginView;

class ForumWebViewClient extends WebViewClient {

	final BaseForumWebView forumView;
	private boolean hasError;

	ForumWebViewClient(BaseForumWebView view) {
		forumView = view;
	}

	private boolean isLoginRequired(Uri uri) {
		boolean loginRequired = false;
		if (!NullChecks.isNull(uri)) {
			// A missing islogin makes parseInt(null) throw NumberFormatException, and an opaque
			// URI makes getQueryParameter throw UnsupportedOperationException; both are caught and
			// leave -1, meaning no login needed.
			int isLogin = -1;
			try {
				isLogin = Integer.parseInt(uri.getQueryParameter("islogin"));
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
			} catch (UnsupportedOperationException ex) {
				ex.printStackTrace();
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			}
			if (isLogin == 1) {
				loginRequired = true;
			}
		}
		return loginRequired;
	}

	private boolean handleTargetUrl(Uri uri, WebView webView, String url) {
		boolean handled = false;
		if (NullChecks.isNull(uri) || NullChecks.isNull(webView)) {
			return handled;
		}
		// Values 1 and 2 are taken without further action, and 3 opens the link through
		// RecommendListView.openUrl; a missing or unparsable tgt stays -1 and falls through.
		int target = -1;
		try {
			target = Integer.parseInt(uri.getQueryParameter("tgt"));
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		} catch (UnsupportedOperationException ex) {
			ex.printStackTrace();
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
		switch (target) {
		case 1:
		case 2:
			handled = true;
			break;
		case 3:
			handled = true;
			RecommendListView.openUrl(webView.getContext(), url);
			break;
		}
		return handled;
	}

	private boolean isErrorPage(WebView webView) {
		String notFound = ResourceUtils.getString(R.string.master_error_page_not_found);
		// A null view also counts as an error page, as does any page whose title equals the
		// not-found string.
		return NullChecks.isNull(webView) || notFound.equals(webView.getTitle());
	}

	/**
	 * Matching is by case-sensitive suffix, so "a.JPG" or "a.png?w=1" is not treated as an image
	 * and goes on through the chain.
	 */
	private boolean isImageUrl(String url) {
		return NullChecks.isEmpty(url) ? false
				: (url.endsWith(".jpg") || url.endsWith(".jpeg")
						|| url.endsWith(".png") || url.endsWith(".gif")
						|| url.endsWith(".bmp") || url.endsWith(".bite"));
	}

	private boolean handleViewMode(Uri uri, WebView webView, String url) {
		boolean handled = false;
		if (NullChecks.isNull(uri) || NullChecks.isNull(webView)) {
			return handled;
		}
		String viewMode = null;
		try {
			viewMode = uri.getQueryParameter("viewmode");
		} catch (NumberFormatException ex) {
			ex.printStackTrace();
		} catch (UnsupportedOperationException ex) {
			ex.printStackTrace();
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
		// Any non-empty viewmode opens the view-mode page, whatever its value; without a container
		// the link is not taken and the next check runs.
		if (NullChecks.isNotEmpty(viewMode) && NullChecks.isNotNull(forumView.container)) {
			BaseContainChildView childView = null;
			Intent params = new Intent();
			params.putExtra("GAME_FORUM_BID", forumView.forumBid);
			params.putExtra("KEY_WEB_DETAIL_URL", url);
			childView = new GameForumViewModeView(forumView.getContext(),
					params);
			forumView.container.setCurrentViewGroup(childView);
			handled = true;
		}
		return handled;
	}

	private boolean handleAction(Uri uri, WebView webView, String currentUrl) {
		boolean handled = false;
		if (NullChecks.isNull(uri) || NullChecks.isNull(webView)) {
			return handled;
		}
		String action = null;
		try {
			action = uri.getQueryParameter("act");
		} catch (UnsupportedOperationException ex) {
			ex.printStackTrace();
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		}
		if ("hf".equals(action)) {
			String replyTid = "";
			String replyUserName = "";
			try {
				replyTid = uri.getQueryParameter("tid");
				replyUserName = uri.getQueryParameter("userName");
			} catch (UnsupportedOperationException ex) {
				ex.printStackTrace();
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
			}
			// When the link lacks tid, the id of the current URL is used: "?act=hf&userName=x" on
			// "detail.php?id=42" gives replyTid "42".
			if (NullChecks.isEmpty(replyTid) && NullChecks.isNotEmpty(currentUrl)) {
				try {
					Uri currentUri = Uri.parse(currentUrl);
					replyTid = currentUri.getQueryParameter("id");
				} catch (UnsupportedOperationException ex) {
					ex.printStackTrace();
				} catch (NullPointerException ex) {
					ex.printStackTrace();
				} catch (NumberFormatException ex) {
					ex.printStackTrace();
				}
			}
			// A user who is not logged in gets the login page instead; either way the reply link
			// is taken.
			if (UserSession.getInstance().isLogin()) {
				BaseContainChildView childView = null;
				Intent params = new Intent();
				params.putExtra("KEY_OPERATE_TYPE", 1);
				params.putExtra("KEY_REPLY_USERNAME", replyUserName);
				params.putExtra("KEY_REPLY_TID", replyTid);
				childView = new GameForumReplyView(forumView.getContext(),
						params);
				forumView.container.setCurrentViewGroup(childView);
			} else {
				forumView.container.setCurrentViewGroup(new UserLoginView(forumView.getContext(), false));
			}
			handled = true;
		} else if ("jb".equals(action)) {
			try {
				Integer.parseInt(uri.getQueryParameter("commentId"));
			} catch (UnsupportedOperationException ex) {
				ex.printStackTrace();
			} catch (NullPointerException ex) {
				ex.printStackTrace();
			} catch (NumberFormatException ex) {
				ex.printStackTrace();
			}
			// An act=jb link is taken even when commentId is missing or not a number.
			handled = true;
		}
		return handled;
	}

	private boolean handleDetailUrl(Uri uri, WebView webView, String url) {
		boolean handled = true;
		if (NullChecks.isNull(uri) || NullChecks.isNull(webView)) {
			return false;
		}
		String lastSegment = uri.getLastPathSegment();
		if (NullChecks.isEmpty(lastSegment)) {
			return handled;
		}
		// detail.php opens the detail page with the bid and the link; userinfo.php and gact.aspx
		// are taken without opening anything; any other segment is left to the WebView.
		if (lastSegment.startsWith("detail.php")) {
			Intent params = new Intent();
			params.putExtra("GAME_FORUM_BID", forumView.forumBid);
			params.putExtra("KEY_WEB_DETAIL_URL", url);
			GameForumDetailView forumDetailView = new GameForumDetailView(forumView.getContext(), params);
			forumView.container.setCurrentViewGroup(forumDetailView);
		} else if (lastSegment.startsWith("userinfo.php")) {
			// intercepted without opening a page
		} else if (lastSegment.startsWith("gact.aspx")) {
			// intercepted without opening a page
		} else {
			handled = false;
		}
		return handled;
	}

	/**
	 * Returns true when the WebView must not load the link itself. Blank or empty URLs are left to
	 * the WebView. The handlers are tried in order and the first that consumes the link wins, so a
	 * tgt value takes precedence over islogin (for a user not logged in), viewmode, act and the
	 * path.
	 */
	public boolean interceptUrl(WebView webView, String url, String currentUrl) {
		if (NullChecks.isNull(webView) || NullChecks.isEmpty(url)
				|| url.equals("about:blank")) {
			return false;
		}
		// image links are swallowed instead of being loaded
		if (isImageUrl(url)) {
			return true;
		}
		boolean interceptted = false;
		Uri uri = Uri.parse(url);
		if (handleTargetUrl(uri, webView, url)) {
			interceptted = true;
		} else if (isLoginRequired(uri) && !UserSession.getInstance().isLogin()) {
			// a link that needs a login opens the login page; a logged-in user follows it
			forumView.container.setCurrentViewGroup(new UserLoginView(forumView.getContext(), false));
			interceptted = true;
		} else if (handleViewMode(uri, webView, url)) {
			interceptted = true;
		} else if (handleAction(uri, webView, currentUrl)) {
			interceptted = true;
		} else if (handleDetailUrl(uri, webView, url)) {
			interceptted = true;
		}
		return interceptted;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// The pull-to-refresh indicator is stopped after every load, successful or not;
		// refreshView is set before this client is installed.
		forumView.refreshView.onRefreshComplete();
		if (hasError || isErrorPage(view)) {
			// Cleared so the next load starts without the error of this one.
			hasError = false;
			OverlayViews.showError(forumView);
		} else {
			// Images blocked during setup are allowed once the page has loaded.
			view.getSettings().setBlockNetworkImage(false);
			// Before Honeycomb, the WebView takes focus explicitly after each successful load.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
				view.requestFocus();
				view.requestFocusFromTouch();
			}
			OverlayViews.hideProgress(forumView);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		// Read (and cleared) by onPageFinished to show the error overlay.
		hasError = true;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// getUrl(), the page the forum view was built for, serves as the current URL for reply
		// links without tid, even if another page is now displayed.
		if (interceptUrl(webView, url, forumView.getUrl())) {
			return true;
		}
		// The default returns false, so the WebView loads the link itself.
		return super.shouldOverrideUrlLoading(webView, url);
	}

}
