/*
 * Holds the logged-in user as a static singleton, parsed from server JSON using the Gson field
 * names and persisted in preferences. updateFromJson replaces the singleton and saves the raw JSON
 * only when a user ID is present. isLogin lazily restores the singleton from that saved JSON plus
 * a separately stored local avatar path, and logout clears both. The local avatar lives outside
 * the server JSON, so it is restored and saved on its own.
 */
package master.com.tmiao.android.gamemaster.manager;

import android.util.Log;

import com.google.gson.annotations.SerializedName;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.StringConverter;
import com.renrelix.android.fw2.utils.PreferenceStore;

public class UserSession {
    private static final String TAG = UserSession.class.getSimpleName();
    @SerializedName("UserID")
    private String userId;
    @SerializedName("NickName")
    private String nickName;
    @SerializedName("ProfileImageUrl")
    private String profileImageUrl;
    @SerializedName("BbsID")
    private String bbsId;
    @SerializedName("BbsIDSignature")
    private String bbsIdSignature;
    @SerializedName("Extcredits5")
    private int extCredits5;
    @SerializedName("Stars")
    private int stars;
    /**
     * Not mapped from server JSON; it is set from the USER_LOCAL_AVATAR preference or by
     * saveLocalAvatar.
     */
    private String localAvatar;

    private static UserSession instance;

    public static UserSession getInstance() {
        if (NullChecks.isNull(instance))
            instance = new UserSession();

        return instance;
    }

    /**
     * Checks the in-memory session first; otherwise it reparses CURRENT_USER_INFO, replacing the
     * static instance rather than necessarily the object this is called on.
     */
    public boolean isLogin() {
        if (NullChecks.isNotNull(instance) && NullChecks.isNotEmpty(instance.getUserId()))
            return true;

        String userInfo = PreferenceStore.getInstance().getString("CURRENT_USER_INFO");
        instance = StringConverter.fromJson(userInfo, UserSession.class);
        if (NullChecks.isNull(instance))
            return false;

        String avatar = PreferenceStore.getInstance().getString("USER_LOCAL_AVATAR");
        instance.setLocalAvatar(avatar);
        return NullChecks.isNotNull(instance.getUserId());
    }

    /**
     * 用 JSON 更新当前用户，成功时保存
     */
    public boolean updateFromJson(String json) {
        boolean isSuccess = false;
        if (NullChecks.isNotNull(json)) {
            // The singleton is replaced even when parsing fails or yields no user ID, so a failed
            // update can leave instance null or without a user.
            instance = StringConverter.fromJson(json, UserSession.class);
            isSuccess = NullChecks.isNotNull(instance) && NullChecks.isNotNull(instance.getUserId());
        }
        if (!isSuccess) {
            Log.e(TAG, "尼玛，流产了！！！");
        } else {
            PreferenceStore.getInstance().putString("CURRENT_USER_INFO", json);
        }
        return isSuccess;
    }

    public void logout() {
        instance = null;
        PreferenceStore.getInstance().putString("CURRENT_USER_INFO", "");
        PreferenceStore.getInstance().putString("USER_LOCAL_AVATAR", "");
    }

    public void saveLocalAvatar(String localAvatar) {
        // getInstance creates an empty session if none exists, so the avatar is set even when no
        // user is logged in.
        getInstance().setLocalAvatar(localAvatar);
        PreferenceStore.getInstance().putString("USER_LOCAL_AVATAR", localAvatar);
    }

    public void setLocalAvatar(String localAvatar) {
        this.localAvatar = localAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public String getBbsId() {
        return bbsId;
    }

    public String getBbsIdSignature() {
        return bbsIdSignature;
    }

    public int getExtCredits5() {
        return extCredits5;
    }

    public int getStars() {
        return stars;
    }

    public String getLocalAvatar() {
        return localAvatar;
    }
}
