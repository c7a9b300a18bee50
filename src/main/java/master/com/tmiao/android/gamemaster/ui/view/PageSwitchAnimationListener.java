/*
 * Completes the animation that replaces the top page of a PageItemContainerView with a new one.
 * Only when the animation ends is the old page hidden and taken out of the content container. It
 * is dropped from the back stack if removeOld is set, then the new page is pushed onto the stack
 * and given its onPageShow call, and finally the container's animating flag is cleared.
 */
package master.com.tmiao.android.gamemaster.ui.view;

import android.view.View;
import android.view.animation.Animation;

import master.com.tmiao.android.gamemaster.ui.view.base.BaseContainChildView;

class PageSwitchAnimationListener implements Animation.AnimationListener {

    final PageItemContainerView containerView;
    private final BaseContainChildView oldView;
    /**
     * When true, the new page takes the old page's place in the back stack. When false, the old
     * page stays in the stack below the new one.
     */
    private final boolean removeOld;
    private final BaseContainChildView newView;

    PageSwitchAnimationListener(PageItemContainerView containerView,
            BaseContainChildView oldViewGroup, boolean removeOld,
            BaseContainChildView newViewGroup) {
        this.containerView = containerView;
        this.oldView = oldViewGroup;
        this.removeOld = removeOld;
        this.newView = newViewGroup;
    }

    /*
     * (non-Javadoc)
     * @see android.view.animation.Animation.AnimationListener#onAnimationEnd(
     * android.view.animation.Animation)
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        oldView.setVisibility(View.INVISIBLE);
        containerView.contentContainer
                .removeView(oldView);
        if (removeOld) {
            containerView.backStack
                    .remove(oldView);
        }
        containerView.backStack
                .add(newView);
        newView.onPageShow();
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
    }

}
