/*
 * Click handler for a gift row's copy button. It copies that gift's activation code to the
 * clipboard and shows a toast, using the adapter's context for both.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

import com.renrelix.android.fw2.utils.ClipboardUtils;
import master.com.tmiao.android.gamemaster.database.ToastUtils;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftRespEntity;

/**
 * OnclickListener 负责处理复制激活码
 *
 */
class CopyCodeClickListener implements View.OnClickListener {

    final GiftListAdapter adapter;

    /**
     * The gift whose code this listener copies. One listener is made per row bind, so it always
     * holds the gift the row currently shows.
     */
    private final GameGiftRespEntity entity;

    CopyCodeClickListener(GiftListAdapter adapter, GameGiftRespEntity entity) {
        this.adapter = adapter;
        this.entity = entity;
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {
        ClipboardUtils.copyText(this.adapter.getContext(), entity.getPackcode());
        ToastUtils.showToast(this.adapter.getContext(), "复制成功");
    }
}
