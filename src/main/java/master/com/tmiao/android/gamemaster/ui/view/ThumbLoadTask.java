/*
 * Walks the crop view's thumbnails on a worker thread. It decodes a sampled bitmap for each one
 * visible in the scroll view and sets the placeholder on the rest, posting every image change to
 * the main looper. The pass ends early when loadingStopped is set or when the thumbnail list
 * changes during it.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.util.ConcurrentModificationException;
import java.util.HashMap;

import master.com.tmiao.android.gamemaster.database.AppUtils;

class ThumbLoadTask implements Runnable {
    final MyCropListView listView;

    ThumbLoadTask(MyCropListView listView) {
        this.listView = listView;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void run() {
        try {
            for (ImageView image : listView.thumbnails) {
                // Stops once an item has been clicked
                if (listView.loadingStopped) {
                    break;
                }
                // Visibility is checked as each image is reached, so scrolling mid-pass affects
                // only images not yet reached.
                if (listView.scrollView.isChildVisible(image)) {
                    try {
                        HashMap<String, Object> tag = (HashMap<String, Object>) image
                                .getTag();
                        int position = (Integer) tag.get("sectionPosition");
                        int index = (Integer) tag.get("sectionIndex");
                        // Decoded at itemSize on both sides, the size that ThumbSizeLayoutListener
                        // measures.
                        Bitmap bitmap = AppUtils.decodeSampledBitmap(
                                ((File[]) listView.folderFiles.get(index))[position],
                                listView.itemSize, listView.itemSize);
                        ThumbBitmapHandler handler = new ThumbBitmapHandler(
                                this, Looper.getMainLooper(), image, bitmap);
                        handler.sendEmptyMessage(0);
                    } catch (Exception e) {
                        // A missing tag, bad index or decode failure skips only this image.
                        e.printStackTrace();
                    }
                } else {
                    ThumbDefaultHandler handler = new ThumbDefaultHandler(this,
                            Looper.getMainLooper(), image);
                    handler.sendEmptyMessage(0);
                }
            }
        } catch (ConcurrentModificationException cme) {
            // A change to thumbnails during iteration ends the pass, leaving the remaining images
            // untouched.
            cme.printStackTrace();
        }
    }
}
