/*
 * Hides the progress overlay once the agreement page finishes loading, and stops loading when an
 * error is reported. Both callbacks call the base implementation first.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import master.com.tmiao.android.gamemaster.database.OverlayViews;

class UserAgreementWebViewClient extends WebViewClient {

	final UserAgreementView owner;

	UserAgreementWebViewClient(UserAgreementView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		OverlayViews.hideProgress(owner);
	}

	@Override
	public void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		view.stopLoading();
	}

}
