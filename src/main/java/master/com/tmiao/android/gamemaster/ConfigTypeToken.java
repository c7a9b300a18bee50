/*
 * Subclassing TypeToken lets getType() report ConfigRespEntity for Gson; the callback is only
 * stored here.
 */
package master.com.tmiao.android.gamemaster;

import com.google.gson.reflect.TypeToken;

import master.com.tmiao.android.gamemaster.entity.resp.ConfigRespEntity;

class ConfigTypeToken extends TypeToken<ConfigRespEntity> {
    final ConfigRequestCallback callback;

    ConfigTypeToken(ConfigRequestCallback callback) {
        this.callback = callback;
    }
}
