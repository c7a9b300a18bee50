/*
 * Handles the result of the login request for the login view. An error hides the operation overlay
 * and shows a failure toast. On a response, the text is decrypted with the shared key and parsed
 * as JSON. Its "Data" string goes to the user session, whose return value decides success, and
 * "ResultMessage" becomes the failure text. On success the view moves on through the container.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.request.RequestCallback;

import org.json.JSONObject;

import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.database.CipherUtils;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.database.ToastUtils;
import com.renrelix.android.fw2.utils.NullChecks;

class UserLoginCallback implements RequestCallback {

    final UserLoginView owner;

    UserLoginCallback(UserLoginView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(int requestType, String response, VolleyError error,
                     Object... args) {
        OverlayViews.hideOperate(owner);
        ToastUtils.showToast(owner.getContext(), "登录失败");
        return false;
    }

    @Override
    public boolean onSuccess(int requestType, String response, Object... args) {
        boolean success = false;
        String message = "登录失败";
        try {
            // Any failure to decrypt or parse ends up in the catch. That leaves success false and
            // the message as the failure's.
            String data = CipherUtils.decrypt(response,
                    CipherUtils.secretKey);
            JSONObject json = new JSONObject(data);
            success = UserSession.getInstance()
                    .updateFromJson(json.optString("Data"));
            // optString gives an empty string when the key is absent, so a failed login without a
            // message shows an empty toast.
            message = json.optString("ResultMessage");
        } catch (Exception e) {
            e.printStackTrace();
        }
        OverlayViews.hideOperate(owner);
        if (success) {
            ToastUtils.showToast(owner.getContext(), "登录成功");
            if (NullChecks.isNotNull(owner.containerView)) {
                // fromCentre picks the target: either a new UserCentreView replaces the current
                // page, or the back stack is popped to the previous page.
                if (owner.fromCentre) {
                    UserCentreView view = new UserCentreView(owner.getContext());
                    owner.containerView.setCurrentViewGroup(view, true);
                } else {
                    owner.containerView.popBackStack();
                }
            }
        } else {
            ToastUtils.showToast(owner.getContext(), message);
        }
        return true;
    }
}
