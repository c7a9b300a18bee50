/*
 * Bound to one recommended app entity. A click starts that entity's download through the list view
 * held by the adapter.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

import master.com.tmiao.android.gamemaster.entity.resp.AppInfoRespEntity;

// 点击事件--单独类
class RecommendItemClickListener implements View.OnClickListener {

	final RecommendListAdapter owner;
	
	private final AppInfoRespEntity entity;

	RecommendItemClickListener(RecommendListAdapter owner, AppInfoRespEntity entity) {
		this.owner = owner;
		
		this.entity = entity;
	}

	@Override
	public void onClick(View v) {
		owner.listView.startDownload(entity);
	}

}
