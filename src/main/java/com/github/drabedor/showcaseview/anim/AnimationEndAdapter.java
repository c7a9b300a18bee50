package com.github.drabedor.showcaseview.anim;

import com.b.a.a;
import com.b.a.b;

/**
 * Forwards only the end callback to the listener; cancel, start and repeat events do nothing.
 */
class AnimationEndAdapter implements b {

   private final AnimationUtils.AnimationEndListener listener;

   AnimationEndAdapter(AnimationUtils.AnimationEndListener listener) {
      this.listener = listener;
   }

   public void onAnimationCancel(a animation) {
   }

   @Override
   public void onAnimationEnd(a animation) {
      listener.onAnimationEnd();
   }

   @Override
   public void onAnimationRepeat(a animation) {
   }

   @Override
   public void onAnimationStart(a animation) {
   }

}
