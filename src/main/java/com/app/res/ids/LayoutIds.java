/*
 * Maps each layout name to a fixed int resource id, so other code can refer to layouts through
 * named constants. There are two kinds of field. Those given a value where declared are
 * compile-time constants, which javac copies into every class that reads them. The blank ones get
 * their value once, in the static block, and are read from this class at run time. The class holds
 * no methods.
 */
package com.app.res.ids;

/**
 * Final, so it cannot be subclassed; ids are read through the class name, as in
 * LayoutIds.global_loading.
 */
public final class LayoutIds { // Layout resource ids

    /**
     * Values rise in steps of one, with gaps. This field is 2130903063 and the next is 2130903064,
     * while master_dlg_user_agreement gets 2130903067. No field here holds 2130903065 or
     * 2130903066.
     */
    public static final int drop_down_list_item = 2130903063;
    public static final int global_loading = 2130903064;
    /**
     * Blank final, so Java requires the static block to assign it exactly once. It is not a
     * compile-time constant, so it cannot be a switch case label, and readers in other classes get
     * the value from this class instead of a copied one.
     */
    public static final int master_dlg_user_agreement;
    public static final int master_item_game_gift;
    public static final int master_item_game_save;
    public static final int master_item_game_startegry;
    public static final int master_item_inject_events;
    public static final int master_item_my_crop;
    public static final int master_item_my_gift_list;
    public static final int master_item_plugin_list;
    public static final int master_item_plugin_list_tool_box;
    public static final int master_item_recommend_list;
    public static final int master_item_setting_game_list;
    public static final int master_item_togglers;
    /**
     * Initialized inline, so it is a compile-time constant. Its value 2130903079 fills the slot
     * between master_item_togglers (2130903078) and master_page_plugin_detail (2130903080). A
     * caller compiled against it keeps the old number until it is recompiled.
     */
    public static final int master_line_orange = 2130903079;
    public static final int master_page_plugin_detail;
    public static final int master_page_plugin_list;
    public static final int master_pull_to_refresh_footer;
    public static final int master_pull_to_refresh_header_horizontal;
    public static final int master_pull_to_refresh_header_vertical;
    public static final int master_view_common_list;
    public static final int master_view_forum_reply;
    public static final int master_view_game_gift_detail;
    public static final int master_view_game_gift_list = 2130903088;
    public static final int master_view_game_strategy_detail;
    public static final int master_view_game_strategy_list;
    public static final int master_view_globle_empty;
    public static final int master_view_globle_error;
    public static final int master_view_globle_operate;
    public static final int master_view_globle_operate_result;
    public static final int master_view_globle_progress;
    public static final int master_view_help;
    public static final int master_view_inject_event_delete;
    public static final int master_view_inject_event_record;
    public static final int master_view_inject_event_replay;
    public static final int master_view_inject_event_setting;
    public static final int master_view_local_save_list;
    /**
     * The two menu layouts hold 2130903102 and 2130903103 inline, between
     * master_view_local_save_list (2130903101) and master_view_my_crop (2130903104).
     */
    public static final int master_view_menu_back = 2130903102;
    public static final int master_view_menu_plugin_list = 2130903103;
    public static final int master_view_my_crop;
    public static final int master_view_my_crop_browser;
    public static final int master_view_pageitem_forum = 2130903106;
    public static final int master_view_pageitem_gallery = 2130903107;
    public static final int master_view_pageitem_gift = 2130903108;
    public static final int master_view_pageitem_inject_event = 2130903109;
    public static final int master_view_pageitem_recommend = 2130903110;
    public static final int master_view_pageitem_save = 2130903111;
    public static final int master_view_pageitem_strategy = 2130903112;
    public static final int master_view_pageitem_user_agreement = 2130903113;
    public static final int master_view_pageitem_user_centre = 2130903114;
    public static final int master_view_setting;
    public static final int master_view_setting_enable_floating = 2130903116;
    public static final int master_view_toast;
    public static final int master_view_user_centre;
    public static final int master_view_user_login;
    public static final int master_view_user_register;
    public static final int master_window_launch;
    public static final int master_window_plugins;
    /**
     * Highest value in the class. The last blank field, master_window_plugins, gets 2130903122, so
     * no field here holds 2130903123 through 2130903126.
     */
    public static final int system_window_decorators = 2130903127;


    static {
        // Runs once when the class is initialized. Its twelve item layouts take 2130903067 through
        // 2130903078 in name order.
        master_dlg_user_agreement = 2130903067;
        master_item_game_gift = 2130903068;
        master_item_game_save = 2130903069;
        master_item_game_startegry = 2130903070;
        master_item_inject_events = 2130903071;
        master_item_my_crop = 2130903072;
        master_item_my_gift_list = 2130903073;
        master_item_plugin_list = 2130903074;
        master_item_plugin_list_tool_box = 2130903075;
        master_item_recommend_list = 2130903076;
        master_item_setting_game_list = 2130903077;
        master_item_togglers = 2130903078;
        master_page_plugin_detail = 2130903080;
        master_page_plugin_list = 2130903081;
        master_pull_to_refresh_footer = 2130903082;
        master_pull_to_refresh_header_horizontal = 2130903083;
        master_pull_to_refresh_header_vertical = 2130903084;
        master_view_common_list = 2130903085;
        master_view_forum_reply = 2130903086;
        master_view_game_gift_detail = 2130903087;
        master_view_game_strategy_detail = 2130903089;
        master_view_game_strategy_list = 2130903090;
        master_view_globle_empty = 2130903091;
        master_view_globle_error = 2130903092;
        master_view_globle_operate = 2130903093;
        master_view_globle_operate_result = 2130903094;
        master_view_globle_progress = 2130903095;
        master_view_help = 2130903096;
        master_view_inject_event_delete = 2130903097;
        master_view_inject_event_record = 2130903098;
        master_view_inject_event_replay = 2130903099;
        master_view_inject_event_setting = 2130903100;
        master_view_local_save_list = 2130903101;
        master_view_my_crop = 2130903104;
        master_view_my_crop_browser = 2130903105;
        // Jumps from 2130903105 to 2130903115, because the nine pageitem layouts hold 2130903106
        // through 2130903114 inline.
        master_view_setting = 2130903115;
        master_view_toast = 2130903117;
        master_view_user_centre = 2130903118;
        master_view_user_login = 2130903119;
        master_view_user_register = 2130903120;
        master_window_launch = 2130903121;
        master_window_plugins = 2130903122;
    }
}
