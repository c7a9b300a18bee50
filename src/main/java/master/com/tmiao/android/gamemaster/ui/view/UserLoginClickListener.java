/*
 * Starts login through the owner when the login button is clicked; other ids are ignored.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

import com.app.res.ids.ViewIds;

class UserLoginClickListener implements View.OnClickListener {

    final UserLoginView owner;

    UserLoginClickListener(UserLoginView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_user_login) {
            owner.login();
        }
    }
}
