/*
 * Registration page. It inflates the name, email and password form once, checks each field, shows
 * or clears per-field error states, and sends the registration request. register reads the three
 * fields, uses the name as both user name and nickname, hashes the password, encrypts the JSON
 * with CipherUtils and runs the request with a UserRegisterCallback behind an operation overlay.
 * The check methods return whether a field is valid and only switch a field into its error state;
 * calling a show method with true restores the normal state.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.regex.Pattern;

import com.app.res.ids.ColorResIds;
import com.app.res.ids.DrawableResIds;
import com.app.res.ids.LayoutIds;
import com.app.res.ids.R;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.request.RequestCrypto;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.ResourceUtils;
import com.renrelix.android.fw2.utils.security.HashUtils;

import master.com.tmiao.android.gamemaster.database.CipherUtils;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户注册页面
 */
public class UserRegisterView extends BaseContainChildView {
    EditText nameInput;
    EditText emailInput;
    EditText passwordInput;
    Button registerButton;
    PageItemContainerView containerView;
    boolean fromCentre;
    private OnClickListener clickListener = new UserRegisterClickListener(this);
    private TextWatcher textWatcher = new UserRegisterTextWatcher(this);
    /**
     * Hint labels under each input: hidden in the normal state, shown in red with a message in the
     * error state.
     */
    private TextView nameHint;
    private TextView emailHint;
    private TextView passwordHint;

    public UserRegisterView(Context context, boolean fromCentre) {
        super(context);
        this.fromCentre = fromCentre;
    }

    /**********************************
     *
     * 注册校验方法
     *
     **********************************/
    final void showNameError(boolean showIndicator, String message) {
        // true means the field is fine: normal background and hidden hint, with message ignored.
        // false sets the error background and shows message in red under the field.
        if (showIndicator) {
            nameInput.setBackgroundResource(DrawableResIds.master_bg_user_register_input_normal);
            nameHint.setVisibility(View.GONE);
        } else {
            nameInput.setBackgroundResource(DrawableResIds.master_bg_user_register_input_error);
            nameHint.setVisibility(View.VISIBLE);
            nameHint.setTextColor(getResources().getColor(ColorResIds.master_red_dark));
            nameHint.setText(message);
        }
    }

    /**
     * Same two states as showNameError, applied to the email input and its hint.
     */
    final void showEmailError(boolean showIndicator, String message) {
        if (showIndicator) {
            emailInput.setBackgroundResource(DrawableResIds.master_bg_user_register_input_normal);
            emailHint.setVisibility(View.GONE);
        } else {
            emailInput.setBackgroundResource(DrawableResIds.master_bg_user_register_input_error);
            emailHint.setVisibility(View.VISIBLE);
            emailHint.setTextColor(getResources().getColor(ColorResIds.master_red_dark));
            emailHint.setText(message);
        }
    }

    /**
     * Same pattern for the password input and its hint.
     */
    final void showPasswordError(boolean showIndicator, String message) {
        if (showIndicator) {
            passwordInput.setBackgroundResource(DrawableResIds.master_bg_user_register_input_normal);
            passwordHint.setVisibility(View.GONE);
        } else {
            passwordInput.setBackgroundResource(DrawableResIds.master_bg_user_register_input_error);
            passwordHint.setVisibility(View.VISIBLE);
            passwordHint.setTextColor(getResources().getColor(ColorResIds.master_red_dark));
            passwordHint.setText(message);
        }
    }

    /**********************************
     *
     * 注册事件方法
     *
     **********************************/
    final void register() {
        final String name = nameInput.getText().toString();
        final String email = emailInput.getText().toString();
        final String password = passwordInput.getText().toString();

        JSONObject object = new JSONObject();
        try {
            object.put("UserName", name);
            object.put("NickName", name);
            object.put("Email", email);
            // Only the password's hash is placed in the JSON, and the whole JSON is encrypted
            // before it becomes the body.
            object.put("Password", HashUtils.hash(password));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder request = new RequestBuilder();
        request.setUrl("https://ucenter.example/api/Register");
        request.setParamName("par2");


        try {
            request.setBody(CipherUtils.encrypt(object.toString(), CipherUtils.secretKey));
        } catch (Exception e) {
            e.printStackTrace();
        }

        OverlayViews.showOperate(this, ResourceUtils.getString(R.string.master_hint_regist_loading));
        RequestCrypto.execute(request.build(), new UserRegisterCallback(this));
    }

    final boolean checkName() {
        boolean valid = false;
        final String name = nameInput.getText().toString();
        // Length counts chars, so 2 to 15 inclusive passes: "ab" is valid, while one character or
        // 16 characters fail. Only length is checked, and a valid name does not clear an earlier
        // error; that takes showNameError(true, ...).
        if (NullChecks.isEmpty(name) || name.length() < 2 || name.length() > 15) {
            showNameError(false, "用户名为2~15非特殊个字符");
        } else {
            valid = true;
        }
        return valid;
    }

    final boolean checkEmail() {
        boolean valid = false;
        final String email = emailInput.getText().toString();
        // An empty email returns false without showing an error, unlike the other two checks.
        if (!NullChecks.isEmpty(email)) {
            Pattern r = Pattern.compile("\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*");
            valid = r.matcher(email).matches();
            if (!valid) {
                showEmailError(false, "请输入正确的邮箱");
            }
        }
        return valid;
    }

    final boolean checkPassword() {
        boolean valid = false;
        final String password = passwordInput.getText().toString();
        // 6 to 16 characters inclusive pass: "abcdef" is valid, while 5 or 17 characters fail.
        if (NullChecks.isEmpty(password) || password.length() < 6 || password.length() > 16) {
            showPasswordError(false, "密码为6~16个字符");
        } else {
            valid = true;
        }
        return valid;
    }

    @Override
    public void setContainer(PageItemContainerView container) {
        this.containerView = container;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // nameInput shows whether the form has been inflated, so later attaches skip this block.
        if (!NullChecks.notNull(nameInput)) {
            View v = LayoutInflater.from(getContext()).inflate(LayoutIds.master_view_user_register, null);
            addView(v);
            // These views are looked up from this container after addView, so their ids must be
            // unique among this view's children.
            emailInput = (EditText) findViewById(ViewIds.edt_register_input_user_email);
            nameInput = (EditText) findViewById(ViewIds.edt_register_input_user_name);
            passwordInput = (EditText) findViewById(ViewIds.edt_register_input_user_password);
            registerButton = (Button) findViewById(ViewIds.btn_register_sure);


            emailHint = (TextView) findViewById(ViewIds.txv_register_show_email_is_avaliable);
            nameHint = (TextView) findViewById(ViewIds.txv_register_show_user_name_is_avaliable);
            passwordHint = (TextView) findViewById(ViewIds.txv_register_show_password_is_avaliable);

            emailInput.addTextChangedListener(textWatcher);
            nameInput.addTextChangedListener(textWatcher);
            passwordInput.addTextChangedListener(textWatcher);
            registerButton.setOnClickListener(clickListener);

        }
    }

}
