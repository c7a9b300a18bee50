/*
 * Loads the current user's saved strategy items from the local database on a background thread and
 * hands them to a MyStrategyListView on the UI thread. doInBackground delegates to loadStrategies,
 * and onPostExecute delegates to deliverStrategies. That method shows the empty overlay when there
 * are no results and otherwise appends the items to the view's list.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.AsyncTask;

import java.util.List;

import com.renrelix.android.fw2.utils.NullChecks;
import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.entity.resp.GameStrategryItemRespEntity;

/**
 * 游戏攻略列表加载任务
 * 
 *
 */
class StrategyLoadTask extends AsyncTask<Void, Void, List<GameStrategryItemRespEntity>> {

    final MyStrategyListView strategyListView;

    public StrategyLoadTask(MyStrategyListView strategyListView) {
        this.strategyListView = strategyListView;
    }

    /**
     * 加载游戏攻略信息
     */
    protected List<GameStrategryItemRespEntity> loadStrategies(Void... params) {
        // Rows are selected by the session's user id, quoted with doubled single quotes, so user 7
        // gives userId='7'.
        return DatabaseHolder.getDatabase().findAllByWhere(
                GameStrategryItemRespEntity.class, String.format("userId='%s'",
                        escapeLiteral(String.valueOf(UserSession.getInstance().getUserId()))));
    }

    private static String escapeLiteral(String value) {
        return value.replace("'", "''");
    }

    /**
     * 更新攻略信息列表
     */
    protected void deliverStrategies(List<GameStrategryItemRespEntity> strategyRespEntities) {
        super.onPostExecute(strategyRespEntities);
        // A null or empty result shows the empty state. Otherwise results are appended and do not
        // replace what the list already holds.
        if (NullChecks.isEmpty(strategyRespEntities)) {
            OverlayViews.showEmpty(this.strategyListView);
        } else {
            this.strategyListView.listView
                    .appendData(strategyRespEntities);
        }
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected List<GameStrategryItemRespEntity> doInBackground(Void... params) {
        return loadStrategies(params);
    }

    /* (non-Javadoc)
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected void onPostExecute(List<GameStrategryItemRespEntity> result) {
        deliverStrategies(result);
    }

}
