/*
 * Looks up the stored app record whose packageName column matches the given package and, if any
 * row comes back, keeps the first one on the owner's appInfo. It then always sends empty message 0
 * to the owner's handler, whether or not a row matched, so the handler decides what to show.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import java.util.List;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;

class GameForumAppLoader implements Runnable {

    final GameForumWebView owner;

    private final String packageName;

    GameForumAppLoader(GameForumWebView owner, String packageName) {
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        // 转义单引号，避免拼接查询条件时被注入
        String safeName = packageName == null ? null : packageName.replace("'", "''");
        String where = String.format("packageName='%s'", safeName);
        List<AppInfoDbEntity> apps = DatabaseHolder.getDatabase().findAllByWhere(
                AppInfoDbEntity.class, where);
        if (NullChecks.isNotEmpty(apps)) {
            owner.appInfo = apps.get(0);
        }
        owner.handler.sendEmptyMessage(0);
    }
}
