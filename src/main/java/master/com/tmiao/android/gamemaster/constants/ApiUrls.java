/*
 * Builds URLs for the api.do endpoint on the base URL that RequestCrypto returns for "master".
 * Each query variant encrypts its qt code with CipherUtils' default key and then URL-encodes it,
 * so the ciphertext is safe to use as a query value.
 */
package master.com.tmiao.android.gamemaster.constants;

import java.net.URLEncoder;

import com.renrelix.android.fw2.request.RequestCrypto;

import master.com.tmiao.android.gamemaster.database.CipherUtils;

/**
 * server api
 */
public final class ApiUrls {
    /**
     * 获取api.do接口地址
     */
    public static String getApiUrl() {
        return RequestCrypto.getBaseUrl("master").concat("bus/api.do");
    }

    /**
     * 约定qt参数的url
     */
    public static String getQueryUrl() {
        return getApiUrl().concat("?qt=").concat(URLEncoder.encode(CipherUtils.encrypt("1004", CipherUtils.defaultKey)));
    }

    /**
     * 约定qt&type的接口参数
     */
    public static String getTypedQueryUrl() {
        // The URL ends with an empty type value; callers append the type to the returned string.
        return getApiUrl()
                .concat("?qt=").concat(URLEncoder.encode(CipherUtils.encrypt("1016", CipherUtils.defaultKey)))
                .concat("&type=");
    }

    public static String getDetailUrl() {
        return getApiUrl()
                .concat("?qt=").concat(URLEncoder.encode(CipherUtils.encrypt("40000", CipherUtils.defaultKey)));
    }
}
