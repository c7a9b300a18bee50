package com.github.drabedor.showcaseview.anim;

/**
 * A {@link java.lang.Runnable} for dispatching the animation end event to the listener.
 */
class AnimationEndRunnable implements Runnable {

   // The listener that listens for the animation end event.
   private final AnimationUtils.AnimationEndListener listener;

   /**
    * Constructor for the runnable that installs our listener so
    * that it is notified once the animation ends.
    *
    * @param listener The listener that listens for the animation end event.
    */
   AnimationEndRunnable(AnimationUtils.AnimationEndListener listener) {
      this.listener = listener;
   }

   @Override
   public void run() {
      // The listener is not null-checked, so a null listener fails only when run, not at
      // construction.
      listener.onAnimationEnd();
   }

}
