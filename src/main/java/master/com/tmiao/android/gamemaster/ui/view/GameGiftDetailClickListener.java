/*
 * Handles two buttons of the gift detail view, chosen by id. The get-gift button sends the owner's
 * request when a user is logged in; otherwise it shows a toast and, if a page container exists,
 * opens the login view. The copy button puts the owner's packCode on the clipboard and shows a
 * success result.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

import com.app.res.ids.ViewIds;
import com.app.res.ids.StringIds;
import com.renrelix.android.fw2.utils.ClipboardUtils;
import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.manager.RequestManager;
import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.database.ToastUtils;

class GameGiftDetailClickListener implements View.OnClickListener {

	final GameGiftDetailView owner;

	GameGiftDetailClickListener(GameGiftDetailView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.txv_gift_detail_get_gift) {
			if (UserSession.getInstance().isLogin()) {
				// The type is stored on the owner before sending because sendRequest receives only
				// the owner.
				owner.requestType = 1005;
				RequestManager.sendRequest(owner);
			} else {
				ToastUtils.showToast(owner.getContext(), "请先登录！");
				if (NullChecks.isNotNull(owner.pageContainer)) {
					UserLoginView loginView = new UserLoginView(
							owner.getContext(), false);
					owner.pageContainer.setCurrentViewGroup(loginView);
				}
			}

		}

		if (id == ViewIds.btn_game_gift_packcode_copy) {
			ClipboardUtils.copyText(owner.getContext(), owner.packCode);
			OverlayViews.showOperateResult(owner, owner.getResources()
					.getString(StringIds.master_hint_copy_success));
		}
	}
}
