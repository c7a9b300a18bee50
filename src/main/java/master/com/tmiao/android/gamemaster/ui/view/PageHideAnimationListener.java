/*
 * Drives the animation that hides a page in a PageItemContainerView. When the animation starts,
 * the page being revealed is made visible. When it ends, the hidden page is removed from both the
 * content container and the back stack, gets its onPageHide call, and the container's animating
 * flag is cleared.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;
import android.view.animation.Animation;

import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

class PageHideAnimationListener implements Animation.AnimationListener {

    final PageItemContainerView containerView;
    private final BaseContainChildView newView;
    private final BaseContainChildView oldView;

    PageHideAnimationListener(PageItemContainerView containerView,
            BaseContainChildView newViewGroup, BaseContainChildView oldViewGroup) {
        this.containerView = containerView;
        this.newView = newViewGroup;
        this.oldView = oldViewGroup;
    }

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(
     * android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Removal waits for the end so the old page stays on screen while it animates out.
        // Animating is cleared last, once the back stack no longer holds the old page.
        containerView.contentContainer
                .removeView(oldView);
        containerView.backStack
                .remove(oldView);
        oldView.onPageHide();
        containerView.animating = false;
    }

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationRepeat(
     * android.view.animation.Animation)
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationStart(
     * android.view.animation.Animation)
     */
    @Override
    public void onAnimationStart(Animation animation) {
        newView.setVisibility(View.VISIBLE);
    }

}
