/*
 * Web page for one forum board. It takes the forum bid and board URL from its Intent and reads the
 * forum type id from the URL's id query parameter. Bid and URL reach BaseForumWebView through
 * getBid and getUrl. Its post button opens a GameForumReplyView in new-post mode, carrying the
 * type id and bid, or a login view when no user is logged in. The page loads on first attach only.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.app.res.ids.DrawableResIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.utils.NullChecks;

import java.util.ArrayList;
import java.util.List;

import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseForumWebView;

public class GameForumViewModeView extends BaseForumWebView {

	private String gameBid;

	private String detailUrl;

	/**
	 * Read from the id query parameter of detailUrl; passed to the post form as KEY_FORUM_TYPE_ID,
	 * which sends it as Typeid.
	 */
	private String forumTypeId;

	/**
	 * Set in setContainer and used to push the post form or login view.
	 */
	private PageItemContainerView containerView;

	/**
	 * Makes the first attach load the page and keeps later re-attachments from reloading it.
	 */
	private boolean hasAttached;

	public GameForumViewModeView(Context context, Intent intent) {
		super(context, intent);
		parseIntent(intent);
	}

	/**
	 * This constructor skips parseIntent, so bid, URL and type id stay null.
	 */
	public GameForumViewModeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	private void parseIntent(Intent intent) {
		if (!NullChecks.isNull(intent)) {
			this.gameBid = intent.getStringExtra("GAME_FORUM_BID");
			this.detailUrl = intent.getStringExtra("KEY_WEB_DETAIL_URL");

			try {
				// Parsing failures are caught and only logged, leaving forumTypeId null.
				Uri detailUri = Uri.parse(detailUrl);
				forumTypeId = detailUri.getQueryParameter("id");
			} catch (UnsupportedOperationException e) {
				e.printStackTrace();
			} catch (NullPointerException e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public List<View> getChildViews() {
		List<View> childViews = new ArrayList<View>();
		ImageView thumb = new ImageView(getContext());
		thumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		thumb.setImageResource(DrawableResIds.master_ic_post_thread);
		// The id is how handleChildClick recognises this button.
		thumb.setId(ViewIds.master_menu_forum_send);
		childViews.add(thumb);
		return childViews;
	}

	@Override
	public void setContainer(PageItemContainerView container) {
		super.setContainer(container);
		this.containerView = container;
	}

	@Override
	public boolean handleChildClick(View v) {
		boolean handled;
		if (v.getId() == ViewIds.master_menu_forum_send) {
			if (UserSession.getInstance().isLogin()) {
				Intent intent = new Intent();
				// Operate type 2 makes the form keep its title field visible and call createPost.
				intent.putExtra("KEY_OPERATE_TYPE", 2);
				intent.putExtra("KEY_FORUM_TYPE_ID", forumTypeId);
				intent.putExtra("GAME_FORUM_BID", gameBid);
				GameForumReplyView replyView = new GameForumReplyView(getContext(), intent);
				containerView.setCurrentViewGroup(replyView);
			} else {
				// Without a login the container shows the login view instead of the post form.
				containerView.setCurrentViewGroup(new UserLoginView(getContext(), false));
			}
			handled = true;
		} else {
			// Any other menu click is left to the base class, whose result is returned.
			handled = super.handleChildClick(v);
		}
		return handled;
	}

	@Override
	public String getBid() {
		return gameBid;
	}

	@Override
	public String getUrl() {
		return detailUrl;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		if (!hasAttached) {
			hasAttached = true;
			loadPageIfNeeded();
		}
	}
}
