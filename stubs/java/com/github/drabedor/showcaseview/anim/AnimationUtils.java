package com.github.drabedor.showcaseview.anim;

/**
 * Stand-in for the legacy ShowcaseView library's animation utilities, which no registry serves:
 * the listener interfaces that the library's anim helpers forward to.
 */
public class AnimationUtils {

	public interface AnimationStartListener {
		void onAnimationStart();
	}

	public interface AnimationEndListener {
		void onAnimationEnd();
	}
}
