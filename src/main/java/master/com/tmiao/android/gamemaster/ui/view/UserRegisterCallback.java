/*
 * Handles the result of the registration request. An error hides the overlay and shows a failure
 * toast. On a response, the text is decrypted and parsed, and its "Data" goes to the user session,
 * whose return value decides success; "ResultMessage" becomes the failure text. On success, the
 * entry before the last one is removed from the container's back stack, and the view then moves to
 * the user centre or pops back.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.request.RequestCallback;
import com.renrelix.android.fw2.utils.NullChecks;

import org.json.JSONObject;

import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.database.CipherUtils;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.database.ToastUtils;

class UserRegisterCallback implements RequestCallback {

    final UserRegisterView owner;

    UserRegisterCallback(UserRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(int requestType, String response, VolleyError error,
                     Object... args) {
        OverlayViews.hideOperate(owner);
        ToastUtils.showToast(owner.getContext(), "注册失败");
        return false;
    }

    @Override
    public boolean onSuccess(int requestType, String response, Object... args) {
        boolean success = false;
        String message = "注册失败";
        // A decrypt or parse failure leaves success false and the message as the failure's, as in
        // the login callback.
        try {
            String data = CipherUtils.decrypt(response,
                    CipherUtils.secretKey);
            JSONObject json = new JSONObject(data);
            success = UserSession.getInstance()
                    .updateFromJson(json.optString("Data"));
            // optString gives an empty string when "ResultMessage" is absent, and that empty
            // string then becomes the failure toast.
            message = json.optString("ResultMessage");
        } catch (Exception e) {
            e.printStackTrace();
        }
        OverlayViews.hideOperate(owner);
        if (success) {
            ToastUtils.showToast(owner.getContext(), "注册成功");
            if (NullChecks.isNotNull(owner.containerView)) {
                // The index is size - 2: with five entries, entry 3 is removed and the last stays.
                // With fewer than two entries the index is negative and remove throws.
                owner.containerView
                        .getBackStackView().remove(owner.containerView
                                .getBackStackView().size() - 2);
                // fromCentre decides between replacing the page with a new UserCentreView and
                // popping back one step.
                if (owner.fromCentre) {

                    owner.containerView
                            .setCurrentViewGroup(new UserCentreView(
                                    owner.getContext()), true);
                } else {
                    owner.containerView.popBackStack();
                }
            }
        } else {
            ToastUtils.showToast(owner.getContext(), message);
        }
        return false;
    }
}
