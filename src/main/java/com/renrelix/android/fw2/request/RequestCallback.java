package com.renrelix.android.fw2.request;

import com.android.volley.VolleyError;

/**
 * Both methods receive the config id and the caller's extra args.
 */
public interface RequestCallback {

    boolean onError(int requestId, String msg, VolleyError error, Object... args);

    boolean onSuccess(int requestId, String response, Object... args);

}
