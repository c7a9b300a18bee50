package wei.mark.standout;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import wei.mark.standout.constants.StandOutFlags;
import wei.mark.standout.ui.Window;

/**
 * Stand-in for StandOut's StandOutWindow (Mark Wei's floating-window library), which no registry
 * serves: a Service that shows its windows by id through the WindowManager, with the members the
 * helper's windows use, under StandOut's names. As in StandOut, the static calls reach the service
 * by Context.startService, and one cache keeps the windows of every class: a hidden window stays
 * cached (when its flags let it hide) and is shown again as it was. onShow is void here, as the
 * helper has it, and runs once the window is on the screen.
 */
public abstract class StandOutWindow extends Service {
	public static final int ONGOING_NOTIFICATION_ID = -1;
	static final String ACTION_SHOW = "SHOW";
	static final String ACTION_CLOSE_ALL = "CLOSE_ALL";
	static final String ACTION_SEND_DATA = "SEND_DATA";

	private static final Map<Class<?>, Map<Integer, Window>> windows = new HashMap<Class<?>, Map<Integer, Window>>();
	private WindowManager windowManager;

	/**
	 * Layout params of a window. StandOut's are an inner class built as new StandOutLayoutParams(id,
	 * ...); the helper passes the window service itself first. A position of CENTER centres the
	 * window on that axis.
	 */
	public static class StandOutLayoutParams extends WindowManager.LayoutParams {
		public static final int CENTER = Integer.MIN_VALUE;

		public StandOutLayoutParams(StandOutWindow window, int id, int w, int h, int xpos, int ypos) {
			super(w, h, TYPE_PHONE, FLAG_NOT_TOUCH_MODAL | FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT);
			if ((window.getFlags(id) & StandOutFlags.FLAG_WINDOW_EDGE_LIMITS_ENABLE) == 0) {
				flags |= FLAG_LAYOUT_NO_LIMITS;
			}
			gravity = Gravity.TOP | Gravity.LEFT;
			DisplayMetrics metrics = window.getResources().getDisplayMetrics();
			x = xpos == CENTER ? (metrics.widthPixels - w) / 2 : xpos;
			y = ypos == CENTER ? (metrics.heightPixels - h) / 2 : ypos;
		}
	}

	public static void show(Context context, Class<? extends StandOutWindow> cls, int id) {
		context.startService(new Intent(context, cls).setAction(ACTION_SHOW).putExtra("id", id));
	}

	public static void closeAll(Context context, Class<? extends StandOutWindow> cls) {
		context.startService(new Intent(context, cls).setAction(ACTION_CLOSE_ALL));
	}

	public static void sendData(Context context, Class<? extends StandOutWindow> toCls, int toId, int requestCode,
			Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
		context.startService(new Intent(context, toCls).setAction(ACTION_SEND_DATA).putExtra("id", toId)
				.putExtra("requestCode", requestCode).putExtra("data", data).putExtra("fromCls", fromCls)
				.putExtra("fromId", fromId));
	}

	/** Whether the class has a window with the id, shown or hidden. */
	public static boolean isCached(int id, Class<? extends StandOutWindow> cls) {
		return cache(cls).containsKey(id);
	}

	/** Whether the class's window with the id is on the screen. */
	public static boolean isShowing(int id, Class<? extends StandOutWindow> cls) {
		Window window = cache(cls).get(id);
		return window != null && window.shown;
	}

	private static Map<Integer, Window> cache(Class<?> cls) {
		if (!windows.containsKey(cls)) {
			windows.put(cls, new HashMap<Integer, Window>());
		}
		return windows.get(cls);
	}

	public abstract String getAppName();

	public abstract int getAppIcon();

	public abstract void createAndAttachView(int id, FrameLayout frame);

	public abstract StandOutLayoutParams getParams(int id, Window window);

	public int getFlags(int id) {
		return 0;
	}

	public String getPersistentNotificationTitle(int id) {
		return getAppName();
	}

	public String getPersistentNotificationMessage(int id) {
		return "";
	}

	public Intent getPersistentNotificationIntent(int id) {
		return null;
	}

	public boolean onTouchBody(int id, Window window, View view, MotionEvent event) {
		return false;
	}

	public void onShow(int id, Window window) {
	}

	/** Returning true keeps the window open. */
	public boolean onClose(int id, Window window) {
		return false;
	}

	/** Returning true keeps the windows open. */
	public boolean onCloseAll() {
		return false;
	}

	public void onReceiveData(int id, int requestCode, Bundle data, Class<? extends StandOutWindow> fromCls, int fromId) {
	}

	public boolean onFocusChange(int id, Window window, boolean focus) {
		return false;
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
	}

	@SuppressWarnings("unchecked")
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Only show, close-all and send-data intents are acted on; any other action, or a null
		// intent, does nothing. StandOut's service also handles intents to hide, close and restore
		// a window.
		String action = intent == null ? null : intent.getAction();
		if (ACTION_SHOW.equals(action)) {
			show(intent.getIntExtra("id", 0));
		} else if (ACTION_CLOSE_ALL.equals(action)) {
			closeAll();
		} else if (ACTION_SEND_DATA.equals(action)) {
			onReceiveData(intent.getIntExtra("id", 0), intent.getIntExtra("requestCode", 0), intent.getBundleExtra("data"),
					(Class<? extends StandOutWindow>) intent.getSerializableExtra("fromCls"), intent.getIntExtra("fromId", 0));
		}
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		closeAll();
		super.onDestroy();
	}

	/** Shows the window with the id: a new one, or the hidden one as it was. */
	public final Window show(int id) {
		Window window = getWindow(id);
		if (window == null) {
			window = new Window(this, id);
			cache(getClass()).put(id, window);
		} else if (window.shown) {
			return window;
		}
		// Showing never puts the service in the foreground here; only setStartForeground does
		// that. StandOut's show starts the foreground with the persistent notification when the
		// first window appears.
		window.shown = true;
		windowManager.addView(window, window.getLayoutParams());
		onShow(id, window);
		return window;
	}

	/** Takes the window off the screen and keeps it, or closes it when its flags don't let it hide. */
	public final void hide(int id) {
		Window window = getWindow(id);
		if (window == null || !window.shown) {
			return;
		}
		if ((window.flags & StandOutFlags.FLAG_WINDOW_HIDE_ENABLE) == 0) {
			close(id);
			return;
		}
		window.shown = false;
		windowManager.removeView(window);
	}

	public final void close(int id) {
		Window window = getWindow(id);
		if (window == null || onClose(id, window)) {
			return;
		}
		if (window.shown) {
			window.shown = false;
			windowManager.removeView(window);
		}
		// Closing the last window leaves any foreground state as it was. StandOut's close stops
		// the foreground once the class has no windows left.
		cache(getClass()).remove(id);
	}

	public final void closeAll() {
		if (onCloseAll()) {
			return;
		}
		for (Integer id : new ArrayList<Integer>(cache(getClass()).keySet())) {
			close(id);
		}
	}

	public final void sendData(int fromId, Class<? extends StandOutWindow> toCls, int toId, int requestCode, Bundle data) {
		sendData(this, toCls, toId, requestCode, data, getClass(), fromId);
	}

	public final Window getWindow(int id) {
		return cache(getClass()).get(id);
	}

	/** Runs the service in the foreground, with its persistent notification, or ends that. */
	public final void setStartForeground(boolean start) {
		if (!start) {
			stopForeground(true);
			return;
		}
		Intent intent = getPersistentNotificationIntent(ONGOING_NOTIFICATION_ID);
		Notification notification = new Notification.Builder(this).setSmallIcon(getAppIcon())
				.setContentTitle(getPersistentNotificationTitle(ONGOING_NOTIFICATION_ID))
				.setContentText(getPersistentNotificationMessage(ONGOING_NOTIFICATION_ID))
				.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE)).build();
		startForeground(getClass().hashCode(), notification);
	}
}
