package com.app.res.ids;

/**
 * Sixteen colour ids, 0x7f080000 to 0x7f08000f in steps of one. Within each hue the dark id comes
 * one before the light id.
 */
public final class ColorResIds
{
	public static final int master_black_dark = 0x7f080000;
	
	public static final int master_gray_dark = 0x7f080001;

	public static final int master_gray_medium = 0x7f080002;

	public static final int master_gray_light = 0x7f080003;
	
	public static final int master_white_dark = 0x7f080004;

	public static final int master_white_light = 0x7f080005;
	
	public static final int master_green_dark = 0x7f080006;

	public static final int master_green_light = 0x7f080007;
	
	public static final int master_blue_deep_dark = 0x7f080008;

	public static final int master_blue_deep_light = 0x7f080009;
	
	public static final int master_blue_shallow_dark = 0x7f08000a;

	public static final int master_blue_shallow_light = 0x7f08000b;
	
	public static final int master_orange_dark = 0x7f08000c;

	public static final int master_orange_light = 0x7f08000d;
	
	public static final int master_red_dark = 0x7f08000e;

	public static final int master_red_light = 0x7f08000f;
}
