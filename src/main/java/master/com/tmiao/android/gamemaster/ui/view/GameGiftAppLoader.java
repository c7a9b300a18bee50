/*
 * Looks up the stored app record by package name and keeps the first match on the owner's appInfo.
 * It then posts message 1 to the owner's handler. A miss leaves appInfo as it was, so the handler
 * sees null only if it was never set.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.os.Message;

import java.util.List;

import com.renrelix.android.fw2.utils.NullChecks;

import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;

class GameGiftAppLoader implements Runnable {

    final GameGiftListView owner;

    private final String packageName;

    GameGiftAppLoader(GameGiftListView owner, String packageName) {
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
        // 延迟800毫秒执行
        Message msg = owner.handler.obtainMessage();
        // 1 is the only message code the gift list handler acts on.
        msg.what = 1;
        owner.handler.sendMessageDelayed(msg, 800);
    }
}
