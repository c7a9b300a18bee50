/*
 * Contract for a request: it builds its own business parameters, then receives the status code and
 * the decrypted response body.
 */
package master.com.tmiao.android.gamemaster.manager;

import com.renrelix.android.fw2.request.RequestBuilder;

import java.util.HashMap;

public interface RequestCallback {

    public void onResult(int statusCode, String response, Object... userDatas);

    public HashMap<String, String> buildParams(RequestBuilder requestParams);
}
