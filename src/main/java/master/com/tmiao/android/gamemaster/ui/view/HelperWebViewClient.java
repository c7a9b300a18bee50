/*
 * Finishes page loads in the helper strategy WebView. When a page finishes it hides the owner's
 * progress overlay and passes the size of plugin window 1001 to the page's initClientHW script
 * function. When an error is reported it stops loading.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.res.Configuration;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import wei.mark.standout.ui.Window;

class HelperWebViewClient extends WebViewClient {

    final HelperStrategyView owner;

    HelperWebViewClient(HelperStrategyView owner) {
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        OverlayViews.hideProgress(owner);
        // The owner's context must be a PluginsWindow, or this cast fails. When no window comes
        // back, the size call is skipped.
        Window win = ((PluginsWindow) owner.getContext()).getWindow(1001);
        if (NullChecks.notNull(win)) {
            if (Configuration.ORIENTATION_PORTRAIT == owner.getResources().getConfiguration().orientation) {
                view.loadUrl("javascript:initClientHW(" + win.getWidth() + "," + win.getHeight() + ")");
            } else {
                // In landscape the height goes first, so the two arguments are swapped compared
                // with portrait.
                view.loadUrl("javascript:initClientHW(" + win.getHeight() + "," + win.getWidth() + ")");
            }
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        view.stopLoading();
    }

}
