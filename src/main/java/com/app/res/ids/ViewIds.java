/*
 * Gives each view a named int id, so code can find widgets by constant rather than by raw number.
 * Fields written with a value are compile-time constants that javac copies into callers. The blank
 * ones are filled once by the static block when the class is first initialized, and are read from
 * this class each time. Fields are listed by name, not by value, so neighbouring ids in the
 * numeric sequence are often far apart in the listing. Where a name also appears in LayoutIds, the
 * value here differs.
 */
package com.app.res.ids;

/**
 * Final, with only static fields, so it cannot be subclassed and is read through the class name,
 * as in ViewIds.content.
 */
public final class ViewIds
  {
    // View resource ids

    public static final int body = 2131362037;
    /**
     * The inline values 2131361801 for disabled through 2131361809 for flip form an unbroken run.
     * Here both is 2131361804, between pullFromEnd (2131361803) and manualOnly (2131361805), so
     * none of these nine fields depends on the static block.
     */
    public static final int both = 2131361804;
    /**
     * Blank final, so Java requires the static block to assign it exactly once. It is not a
     * compile-time constant, so comparing a view id against it needs an if statement rather than a
     * switch case label.
     */
    public static final int btn_add_local_save;
    public static final int btn_game_gift_packcode_copy;
    public static final int btn_inject_events_delete_cancle;
    public static final int btn_inject_events_delete_ok;
    public static final int btn_inject_events_record;
    public static final int btn_inject_events_setting_cancle;
    public static final int btn_inject_events_setting_ok;
    public static final int btn_my_crop_delete;
    public static final int btn_my_crop_share;
    public static final int btn_recommend_game_download;
    public static final int btn_register_sure;
    public static final int btn_strategy_search;
    public static final int btn_user_login;
    public static final int btn_user_login_out;
    public static final int btn_window_inject_events_events_delete;
    public static final int chb_game_save_delete;
    public static final int chb_setting_enable_floating_check;
    /**
     * close (2131362036) belongs to a run of nine inline ids, from content at 2131362030 to corner
     * at 2131362038. The run sits just above vip_window_floating_container, which the static block
     * sets to 2131362029.
     */
    public static final int close = 2131362036;
    public static final int content = 2131362030;
    public static final int corner = 2131362038;
    public static final int cover_tool_box;
    /**
     * icon (2131361870) and description (2131361871) come directly before lin_global_loading
     * (2131361872), lin_global_error (2131361873) and txv_global_error (2131361874). No field here
     * holds 2131361875 or 2131361876.
     */
    public static final int description = 2131361871;
    public static final int disabled = 2131361801;
    public static final int edt_inject_events_setting_name;
    public static final int edt_login_user_account;
    public static final int edt_login_user_password;
    public static final int edt_post_thread_title;
    public static final int edt_register_input_user_email;
    public static final int edt_register_input_user_name;
    public static final int edt_register_input_user_password;
    public static final int edt_reply_input;
    public static final int edt_strategy_search_input;
    public static final int fl_inner = 2131361928;
    public static final int flip = 2131361809;
    public static final int frl_strategy_list_contianer;
    /**
     * The six game_* ids lie between 2131361989 and 2131361998 but not in name order. forum is
     * 2131361989, gallery 2131361990 and gift_list 2131361991, then inject_event_list takes
     * 2131361992 and three blank fields take 2131361993 to 2131361995. After those come recommend
     * (2131361996), local_save_list (2131361997) and strategy_list (2131361998).
     */
    public static final int game_forum = 2131361989;
    public static final int game_gallery = 2131361990;
    public static final int game_gift_list = 2131361991;
    public static final int game_local_save_list = 2131361997;
    public static final int game_recommend = 2131361996;
    public static final int game_strategy_list = 2131361998;
    public static final int grv_card_plugin_list;
    public static final int grv_plugin_list_tool_box_content;
    public static final int hide = 2131362034;
    public static final int icon = 2131361870;
    public static final int imb_game_gift_helper;
    public static final int imb_game_save_load;
    public static final int imb_menu_back;
    public static final int imb_menu_close;
    public static final int imb_menu_recommend;
    public static final int imb_menu_setting;
    /**
     * imv_detail_game_icon (2131361948) and txv_detail_game_name (2131361949) are inline. Their
     * neighbours 2131361947 and 2131361950 go to the blank txv_gift_detail_desc and
     * txv_strategy_detail_title.
     */
    public static final int imv_detail_game_icon = 2131361948;
    public static final int imv_game_strategry_icon;
    public static final int imv_my_crop_browser;
    public static final int imv_my_crop_item_1;
    public static final int imv_my_crop_item_2;
    public static final int imv_my_crop_item_3;
    public static final int imv_plugin_list_icon;
    public static final int imv_recommend_game_icon;
    public static final int imv_setting_enable_floating_icon;
    public static final int imv_switchs_icon;
    public static final int imv_user_info_icon;
    public static final int imv_window_launch_enter;
    /**
     * Inline at 2131361984, between lin_my_crop_container (2131361983) and imv_my_crop_browser
     * (2131361985), both assigned in the static block. Since javac copies this value into callers,
     * a change reaches them only when they are recompiled.
     */
    public static final int inc_my_crop_menu = 2131361984;
    public static final int inject_event_list = 2131361992;
    public static final int lin_card_plugin_list_back = 2131361918;
    public static final int lin_card_plugin_list_front = 2131361919;
    public static final int lin_game_gift_detail_info;
    public static final int lin_global_error = 2131361873;
    public static final int lin_global_loading = 2131361872;
    public static final int lin_menu_container;
    public static final int lin_my_crop_container;
    public static final int lin_setting_about_block;
    public static final int lin_setting_agreement_block;
    public static final int lin_strategy_search_result;
    public static final int lsv_common;
    public static final int lsv_inject_events_list;
    public static final int lsv_search_result;
    public static final int lsv_setting_game_list;
    public static final int manualOnly = 2131361805;
    public static final int master_menu_collect_strategy;
    public static final int master_menu_forum_send;
    /**
     * The only inline member of the run 2131361792 to 2131361800, which holds the lowest values in
     * this class. The other eight, from master_view_globle_progress (2131361792) to
     * master_menu_collect_strategy (2131361799), are blank.
     */
    public static final int master_menu_user_register = 2131361800;
    /**
     * LayoutIds has a field with the same name but the value 2130903091, while this one becomes
     * 2131361794. Taking it from the wrong class yields a layout id where a view id is expected,
     * or the reverse.
     */
    public static final int master_view_globle_empty;
    public static final int master_view_globle_error;
    public static final int master_view_globle_operate;
    public static final int master_view_globle_operate_result;
    public static final int master_view_globle_progress;
    public static final int master_webview;
    public static final int maximize = 2131362035;
    public static final int pullDownFromTop = 2131361806;
    public static final int pullFromEnd = 2131361803;
    public static final int pullFromStart = 2131361802;
    public static final int pullUpFromBottom = 2131361807;
    /**
     * The pull_to_refresh ids fill 2131361922 to 2131361932, with inline and blank fields mixed.
     * The footer (922), more_text (924) and more_loading_text (927) fields are inline.
     * footer_more, footer_loading, progress, image, text and sub_text are set in the static block,
     * and fl_inner (928) and rel_inner (930) take the remaining slots.
     */
    public static final int pull_to_refresh_footer = 2131361922;
    public static final int pull_to_refresh_footer_loading;
    public static final int pull_to_refresh_footer_more;
    public static final int pull_to_refresh_image;
    public static final int pull_to_refresh_more_loading_text = 2131361927;
    public static final int pull_to_refresh_more_text = 2131361924;
    public static final int pull_to_refresh_progress;
    public static final int pull_to_refresh_sub_text;
    public static final int pull_to_refresh_text;
    public static final int rel_game_gift_detail_get;
    public static final int rel_game_gift_operate = 2131361936;
    /**
     * Inline at 2131361885, between the blank txv_game_gift_end_time (2131361884) and
     * chb_game_save_delete (2131361886).
     */
    public static final int rel_game_save = 2131361885;
    public static final int rel_inner;
    public static final int rel_my_crop_operate;
    /**
     * rel_setting_check_update (2131362007) and setting_game_list (2131362010) are the only inline
     * members of the setting run from 2131362001 to 2131362011. Every other id in that run is set
     * in the static block.
     */
    public static final int rel_setting_check_update = 2131362007;
    public static final int rel_setting_clean_cache;
    public static final int rel_setting_enable_floating;
    public static final int rel_setting_enable_miui_floating;
    public static final int rel_setting_user_agreement;
    public static final int rotate = 2131361808;
    public static final int scv_my_crop;
    public static final int setting_game_list = 2131362010;
    public static final int title = 2131362033;
    public static final int titlebar = 2131362031;
    public static final int txv_detail_game_name = 2131361949;
    public static final int txv_game_gift_end_time;
    public static final int txv_game_gift_name;
    public static final int txv_game_gift_packcode;
    public static final int txv_game_gift_remain;
    /**
     * Inline at 2131361882, while txv_game_gift_remain, declared just before it, is blank and set
     * to 2131361883. The two fields differ in form even though their values are adjacent.
     */
    public static final int txv_game_gift_remain_label = 2131361882;
    public static final int txv_game_gift_tag;
    public static final int txv_game_save_name;
    public static final int txv_game_save_publish_time;
    public static final int txv_game_save_version_name;
    public static final int txv_game_strategry_publish_time;
    public static final int txv_game_strategry_title;
    public static final int txv_game_strategy_result_show;
    public static final int txv_gift_detail_condition;
    public static final int txv_gift_detail_desc;
    public static final int txv_gift_detail_end_time;
    public static final int txv_gift_detail_get_gift;
    public static final int txv_gift_detail_name;
    public static final int txv_gift_detail_start_time;
    public static final int txv_global_error = 2131361874;
    public static final int txv_globel_operate_result_hint;
    public static final int txv_inject_events_delete_content;
    public static final int txv_inject_events_long_click;
    public static final int txv_inject_events_record_content1;
    public static final int txv_inject_events_record_content2;
    /**
     * The record, replay and setting title fields are inline (2131361965, 2131361968, 2131361971).
     * Each is followed by blank fields with the next values, for example record content1 at
     * 2131361966 and content2 at 2131361967.
     */
    public static final int txv_inject_events_record_title = 2131361965;
    public static final int txv_inject_events_replay_content1;
    public static final int txv_inject_events_replay_content2;
    public static final int txv_inject_events_replay_title = 2131361968;
    public static final int txv_inject_events_setting_title = 2131361971;
    public static final int txv_loading_hint;
    public static final int txv_menu_title;
    public static final int txv_my_crop_date_day;
    public static final int txv_my_crop_date_month;
    public static final int txv_my_gift_copy;
    public static final int txv_my_gift_end_time;
    public static final int txv_my_gift_name;
    public static final int txv_my_gift_packcode;
    public static final int txv_plugin_list_name;
    public static final int txv_recommend_game_name;
    public static final int txv_recommend_game_size;
    public static final int txv_register_show_email_is_avaliable;
    public static final int txv_register_show_password_is_avaliable;
    public static final int txv_register_show_user_name_is_avaliable;
    public static final int txv_save_operate_cancel;
    public static final int txv_save_operate_sure;
    public static final int txv_setting_current_version;
    public static final int txv_setting_enable_floating_name;
    public static final int txv_setting_exit;
    public static final int txv_strategy_detail_info;
    public static final int txv_strategy_detail_sub_title;
    public static final int txv_strategy_detail_title;
    public static final int txv_switchs_name;
    public static final int txv_user_agreement;
    public static final int txv_user_info_collect;
    public static final int txv_user_info_gift;
    public static final int txv_user_info_level;
    public static final int txv_user_info_nickname;
    public static final int txv_window_inject_events_file_date;
    public static final int txv_window_inject_events_file_name;
    /**
     * user_user_agreement (2131361999) and user_centre (2131362000) follow game_strategy_list
     * (2131361998). The static block then gives rel_setting_enable_floating 2131362001.
     */
    public static final int user_centre = 2131362000;
    public static final int user_user_agreement = 2131361999;
    public static final int vip_window_floating_container;
    public static final int web_strategy_detail_content;
    /**
     * Declared last, yet its value 2131362032 is below that of body (2131362037), which is
     * declared first. Declaration order follows names, not values.
     */
    public static final int window_icon = 2131362032;


    /**
     * Assigns the blank finals declared above, once, when the class is initialized. A read of one
     * of them from another class triggers this block first, so callers see the assigned numbers
     * rather than the default zero.
     */
    static
    {
        // Assignments follow name order like the declarations, so values jump around: this line
        // gives 2131361975 and the next gives 2131361941.
        btn_add_local_save = 2131361975;
        btn_game_gift_packcode_copy = 2131361941;
        btn_inject_events_delete_cancle = 2131361964;
        btn_inject_events_delete_ok = 2131361963;
        btn_inject_events_record = 2131361993;
        btn_inject_events_setting_cancle = 2131361974;
        btn_inject_events_setting_ok = 2131361973;
        btn_my_crop_delete = 2131361988;
        btn_my_crop_share = 2131361987;
        btn_recommend_game_download = 2131361911;
        btn_register_sure = 2131362027;
        btn_strategy_search = 2131361955;
        btn_user_login = 2131362020;
        btn_user_login_out = 2131362012;
        // Its value 2131361894 sits just below txv_window_inject_events_file_name (2131361895) and
        // txv_window_inject_events_file_date (2131361896).
        btn_window_inject_events_events_delete = 2131361894;
        chb_game_save_delete = 2131361886;
        chb_setting_enable_floating_check = 2131361915;
        cover_tool_box = 2131361921;
        edt_inject_events_setting_name = 2131361972;
        edt_login_user_account = 2131362018;
        edt_login_user_password = 2131362019;
        edt_post_thread_title = 2131361934;
        // The register fields interleave by value. The email input is 2131362021 and its
        // is_avaliable text 2131362022, the user name input 2131362023 and its text 2131362024,
        // and the password input 2131362025 and its text 2131362026. btn_register_sure follows at
        // 2131362027.
        edt_register_input_user_email = 2131362021;
        edt_register_input_user_name = 2131362023;
        edt_register_input_user_password = 2131362025;
        edt_reply_input = 2131361935;
        edt_strategy_search_input = 2131361954;
        frl_strategy_list_contianer = 2131361956;
        grv_card_plugin_list = 2131361920;
        grv_plugin_list_tool_box_content = 2131361908;
        imb_game_gift_helper = 2131361943;
        imb_game_save_load = 2131361887;
        imb_menu_back = 2131361976;
        imb_menu_close = 2131361979;
        imb_menu_recommend = 2131361981;
        imb_menu_setting = 2131361980;
        imv_game_strategry_icon = 2131361891;
        imv_my_crop_browser = 2131361985;
        // The three imv_my_crop_item fields take 2131361899, 2131361900 and 2131361901, in the
        // same order as their numeric suffixes.
        imv_my_crop_item_1 = 2131361899;
        imv_my_crop_item_2 = 2131361900;
        imv_my_crop_item_3 = 2131361901;
        imv_plugin_list_icon = 2131361906;
        imv_recommend_game_icon = 2131361909;
        imv_setting_enable_floating_icon = 2131361913;
        imv_switchs_icon = 2131361916;
        imv_user_info_icon = 2131362013;
        imv_window_launch_enter = 2131362028;
        lin_game_gift_detail_info = 2131361939;
        lin_menu_container = 2131361978;
        lin_my_crop_container = 2131361983;
        lin_setting_about_block = 2131362006;
        lin_setting_agreement_block = 2131362004;
        lin_strategy_search_result = 2131361957;
        lsv_common = 2131361933;
        lsv_inject_events_list = 2131361995;
        lsv_search_result = 2131361959;
        lsv_setting_game_list = 2131362011;
        // These master_* values are not in name order. collect_strategy gets 2131361799 and
        // forum_send 2131361798, and the five globle fields get 2131361794, 2131361793,
        // 2131361795, 2131361796 and 2131361792.
        master_menu_collect_strategy = 2131361799;
        master_menu_forum_send = 2131361798;
        master_view_globle_empty = 2131361794;
        master_view_globle_error = 2131361793;
        master_view_globle_operate = 2131361795;
        master_view_globle_operate_result = 2131361796;
        master_view_globle_progress = 2131361792;
        master_webview = 2131361797;
        pull_to_refresh_footer_loading = 2131361925;
        pull_to_refresh_footer_more = 2131361923;
        pull_to_refresh_image = 2131361929;
        pull_to_refresh_progress = 2131361926;
        pull_to_refresh_sub_text = 2131361932;
        pull_to_refresh_text = 2131361931;
        rel_game_gift_detail_get = 2131361937;
        rel_inner = 2131361930;
        rel_my_crop_operate = 2131361986;
        rel_setting_clean_cache = 2131362003;
        rel_setting_enable_floating = 2131362001;
        rel_setting_enable_miui_floating = 2131362002;
        rel_setting_user_agreement = 2131362005;
        scv_my_crop = 2131361982;
        txv_game_gift_end_time = 2131361884;
        txv_game_gift_name = 2131361881;
        txv_game_gift_packcode = 2131361940;
        txv_game_gift_remain = 2131361883;
        txv_game_gift_tag = 2131361880;
        txv_game_save_name = 2131361888;
        txv_game_save_publish_time = 2131361890;
        txv_game_save_version_name = 2131361889;
        txv_game_strategry_publish_time = 2131361893;
        txv_game_strategry_title = 2131361892;
        txv_game_strategy_result_show = 2131361958;
        txv_gift_detail_condition = 2131361946;
        txv_gift_detail_desc = 2131361947;
        txv_gift_detail_end_time = 2131361945;
        txv_gift_detail_get_gift = 2131361938;
        txv_gift_detail_name = 2131361942;
        txv_gift_detail_start_time = 2131361944;
        txv_globel_operate_result_hint = 2131361961;
        txv_inject_events_delete_content = 2131361962;
        txv_inject_events_long_click = 2131361994;
        txv_inject_events_record_content1 = 2131361966;
        txv_inject_events_record_content2 = 2131361967;
        txv_inject_events_replay_content1 = 2131361969;
        txv_inject_events_replay_content2 = 2131361970;
        // txv_loading_hint (2131361960) and txv_globel_operate_result_hint (2131361961) fall
        // between lsv_search_result (2131361959) and txv_inject_events_delete_content
        // (2131361962).
        txv_loading_hint = 2131361960;
        txv_menu_title = 2131361977;
        txv_my_crop_date_day = 2131361897;
        txv_my_crop_date_month = 2131361898;
        txv_my_gift_copy = 2131361903;
        txv_my_gift_end_time = 2131361905;
        txv_my_gift_name = 2131361902;
        txv_my_gift_packcode = 2131361904;
        txv_plugin_list_name = 2131361907;
        txv_recommend_game_name = 2131361910;
        txv_recommend_game_size = 2131361912;
        txv_register_show_email_is_avaliable = 2131362022;
        txv_register_show_password_is_avaliable = 2131362026;
        txv_register_show_user_name_is_avaliable = 2131362024;
        txv_save_operate_cancel = 2131361878;
        txv_save_operate_sure = 2131361879;
        txv_setting_current_version = 2131362008;
        txv_setting_enable_floating_name = 2131361914;
        txv_setting_exit = 2131362009;
        txv_strategy_detail_info = 2131361952;
        txv_strategy_detail_sub_title = 2131361951;
        txv_strategy_detail_title = 2131361950;
        txv_switchs_name = 2131361917;
        txv_user_agreement = 2131361877;
        txv_user_info_collect = 2131362017;
        txv_user_info_gift = 2131362016;
        txv_user_info_level = 2131362015;
        txv_user_info_nickname = 2131362014;
        txv_window_inject_events_file_date = 2131361896;
        txv_window_inject_events_file_name = 2131361895;
        // Highest value set in this block. Only the nine inline ids from 2131362030 to 2131362038
        // lie above it.
        vip_window_floating_container = 2131362029;
        // Last assignment in the block. As with every value assigned here, a change reaches
        // callers on their next run without recompiling them, unlike the inline constants.
        web_strategy_detail_content = 2131361953;
    }
  }
