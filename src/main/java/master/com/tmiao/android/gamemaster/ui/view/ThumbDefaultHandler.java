/*
 * Counterpart to ThumbBitmapHandler for thumbnails outside the visible area: on the main looper it
 * sets the list view's placeholder bitmap, read when the message is handled.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

class ThumbDefaultHandler extends Handler {
    final ThumbLoadTask task;
    private final ImageView imageView;

    ThumbDefaultHandler(ThumbLoadTask task, Looper looper, ImageView imageView) {
        super(looper);
        this.task = task;
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        imageView.setImageBitmap(task.listView.placeholderBitmap);
    }
}
