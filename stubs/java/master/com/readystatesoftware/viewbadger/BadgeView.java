package master.com.readystatesoftware.viewbadger;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Stand-in for ViewBadger's BadgeView (carried under master.), which no registry serves: a text
 * badge over a target view. As in the library, each badge puts its target in a new frame in the
 * target's place, the badge beside it in a corner.
 */
public class BadgeView extends TextView {
	/** Corners by position: 1 top left, 2 top right, 3 bottom left, 4 bottom right, 5 centre. */
	private static final int[] GRAVITY = {Gravity.TOP | Gravity.LEFT, Gravity.TOP | Gravity.RIGHT,
			Gravity.BOTTOM | Gravity.LEFT, Gravity.BOTTOM | Gravity.RIGHT, Gravity.CENTER};
	private int position = 2;
	/**
	 * Both margins start at 0 here; ViewBadger starts them at 5dip.
	 */
	private int marginHorizontal;
	private int marginVertical;

	/** The frame a badge puts around its target. */
	private static class Container extends FrameLayout {
		Container(Context context) {
			super(context);
		}
	}

	public BadgeView(Context context, View target) {
		super(context);
		ViewGroup parent = (ViewGroup) target.getParent();
		Container container = new Container(context);
		int index = parent.indexOfChild(target);
		ViewGroup.LayoutParams params = target.getLayoutParams();
		parent.removeView(target);
		parent.addView(container, index, params);
		container.addView(target);
		setVisibility(View.GONE);
		container.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void setBadgePosition(int position) {
		this.position = position;
	}

	public void setBadgeMargin(int horizontal, int vertical) {
		marginHorizontal = horizontal;
		marginVertical = vertical;
	}

	public void show() {
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) getLayoutParams();
		params.gravity = GRAVITY[position - 1];
		// This puts the margin on all four sides, whereas ViewBadger puts it only on the two sides
		// at the badge's corner and none when centred.
		params.setMargins(marginHorizontal, marginVertical, marginHorizontal, marginVertical);
		setLayoutParams(params);
		setVisibility(View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
