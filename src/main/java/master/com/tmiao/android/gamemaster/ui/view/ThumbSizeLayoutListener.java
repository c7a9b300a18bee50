/*
 * One-shot layout listener: it sets the crop thumbnail size from the root view's width and posts
 * code 0 to the crop view's handler.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;

class ThumbSizeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final MyCropListView listView;
    private final View rootView;

    ThumbSizeLayoutListener(MyCropListView listView, View rootView) {
        this.listView = listView;
        this.rootView = rootView;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onGlobalLayout() {
        // Removed first, so later layouts neither resize nor post again.
        rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        // A quarter of the width, e.g. 1080 * 7.5 / 30 = 270.
        listView.itemSize = (int) (rootView.getWidth() * 7.5 / 30);
        Message msg = listView.handler.obtainMessage();
        msg.what = 0;
        listView.handler.sendMessage(msg);
    }
}
