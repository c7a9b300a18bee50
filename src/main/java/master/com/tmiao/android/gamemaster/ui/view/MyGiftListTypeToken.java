/*
 * A Gson TypeToken subclass that captures MyGiftListRespEntity as the target type for JSON
 * parsing. It also holds a reference to a MyGiftListView.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.MyGiftListRespEntity;

@SuppressWarnings("serial")
class MyGiftListTypeToken extends TypeToken<MyGiftListRespEntity> {

    final MyGiftListView view;

    MyGiftListTypeToken(MyGiftListView view) {
        this.view = view;
    }
    
}
