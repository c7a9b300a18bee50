package wei.mark.standout.ui;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.FrameLayout;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.StandOutWindow.StandOutLayoutParams;
import wei.mark.standout.constants.StandOutFlags;

/**
 * Stand-in for StandOut's Window (see StandOutWindow): the frame that holds one window's views and
 * its layout params. It hands every touch to its service's onTouchBody, moves the window by a drag
 * that nothing else took when its flags say so, and tells a touch outside it as lost focus.
 */
public class Window extends FrameLayout {
	public final int id;
	public final int flags;
	/** Whether the window is on the screen. */
	public boolean shown;
	private final StandOutWindow service;
	private float lastX;
	private float lastY;

	public Window(StandOutWindow service, int id) {
		super(service);
		this.service = service;
		this.id = id;
		flags = service.getFlags(id);
		setLayoutParams(service.getParams(id, this));
		// The Window itself is the frame given to createAndAttachView. StandOut instead hands over
		// a body frame nested inside the window.
		service.createAndAttachView(id, this);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
			// No focus state is kept or cleared here: the outside touch only reaches
			// onFocusChange. StandOut's unfocus also drops the window's focus.
			return service.onFocusChange(id, this, false);
		}
		boolean handled = service.onTouchBody(id, this, this, event) || super.dispatchTouchEvent(event);
		if (!handled && event.getAction() == MotionEvent.ACTION_MOVE && (flags & StandOutFlags.FLAG_BODY_MOVE_ENABLE) != 0) {
			StandOutLayoutParams params = (StandOutLayoutParams) getLayoutParams();
			edit().setPosition(params.x + (int) (event.getRawX() - lastX), params.y + (int) (event.getRawY() - lastY)).commit();
		}
		lastX = event.getRawX();
		lastY = event.getRawY();
		return true;
	}

	public Editor edit() {
		return new Editor();
	}

	/** Changes the window's size and position; commit() applies them. */
	public class Editor {
		private final StandOutLayoutParams params = (StandOutLayoutParams) getLayoutParams();

		public Editor setSize(int width, int height) {
			params.width = width;
			params.height = height;
			return this;
		}

		/** Keeps the window inside the screen when its flags limit it to the edges. */
		public Editor setPosition(int x, int y) {
			if ((flags & StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE) != 0) {
				DisplayMetrics metrics = getResources().getDisplayMetrics();
				x = Math.max(0, Math.min(x, metrics.widthPixels - getWidth()));
				y = Math.max(0, Math.min(y, metrics.heightPixels - getHeight()));
			}
			params.x = x;
			params.y = y;
			return this;
		}

		public void commit() {
			if (shown) {
				((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(Window.this, params);
			}
		}
	}
}
