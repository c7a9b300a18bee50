/*
 * Sends encrypted API requests for RequestCallback listeners and routes every response through one
 * shared ResponseDispatcher. sendRequest registers the listener, then builds a request with the
 * API URL, caching off, encryption on, device base parameters and the listener's own parameters.
 * The listener travels with the request as user data, so the dispatcher can hand the decrypted
 * result back to it.
 */
package master.com.tmiao.android.gamemaster.manager;

import com.renrelix.android.fw2.request.RequestCrypto;
import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.utils.NullChecks;
import master.com.tmiao.android.gamemaster.constants.ApiUrls;
import master.com.tmiao.android.gamemaster.database.CipherUtils;
import master.com.tmiao.android.gamemaster.database.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RequestManager {
    /**
     * Static and shared by all callers; sendRequest adds a listener at most once and
     * removeListener drops it.
     */
    private static List<RequestCallback> listeners = new ArrayList<>();
    private static com.renrelix.android.fw2.request.RequestCallback responseHandler = new ResponseDispatcher();

    public static void removeListener(RequestCallback listener) {
        if (NullChecks.isNull(listener))
            return;

        if (listeners.contains(listener))
            listeners.remove(listener);
    }

    public static void sendRequest(RequestCallback listener) {
        if (NullChecks.isNull(listener))
            return;

        if (!listeners.contains(listener))
            listeners.add(listener);

        executeRequest(listener);
    }

    private static void executeRequest(RequestCallback listener) {
        RequestBuilder requestParams = new RequestBuilder();
        requestParams.setUrl(ApiUrls.getApiUrl());
        requestParams.setShouldCache(false);
        requestParams.setEncrypted(true, "qt");

        // 设置设备参数
        requestParams.setBaseParams(RequestParams.buildDeviceParams());

        // 设置业务参数
        HashMap<String, String> customParams = listener.buildParams(requestParams);
        // A null or empty parameter map leaves the builder's params unset.
        if (NullChecks.isNotEmpty(customParams)) requestParams.setParams(customParams);

        // 加密参数
        CipherUtils.encryptMap(customParams);

        // The listener is passed as the first user datum, and ResponseDispatcher.onSuccess casts
        // userDatas[0] back to RequestCallback.
        RequestCrypto.execute(requestParams.build(), responseHandler, listener);
    }
}
