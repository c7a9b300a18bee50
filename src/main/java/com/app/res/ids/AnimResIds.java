package com.app.res.ids;

/**
 * Partly written in decimal: 2130968576 is 0x7f040000, so the nine ids run 0x7f040000 to
 * 0x7f040008 without gaps.
 */
public final class AnimResIds
{
	public static final int master_alpha_tohide = 2130968576;

	public static final int master_alpha_toshow = 2130968577;

	public static final int master_alpha_transparency = 2130968578;
	
	public static final int master_slide_in_from_bottom = 0x7f040003;
	
	public static final int master_slide_in_from_right = 0x7f040004;
	
	public static final int master_slide_in_from_top = 0x7f040005;
	
	public static final int master_slide_out_to_bottom = 0x7f040006;
	
	public static final int master_slide_out_to_right = 0x7f040007;
	
	public static final int master_slide_out_to_top = 0x7f040008;

}
