package master.com.tmiao.android.gamemaster.ui.view;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.request.RequestCallback;

import master.com.tmiao.android.gamemaster.database.OverlayViews;

class GameForumReplyCallback implements RequestCallback {

	final GameForumReplyView owner;

	GameForumReplyCallback(GameForumReplyView owner) {
		this.owner = owner;
	}

	@Override
	public boolean onError(int requestType, String response, VolleyError error, Object... args) {
		// Same handling as GameForumPostCallback: an error hides the overlay and a success passes
		// the raw response to the owner.
		OverlayViews.hideOperate(owner);
		return false;
	}

	@Override
	public boolean onSuccess(int requestType, String response, Object... args) {
		owner.handleReplyResult(response);
		return true;
	}
}
