/*
 * On the confirm button, calls all three error displays with true and an empty message, then
 * registers only if the name, email and password checks all pass.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;

import com.app.res.ids.ViewIds;

class UserRegisterClickListener implements View.OnClickListener {

    final UserRegisterView owner;

    UserRegisterClickListener(UserRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ViewIds.btn_register_sure) {
            owner.showNameError(true, "");
            owner.showEmailError(true, "");
            owner.showPasswordError(true, "");
            // && stops at the first failing check, so the later checks do not run for that click.
            if (owner.checkName() && owner.checkEmail() && owner.checkPassword()) {
                owner.register();
            }
        }
    }
}
