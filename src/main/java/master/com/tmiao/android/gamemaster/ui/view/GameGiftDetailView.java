/*
 * Shows one game gift, taken from the intent's "GIFT_DETAIL_ENTITY" parcelable, and lets a
 * logged-in user see or claim its pack code. On first attach the layout is inflated and bound, and
 * then a "got gift" check is sent if the user is logged in and no code is known yet. Requests go
 * through `RequestManager`, which calls back into `buildParams` and `onResult`. The shared
 * `requestType` field selects the query in `buildParams`, so it must be set before each send. Any
 * code that arrives swaps the get-gift layout for the code layout through `showPackCode`.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import com.app.res.ids.LayoutIds;
import com.app.res.ids.R;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.StringConverter;

import master.com.tmiao.android.gamemaster.constants.QueryCodes;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.ToastUtils;
import master.com.tmiao.android.gamemaster.entity.resp.CheckGotGiftRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftGetRespEntity;
import master.com.tmiao.android.gamemaster.entity.resp.GameGiftRespEntity;
import master.com.tmiao.android.gamemaster.manager.RequestCallback;
import master.com.tmiao.android.gamemaster.manager.RequestManager;
import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

public class GameGiftDetailView extends BaseContainChildView implements RequestCallback {
    private GameGiftRespEntity giftEntity;
    private TextView descView;
    private TextView endTimeView;
    private TextView startTimeView;
    private TextView getGiftButton;
    private TextView nameView;
    private Button copyButton;
    private TextView packCodeView;
    private RelativeLayout getGiftLayout;
    private LinearLayout infoLayout;
    private boolean initialized;
    PageItemContainerView pageContainer;
    /**
     * The last code shown. `checkGotGift` reads it and skips its request once a code is known.
     */
    String packCode;
    private OnClickListener clickListener = new GameGiftDetailClickListener(this);
    String raiderUrl = "";

    /**
     * Read by `buildParams`: 1011 builds the got-gift check and 1005 builds the claim request.
     */
    int requestType = 1011;

    public GameGiftDetailView(Context context, Intent intent) {
        super(context);
        readIntent(intent);
    }

    public GameGiftDetailView(Context context) {
        super(context);
        readIntent(null);
    }

    /**
     * A null intent is rejected with IllegalArgumentException. The raider URL may be null, which
     * `bindViews` treats as empty and so hides the helper button.
     */
    private void readIntent(Intent intent) {
        if (NullChecks.isNull(intent)) {
            throw new IllegalArgumentException("Intent must be not null!");
        }
        giftEntity = intent.getParcelableExtra("GIFT_DETAIL_ENTITY");
        raiderUrl = intent.getStringExtra("GIFT_RAIADER_URL");
    }

    private void showPackCode(String code) {
        // This does nothing for an empty code, or when `bindViews` skipped its lookups because
        // there was no gift entity and the views are still null.
        if (NullChecks.isEmpty(code) || NullChecks.isNull(getGiftLayout) 
                || NullChecks.isNull(infoLayout) || NullChecks.isNull(packCodeView)) {
            return;
        }
        packCode = code;
        getGiftLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        packCodeView.setText(code);
    }

    private void bindViews(View gameGiftDetailLayout) {
        // Without a gift entity no view field is assigned and no listener is attached, so the
        // inflated layout stays unbound.
        if (!NullChecks.isNull(giftEntity)) {
            descView = (TextView) gameGiftDetailLayout
                    .findViewById(ViewIds.txv_gift_detail_desc);
            endTimeView = (TextView) gameGiftDetailLayout
                    .findViewById(ViewIds.txv_gift_detail_end_time);
            nameView = (TextView) gameGiftDetailLayout
                    .findViewById(ViewIds.txv_gift_detail_name);
            startTimeView = (TextView) gameGiftDetailLayout
                    .findViewById(ViewIds.txv_gift_detail_start_time);
            getGiftButton = (TextView) gameGiftDetailLayout
                    .findViewById(ViewIds.txv_gift_detail_get_gift);

            infoLayout = (LinearLayout) gameGiftDetailLayout
                    .findViewById(ViewIds.lin_game_gift_detail_info);
            packCodeView = (TextView) gameGiftDetailLayout
                    .findViewById(ViewIds.txv_game_gift_packcode);
            copyButton = (Button) gameGiftDetailLayout
                    .findViewById(ViewIds.btn_game_gift_packcode_copy);
            getGiftLayout = (RelativeLayout) gameGiftDetailLayout
                    .findViewById(ViewIds.rel_game_gift_detail_get);
            TextView conditionView = (TextView) gameGiftDetailLayout
                    .findViewById(ViewIds.txv_gift_detail_condition);
            ImageButton helper = (ImageButton) gameGiftDetailLayout
                    .findViewById(ViewIds.imb_game_gift_helper);
            nameView.setText(giftEntity.getPackName());
            descView.setText(giftEntity.getDescription());
            // The helper button only gets a listener when there is a raider URL; otherwise it is
            // hidden.
            if (NullChecks.isEmpty(raiderUrl)) {
                helper.setVisibility(View.GONE);
            } else {
                helper.setOnClickListener(new GameGiftHelperClickListener(this));
            }

            String endTime = giftEntity.getEndTime();
            String startTime = giftEntity.getStartTime();
            
            endTimeView.setText("结束时间：".concat(AppUtils.formatDate(endTime)));
            startTimeView.setText("开始时间：".concat(AppUtils.formatDate(startTime)));
            
            // Negative counts from the server are clamped to 0, so they cannot drive the
            // percentage below zero.
            int remain = giftEntity.getRemain() > 0 ? giftEntity.getRemain() : 0;
            int handedOut = giftEntity.getHandOut() > 0 ? giftEntity.getHandOut() : 0;
            // percentage of the gift codes still available, rounded up so that a code left counts
            int remainPercent = remain == 0 ? 0 : (remain * 100 + remain + handedOut - 1) / (remain + handedOut);
            
            // Because the percentage rounds up, any remaining code enables the button. For
            // example, remain 1 and handedOut 199 give (100 + 1 + 199 - 1) / 200 = 1.
            boolean enabled = false;
            if (remainPercent != 0) {
                enabled = true;
            }
            
            getGiftButton.setEnabled(enabled);
            if (enabled) {
                getGiftButton.setText(R.string.master_btn_game_gift_remain_state);    
            } else {
                getGiftButton.setText(R.string.master_btn_game_gift_end_state);
            }
            
            // The gift times are compared as epoch seconds. A non-numeric time string makes
            // Long.parseLong throw NumberFormatException.
            long currentTimeMillis = System.currentTimeMillis();
            long currentTime = currentTimeMillis / 1000;
            // The time checks run after the remain check and override it. The not-started check
            // comes last, so its text wins when both time conditions hold.
            if (Long.parseLong(endTime) < currentTime) {
                getGiftButton.setEnabled(false);
                getGiftButton.setText(R.string.master_btn_game_gift_time_out);
            }
            
            if (Long.parseLong(startTime) > currentTime) {
                getGiftButton.setEnabled(false);
                getGiftButton.setText(R.string.master_btn_game_gift_not_start);
            }
            
            conditionView.setText("需要搞豆：" + giftEntity.getQualification() +
                    "搞豆\n用户等级：" + AppUtils.getLevelLabel(giftEntity.getStar()));
            
            String packcode = giftEntity.getPackcode();
            // The net effect is that any non-empty packcode on the entity is shown, whatever the
            // login state.
            if ((!UserSession.getInstance().isLogin() || NullChecks.isNotEmpty(packcode))
                    && NullChecks.isNotEmpty(packcode)) {
                showPackCode(packcode);
            }

            copyButton.setOnClickListener(clickListener);
            getGiftButton.setOnClickListener(clickListener);
        }
    }

    /**
     * The check is sent only for a logged-in user with no code yet. `requestType` is reset to 1011
     * first because `buildParams` reads it at send time.
     */
    private void checkGotGift() {
        if (UserSession.getInstance().isLogin()) {
            if (!NullChecks.isNotEmpty(packCode)) {
                requestType = 1011;
                RequestManager.sendRequest(this);
            }
        }
    }

    @Override
    public HashMap<String, String> buildParams(RequestBuilder params) {
        // The request always carries the gift id and the session's bbs id, user id and signature.
        // An unknown `requestType` adds no "qt" entry.
        HashMap<String, String> req = new HashMap<String, String>();
        // the answer comes back with this code, so a check still out is not read as a get
        params.setRequestCode(requestType);
        switch (requestType) {
            case 1005:
                req.put("qt", QueryCodes.QT_GET_GIFT_CODE);
                break;
            case 1011:
                req.put("qt", QueryCodes.QT_CHECK_GOT_GIFT);
                break;

            default:
                break;
        }
        req.put("id", String.valueOf(giftEntity.getId()));
        req.put("bid", UserSession.getInstance().getBbsId());
        req.put("uid", UserSession.getInstance().getUserId());
        req.put("sign", UserSession.getInstance().getBbsIdSignature());
        return req;
    }

    @Override
    public void onResult(int requestCode, String result, Object... extras) {
        // The switch runs on the code set in `buildParams`, not on the current `requestType`,
        // which may have changed since the send.
        switch (requestCode) {
            case 1005:
                Type type = new GameGiftGetTypeToken(this).getType();
                GameGiftGetRespEntity entity = (GameGiftGetRespEntity) StringConverter.fromJson(result, type);
                if (NullChecks.isNotNull(entity) && NullChecks.isNotNull(entity.getData())) {
                    String errorMsg = entity.getData().getErrorMsg();
                    // A server error message is toasted, but the returned code is still passed on.
                    // `showPackCode` ignores it when it is empty.
                    if (NullChecks.isNotEmpty(errorMsg)) {
                        ToastUtils.showToast(getContext(), errorMsg);
                    }
                    String packCode = entity.getData().getPackCode();
                    showPackCode(packCode);
                } else {
                    // A reply that cannot be parsed, or has no data part, counts as a failed
                    // claim.
                    ToastUtils.showToast(getContext(), "领取失败");
                }
                break;
            case 1011:
                Type checkType = new GameGiftCheckTypeToken(this).getType();
                CheckGotGiftRespEntity checkEntity = (CheckGotGiftRespEntity) StringConverter.fromJson(result, checkType);
                if (NullChecks.isNotNull(checkEntity)) {
                    List<String> data = checkEntity.getData();
                    if (NullChecks.isNotEmpty(data)) {
                        // Only the first entry of the returned list is used as the user's code. An
                        // empty or null list leaves the view unchanged.
                        showPackCode(data.get(0));
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void setContainer(PageItemContainerView container) {
        pageContainer = container;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is removed so that a reply arriving after detach does not touch this view.
        RequestManager.removeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // `initialized` makes inflating, binding and the got-gift check happen only once, even if
        // the view is detached and attached again.
        if (!initialized) {
            initialized = true;
            View layout = LayoutInflater.from(getContext()).inflate(
                    LayoutIds.master_view_game_gift_detail, null);
            bindViews(layout);
            // The layout is added at index 0, so children already in this container are drawn
            // above it.
            addView(layout, 0);

            checkGotGift();
        }
    }
}
