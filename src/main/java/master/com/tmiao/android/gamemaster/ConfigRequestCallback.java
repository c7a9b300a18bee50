/*
 * Supplies the parameters for the config query and turns its JSON reply into saved settings.
 * RequestManager gets the qt code and package name from buildParams. It later passes the response
 * text to onResult, which parses it with a Gson type token and forwards the inner data to
 * AppBootstrap.saveConfig.
 */
package master.com.tmiao.android.gamemaster;

import android.content.Context;

import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.StringConverter;

import java.util.HashMap;

import master.com.tmiao.android.gamemaster.manager.RequestCallback;
import master.com.tmiao.android.gamemaster.constants.QueryCodes;
import master.com.tmiao.android.gamemaster.entity.resp.ConfigRespEntity;

class ConfigRequestCallback implements RequestCallback {
    private final Context context;

    ConfigRequestCallback(Context context) {
        this.context = context;
    }

    @Override
    public HashMap<String, String> buildParams(RequestBuilder request) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("qt", QueryCodes.CODE_21000);
        map.put("pname", context.getPackageName());
        return map;
    }

    @Override
    public void onResult(int errorCode, String response, Object... extras) {
        // The response is parsed without looking at errorCode.
        ConfigRespEntity data = (ConfigRespEntity) StringConverter.fromJson(response, new ConfigTypeToken(this).getType());
        // An empty parse result passes null, and saveConfig ignores null, so earlier settings stay
        // as they were.
        if (NullChecks.isEmpty(data))
            AppBootstrap.saveConfig(null);
        else
            AppBootstrap.saveConfig(data.getData());
    }
}
