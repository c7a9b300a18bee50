package com.github.drabedor.showcaseview.anim;

import com.b.a.a;
import com.b.a.b;

/**
 * Forwards only the start callback to the listener; cancel, end and repeat events do nothing.
 */
class AnimationStartAdapter implements b {

   private final AnimationUtils.AnimationStartListener listener;

   AnimationStartAdapter(AnimationUtils.AnimationStartListener listener) {
      this.listener = listener;
   }

   public void onAnimationCancel(a animation) {
   }

   @Override
   public void onAnimationEnd(a animation) {
   }

   @Override
   public void onAnimationRepeat(a animation) {
   }

   @Override
   public void onAnimationStart(a animation) {
      listener.onAnimationStart();
   }

}
