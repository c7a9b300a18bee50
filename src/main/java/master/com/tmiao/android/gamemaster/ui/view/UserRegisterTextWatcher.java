/*
 * Enables the register button only when name, email and password are all non-empty, reading the
 * owner's three fields on every edit. Unlike the login watcher, this one does not trim, so a field
 * holding only a space counts as filled.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrelix.android.fw2.utils.NullChecks;

class UserRegisterTextWatcher implements TextWatcher {

    final UserRegisterView owner;

    UserRegisterTextWatcher(UserRegisterView owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        boolean nameEnabled = false;
        boolean emailEnabled = false;
        boolean passwordEnabled = false;
        String name = owner.nameInput.getText().toString();
        if (NullChecks.isNotEmpty(name)) {
            nameEnabled = true;
        }
        String email = owner.emailInput.getText().toString();
        if (NullChecks.isNotEmpty(email)) {
            emailEnabled = true;
        }
        String password = owner.passwordInput.getText().toString();
        if (NullChecks.isNotEmpty(password)) {
            passwordEnabled = true;
        }
        // For example, name "a", email "" and password "x" leave the button disabled until the
        // email gets a character.
        owner.registerButton.setEnabled(emailEnabled && nameEnabled && passwordEnabled);
    }

}
