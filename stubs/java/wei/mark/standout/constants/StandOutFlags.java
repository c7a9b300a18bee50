package wei.mark.standout.constants;

/**
 * Stand-in for StandOut's window flags (see StandOutWindow): the ones the helper's windows set,
 * returned from getFlags.
 */
public class StandOutFlags {
	/** A drag on the window's body moves the window. */
	public static final int FLAG_BODY_MOVE_ENABLE = 1 << 5;
	/** hide() keeps the window to show it again; without it hide() closes it. */
	public static final int FLAG_WINDOW_HIDE_ENABLE = 1 << 6;
	/** The window stays inside the screen when moved. */
	public static final int FLAG_WINDOW_EDGE_LIMITS_ENABLE = 1 << 9;
	/** No mark of focus on the window (the stand-in draws none). */
	public static final int FLAG_WINDOW_FOCUS_INDICATOR_DISABLE = 1 << 13;
}
