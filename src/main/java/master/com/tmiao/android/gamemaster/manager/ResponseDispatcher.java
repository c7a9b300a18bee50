/*
 * Single handler for requests sent by RequestManager. On success it decrypts a non-empty body with
 * the default key and passes it to the RequestCallback carried as the first user datum.
 */
package master.com.tmiao.android.gamemaster.manager;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.utils.NullChecks;
import master.com.tmiao.android.gamemaster.database.CipherUtils;

// 消息分发
class ResponseDispatcher implements com.renrelix.android.fw2.request.RequestCallback {

    @Override
    public boolean onError(int statusCode, String response, VolleyError error, Object... userDatas) {
        // Errors are not forwarded, so a listener's onResult is never called for a failed request.
        return false;
    }

    @Override
    public boolean onSuccess(int statusCode, String response, Object... userDatas) {
        RequestCallback callback = userDatas.length > 0 ? (RequestCallback) userDatas[0] : null;
        if (NullChecks.isNull(callback))
            return false;

        String data = response;
        if (NullChecks.isNotEmpty(response))
            data = CipherUtils.decrypt(response, CipherUtils.defaultKey);

        // 处理返回结果
        callback.onResult(statusCode, data, userDatas);
        return false;
    }
}
