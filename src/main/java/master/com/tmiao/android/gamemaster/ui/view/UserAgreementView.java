/*
 * A full-page web view that shows the bundled user agreement page from the app's assets. On the
 * first attach it creates the WebView, shows the progress overlay and starts loading. The
 * WebViewClient hides the overlay once the page finishes, and reattaching does not reload the
 * page. When the view is placed in a page container, it sets the container's title.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

import com.renrelix.android.fw2.utils.NullChecks;

public class UserAgreementView extends BaseContainChildView {

    public UserAgreementView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private WebView webView;

    private void initWebView(WebView webView) {
        // A null argument leaves the view unconfigured.
        if (NullChecks.isNull(webView)) return;

        webView.getSettings().setSupportZoom(false);// 是否可以缩放，默认true
        webView.getSettings().setBuiltInZoomControls(false); // 是否显示缩放按钮，默认false
        // JavaScript is turned on for the local agreement page, and it may also open windows on
        // its own.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);// 适应内容大小
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY); // 滚动条风格，为0就是不给滚动条一点空间
        webView.setWebViewClient(new UserAgreementWebViewClient(this));
    }

    /**
     * 用户协议的页面加载完成处理类
     */
    private class UserAgreementWebViewClient extends WebViewClient {
        private UserAgreementView agreementView;

        public UserAgreementWebViewClient(UserAgreementView agreementView) {
            this.agreementView = agreementView;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false lets this WebView load every link itself instead of passing it to
            // another app.
            return false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Ends the progress shown in onAttachedToWindow. It runs for every finished page,
            // including links followed inside the view.
            OverlayViews.hideProgress(agreementView);
            super.onPageFinished(view, url);
        }
    };

    @Override
    public void setContainer(PageItemContainerView pageItemContainerView) {
        super.setContainer(pageItemContainerView);

        // The title is set only when both the container and its title view exist.
        if (NullChecks.isNull(pageItemContainerView)) return;

        final TextView cvt = pageItemContainerView.getContainerViewTitle();

        if (!NullChecks.isNotNull(cvt)) return;

        cvt.setText("用户协议");

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // An existing WebView means the view was attached before, so the WebView is not created or
        // loaded again.
        if (NullChecks.isNotNull(webView)) return;

        webView = new WebView(getContext());
        this.addView(webView, 0);

        // The progress overlay is shown before loading starts so that onPageFinished has an
        // overlay to hide.
        OverlayViews.showProgress(this);

        initWebView(webView);

        webView.loadUrl("file:///android_asset/html/agreement.html");
    }

}
