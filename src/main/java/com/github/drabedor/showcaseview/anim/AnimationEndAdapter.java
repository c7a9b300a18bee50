package com.github.drabedor.showcaseview.anim;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;

/**
 * Forwards only the end callback to the listener; cancel, start and repeat events do nothing.
 */
class AnimationEndAdapter implements AnimatorListener {

   private final AnimationUtils.AnimationEndListener listener;

   AnimationEndAdapter(AnimationUtils.AnimationEndListener listener) {
      this.listener = listener;
   }

   public void onAnimationCancel(Animator animation) {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      listener.onAnimationEnd();
   }

   @Override
   public void onAnimationRepeat(Animator animation) {
   }

   @Override
   public void onAnimationStart(Animator animation) {
   }

}
