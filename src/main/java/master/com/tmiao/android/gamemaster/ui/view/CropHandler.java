/*
 * Handles MyCropListView's load messages: code 0 picks between the empty view and rendering the
 * crops, and code 1 starts async image loading.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import master.com.tmiao.android.gamemaster.database.OverlayViews;

class CropHandler extends Handler {
    final MyCropListView listView;

    CropHandler(MyCropListView listView, Looper looper) {
        super(looper);
        this.listView = listView;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                // Sums the file counts of all folder arrays, e.g. arrays of 0 and 3 files give 3,
                // so only all-empty folders show the empty view.
                int count = 0;
                for (int i = 0; i < listView.folderFiles.size(); i++) {
                    count += listView.folderFiles.get(i).length;
                }
                if (count == 0) {
                    OverlayViews.showEmpty(listView);
                    break;
                } else {
                    listView.renderCrops();
                    break;
                }
            case 1:
                listView.loadImagesAsync();
                break;
        }
        // Runs after every message, unknown codes included, because the breaks only leave the
        // switch.
        OverlayViews.hideProgress(listView);
    }
}
