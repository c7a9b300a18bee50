/*
 * Shows a web page of gift usage instructions. The URL comes from the "GIFT_RAIADER_URL" extra of
 * the intent given to the constructor. setContainer titles the page, and the first attach with a
 * URL builds, configures and loads a WebView. Without a URL the page shows only the empty overlay.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renrelix.android.fw2.utils.NullChecks;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

/**
* 礼包使用说明网页视图。
*/
public class HelperStrategyView extends BaseContainChildView {

	/**以web形式加载帮助·攻略页面*/
	private WebView webView;
	
	/**网页链接地址*/
	private String giftUrl;
	
	
	public HelperStrategyView(Context context, Intent intent) {
		super(context);
		
		loadUrlFromIntent( intent );
		
	}

	
	/**
	 * 从意图中读取网页链接地址。
	 */
	private void loadUrlFromIntent( Intent intent ){
		
		// With a null intent giftUrl stays null, so attaching shows the empty overlay.
		if( NullChecks.isNull( intent ) ) return;
		
		giftUrl = intent.getStringExtra("GIFT_RAIADER_URL");
	}
	

	/**配置web视图属性***/
    @SuppressWarnings("deprecation")
	private void configWebView( WebView webView ){
    	if( NullChecks.isNull( webView ) ) return;
    	
    	// 禁用缩放
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        // 可运行javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);  
        // The client is given this view so page events can reach it.
        webView.setWebViewClient(new HelperWebViewClient( this));

    }

	
	/**
	 * 设置容器并配置顶部标题。
	 * 
	 * @param container
	 */
    @Override
	public void setContainer(PageItemContainerView container) {
		// The base class gets the container first. A null container then only skips the title.
		super.setContainer(container);
		
		if( NullChecks.isNull( container ) ) return;
		
		TextView actionBarTitle = container.getContainerViewTitle();
		if( NullChecks.isNotNull( actionBarTitle ) ) actionBarTitle.setText("礼包使用说明");

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		
		// A missing or empty URL shows the empty overlay and never creates a WebView.
		if(NullChecks.isEmpty(giftUrl))
			OverlayViews.showEmpty(this);
		else if(!NullChecks.isNotNull(webView)){
			// The WebView is created only once, so re-attaching does not load the page again.
			webView = new WebView(getContext());
			addView(webView,0);
			OverlayViews.showProgress(this);
			configWebView(webView);
			webView.loadUrl(giftUrl);
		}
	}

}
