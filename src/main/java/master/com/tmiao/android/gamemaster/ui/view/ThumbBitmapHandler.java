/*
 * One-shot handler that ThumbLoadTask makes on the main looper for each visible thumbnail, so the
 * decoded bitmap is set on the ImageView from the main thread. The message code is ignored.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.ImageView;

class ThumbBitmapHandler extends Handler {
    final ThumbLoadTask task;
    private final ImageView imageView;
    private final Bitmap bitmap;

    ThumbBitmapHandler(ThumbLoadTask task, Looper looper, ImageView imageView,
                       Bitmap bitmap) {
        super(looper);
        this.task = task;
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public void handleMessage(Message msg) {
        imageView.setImageBitmap(bitmap);
    }
}
