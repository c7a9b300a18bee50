/*
 * Opens a centered preview popup for a clicked crop thumbnail, locating its file through the tag
 * map on the clicked view.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

import com.renrelix.android.fw2.utils.NullChecks;

import java.io.File;
import java.util.HashMap;

import master.com.tmiao.android.gamemaster.database.CropPreviewPopup;

class SectionItemClickListener implements View.OnClickListener {
    final MyCropListView listView;

    SectionItemClickListener(MyCropListView listView) {
        this.listView = listView;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onClick(View v) {
        // Set first, even when the tag turns out missing, so ThumbLoadTask's loop stops at its
        // next item.
        listView.loadingStopped = true;
        HashMap<String, Object> tags = (HashMap<String, Object>) v.getTag();
        if (NullChecks.isNull(tags)) {
            return;
        }
        // sectionIndex picks the folder array and sectionPosition the file in it, e.g. index 1 and
        // position 2 give the third file of the second folder.
        int position = (Integer) tags.get("sectionPosition");
        int index = (Integer) tags.get("sectionIndex");
        File[] files = (File[]) listView.folderFiles.get(index);
        if (NullChecks.isEmpty(files)) {
            return;
        }
        File file = files[position];
        if (NullChecks.isNull(file)) {
            return;
        }
        PopupWindow popupWindow = CropPreviewPopup.createPreviewWindow(
                listView.getContext(), file, listView);
        if (NullChecks.isNotNull(popupWindow)) {
            popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
        }
    }
}
