package com.github.drabedor.showcaseview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the legacy ShowcaseView library, which no registry serves: an overlay on the
 * activity's window that rings the showcased view (the ring's size scaled by the indicator scale)
 * and shows a title, a detail text and a button; the button hides the overlay unless its click is
 * overridden.
 */
public class ShowcaseView extends LinearLayout {

	/** The library's options; the stand-in has none. */
	public static class ConfigOptions {
	}

	private final TextView title;
	private final TextView detail;
	private final Button button;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private View showcased;
	private float scale = 1f;

	ShowcaseView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		setWillNotDraw(false);
		setBackgroundColor(0xB0000000);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(6);
		paint.setColor(0xFF33B5E5);
		title = new TextView(context);
		title.setTextColor(0xFFFFFFFF);
		title.setTextSize(20);
		detail = new TextView(context);
		detail.setTextColor(0xFFDDDDDD);
		button = new Button(context);
		button.setText(android.R.string.ok);
		button.setOnClickListener(v -> hide());
		addView(title);
		addView(detail);
		addView(button);
	}

	public static ShowcaseView insertShowcaseView(int viewId, Activity activity, int titleId, int detailId,
			ConfigOptions options) {
		ShowcaseView sv = new ShowcaseView(activity);
		((ViewGroup) activity.getWindow().getDecorView()).addView(sv,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		sv.setShowcaseView(activity.findViewById(viewId));
		sv.setText(titleId, detailId);
		sv.show();
		return sv;
	}

	public void setShowcaseIndicatorScale(float scale) {
		this.scale = scale;
		invalidate();
	}

	public void overrideButtonClick(View.OnClickListener listener) {
		button.setOnClickListener(listener);
	}

	public void setShowcaseView(View view) {
		showcased = view;
		invalidate();
	}

	public void setText(int titleId, int detailId) {
		title.setText(titleId);
		detail.setText(detailId);
	}

	public void show() {
		setVisibility(VISIBLE);
	}

	public void hide() {
		setVisibility(GONE);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (showcased != null) {
			int[] at = new int[2];
			int[] mine = new int[2];
			showcased.getLocationInWindow(at);
			getLocationInWindow(mine);
			canvas.drawCircle(at[0] - mine[0] + showcased.getWidth() / 2f, at[1] - mine[1] + showcased.getHeight() / 2f,
					scale * Math.max(showcased.getWidth(), showcased.getHeight()), paint);
		}
	}
}
