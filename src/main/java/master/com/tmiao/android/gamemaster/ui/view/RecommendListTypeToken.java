package master.com.tmiao.android.gamemaster.ui.view;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.GameRecommendListRespEntity;

/**
 * Gson reads GameRecommendListRespEntity from this subclass's generic superclass at runtime.
 */
@SuppressWarnings("serial")
class RecommendListTypeToken extends TypeToken<GameRecommendListRespEntity> {

    final RecommendListView view;

    RecommendListTypeToken(RecommendListView view) {
        this.view = view;
    }

}
