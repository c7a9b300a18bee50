/*
 * Login page for a PageItemContainerView. It inflates the account and password form once, adds a
 * register text button to the container's menu, and sends the login request. login reads both
 * fields, hashes the password, puts both into JSON, encrypts it with CipherUtils and runs the
 * request with a UserLoginCallback while an operation overlay is shown. fromCentre is passed
 * unchanged to the register page.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import com.app.res.ids.ColorResIds;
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
 * 登录页面
 */
public class UserLoginView extends BaseContainChildView {
    /**
     * The inputs and the button stay null until the first attach inflates the form, and
     * accountInput being non-null marks that this has happened.
     */
    EditText accountInput;
    EditText passwordInput;
    Button loginButton;
    PageItemContainerView containerView;
    /**
     * True when UserCentreView opens this page; handed on to UserRegisterView when register is
     * tapped.
     */
    boolean fromCentre;
    private OnClickListener clickListener = new UserLoginClickListener(this);
    private TextWatcher textWatcher = new UserLoginTextWatcher(this);

    public UserLoginView(Context context, boolean fromCentre) {
        super(context);
        this.fromCentre = fromCentre;
    }

    /**********************************
     *
     * 按钮事件方法
     *
     **********************************/
    final void login() {
        final String account = accountInput.getText().toString();
        final String password = passwordInput.getText().toString();

        JSONObject object = new JSONObject();
        try {
            // Only the hash of the password goes into the request, and the hash string is
            // lower-cased first.
            object.put("Password", HashUtils.hash(password).toLowerCase());
            object.put("username", account);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder request = new RequestBuilder();
        request.setUrl("https://test.ucenter.example/api/Login");
        request.setParamName("par2");


        try {
            request.setBody(CipherUtils.encrypt(object.toString(), CipherUtils.secretKey));
        } catch (Exception e) {
            e.printStackTrace();
        }

        OverlayViews.showOperate(this, ResourceUtils.getString(R.string.master_hint_login_loading));
        RequestCrypto.execute(request.build(), new UserLoginCallback(this));
    }

    @Override
    public List<View> getChildViews() {
        List<View> children = new ArrayList<View>();
        // The register button is built in code and reuses the master_menu_collect_strategy id,
        // which handleChildClick matches to recognise it.
        TextView registButton = new TextView(getContext());
        registButton.setId(ViewIds.master_menu_collect_strategy);
        registButton.setGravity(Gravity.CENTER);
        registButton.setTextSize(16);
        registButton.setTextColor(getResources().getColor(ColorResIds.master_orange_light));
        registButton.setText(R.string.master_btn_user_register);
        children.add(registButton);
        return children;
    }

    @Override
    public void setContainer(PageItemContainerView container) {
        this.containerView = container;
    }

    @Override
    public boolean handleChildClick(View child) {
        boolean ret = false;
        // Only the register button is handled here; other children go to the base class. A tap
        // while no container is set is still reported as handled.
        if (child.getId() == ViewIds.master_menu_collect_strategy) {
            if (NullChecks.notNull(containerView)) {
                containerView.setCurrentViewGroup(new UserRegisterView(getContext(), fromCentre));
            }
            ret = true;
        } else {
            ret = super.handleChildClick(child);
        }
        return ret;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard stops repeated attaches from inflating and adding a second form.
        if (!NullChecks.notNull(accountInput)) {
            View v = LayoutInflater.from(getContext()).inflate(LayoutIds.master_view_user_login, null);
            accountInput = (EditText) v.findViewById(ViewIds.edt_login_user_account);
            passwordInput = (EditText) v.findViewById(ViewIds.edt_login_user_password);
            loginButton = (Button) v.findViewById(ViewIds.btn_user_login);
            // One click listener and one text watcher, each holding this view, serve the button
            // and both inputs.
            loginButton.setOnClickListener(clickListener);
            accountInput.addTextChangedListener(textWatcher);
            passwordInput.addTextChangedListener(textWatcher);
            addView(v, 0);
        }
    }
}
