/*
 * Runs the app's startup steps in a fixed order: it stops when the context check fails, then
 * resets the request domain, sends the config request, loads strategy ids, stores the version code
 * and starts WhoAreYouService. The config reply comes back through ConfigRequestCallback. That
 * callback passes the parsed data to saveConfig, which writes settings to the shared preference
 * store and copies the floating-window flag into the provider's float info.
 */
package master.com.tmiao.android.gamemaster;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;

import com.renrelix.android.fw2.request.RequestCrypto;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.PreferenceStore;

import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.database.StrategyIdCache;
import master.com.tmiao.android.gamemaster.manager.RequestManager;
import master.com.tmiao.android.gamemaster.entity.resp.ConfigInfoRespEntity;
import master.com.tmiao.android.gamemaster.provider.MasterProvider;
import master.com.tmiao.android.gamemaster.service.WhoAreYouService;

public class AppBootstrap {
    /**
     * 启动应用程序
     */
    public static void start(final Context context) {
        // When the context check fails, none of the steps below run and no service is started.
        if (NullChecks.isEmpty(context))
            return ;

        // App base url的动态设置
        RequestCrypto.reset();
        // The reset comes first so that the domain set here is not cleared by it.
        RequestCrypto.setDomain("api.example");

        // 1. 请求配置
        requestConfig(context);

        // 2. 加载StrategyId
        StrategyIdCache.loadStrategyIds();

        // 3. 记录版本号
        saveVersionCode(context);

        // 4. 启动WhoAreYouService
        Intent intent = new Intent(context, WhoAreYouService.class);
        intent.setAction("ACTION_START_LISTEN");
        context.startService(intent);
    }

    /**
     * Package-private so ConfigRequestCallback can call it. A null or empty entity returns before
     * any write, so IS_HAS_CONFIG is set to true only after real config data arrives.
     */
    static void saveConfig(final ConfigInfoRespEntity data) {
        if (NullChecks.isEmpty(data))
            return ;
        PreferenceStore.getInstance().put("IS_MARKTET", data.getMenable());
        PreferenceStore.getInstance().put("IS_SHOW_FLOATING_WINDOW_MARKTET", data.getIwenable());
        PreferenceStore.getInstance().put("MIN_CODE", data.getMincode());
        // Only the exact string "1" becomes true; "0", "true" or null all store false.
        PreferenceStore.getInstance().put("IS_SHOW_FLOATING_WINDOW", "1".equals(data.getMsenable()));
        PreferenceStore.getInstance().put("IS_AUTO_BOOT", "1".equals(data.getMsauto()));
        PreferenceStore.getInstance().put("IS_DOWNLOAD_ONLY_WIFI", "1".equals(data.getDowniswifi()));
        PreferenceStore.getInstance().put("IS_AUTO_INSTALL", "1".equals(data.getAutoinstall()));
        PreferenceStore.getInstance().put("IS_HAS_CONFIG", true);

        // 更新floatWindow enable状态
        ContentValues values = new ContentValues();
        // 1 when msenable is "1", like the boolean flag stored above; a missing value stores 0.
        values.put("COLUMN_IS_ENABLE", "1".equals(data.getMsenable()) ? 1 : 0);
        // Uses the application instance because this method receives no context.
        MasterProvider.saveFloatInfo(MasterApplication.getInstance(), values);
    }

    /**
     * 保存用户版本号
     */
    private static void saveVersionCode(Context context) {
        ContentValues values = new ContentValues();
        // Writes the fixed value 103 each time the app starts.
        values.put("COLUMN_VERSION_CODE", 103);
        MasterProvider.saveFloatInfo(context, values);
    }

    /**
     * 请求Config
     */
    private static void requestConfig(Context context) {
        RequestManager.sendRequest(new ConfigRequestCallback(context));
    }
}
