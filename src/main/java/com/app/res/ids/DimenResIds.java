package com.app.res.ids;

/**
 * Sixteen dimension ids, 0x7f090000 to 0x7f09000f with no gaps. As static final ints they are
 * inlined into callers at compile time, so changing a value needs every caller recompiled.
 */
public final class DimenResIds
{
	public static final int master_window_width = 0x7f090000;
	
	public static final int master_window_height = 0x7f090001;
	
	public static final int master_first_window_height = 0x7f090002;
	
	public static final int master_logo_size = 0x7f090003;
	
	public static final int master_logo_size_small = 0x7f090004;
	
	public static final int master_list_item_height = 0x7f090005;
	
	public static final int master_button_height = 0x7f090006;
	
	public static final int master_strategy_list_item_icon_width = 0x7f090007;
	
	public static final int master_strategy_list_item_icon_height = 0x7f090008;
	
	public static final int master_indicator_right_padding = 0x7f090009;
	
	public static final int master_indicator_corner_radius = 0x7f09000a;
	
	public static final int master_indicator_internal_padding = 0x7f09000b;
	
	public static final int master_header_footer_left_right_padding = 0x7f09000c;
	
	public static final int master_header_footer_top_bottom_padding = 0x7f09000d;
	
	public static final int master_game_icon = 0x7f09000e;
	
	public static final int master_menu_item_size = 0x7f09000f;
}
