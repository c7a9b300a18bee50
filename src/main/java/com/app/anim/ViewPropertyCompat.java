package com.app.anim;

import android.view.View;

import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.animation.AnimatorProxy;

/**
 * Each accessor reads NEEDS_PROXY on every call to pick AnimatorProxy or ViewHelper,
 * so a getter and setter used together take the same path while the flag is unchanged.
 */
public final class ViewPropertyCompat
{	
	public static float getTranslationX(View view)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			return AnimatorProxy.wrap(view).getTranslationX();
		}
		else
		{
			return ViewHelper.getTranslationX(view);
		}
	}
	
	public static void setTranslationX(View view, float value)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			AnimatorProxy.wrap(view).setTranslationX(value);
		}
		else
		{
			ViewHelper.setTranslationX(view, value);
		}
	}
	
	public static float getTranslationY(View view)
	{
		if (AnimatorProxy.NEEDS_PROXY)
		{
			return AnimatorProxy.wrap(view).getTranslationY();
		}
		else
		{
			return ViewHelper.getTranslationY(view);
		}
	}
}
