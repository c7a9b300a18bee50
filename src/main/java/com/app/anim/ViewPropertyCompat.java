package com.app.anim;

import android.view.View;

import com.app.anim.proxy.ViewAnimatorProxy;

/**
 * Each accessor reads USE_PROXY on every call to pick ViewAnimatorProxy or ViewPropertyFallback,
 * so a getter and setter used together take the same path while the flag is unchanged.
 */
public final class ViewPropertyCompat
{	
	public static float getTranslationX(View view)
	{
		if (ViewAnimatorProxy.USE_PROXY)
		{
			return ViewAnimatorProxy.wrap(view).getTranslationX();
		}
		else
		{
			return ViewPropertyFallback.getTranslationX(view);
		}
	}
	
	public static void setTranslationX(View view, float value)
	{
		if (ViewAnimatorProxy.USE_PROXY)
		{
			ViewAnimatorProxy.wrap(view).setTranslationX(value);
		}
		else
		{
			ViewPropertyFallback.setTranslationX(view, value);
		}
	}
	
	public static float getTranslationY(View view)
	{
		if (ViewAnimatorProxy.USE_PROXY)
		{
			return ViewAnimatorProxy.wrap(view).getTranslationY();
		}
		else
		{
			return ViewPropertyFallback.getTranslationY(view);
		}
	}
}
