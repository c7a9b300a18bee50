/*
 * Frame layout that shows one of two child views, front or back, and swaps them on flip(). The
 * constructor reads the children's ids and the animation length from XML attributes, and
 * onFinishInflate turns those ids into views, so flip needs inflation to have finished.
 * setBackView can later put any view in as the back, added hidden.
 */
package master.com.tmiao.android.gamemaster.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.FrameLayout;

import com.app.res.ids.StyleableIds;

/**
 * 卡片: shows its front (master_cf_front) or its back (master_cf_back, or the view given to
 * setBackView); flip() turns it over to the other side, which opens out from the middle.
 */
public class CardFlip extends FrameLayout {
    private final int frontId;
    private final int backId;
    private final int duration;
    private View frontView;
    private View backView;

    public CardFlip(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.MasterCardFlip);
        frontId = ta.getResourceId(StyleableIds.MasterCardFlip_master_cf_front, View.NO_ID);
        backId = ta.getResourceId(StyleableIds.MasterCardFlip_master_cf_back, View.NO_ID);
        // With no master_cf_animationDuration attribute the flip lasts 300 ms.
        duration = ta.getInt(StyleableIds.MasterCardFlip_master_cf_animationDuration, 300);
        ta.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        frontView = findViewById(frontId);
        backView = findViewById(backId);
    }

    /**
     * The view becomes the back, in the place of the one before.
     */
    public void setBackView(View view) {
        if (backView == view) {
            return;
        }
        if (backView != null) {
            removeView(backView);
        }
        backView = view;
        view.setVisibility(View.GONE);
        addView(view);
    }

    public void flip() {
        // Only the front's visibility is read: whenever the front is not VISIBLE, the back is
        // taken to be the side showing.
        View shown = frontView.getVisibility() == View.VISIBLE ? frontView : backView;
        View next = shown == frontView ? backView : frontView;
        shown.setVisibility(View.GONE);
        next.setVisibility(View.VISIBLE);
        // Scales X from 0 to 1 with Y fixed at 1, pivoting on the view's centre, so the incoming
        // side widens out from a vertical line; the outgoing side is hidden at once, unanimated.
        Animation turn = new ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        turn.setDuration(duration);
        next.startAnimation(turn);
    }
}
