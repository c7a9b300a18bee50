package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

import com.app.res.ids.ViewIds;

class UserCentreClickListener implements View.OnClickListener {

	final UserCentreView owner;

	UserCentreClickListener(UserCentreView owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {

		// One listener serves several views and the view id picks the action. The gift and collect
		// ids each open a new list page in the container.
		int id = v.getId();

		if (id == ViewIds.btn_user_login_out) {
			owner.logout();
		}
		if (id == ViewIds.imv_user_info_icon) {
			owner.openPicturePicker();
		}

		if (id == ViewIds.txv_user_info_gift) {
			owner.containerView.setCurrentViewGroup(new MyGiftListView(owner
					.getContext()));
		}

		// TEMPORARY until MyStrategyListView (issue 5) lands
		/*
		if (id == ViewIds.txv_user_info_collect) {
			owner.containerView.setCurrentViewGroup(new MyStrategyListView(
					owner.getContext()));
		}
		*/

	}

}
