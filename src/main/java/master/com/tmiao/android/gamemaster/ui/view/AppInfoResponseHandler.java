/*
 * Handles the server reply to an app-info request. The body is decrypted, parsed from JSON into an
 * app-info list, and the first entry's server data is copied onto the locally stored app record
 * with the same package name. Records the user marked as ignored are left unchanged, and a failed
 * request does nothing.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import java.util.List;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.request.RequestCallback;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.StringConverter;
import master.com.tmiao.android.gamemaster.database.CipherUtils;
import master.com.tmiao.android.gamemaster.database.DatabaseHolder;
import master.com.tmiao.android.gamemaster.entity.db.AppInfoDbEntity;
import master.com.tmiao.android.gamemaster.entity.resp.AppInfoListRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.AppInfoRespEntity;

class AppInfoResponseHandler implements RequestCallback {

    final PluginsListLayout layout;

    AppInfoResponseHandler(PluginsListLayout layout) {
        this.layout = layout;
    }

    /* (non-Javadoc)
     * @see com.renrelix.android.fw2.request.RequestCallback#onError(int, java.lang.String, com.android.volley.VolleyError, java.lang.Object[])
     */
    @Override
    public boolean onError(int requestId, String response,
            VolleyError error, Object... params) {
        // A failed request leaves the stored record untouched and still returns true.
        return true;
    }

    /* (non-Javadoc)
     * @see com.renrelix.android.fw2.request.RequestCallback#onSuccess(int, java.lang.String, java.lang.Object[])
     */
    @Override
    public boolean onSuccess(int requestId, String response, Object... params) {
        // An empty body skips all work and returns true. Only a body that parses to nothing, or to
        // an empty list, returns false.
        if (NullChecks.isNotEmpty(response)) {
            String jsonStr = CipherUtils.decrypt(response, CipherUtils.defaultKey);
            AppInfoListRespEntity entity = StringConverter.fromJson(
                    jsonStr, AppInfoListRespEntity.class);
            if (NullChecks.isNull(entity)) {
                return false;
            }
            List<AppInfoRespEntity> _appInfos = entity.getData();
            if (NullChecks.isEmpty(_appInfos)) {
                return false;
            }
            // Only the first entry is used; any further entries in the list are ignored.
            AppInfoRespEntity _appInfo = _appInfos.get(0);
            // The package name is quoted into a SQL where clause, and escapeLiteral doubles its
            // single quotes, so a name a'b becomes packageName='a''b'. The same clause first
            // selects the row and later keys the update.
            String packageWhere = String.format("%s='%s'", "packageName",
                    escapeLiteral(String.valueOf(_appInfo.getPkn())));
            AppInfoDbEntity appInfoDb = null;
            // With no matching row, get(0) throws. The catch leaves appInfoDb null, so nothing is
            // updated.
            try {
                appInfoDb = DatabaseHolder.getDatabase().findAllByWhere(AppInfoDbEntity.class,
                        packageWhere).get(0);
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
            }
            if (NullChecks.isNotNull(appInfoDb)) {
                // An ignored app keeps its stored values, and the call still reports success.
                if(appInfoDb.getIsIgnored()==1)
                    return true; 
                appInfoDb.setGId(Integer.valueOf(_appInfo.getId()));
                appInfoDb.setIsGame(1);// 将该应用在服务端设置为游戏
                appInfoDb.setGiftCount(_appInfo.getCount());
                appInfoDb.setStrategyCount(_appInfo.getStrategyCount());
                appInfoDb.setSaveCount(_appInfo.getArticleCount());
                appInfoDb.setSoftCode(Integer.valueOf(_appInfo.getSoftCode()));
                appInfoDb.setCid(_appInfo.getCid());
                appInfoDb.setPcid(Integer.valueOf(_appInfo.getPcid()));
                appInfoDb.setBid(_appInfo.getBid());
                appInfoDb.setIsclouddata(_appInfo.getIsclouddata());
                appInfoDb.setPid(_appInfo.getPid());
                appInfoDb.setGiftDayCount(_appInfo.getPackAvailableCount());
                appInfoDb.setStrategyDayCount(_appInfo.getStrategyDayCount());
                // The write uses the same package clause that found the row, so it lands on the
                // record that was read.
                DatabaseHolder.getDatabase().update(appInfoDb, packageWhere);
            }
        }
        return true;
    }

    /**
     * Doubles each single quote so the value can sit inside a single-quoted SQL literal.
     */
    private static String escapeLiteral(String value) {
        return value.replace("'", "''");
    }
}
