/*
 * Handles the result of the logout request for the user centre. An error hides the overlay and
 * shows a failure toast. On a response, the first three characters are dropped, the rest is
 * decoded and parsed, and the call counts as a success only when ResultCode is the string "0".
 * Success logs out the session and replaces the page with a login view.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.request.RequestCallback;
import com.renrelix.android.fw2.utils.NullChecks;

import org.json.JSONException;
import org.json.JSONObject;

import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.database.ToastUtils;

class UserLogoutCallback implements RequestCallback {

    final UserCentreView owner;

    UserLogoutCallback(UserCentreView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onError(int requestType, String response, VolleyError error,
                     Object... args) {
        OverlayViews.hideOperate(owner);
        ToastUtils.showToast(owner.getContext(), "退出失败");
        return false;
    }

    @Override
    public boolean onSuccess(int requestType, String response, Object... args) {
    	JSONObject json;
		boolean success = false;
    	try {
    		// Only JSON errors are caught. A response shorter than three characters makes
    		// substring throw out of this method.
    		String decoded = NullChecks.decode(response.substring(3));
    		json = new JSONObject(decoded);
    		Object result = json.opt("ResultCode");
			// opt returns the raw value, so a numeric 0 arrives as an Integer and does not equal
			// "0".
			success = "0".equals(result);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		OverlayViews.hideOperate(owner);
        if (success) {
            ToastUtils.showToast(owner.getContext(), "退出成功");
            UserSession.getInstance().logout();
            if (NullChecks.isNotNull(owner.containerView)) {
                UserLoginView view = new UserLoginView(owner.getContext(), true);
                owner.containerView.setCurrentViewGroup(
                        view, true);
            }
        } else {
            ToastUtils.showToast(owner.getContext(), "退出失败");
        }
        return true;
    }
}
