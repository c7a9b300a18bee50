/*
 * Keeps the login button enabled only while both account and password hold text other than
 * whitespace, checked again on every edit. Both fields are read from the owner rather than from
 * the edited text, so the result is the same whichever field changed. For example, a password of
 * two spaces trims to empty and keeps the button off.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.text.Editable;
import android.text.TextWatcher;

import com.renrelix.android.fw2.utils.NullChecks;

class UserLoginTextWatcher implements TextWatcher {

    final UserLoginView owner;

    UserLoginTextWatcher(UserLoginView owner) {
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
        String accountText = owner.accountInput.getText().toString();
        String passwordText = owner.passwordInput.getText().toString();

        owner.loginButton
                .setEnabled(NullChecks.isNotEmpty(accountText.trim())
                        && NullChecks.isNotEmpty(passwordText.trim()));
    }

}
