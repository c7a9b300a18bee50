package com.github.drabedor.showcaseview.anim;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

/**
 * Forwards only the start callback to the listener; cancel, end and repeat events do nothing.
 */
class AnimationStartAdapter implements AnimatorListener {

   private final AnimationUtils.AnimationStartListener listener;

   AnimationStartAdapter(AnimationUtils.AnimationStartListener listener) {
      this.listener = listener;
   }

   public void onAnimationCancel(Animator animation) {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
   }

   @Override
   public void onAnimationStart(Animator animation) {
      listener.onAnimationStart();
   }

}
