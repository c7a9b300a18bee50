package com.app.res.ids;

/**
 * Drawable ids in ascending order but not contiguous, so no id may be worked out from another by
 * offset. Each one has to be named directly. Like the other id classes, these values are inlined
 * into callers at compile time. An id that names no drawable in the packaged app makes Resources
 * lookups throw Resources.NotFoundException.
 */
public final class DrawableResIds
{
	public static final int border = 0x7f020072;

	public static final int border_focused = 0x7f020073;

	/**
	 * border_focused is 0x7f020073 and close jumps to 0x7f020078, five apart. close through
	 * global_loading_progress then run 0x7f020078 to 0x7f02007c in steps of one.
	 */
	public static final int close = 0x7f020078;
	
	public static final int corner = 0x7f020079;

	public static final int global_loading_error = 0x7f02007a;

	public static final int global_loading_more = 0x7f02007b;

	public static final int global_loading_progress = 0x7f02007c;

	/**
	 * 0x7f02007d is skipped between global_loading_progress and hide.
	 */
	public static final int hide = 0x7f02007e;
	
	/**
	 * Jumps sixteen past hide, from 0x7f02007e to 0x7f02008e. From here every id is one more than
	 * the previous, up to master_ic_transparent at 0x7f020105: 120 entries.
	 */
	public static final int master_bg_check_off = 0x7f02008e;
	
	public static final int master_bg_check_on = 0x7f02008f;
	
	public static final int master_bg_gift_detail_get_gift = 0x7f020090;
	
	public static final int master_bg_gift_detail_get_gift_disabled = 0x7f020091;
	
	public static final int master_bg_grid_item_selected = 0x7f020092;
	
	public static final int master_bg_help_launch = 0x7f020093;
	
	public static final int master_bg_horizontal_line = 0x7f020094;

	public static final int master_bg_inject_event_input = 0x7f020095;
	
	public static final int master_bg_onekey_disable = 0x7f020096;

	public static final int master_bg_operate_dialog = 0x7f020097;

	public static final int master_bg_orange_dot = 0x7f020098;

	public static final int master_bg_orange_frame = 0x7f020099;

	public static final int master_bg_packcode_copy = 0x7f02009a;

	public static final int master_bg_search_input = 0x7f02009b;

	public static final int master_bg_tool_box = 0x7f02009c;

	public static final int master_bg_user_login_disable = 0x7f02009d;

	public static final int master_bg_user_login_normal = 0x7f02009e;

	public static final int master_bg_user_login_out_normal = 0x7f02009f;

	public static final int master_bg_user_login_out_press = 0x7f0200a0;

	public static final int master_bg_user_login_press = 0x7f0200a1;

	public static final int master_bg_user_name_input = 0x7f0200a2;

	public static final int master_bg_user_password_input = 0x7f0200a3;

	public static final int master_bg_user_register_disable = 0x7f0200a4;

	public static final int master_bg_user_register_input_error = 0x7f0200a5;

	public static final int master_bg_user_register_input_normal = 0x7f0200a6;

	public static final int master_bg_user_register_normal = 0x7f0200a7;

	public static final int master_bg_user_register_press = 0x7f0200a8;

	public static final int master_bg_window = 0x7f0200a9;

	public static final int master_btn_checkbox = 0x7f0200aa;

	public static final int master_btn_close = 0x7f0200ab;

	public static final int master_btn_get_gift = 0x7f0200ac;

	public static final int master_btn_grid_item = 0x7f0200ad;

	public static final int master_btn_inject_event_button = 0x7f0200ae;

	public static final int master_btn_inject_events_delete = 0x7f0200af;

	public static final int master_btn_list_item = 0x7f0200b0;

	public static final int master_btn_plugin_centre = 0x7f0200b1;

	public static final int master_btn_recommend = 0x7f0200b2;

	public static final int master_btn_setting = 0x7f0200b3;

	public static final int master_btn_switch = 0x7f0200b4;

	public static final int master_btn_user_login = 0x7f0200b5;

	public static final int master_btn_user_login_out = 0x7f0200b6;

	public static final int master_btn_user_register = 0x7f0200b7;

	public static final int master_ic_arrow_right = 0x7f0200b8;

	public static final int master_ic_back = 0x7f0200b9;

	public static final int master_ic_close = 0x7f0200ba;

	public static final int master_ic_close_pressed = 0x7f0200bb;

	public static final int master_ic_default_launch = 0x7f0200bc;

	public static final int master_ic_default_launch_strategy = 0x7f0200bd;

	public static final int master_ic_delete_input = 0x7f0200be;

	public static final int master_ic_dot_bg_enable = 0x7f0200bf;

	public static final int master_ic_file = 0x7f0200c0;

	public static final int master_ic_game_gift_helper = 0x7f0200c1;

	public static final int master_ic_gift_help = 0x7f0200c2;

	public static final int master_ic_help_launch = 0x7f0200c3;

	public static final int master_ic_inject_events_delete = 0x7f0200c4;

	public static final int master_ic_inject_events_delete_pressed = 0x7f0200c5;

	public static final int master_ic_launcher = 0x7f0200c6;

	public static final int master_ic_menu_recommend_normal = 0x7f0200c7;

	public static final int master_ic_menu_recommend_pressed = 0x7f0200c8;

	public static final int master_ic_my_collect = 0x7f0200c9;

	public static final int master_ic_my_collect_normal = 0x7f0200ca;

	public static final int master_ic_my_collect_press = 0x7f0200cb;

	public static final int master_ic_my_crop = 0x7f0200cc;

	public static final int master_ic_my_crop_delete = 0x7f0200cd;

	public static final int master_ic_my_crop_normal = 0x7f0200ce;

	public static final int master_ic_my_crop_press = 0x7f0200cf;

	public static final int master_ic_my_crop_share = 0x7f0200d0;

	public static final int master_ic_my_gift = 0x7f0200d1;

	public static final int master_ic_my_gift_normal = 0x7f0200d2;

	public static final int master_ic_my_gift_press = 0x7f0200d3;

	public static final int master_ic_plugin_centre = 0x7f0200d4;

	public static final int master_ic_plugin_centre_pressed = 0x7f0200d5;

	public static final int master_ic_post_thread = 0x7f0200d6;

	public static final int master_ic_pull_refresh = 0x7f0200d7;

	public static final int master_ic_search_tag = 0x7f0200d8;

	public static final int master_ic_send = 0x7f0200d9;

	public static final int master_ic_setting = 0x7f0200da;

	public static final int master_ic_setting_pressed = 0x7f0200db;

	public static final int master_ic_start = 0x7f0200dc;

	public static final int master_ic_stop = 0x7f0200dd;

	public static final int master_ic_strategy_collected = 0x7f0200de;

	public static final int master_ic_strategy_to_collect = 0x7f0200df;

	public static final int master_ic_switch_off = 0x7f0200e0;

	public static final int master_ic_switch_on = 0x7f0200e1;

	public static final int master_ic_tag_new = 0x7f0200e2;

	public static final int master_ic_user_avator = 0x7f0200e3;

	public static final int master_ic_window_logo = 0x7f0200e4;

	public static final int master_ic_window_logo_small = 0x7f0200e5;

	public static final int master_indicator_arrow = 0x7f0200e6;

	public static final int master_indicator_bg_bottom = 0x7f0200e7;

	public static final int master_indicator_bg_top = 0x7f0200e8;

	public static final int master_level_brightness = 0x7f0200e9;

	public static final int master_line_dotted_gray = 0x7f0200ea;

	public static final int master_line_gray = 0x7f0200eb;

	public static final int master_line_gray_bold = 0x7f0200ec;

	public static final int master_plugin_icon_2big = 0x7f0200ed;

	public static final int master_plugin_icon_2small = 0x7f0200ee;

	public static final int master_plugin_icon_clean_memory = 0x7f0200ef;

	public static final int master_plugin_icon_forum = 0x7f0200f0;

	public static final int master_plugin_icon_gallery = 0x7f0200f1;

	public static final int master_plugin_icon_gift = 0x7f0200f2;

	public static final int master_plugin_icon_inject_event = 0x7f0200f3;

	public static final int master_plugin_icon_save = 0x7f0200f4;

	public static final int master_plugin_icon_screen_shot = 0x7f0200f5;

	public static final int master_plugin_icon_strategy = 0x7f0200f6;

	public static final int master_plugin_icon_tool_box = 0x7f0200f7;

	public static final int master_plugin_icon_user_centre = 0x7f0200f8;

	public static final int master_rect_gray = 0x7f0200f9;

	public static final int master_toggler_icon_brightness_10 = 0x7f0200fa;

	public static final int master_toggler_icon_brightness_50 = 0x7f0200fb;

	public static final int master_toggler_icon_brightness_off = 0x7f0200fc;

	public static final int master_toggler_icon_brightness_on = 0x7f0200fd;

	public static final int master_toggler_icon_data_off = 0x7f0200fe;

	public static final int master_toggler_icon_data_on = 0x7f0200ff;

	public static final int master_toggler_icon_sound_off = 0x7f020100;

	public static final int master_toggler_icon_sound_on = 0x7f020101;

	public static final int master_toggler_icon_wifi_off = 0x7f020102;

	public static final int master_toggler_icon_wifi_on = 0x7f020103;

	/**
	 * Order follows value, not name: maximize sits among the master_ ids because 0x7f020104 comes
	 * right after the toggler ids ending at 0x7f020103.
	 */
	public static final int maximize = 0x7f020104;
	
	/**
	 * Listed last although out of name order, since 0x7f020105 is the highest value here. A new id
	 * keeps the ascending order by going after it.
	 */
	public static final int master_ic_transparent = 0x7f020105;
}
