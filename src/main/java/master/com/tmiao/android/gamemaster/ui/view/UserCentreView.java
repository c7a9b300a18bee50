/*
 * Shows the logged-in user's centre page inside a PageItemContainerView: avatar, nickname, level,
 * and logout, gift and collection buttons that all share one UserCentreClickListener. The first
 * attach inflates the layout; later attaches only refresh the avatar. With no logged-in session,
 * the page replaces itself with a UserLoginView. logout sends a logout request under an operation
 * overlay and hands the reply to UserLogoutCallback, and openPicturePicker starts the picture
 * picker activity.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.res.ids.DrawableResIds;
import com.app.res.ids.LayoutIds;
import com.app.res.ids.R;
import com.app.res.ids.ViewIds;
import com.renrelix.android.fw2.request.RequestBuilder;
import com.renrelix.android.fw2.request.RequestCrypto;
import com.renrelix.android.fw2.utils.NullChecks;
import com.renrelix.android.fw2.utils.ResourceUtils;

import master.lib.image.cache.RemoteImages;
import master.com.tmiao.android.gamemaster.manager.UserSession;
import master.com.tmiao.android.gamemaster.database.AppUtils;
import master.com.tmiao.android.gamemaster.database.OverlayViews;
import master.com.tmiao.android.gamemaster.ui.activity.PicturePickActivity;
import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户信息
 */
public class UserCentreView extends BaseContainChildView {
    /**
     * Set by setContainer. It must be set before this view is attached while logged out, because
     * onAttachedToWindow then uses it with no null check.
     */
    PageItemContainerView containerView;
    /**
     * Null until the first logged-in attach inflates the layout; onAttachedToWindow uses this to
     * tell a first attach from a later one.
     */
    private ImageView avatarView;
    private OnClickListener clickListener = new UserCentreClickListener(this);

    public UserCentreView(Context context) {
        super(context);
    }

    public UserCentreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setContainer(PageItemContainerView container) {
        this.containerView = container;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (UserSession.getInstance().isLogin()) {
            if (NullChecks.notNull(avatarView)) {
                final String profileImagePath = UserSession.getInstance().getLocalAvatar();
                // A stored local avatar file takes priority over the remote profile image. Without
                // one, the cached remote image is evicted first so a changed picture is fetched
                // again, and the default avatar shows while it loads.
                if (NullChecks.isEmpty(profileImagePath)) {
                    RemoteImages.getInstance(getContext()).evict(UserSession.getInstance().getProfileImageUrl());
                    RemoteImages.getInstance(getContext()).display(avatarView, UserSession.getInstance().getProfileImageUrl(),
                            BitmapFactory.decodeResource(getResources(), DrawableResIds.master_ic_user_avator));
                } else {
                    Bitmap bm = decodeSampledBitmap(profileImagePath);
                    avatarView.setImageBitmap(bm);
                }
            } else {
                View v = LayoutInflater.from(getContext()).inflate(LayoutIds.master_view_user_centre, null);
                // Inserted at index 0, before any children the view already has.
                addView(v, 0);
                avatarView = (ImageView) v.findViewById(ViewIds.imv_user_info_icon);
                TextView nameView = (TextView) v.findViewById(ViewIds.txv_user_info_nickname);
                TextView levelView = (TextView) v.findViewById(ViewIds.txv_user_info_level);

                v.findViewById(ViewIds.btn_user_login_out).setOnClickListener(clickListener);
                v.findViewById(ViewIds.txv_user_info_gift).setOnClickListener(clickListener);
                v.findViewById(ViewIds.txv_user_info_collect).setOnClickListener(clickListener);
                avatarView.setOnClickListener(clickListener);

                final String profileImagePath = UserSession.getInstance().getLocalAvatar();
                if (NullChecks.isEmpty(profileImagePath)) {
                    RemoteImages.getInstance(getContext()).evict(UserSession.getInstance().getProfileImageUrl());
                    RemoteImages.getInstance(getContext()).display(avatarView, UserSession.getInstance().getProfileImageUrl(),
                            BitmapFactory.decodeResource(getResources(), DrawableResIds.master_ic_user_avator));
                } else {
                    Bitmap bm = decodeSampledBitmap(profileImagePath);
                    avatarView.setImageBitmap(bm);
                }

                nameView.setText(UserSession.getInstance().getNickName());
                // The level label comes from the star count, passed as a string, and is combined
                // with the extended credit value in the level string resource.
                levelView.setText(getResources().getString(R.string.master_label_user_level, AppUtils.getLevelLabel(String.valueOf(UserSession.getInstance().getStars())),
                        UserSession.getInstance().getExtCredits5()));
            }
        } else {
            // Not logged in: this page is replaced by a login view whose fromCentre flag is true.
            containerView.setCurrentViewGroup(new UserLoginView(getContext(), true), true);
        }

    }

    final void logout() {
        JSONObject object = new JSONObject();
        try {
            object.put("UserID", UserSession.getInstance().getUserId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBuilder request = new RequestBuilder();
        request.setUrl("https://ucenter.example/api/Logout");
        request.setParamName("par");
        // The body is a fixed prefix followed by the encoded JSON holding the user id; if adding
        // the id fails, the JSON goes out without it.
        request.setBody("XXx" + NullChecks.encode(object.toString()));
        // The overlay is shown before the request starts, so it is already visible when any reply
        // arrives.
        OverlayViews.showOperate(this, ResourceUtils.getString(R.string.master_hint_login_out_loading));
        RequestCrypto.execute(request.build(), new UserLogoutCallback(this));
    }

    final void openPicturePicker() {
        Intent personal = new Intent(getContext(), PicturePickActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets the start succeed even when this view's context is not an
        // activity.
        personal.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getContext().startActivity(personal);
    }

    /**
     * Decodes the image at filePath, shrunk by about the factor that brings its larger side to 200
     * pixels. A bounds-only pass reads the size, the larger of the height and width ratios to 200
     * becomes inSampleSize, and a second pass decodes the pixels. For a 1000x600 image the ratios
     * are 5 and 3, so inSampleSize is 5. Images under 200 pixels on both sides give ratios of 0
     * and decode with a sample size of 1.
     */
    private Bitmap decodeSampledBitmap(String filePath) {
        int reqWidth = 200;
        // First decode with inJustDecodeBounds=true to check dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        // Calculate inSampleSize
        int heightRatio = (int) (1F * options.outHeight / reqWidth);
        int widthRatio = (int) (1F * options.outWidth / reqWidth);
        if (heightRatio > 0 || widthRatio > 0) {
            if (heightRatio > widthRatio) {
                options.inSampleSize = heightRatio;
            } else {
                options.inSampleSize = widthRatio;
            }
        } else {
            options.inSampleSize = 1;
        }

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(filePath, options);
    }

}
