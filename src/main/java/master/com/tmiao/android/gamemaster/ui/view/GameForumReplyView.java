/*
 * Form page that either replies to a forum thread (operate type 1) or creates a new post (operate
 * type 2), configured by the Intent that opened it. The layout is inflated on first attach. The
 * send button in the container menu checks the inputs and calls sendReply or createPost. Each
 * builds a JSON payload, encrypts it behind a fixed prefix and sends it through RequestCrypto.
 * handleReplyResult takes the raw response text, hides the overlay, decodes the result code,
 * refreshes the previous forum page on success and pops this view off the back stack.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.app.res.ids.DrawableResIds;
import com.app.res.ids.LayoutIds;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.request.RequestCrypto;
import com.renrelix.android.fw2.utils.NullChecks;

import java.util.ArrayList;
import java.util.List;

import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseForumWebView;

import org.json.JSONException;
import org.json.JSONObject;

public class GameForumReplyView extends BaseContainChildView {

	/**
	 * 1 selects reply, 2 new post; with the default 0 the send button only runs the content check
	 * and sends nothing.
	 */
	private int operateType = 0;

	/**
	 * When non-empty, the reply text is prefixed so the message mentions that user.
	 */
	private String replyUsername;

	private String tid;

	private String forumTypeId;

	private String gameBid;

	private EditText contentInput;

	/**
	 * Hidden in reply mode and read only when creating a post.
	 */
	private EditText titleInput;

	/**
	 * Set in setContainer; handleReplyResult uses it to refresh the previous page and pop this
	 * one.
	 */
	private PageItemContainerView containerView;

	public GameForumReplyView(Context context, Intent intent) {
		super(context);
		parseIntent(intent);
	}

	private void parseIntent(Intent intent) {
		if (!NullChecks.isNull(intent)) {
			operateType = intent.getIntExtra("KEY_OPERATE_TYPE", 0);
			replyUsername = intent.getStringExtra("KEY_REPLY_USERNAME");
			tid = intent.getStringExtra("KEY_REPLY_TID");
			forumTypeId = intent.getStringExtra("KEY_FORUM_TYPE_ID");
			gameBid = intent.getStringExtra("GAME_FORUM_BID");
		}
	}

	private void sendReply(String content) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("BbsId", UserSession.getInstance().getBbsId());
			jsonObj.put("Tid", tid);

			if (NullChecks.isNotEmpty(replyUsername)) {
				jsonObj.put("Msg", "@" + replyUsername + " " + content);
			} else {
				jsonObj.put("Msg", content);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		// The body is the literal prefix plus NullChecks.encrypt of the JSON, sent as parameter
		// par; if encryption throws, the failure is only logged and the request is still sent
		// without a body.
		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.setUrl("https://test.ucenter.service.example/ForumApi/ReplyComment");
		requestBuilder.setParamName("par");

		try {
			requestBuilder.setBody("XXx" + NullChecks.encrypt(jsonObj.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The progress overlay goes up before the request and is removed first thing in
		// handleReplyResult.
		OverlayViews.showOperate(this, "评论中…");
		RequestCrypto.execute(requestBuilder.build(), new GameForumReplyCallback(this));
	}

	/**
	 * Uses the same envelope and prefix as sendReply, but sends Typeid from the board page's id
	 * parameter, Fid from the forum bid, plus Title and Msg.
	 */
	private void createPost(String title, String content) {
		JSONObject jsonObj = new JSONObject();
		try {
			jsonObj.put("BbsId", UserSession.getInstance().getBbsId());
			jsonObj.put("Typeid", forumTypeId);
			jsonObj.put("Msg", content);
			jsonObj.put("Title", title);
			jsonObj.put("Fid", gameBid);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		RequestBuilder requestBuilder = new RequestBuilder();
		requestBuilder.setUrl("https://test.ucenter.service.example/ForumApi/Comment");
		requestBuilder.setParamName("par");

		try {
			requestBuilder.setBody("XXx" + NullChecks.encrypt(jsonObj.toString()));
		} catch (Exception e) {
			e.printStackTrace();
		}

		OverlayViews.showOperate(this, "发帖中…");
		RequestCrypto.execute(requestBuilder.build(), new GameForumPostCallback(this));
	}

	/**
	 * Success needs a non-empty response whose text after the first three characters decrypts to
	 * JSON with ResultCode "0"; optString renders a numeric 0 as "0", so string and number forms
	 * both pass.
	 */
	final void handleReplyResult(String result) {
		OverlayViews.hideOperate(this);
		if (NullChecks.isEmpty(result)) {
			OverlayViews.showOperateResult(this, "操作失败");
			return;
		}

		String code = null;
		try {
			JSONObject resultJsonObj = new JSONObject(NullChecks.decrypt(result.substring(3)));
			code = resultJsonObj.optString("ResultCode");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		if (!"0".equals(code)) {
			OverlayViews.showOperateResult(this, "操作失败");
			return;
		}

		try {
			// if the previous view in the back stack is a forum web view, refresh it
			int previousIndex = containerView.getBackStackView().size() - 2;
			BaseContainChildView view = containerView.getBackStackView().get(previousIndex);
			if (NullChecks.isNotNull(view) && view instanceof BaseForumWebView) {
				((BaseForumWebView) view).refresh();
			}
		} catch (IndexOutOfBoundsException e) {
			e.printStackTrace();
		}

		// The pop runs whether or not a refresh happened.
		containerView.popBackStack();
	}

	@Override
	public List<View> getChildViews() {
		List<View> childViews = new ArrayList<View>();
		ImageView thumb = new ImageView(getContext());
		thumb.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		thumb.setImageResource(DrawableResIds.master_ic_send);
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
		boolean handled = true;
		if (v.getId() == ViewIds.master_menu_forum_send) {

			// contentInput is created in onAttachedToWindow; empty content returns true, consuming
			// the click without sending anything.
			String content = contentInput.getText().toString();
			if (NullChecks.isEmpty(content)) {
				return handled;
			}

			switch (operateType) {
			case 1:
				sendReply(content);
				break;

			case 2:
				// New posts also need a title; an empty title consumes the click without sending.
				String title = titleInput.getText().toString();
				if (NullChecks.isEmpty(title)) {
					return handled;
				}
				createPost(title, content);
				break;
			}
		} else {
			handled = super.handleChildClick(v);
		}
		return handled;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();

		// Inflating only while contentInput is null makes re-attachment reuse the existing form
		// instead of adding a second copy.
		if (!NullChecks.isNotNull(contentInput)) {
			View rootView = LayoutInflater.from(getContext()).inflate(LayoutIds.master_view_forum_reply, null);
			// Index 0 places the form before any children already in this view.
			addView(rootView, 0);

			contentInput = (EditText) rootView.findViewById(ViewIds.edt_reply_input);
			titleInput = (EditText) rootView.findViewById(ViewIds.edt_post_thread_title);

			// Reply mode hides the title field, since sendReply sends no title.
			if (operateType == 1) {
				titleInput.setVisibility(GONE);
			}
		}
	}
}
