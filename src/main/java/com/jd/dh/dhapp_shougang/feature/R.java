package com.jd.dh.dhapp_shougang.feature;

public final class R {
    public static final class anim {
        public static final int bottom_dialog_anim_in = 2046885888;

        public static final int bottom_dialog_anim_out = 2046885889;

        public static final int dialog_enter = 2046885890;

        public static final int dialog_exit = 2046885891;

        public static final int drop_down_from_top = 2046885892;

        public static final int grow_fade_in_from_bottom = 2046885893;

        public static final int hide_to_top = 2046885894;

        public static final int quick_inquiry_list_refresh_rotate_anim = 2046885895;

        public static final int shrink_fade_out_from_bottom = 2046885896;
    }

    public static final class array {
        public static final int picker_selector_array = 2046951424;
    }

    public static final class attr {
        public static final int animation_duration = 2047016960;

        public static final int badgeColor = 2047016961;

        public static final int buttonText = 2047016962;

        public static final int dhiv_ratio = 2047016963;

        public static final int imgSrc = 2047016964;

        public static final int internalLayout = 2047016965;

        public static final int internalMaxHeight = 2047016966;

        public static final int internalMaxWidth = 2047016967;

        public static final int internalMinHeight = 2047016968;

        public static final int internalMinWidth = 2047016969;

        public static final int markSrc = 2047016970;

        public static final int mhsv_max_height = 2047016971;

        public static final int numberPickerStyle = 2047016972;

        public static final int selectionDivider = 2047016973;

        public static final int selectionDividerHeight = 2047016974;

        public static final int selectionDividersDistance = 2047016975;

        public static final int solidColor = 2047016976;

        public static final int tabIndicatorColor = 2047016977;

        public static final int tabIndicatorHeight = 2047016978;

        public static final int tabIndicatorWidth = 2047016979;

        public static final int tabSelectTextColor = 2047016980;

        public static final int tabTextColor = 2047016981;

        public static final int tabTextSize = 2047016982;

        public static final int tab_Mode = 2047016983;

        public static final int tip_icon = 2047016984;

        public static final int tip_text = 2047016985;

        public static final int virtualButtonPressedDrawable = 2047016986;
    }

    public static final class color {
        public static final int D9D9D9 = 2047082496;

        public static final int F3F3F4 = 2047082497;

        public static final int FF3D3F52 = 2047082498;

        public static final int FF6C707D = 2047082499;

        public static final int FFB5B5B5 = 2047082500;

        public static final int FFC6C7CE = 2047082501;

        public static final int app_button_disable_color = 2047082502;

        public static final int app_color_auxiliary_stress = 2047082503;

        public static final int app_color_auxiliary_text = 2047082504;

        public static final int app_color_auxiliary_tip = 2047082505;

        public static final int app_color_auxiliary_warn = 2047082506;

        public static final int app_color_brand = 2047082507;

        public static final int app_color_global_background = 2047082508;

        public static final int app_color_global_division_line = 2047082509;

        public static final int app_color_important_text = 2047082510;

        public static final int app_color_stress_text = 2047082511;

        public static final int app_gray = 2047082512;

        public static final int bg_theme_end_color = 2047082513;

        public static final int bg_theme_start_color = 2047082514;

        public static final int black = 2047082515;

        public static final int blueColor = 2047082516;

        public static final int btn_login_color = 2047082517;

        public static final int caption = 2047082518;

        public static final int colorAccent = 2047082519;

        public static final int colorBluePrimary = 2047082520;

        public static final int colorBluePrimaryDark = 2047082521;

        public static final int colorMediumBlack = 2047082522;

        public static final int colorMediumGray = 2047082523;

        public static final int colorPrimary = 2047082524;

        public static final int colorWhiteGray = 2047082525;

        public static final int color_picker_preview_selector = 2047082526;

        public static final int color_switch_tint = 2047082527;

        public static final int color_text = 2047082528;

        public static final int current_inquire_label_text_color = 2047082529;

        public static final int ddtl_chat_voice_audio_record_indicator_mask_bg = 2047082530;

        public static final int department_color_selector = 2047082531;

        public static final int division_block_bg = 2047082532;

        public static final int filter_item_checked = 2047082533;

        public static final int global_background = 2047082534;

        public static final int global_blue = 2047082535;

        public static final int global_common_line = 2047082536;

        public static final int global_gray = 2047082537;

        public static final int global_line = 2047082538;

        public static final int global_navbar_right_text = 2047082539;

        public static final int global_text_color = 2047082540;

        public static final int global_text_color_black = 2047082541;

        public static final int global_white = 2047082542;

        public static final int global_yellow = 2047082543;

        public static final int line = 2047082544;

        public static final int red = 2047082545;

        public static final int rp_detail_item_radio_tv = 2047082546;

        public static final int separator_line = 2047082547;

        public static final int text_color_hint_edit_event = 2047082548;

        public static final int top_backgournd = 2047082549;

        public static final int translate_black_70 = 2047082550;

        public static final int transparent = 2047082551;

        public static final int transparent_black = 2047082552;

        public static final int white = 2047082553;

        public static final int white_toolbar_title = 2047082554;

        public static final int yellowColor = 2047082555;
    }

    public static final class dimen {
        public static final int app_load_more_height = 2047148032;

        public static final int avatar_size_in_session = 2047148033;

        public static final int bodyTextAppearanceSize12 = 2047148034;

        public static final int bodyTextAppearanceSize13 = 2047148035;

        public static final int bodyTextAppearanceSize14 = 2047148036;

        public static final int bodyTextAppearanceSize16 = 2047148037;

        public static final int bodyTextAppearanceSize18 = 2047148038;

        public static final int bubble_head_margin_horizontal = 2047148039;

        public static final int bubble_time_layout_margin_bottom = 2047148040;

        public static final int bubble_time_layout_margin_top = 2047148041;

        public static final int ddtl_update_progressbar_height = 2047148042;

        public static final int dialog_button_height = 2047148043;

        public static final int font_size_32px = 2047148044;

        public static final int font_size_36px = 2047148045;

        public static final int font_size_42px = 2047148046;

        public static final int global_title_height = 2047148047;

        public static final int heart_anim_bezier_x_rand = 2047148048;

        public static final int heart_anim_init_x = 2047148049;

        public static final int heart_anim_init_y = 2047148050;

        public static final int heart_anim_length = 2047148051;

        public static final int heart_anim_length_rand = 2047148052;

        public static final int heart_anim_x_point_factor = 2047148053;

        public static final int height_268dp = 2047148054;

        public static final int icon_text_width = 2047148055;

        public static final int main_tab_height = 2047148056;

        public static final int margin_size_10dp = 2047148057;

        public static final int margin_size_12dp = 2047148058;

        public static final int margin_size_15dp = 2047148059;

        public static final int margin_size_20dp = 2047148060;

        public static final int margin_size_25px = 2047148061;

        public static final int margin_size_30px = 2047148062;

        public static final int margin_size_4dp = 2047148063;

        public static final int margin_size_54px = 2047148064;

        public static final int margin_size_5dp = 2047148065;

        public static final int margin_size_72px = 2047148066;

        public static final int margin_size_85px = 2047148067;

        public static final int max_text_bubble_width = 2047148068;

        public static final int radio_h = 2047148069;

        public static final int radio_w = 2047148070;

        public static final int statusbar_view_height = 2047148071;

        public static final int text_size_24px = 2047148072;

        public static final int text_size_26px = 2047148073;

        public static final int text_size_28px = 2047148074;

        public static final int text_size_32px = 2047148075;

        public static final int text_size_36px = 2047148076;
    }

    public static final class drawable {
        public static final int arrow_right = 2047213568;

        public static final int back_nor = 2047213569;

        public static final int bg_app_dialog = 2047213570;

        public static final int bg_app_dialog_positive_right = 2047213571;

        public static final int bg_pop_menu_arrow = 2047213572;

        public static final int blue_arrow = 2047213573;

        public static final int bottom_btn_selector = 2047213574;

        public static final int bottom_btn_shape = 2047213575;

        public static final int bottom_btn_shape_2dp = 2047213576;

        public static final int bottom_btn_shape_unable = 2047213577;

        public static final int bottom_scroll_btn_selector = 2047213578;

        public static final int bottom_scroll_btn_shape = 2047213579;

        public static final int bottom_scroll_btn_shape_unable = 2047213580;

        public static final int btn_shape_able_blue_18dp = 2047213581;

        public static final int btn_shape_able_blue_3dp = 2047213582;

        public static final int btn_shape_unable_gray_3dp = 2047213583;

        public static final int chatting_dialogue_send_welfare_note_bg = 2047213584;

        public static final int chatting_dialogue_send_welfare_note_goto_bg = 2047213585;

        public static final int chatting_input_function_quick_reply_empty_add_bg = 2047213586;

        public static final int chatting_input_function_quick_reply_statements_empty_add = 2047213587;

        public static final int chatting_input_function_quick_reply_statements_empty_icon = 2047213588;

        public static final int check_icon = 2047213589;

        public static final int check_select_icon = 2047213590;

        public static final int check_unselect_icon = 2047213591;

        public static final int checkbox_bg = 2047213592;

        public static final int common_alert_dialog_cancel_button_bg = 2047213593;

        public static final int common_alert_dialog_confirm_button_bg = 2047213594;

        public static final int common_dialog_background = 2047213595;

        public static final int common_dialog_bg = 2047213596;

        public static final int common_dialog_left_btn_background = 2047213597;

        public static final int common_dialog_right_btn_background = 2047213598;

        public static final int common_dialog_single_ok_btn_background = 2047213599;

        public static final int common_gray_btn_hollow = 2047213600;

        public static final int ddtl_alpha_black_radius_background = 2047213601;

        public static final int ddtl_anim_pull_refresh_progress = 2047213602;

        public static final int ddtl_arrow_right = 2047213603;

        public static final int ddtl_bg_dialog = 2047213604;

        public static final int ddtl_chatting_download_upload_file_progressbar = 2047213605;

        public static final int ddtl_checkbox_checked = 2047213606;

        public static final int ddtl_checkbox_uncheck = 2047213607;

        public static final int ddtl_divider_bg = 2047213608;

        public static final int ddtl_dlg_loading_progress_bar = 2047213609;

        public static final int ddtl_down_circle_arrow = 2047213610;

        public static final int ddtl_image_error = 2047213611;

        public static final int ddtl_loading_animate2 = 2047213612;

        public static final int ddtl_refresh_arrow_up = 2047213613;

        public static final int ddtl_selector_blue_primary_dark = 2047213614;

        public static final int ddtl_selector_outer_blue_inner_white = 2047213615;

        public static final int ddtl_selector_photo_checkbox = 2047213616;

        public static final int ddtl_selector_white_gray_outer_gray = 2047213617;

        public static final int ddtl_swpie_shadow = 2047213618;

        public static final int ddtl_top_back_white_light = 2047213619;

        public static final int delete_mark = 2047213620;

        public static final int department1_radio_bg = 2047213621;

        public static final int dhapp_shape_network_warning_bg = 2047213622;

        public static final int dhapp_shape_round_white = 2047213623;

        public static final int dhapp_shape_top_blue_bg = 2047213624;

        public static final int dialog_bg_selector = 2047213625;

        public static final int dialog_custom_et_bg = 2047213626;

        public static final int dialog_list_bottom = 2047213627;

        public static final int dialog_list_button = 2047213628;

        public static final int dialog_list_top = 2047213629;

        public static final int dialog_loading = 2047213630;

        public static final int empty_cry = 2047213631;

        public static final int empty_list_tip_icon = 2047213632;

        public static final int goodat_edit_ic = 2047213633;

        public static final int guide1 = 2047213634;

        public static final int guide2 = 2047213635;

        public static final int guide3 = 2047213636;

        public static final int ic_arrow_back_black_24dp = 2047213637;

        public static final int ic_arrow_back_white_24dp = 2047213638;

        public static final int ic_arrow_down_gray = 2047213639;

        public static final int ic_arrow_small_white_right = 2047213640;

        public static final int ic_arrow_up_gray = 2047213641;

        public static final int ic_arrow_upward_black_24dp = 2047213642;

        public static final int ic_check_black_24dp = 2047213643;

        public static final int ic_checked = 2047213644;

        public static final int ic_current_inquire = 2047213645;

        public static final int ic_data_empty = 2047213646;

        public static final int ic_default_avatar_female = 2047213647;

        public static final int ic_default_avatar_male = 2047213648;

        public static final int ic_dialog_norx_bg = 2047213649;

        public static final int ic_dialog_norx_button_bg = 2047213650;

        public static final int ic_dongdong = 2047213651;

        public static final int ic_float_ad_close_btn = 2047213652;

        public static final int ic_floor_certification_left = 2047213653;

        public static final int ic_goto_next = 2047213654;

        public static final int ic_info_black = 2047213655;

        public static final int ic_info_black_24dp = 2047213656;

        public static final int ic_loading_bg = 2047213657;

        public static final int ic_manager_functions_group = 2047213658;

        public static final int ic_manager_functions_send = 2047213659;

        public static final int ic_menu_download = 2047213660;

        public static final int ic_menu_info_top = 2047213661;

        public static final int ic_more_black = 2047213662;

        public static final int ic_network_error = 2047213663;

        public static final int ic_network_warning = 2047213664;

        public static final int ic_patient_manager_functions_group = 2047213665;

        public static final int ic_patient_manager_functions_huanjiao = 2047213666;

        public static final int ic_patient_manager_functions_liangbiao = 2047213667;

        public static final int ic_patient_manager_functions_send = 2047213668;

        public static final int ic_patient_manager_functions_suifang = 2047213669;

        public static final int ic_patient_manager_functions_wenzhenbiao = 2047213670;

        public static final int ic_quick_inquiry_refresh = 2047213671;

        public static final int ic_quick_inquiry_unread_flag = 2047213672;

        public static final int ic_rx_label = 2047213673;

        public static final int ic_search_black_24dp = 2047213674;

        public static final int ic_select_doctor_default = 2047213675;

        public static final int ic_share = 2047213676;

        public static final int ic_take_photo = 2047213677;

        public static final int ic_tip = 2047213678;

        public static final int ic_top_tips_info = 2047213679;

        public static final int ic_top_tips_notice = 2047213680;

        public static final int icon_dialog_norx = 2047213681;

        public static final int icon_home_msg_center = 2047213682;

        public static final int img_back_black = 2047213683;

        public static final int img_back_white = 2047213684;

        public static final int img_patient_manager_search_bg = 2047213685;

        public static final int img_quick_inquiry_emergency = 2047213686;

        public static final int item_prescription_goto_bg = 2047213687;

        public static final int iv_close = 2047213688;

        public static final int iv_move_item_icon = 2047213689;

        public static final int jdd_list_returntop = 2047213690;

        public static final int jsbundles_jdreactpatientmanagement_image_patient_message_placeholder = 2047213691;

        public static final int list_arrow = 2047213692;

        public static final int load_empty_icon = 2047213693;

        public static final int loading = 2047213694;

        public static final int my_qrcode_bg_shape = 2047213695;

        public static final int myincome_timeline_dot = 2047213696;

        public static final int myincome_topright = 2047213697;

        public static final int myincome_topright_info = 2047213698;

        public static final int nim_bg_message_tip = 2047213699;

        public static final int nim_ic_failed = 2047213700;

        public static final int nim_image_default = 2047213701;

        public static final int nim_image_download_failed = 2047213702;

        public static final int nim_loading_small_white = 2047213703;

        public static final int nim_message_button_bottom_send_selector = 2047213704;

        public static final int nim_message_input_send_normal = 2047213705;

        public static final int nim_message_input_send_pressed = 2047213706;

        public static final int nim_message_item_left_selector = 2047213707;

        public static final int nim_message_item_right_selector = 2047213708;

        public static final int nim_message_left_white_bg = 2047213709;

        public static final int nim_message_left_white_bg_pressed = 2047213710;

        public static final int nim_message_right_blue_bg = 2047213711;

        public static final int nim_message_right_blue_bg_pressed = 2047213712;

        public static final int nim_message_view_bottom = 2047213713;

        public static final int nim_picker_image_normal = 2047213714;

        public static final int nim_picker_image_selected = 2047213715;

        public static final int nim_picker_orignal_checked = 2047213716;

        public static final int nim_picker_orignal_normal = 2047213717;

        public static final int nim_picker_preview_btn_selector = 2047213718;

        public static final int nim_picker_preview_disable = 2047213719;

        public static final int nim_picker_preview_normal = 2047213720;

        public static final int nim_picker_preview_pressed = 2047213721;

        public static final int nim_picker_preview_unselected = 2047213722;

        public static final int nim_progress_small_white = 2047213723;

        public static final int patien_message_item_tag_bg = 2047213724;

        public static final int pictures = 2047213725;

        public static final int rp_delete_btn = 2047213726;

        public static final int rp_detail_item_radio = 2047213727;

        public static final int rp_detail_item_radio_bg = 2047213728;

        public static final int rp_detail_item_radio_checked = 2047213729;

        public static final int rp_edit_btn = 2047213730;

        public static final int rp_empty_shape = 2047213731;

        public static final int search_bg = 2047213732;

        public static final int search_ci = 2047213733;

        public static final int search_del_ic = 2047213734;

        public static final int search_fragment_recommend_flow_item_bg = 2047213735;

        public static final int select_dialog_item_bg = 2047213736;

        public static final int select_dialog_item_bg_select = 2047213737;

        public static final int select_dialog_item_bg_selector = 2047213738;

        public static final int select_doctor_default = 2047213739;

        public static final int selector_option_item = 2047213740;

        public static final int shape_bg_gray_corner_6dp = 2047213741;

        public static final int shape_corner_blue_5dp = 2047213742;

        public static final int shape_corner_rect_solid_white = 2047213743;

        public static final int shape_fff_bottom_corner_12dp = 2047213744;

        public static final int shape_fff_corner_10dp = 2047213745;

        public static final int shape_fff_corner_12dp = 2047213746;

        public static final int shape_fff_top_corner_12dp = 2047213747;

        public static final int shape_home_msg_center_badge_bg = 2047213748;

        public static final int shape_search_bg_patient = 2047213749;

        public static final int share_to_time_line = 2047213750;

        public static final int share_to_weixin = 2047213751;

        public static final int unread_num_shape = 2047213752;
    }

    public static final class id {
        public static final int BaseQuickAdapter_dragging_support = 2047279104;

        public static final int BaseQuickAdapter_swiping_support = 2047279105;

        public static final int BaseQuickAdapter_viewholder_support = 2047279106;

        public static final int actionInquire = 2047279107;

        public static final int actionRefresh = 2047279108;

        public static final int actionTransfer = 2047279109;

        public static final int alert_dialog_cancel = 2047279110;

        public static final int alert_dialog_confirm = 2047279111;

        public static final int alert_dialog_line = 2047279112;

        public static final int alert_dialog_message = 2047279113;

        public static final int auto_scroll_banner = 2047279114;

        public static final int auto_scroll_cover = 2047279115;

        public static final int auto_scroll_title_tv = 2047279116;

        public static final int auto_scroll_view_indicator = 2047279117;

        public static final int banner_content_view = 2047279118;

        public static final int base_activity_content = 2047279119;

        public static final int base_line = 2047279120;

        public static final int base_toolbar = 2047279121;

        public static final int bottomContainer = 2047279122;

        public static final int bottom_dialog_cancel = 2047279123;

        public static final int bottom_dialog_confirm = 2047279124;

        public static final int bottom_dialog_container = 2047279125;

        public static final int btnConfirm = 2047279126;

        public static final int btn_add_cate = 2047279127;

        public static final int btn_delete = 2047279128;

        public static final int btn_next = 2047279129;

        public static final int buttonSend = 2047279130;

        public static final int button_layout = 2047279131;

        public static final int button_text = 2047279132;

        public static final int cancel_btn = 2047279133;

        public static final int checkbox = 2047279134;

        public static final int choice_cancel = 2047279135;

        public static final int choice_title = 2047279136;

        public static final int container = 2047279137;

        public static final int container_negative = 2047279138;

        public static final int content = 2047279139;

        public static final int content_layout = 2047279140;

        public static final int conversation_bottom_action = 2047279141;

        public static final int conversation_bottom_et = 2047279142;

        public static final int conversation_bottom_send = 2047279143;

        public static final int cropable_image_view = 2047279144;

        public static final int date = 2047279145;

        public static final int dayWheel = 2047279146;

        public static final int department1 = 2047279147;

        public static final int department2 = 2047279148;

        public static final int department2_arrow = 2047279149;

        public static final int department2_name = 2047279150;

        public static final int dhapp_floor_achievement_iv_more_icon = 2047279151;

        public static final int dhapp_floor_achievement_layout_items_container = 2047279152;

        public static final int dhapp_floor_achievement_layout_more_achievement = 2047279153;

        public static final int dhapp_floor_achievement_layout_title = 2047279154;

        public static final int dhapp_floor_achievement_tv_more_title = 2047279155;

        public static final int dhapp_floor_certification_iv_button_icon = 2047279156;

        public static final int dhapp_floor_certification_iv_left_icon = 2047279157;

        public static final int dhapp_floor_certification_layout_button = 2047279158;

        public static final int dhapp_floor_certification_layout_contents = 2047279159;

        public static final int dhapp_floor_certification_tv_button_text = 2047279160;

        public static final int dhapp_floor_certification_tv_sub_title = 2047279161;

        public static final int dhapp_floor_certification_tv_title = 2047279162;

        public static final int dhapp_floor_chronic_item_tv_desc = 2047279163;

        public static final int dhapp_floor_chronic_item_tv_number = 2047279164;

        public static final int dhapp_floor_common_fun_collect = 2047279165;

        public static final int dhapp_floor_common_fun_collect_iv = 2047279166;

        public static final int dhapp_floor_common_fun_line = 2047279167;

        public static final int dhapp_floor_common_fun_quick_reply = 2047279168;

        public static final int dhapp_floor_common_fun_quick_reply_iv = 2047279169;

        public static final int dhapp_floor_common_fun_title = 2047279170;

        public static final int dhapp_floor_contact_service_iv_icon = 2047279171;

        public static final int dhapp_floor_contact_service_layout_container = 2047279172;

        public static final int dhapp_floor_contact_service_tv_title = 2047279173;

        public static final int dhapp_floor_garb_area_bg = 2047279174;

        public static final int dhapp_floor_garb_go = 2047279175;

        public static final int dhapp_floor_garb_go_iv = 2047279176;

        public static final int dhapp_floor_garb_left_pic = 2047279177;

        public static final int dhapp_floor_garb_num = 2047279178;

        public static final int dhapp_floor_garb_num_tv = 2047279179;

        public static final int dhapp_floor_garb_tv = 2047279180;

        public static final int dhapp_floor_go_garb_bg = 2047279181;

        public static final int dhapp_floor_inquiry_appoint_iv_right_arrow = 2047279182;

        public static final int dhapp_floor_inquiry_appoint_layout_appointments = 2047279183;

        public static final int dhapp_floor_inquiry_appoint_tv_title = 2047279184;

        public static final int dhapp_floor_inquiry_appoint_v_divider = 2047279185;

        public static final int dhapp_floor_inquiry_chronic_iv_background = 2047279186;

        public static final int dhapp_floor_inquiry_chronic_iv_detail_image = 2047279187;

        public static final int dhapp_floor_inquiry_chronic_iv_icon = 2047279188;

        public static final int dhapp_floor_inquiry_chronic_layout_content = 2047279189;

        public static final int dhapp_floor_inquiry_chronic_layout_detail = 2047279190;

        public static final int dhapp_floor_inquiry_chronic_tv_detail_text = 2047279191;

        public static final int dhapp_floor_inquiry_chronic_tv_title = 2047279192;

        public static final int dhapp_floor_inquiry_entrance_iv_scramble_number = 2047279193;

        public static final int dhapp_floor_inquiry_inquiry_iv_reply_header_icon = 2047279194;

        public static final int dhapp_floor_inquiry_inquiry_iv_reply_header_title = 2047279195;

        public static final int dhapp_floor_inquiry_inquiry_iv_reply_image = 2047279196;

        public static final int dhapp_floor_inquiry_inquiry_iv_reply_number = 2047279197;

        public static final int dhapp_floor_inquiry_inquiry_iv_scramble_header_icon = 2047279198;

        public static final int dhapp_floor_inquiry_inquiry_iv_scramble_header_title = 2047279199;

        public static final int dhapp_floor_inquiry_inquiry_iv_scramble_tips = 2047279200;

        public static final int dhapp_floor_inquiry_inquiry_iv_title_icon = 2047279201;

        public static final int dhapp_floor_inquiry_inquiry_iv_title_operate = 2047279202;

        public static final int dhapp_floor_inquiry_inquiry_iv_waiting_header_icon = 2047279203;

        public static final int dhapp_floor_inquiry_inquiry_iv_waiting_header_title = 2047279204;

        public static final int dhapp_floor_inquiry_inquiry_iv_waiting_image = 2047279205;

        public static final int dhapp_floor_inquiry_inquiry_iv_waiting_number = 2047279206;

        public static final int dhapp_floor_inquiry_inquiry_layout_reply = 2047279207;

        public static final int dhapp_floor_inquiry_inquiry_layout_scramble = 2047279208;

        public static final int dhapp_floor_inquiry_inquiry_layout_title = 2047279209;

        public static final int dhapp_floor_inquiry_inquiry_layout_waiting = 2047279210;

        public static final int dhapp_floor_inquiry_inquiry_tv_title_title = 2047279211;

        public static final int dhapp_floor_inquiry_inquiry_tv_title_title_right = 2047279212;

        public static final int dhapp_floor_inquiry_inquiry_v_reply_header = 2047279213;

        public static final int dhapp_floor_inquiry_inquiry_v_scramble_header = 2047279214;

        public static final int dhapp_floor_inquiry_inquiry_v_waiting_header = 2047279215;

        public static final int dhapp_floor_inquiry_user_card_iv_message_center = 2047279216;

        public static final int dhapp_floor_inquiry_user_card_iv_qr_code = 2047279217;

        public static final int dhapp_floor_inquiry_user_card_iv_right_arrow = 2047279218;

        public static final int dhapp_floor_inquiry_user_card_iv_tools_divider = 2047279219;

        public static final int dhapp_floor_inquiry_user_card_layout_content = 2047279220;

        public static final int dhapp_floor_inquiry_user_card_layout_message_number = 2047279221;

        public static final int dhapp_floor_inquiry_user_card_layout_name = 2047279222;

        public static final int dhapp_floor_inquiry_user_card_layout_right_zone = 2047279223;

        public static final int dhapp_floor_inquiry_user_card_layout_settings = 2047279224;

        public static final int dhapp_floor_inquiry_user_card_layout_tags = 2047279225;

        public static final int dhapp_floor_inquiry_user_card_layout_title = 2047279226;

        public static final int dhapp_floor_inquiry_user_card_layout_tools = 2047279227;

        public static final int dhapp_floor_inquiry_user_card_tv_department = 2047279228;

        public static final int dhapp_floor_inquiry_user_card_tv_divider = 2047279229;

        public static final int dhapp_floor_inquiry_user_card_tv_message_number = 2047279230;

        public static final int dhapp_floor_inquiry_user_card_tv_name = 2047279231;

        public static final int dhapp_floor_inquiry_user_card_tv_settings_arrow = 2047279232;

        public static final int dhapp_floor_inquiry_user_card_tv_settings_text = 2047279233;

        public static final int dhapp_floor_inquiry_user_card_tv_title = 2047279234;

        public static final int dhapp_floor_inquiry_user_card_tv_welcome = 2047279235;

        public static final int dhapp_floor_inquiry_user_card_user_card_iv_avatar = 2047279236;

        public static final int dhapp_floor_inquiry_user_card_v_avatar_bg = 2047279237;

        public static final int dhapp_floor_item_achievement_tv_number = 2047279238;

        public static final int dhapp_floor_item_achievement_tv_tag = 2047279239;

        public static final int dhapp_floor_item_achievement_tv_title = 2047279240;

        public static final int dhapp_floor_item_live_data_iv_appoint = 2047279241;

        public static final int dhapp_floor_item_live_data_iv_cover = 2047279242;

        public static final int dhapp_floor_item_live_data_layout_bottom = 2047279243;

        public static final int dhapp_floor_item_live_data_layout_status = 2047279244;

        public static final int dhapp_floor_item_live_data_tv_data = 2047279245;

        public static final int dhapp_floor_item_live_data_tv_desc = 2047279246;

        public static final int dhapp_floor_item_live_data_tv_status = 2047279247;

        public static final int dhapp_floor_item_live_data_tv_title = 2047279248;

        public static final int dhapp_floor_item_user_card_tv_tag = 2047279249;

        public static final int dhapp_floor_live_play_iv_header = 2047279250;

        public static final int dhapp_floor_live_play_iv_more = 2047279251;

        public static final int dhapp_floor_live_play_layout_head = 2047279252;

        public static final int dhapp_floor_live_play_rv_list = 2047279253;

        public static final int dhapp_floor_live_play_tv_more = 2047279254;

        public static final int dhapp_floor_live_play_tv_title = 2047279255;

        public static final int dialog_btn_cancel = 2047279256;

        public static final int dialog_btn_negative = 2047279257;

        public static final int dialog_btn_ok = 2047279258;

        public static final int dialog_btn_positive = 2047279259;

        public static final int dialog_btn_separator = 2047279260;

        public static final int dialog_caption = 2047279261;

        public static final int dialog_custom_content = 2047279262;

        public static final int dialog_custom_main = 2047279263;

        public static final int dialog_custom_negative_tv = 2047279264;

        public static final int dialog_custom_other_et = 2047279265;

        public static final int dialog_custom_positive_tv = 2047279266;

        public static final int dialog_custom_radiogroup = 2047279267;

        public static final int dialog_custom_title = 2047279268;

        public static final int dialog_loadingPB = 2047279269;

        public static final int dialog_loading_tv = 2047279270;

        public static final int dialog_loading_view = 2047279271;

        public static final int dialog_message = 2047279272;

        public static final int dialog_msg = 2047279273;

        public static final int dialog_title_bg = 2047279274;

        public static final int dialog_title_line = 2047279275;

        public static final int divider = 2047279276;

        public static final int doctor_list = 2047279277;

        public static final int doctor_list_layout = 2047279278;

        public static final int enhance_tab_view = 2047279279;

        public static final int et_input_content = 2047279280;

        public static final int expandableTextView = 2047279281;

        public static final int flTitleBar = 2047279282;

        public static final int fl_enter_post = 2047279283;

        public static final int fl_error_frame = 2047279284;

        public static final int fl_frame = 2047279285;

        public static final int fragment_choice_check = 2047279286;

        public static final int getui_big_defaultView = 2047279287;

        public static final int getui_big_imageView_headsup = 2047279288;

        public static final int getui_big_notification_date = 2047279289;

        public static final int getui_big_notification_icon = 2047279290;

        public static final int getui_headsup_banner = 2047279291;

        public static final int getui_icon_headsup = 2047279292;

        public static final int getui_notification_L_icon = 2047279293;

        public static final int getui_notification_date = 2047279294;

        public static final int getui_notification_icon = 2047279295;

        public static final int getui_time_headsup = 2047279296;

        public static final int getui_title_headsup = 2047279297;

        public static final int glideTag = 2047279298;

        public static final int guide_goto_bt = 2047279299;

        public static final int hospital = 2047279300;

        public static final int id_editor_detail = 2047279301;

        public static final int id_editor_detail_font_count = 2047279302;

        public static final int illnessDescription = 2047279303;

        public static final int imageView = 2047279304;

        public static final int imageViewPreview = 2047279305;

        public static final int img = 2047279306;

        public static final int inputOtherReason = 2047279307;

        public static final int input_closed = 2047279308;

        public static final int input_et = 2047279309;

        public static final int inquireId = 2047279310;

        public static final int inquireType = 2047279311;

        public static final int inquire_al = 2047279312;

        public static final int inquiry_history_load_more_load_end_view = 2047279313;

        public static final int item_conversation_age = 2047279314;

        public static final int item_conversation_date = 2047279315;

        public static final int item_conversation_des = 2047279316;

        public static final int item_conversation_name = 2047279317;

        public static final int item_conversation_sex = 2047279318;

        public static final int item_doctor_name = 2047279319;

        public static final int item_doctor_status = 2047279320;

        public static final int item_home_function_icon = 2047279321;

        public static final int item_home_function_root = 2047279322;

        public static final int item_home_function_tag = 2047279323;

        public static final int item_icon = 2047279324;

        public static final int item_label = 2047279325;

        public static final int item_line = 2047279326;

        public static final int item_msg_center_badge = 2047279327;

        public static final int item_msg_center_content = 2047279328;

        public static final int item_msg_center_icon = 2047279329;

        public static final int item_msg_center_line = 2047279330;

        public static final int item_msg_center_time = 2047279331;

        public static final int item_msg_center_title = 2047279332;

        public static final int item_msg_cl = 2047279333;

        public static final int item_msg_list_cl = 2047279334;

        public static final int item_msg_list_content = 2047279335;

        public static final int item_msg_list_cover = 2047279336;

        public static final int item_msg_list_ll = 2047279337;

        public static final int item_msg_list_place = 2047279338;

        public static final int item_msg_list_time = 2047279339;

        public static final int item_msg_list_title = 2047279340;

        public static final int item_myincome_date = 2047279341;

        public static final int item_myincome_dot_top = 2047279342;

        public static final int item_myincome_line = 2047279343;

        public static final int item_myincome_real = 2047279344;

        public static final int item_myincome_sax = 2047279345;

        public static final int item_myincome_sum = 2047279346;

        public static final int item_search_rp_name = 2047279347;

        public static final int item_search_rp_type = 2047279348;

        public static final int item_tab_unread_num = 2047279349;

        public static final int item_tv = 2047279350;

        public static final int ivBack = 2047279351;

        public static final int ivFolder = 2047279352;

        public static final int ivRight = 2047279353;

        public static final int iv_all_check = 2047279354;

        public static final int iv_emergency = 2047279355;

        public static final int iv_error_pic = 2047279356;

        public static final int iv_goto_next = 2047279357;

        public static final int iv_group_check = 2047279358;

        public static final int iv_loading = 2047279359;

        public static final int iv_menu_more = 2047279360;

        public static final int iv_portrait = 2047279361;

        public static final int iv_refresh = 2047279362;

        public static final int iv_rx_label = 2047279363;

        public static final int iv_share_more = 2047279364;

        public static final int iv_toggle = 2047279365;

        public static final int iv_top_tips_icon = 2047279366;

        public static final int iv_unread_flag = 2047279367;

        public static final int jdlt_top_tip = 2047279368;

        public static final int lLayout_content = 2047279369;

        public static final int layout_dialog_cancle = 2047279370;

        public static final int layout_dialog_content = 2047279371;

        public static final int layout_dialog_ok = 2047279372;

        public static final int layout_dialog_titleTxt = 2047279373;

        public static final int list = 2047279374;

        public static final int ll_DiagInfoContainer = 2047279375;

        public static final int ll_add_frame = 2047279376;

        public static final int ll_all_check = 2047279377;

        public static final int ll_bottom = 2047279378;

        public static final int ll_item = 2047279379;

        public static final int ll_label_list = 2047279380;

        public static final int ll_move = 2047279381;

        public static final int ll_notice = 2047279382;

        public static final int ll_quick_reply_footer_layout = 2047279383;

        public static final int ll_quick_reply_header_layout = 2047279384;

        public static final int ll_selected = 2047279385;

        public static final int ll_top = 2047279386;

        public static final int ll_top_switch_frame = 2047279387;

        public static final int ll_top_tips_frame = 2047279388;

        public static final int load_more_load_end_view = 2047279389;

        public static final int load_more_load_fail_view = 2047279390;

        public static final int load_more_loading_view = 2047279391;

        public static final int loading = 2047279392;

        public static final int loading_progress = 2047279393;

        public static final int loading_progressbar = 2047279394;

        public static final int loadingrecyclerview_empty_view = 2047279395;

        public static final int loadingrecyclerview_ptr_layout = 2047279396;

        public static final int loadingrecyclerview_recyclerview = 2047279397;

        public static final int loadingrecyclerview_return_top = 2047279398;

        public static final int manager_functions1 = 2047279399;

        public static final int manager_functions2 = 2047279400;

        public static final int manager_functions2_list = 2047279401;

        public static final int manager_functions_fl = 2047279402;

        public static final int manager_functions_group = 2047279403;

        public static final int manager_functions_group_iv = 2047279404;

        public static final int manager_functions_group_tv = 2047279405;

        public static final int manager_functions_send = 2047279406;

        public static final int manager_functions_send_iv = 2047279407;

        public static final int manager_functions_send_tv = 2047279408;

        public static final int manager_search = 2047279409;

        public static final int manager_search_tv = 2047279410;

        public static final int mark = 2047279411;

        public static final int menu_more = 2047279412;

        public static final int menu_rx_introduce = 2047279413;

        public static final int messageListView = 2047279414;

        public static final int message_item_body = 2047279415;

        public static final int message_item_content = 2047279416;

        public static final int message_item_name_icon = 2047279417;

        public static final int message_item_name_layout = 2047279418;

        public static final int message_item_nickname = 2047279419;

        public static final int message_item_portrait_left = 2047279420;

        public static final int message_item_portrait_right = 2047279421;

        public static final int message_item_thumb_thumbnail = 2047279422;

        public static final int message_item_time = 2047279423;

        public static final int mode_fixed = 2047279424;

        public static final int mode_scrollable = 2047279425;

        public static final int money = 2047279426;

        public static final int month = 2047279427;

        public static final int monthWheel = 2047279428;

        public static final int msg_header = 2047279429;

        public static final int msg_header_container = 2047279430;

        public static final int msg_header_icon = 2047279431;

        public static final int msg_list_fragment = 2047279432;

        public static final int negative = 2047279433;

        public static final int network_error_reload = 2047279434;

        public static final int network_error_tips_view = 2047279435;

        public static final int nim_message_item_text_body = 2047279436;

        public static final int norx_icon = 2047279437;

        public static final int norx_msg = 2047279438;

        public static final int norx_ok = 2047279439;

        public static final int norx_title = 2047279440;

        public static final int np__increment = 2047279441;

        public static final int np__numberpicker_input = 2047279442;

        public static final int ok_btn = 2047279443;

        public static final int patient_message_empty = 2047279444;

        public static final int patient_message_info = 2047279445;

        public static final int patient_message_line = 2047279446;

        public static final int patient_message_tag1 = 2047279447;

        public static final int patient_message_tag2 = 2047279448;

        public static final int patient_message_unread_count = 2047279449;

        public static final int patient_message_unread_message = 2047279450;

        public static final int patient_message_unread_time = 2047279451;

        public static final int picker_album_fragment = 2047279452;

        public static final int picker_bottombar = 2047279453;

        public static final int picker_bottombar_preview = 2047279454;

        public static final int picker_bottombar_select = 2047279455;

        public static final int picker_image_folder_listView = 2047279456;

        public static final int picker_image_folder_loading = 2047279457;

        public static final int picker_image_folder_loading_empty = 2047279458;

        public static final int picker_image_folder_loading_tips = 2047279459;

        public static final int picker_image_preview_operator_bar = 2047279460;

        public static final int picker_image_preview_orignal_image = 2047279461;

        public static final int picker_image_preview_orignal_image_tip = 2047279462;

        public static final int picker_image_preview_photos_select = 2047279463;

        public static final int picker_image_preview_send = 2047279464;

        public static final int picker_image_preview_viewpager = 2047279465;

        public static final int picker_images_gridview = 2047279466;

        public static final int picker_photo_grid_item_img = 2047279467;

        public static final int picker_photo_grid_item_select = 2047279468;

        public static final int picker_photo_grid_item_select_hotpot = 2047279469;

        public static final int picker_photofolder_cover = 2047279470;

        public static final int picker_photofolder_info = 2047279471;

        public static final int picker_photofolder_num = 2047279472;

        public static final int picker_photos_fragment = 2047279473;

        public static final int picture = 2047279474;

        public static final int picturesRecycler = 2047279475;

        public static final int policy_set_audio = 2047279476;

        public static final int policy_set_camera = 2047279477;

        public static final int policy_set_photo = 2047279478;

        public static final int positive = 2047279479;

        public static final int presciption_detail_bottom_post_btn = 2047279480;

        public static final int presciption_detail_diag = 2047279481;

        public static final int presciption_detail_post_header = 2047279482;

        public static final int prescription_detail_remark_et = 2047279483;

        public static final int prescription_detail_rp_container = 2047279484;

        public static final int prescription_detail_shuoming_line = 2047279485;

        public static final int prescription_detail_shuoming_tips = 2047279486;

        public static final int prescription_detail_top_name = 2047279487;

        public static final int prescription_detail_top_name_sex_age = 2047279488;

        public static final int prescription_detail_top_type = 2047279489;

        public static final int prescription_item_date = 2047279490;

        public static final int prescription_item_goto = 2047279491;

        public static final int prescription_item_inquiry_result = 2047279492;

        public static final int prescription_item_name_sex_age = 2047279493;

        public static final int prescription_item_rx_detail = 2047279494;

        public static final int prescription_item_rx_view = 2047279495;

        public static final int prescription_item_state = 2047279496;

        public static final int prescription_item_state_bg = 2047279497;

        public static final int pull_to_load_image = 2047279498;

        public static final int pull_to_load_progress = 2047279499;

        public static final int pull_to_load_text = 2047279500;

        public static final int pull_to_refresh_image = 2047279501;

        public static final int pull_to_refresh_progress = 2047279502;

        public static final int pull_to_refresh_text = 2047279503;

        public static final int pull_to_refresh_updated_at = 2047279504;

        public static final int radio_dialog_caption = 2047279505;

        public static final int radio_item_line = 2047279506;

        public static final int radio_item_name = 2047279507;

        public static final int radio_item_tick = 2047279508;

        public static final int radio_list = 2047279509;

        public static final int reason = 2047279510;

        public static final int reasonLayout = 2047279511;

        public static final int recommend_list = 2047279512;

        public static final int recommend_view = 2047279513;

        public static final int recyclerView = 2047279514;

        public static final int recyclerview = 2047279515;

        public static final int recyclerview_failed_tv = 2047279516;

        public static final int recyclerview_ptr = 2047279517;

        public static final int recyclerview_return_top = 2047279518;

        public static final int reply_view = 2047279519;

        public static final int rlBottom = 2047279520;

        public static final int rl_bootm_quick_reply_layout = 2047279521;

        public static final int rl_quick_reply_delete = 2047279522;

        public static final int rp_detail_add_or_update = 2047279523;

        public static final int rp_detail_frequency_other = 2047279524;

        public static final int rp_detail_frequency_other_et = 2047279525;

        public static final int rp_detail_frequency_table = 2047279526;

        public static final int rp_detail_name = 2047279527;

        public static final int rp_detail_pack_unit = 2047279528;

        public static final int rp_detail_path_other = 2047279529;

        public static final int rp_detail_path_other_et = 2047279530;

        public static final int rp_detail_path_table = 2047279531;

        public static final int rp_detail_type = 2047279532;

        public static final int rp_detail_usage_other = 2047279533;

        public static final int rp_detail_usage_other_et = 2047279534;

        public static final int rp_detail_usage_table = 2047279535;

        public static final int rp_detail_use_days = 2047279536;

        public static final int rp_detail_use_pack_unit = 2047279537;

        public static final int rp_detail_use_unit = 2047279538;

        public static final int rp_detail_use_use_unit = 2047279539;

        public static final int rp_item_content = 2047279540;

        public static final int rp_item_del_btn = 2047279541;

        public static final int rp_item_edit_btn = 2047279542;

        public static final int rp_item_empty = 2047279543;

        public static final int rp_item_name = 2047279544;

        public static final int rp_item_num = 2047279545;

        public static final int rp_item_tips = 2047279546;

        public static final int rp_item_type = 2047279547;

        public static final int rp_label_warn = 2047279548;

        public static final int rvImageList = 2047279549;

        public static final int sLayout_content = 2047279550;

        public static final int searchView = 2047279551;

        public static final int search_empty = 2047279552;

        public static final int search_list = 2047279553;

        public static final int select_doctor = 2047279554;

        public static final int select_doctor_name = 2047279555;

        public static final int share_loading_frame = 2047279556;

        public static final int share_loading_view = 2047279557;

        public static final int share_panel_cancel = 2047279558;

        public static final int share_panel_container = 2047279559;

        public static final int share_panel_line = 2047279560;

        public static final int share_panel_title = 2047279561;

        public static final int share_panel_wx = 2047279562;

        public static final int share_panel_wx_friend = 2047279563;

        public static final int status_bar = 2047279564;

        public static final int statusbarutil_fake_status_bar_view = 2047279565;

        public static final int statusbarutil_translucent_view = 2047279566;

        public static final int sw_receive_order = 2047279567;

        public static final int swipeRefreshLayout = 2047279568;

        public static final int tab_item_indicator = 2047279569;

        public static final int tab_item_text = 2047279570;

        public static final int tablayout = 2047279571;

        public static final int tag_first = 2047279572;

        public static final int tempValue = 2047279573;

        public static final int throughDivider = 2047279574;

        public static final int timeLimit = 2047279575;

        public static final int title = 2047279576;

        public static final int title_submit = 2047279577;

        public static final int toast_message = 2047279578;

        public static final int toolbar = 2047279579;

        public static final int tvCancel = 2047279580;

        public static final int tvConfirm = 2047279581;

        public static final int tvFolderName = 2047279582;

        public static final int tvImageNum = 2047279583;

        public static final int tvRight = 2047279584;

        public static final int tvTitle = 2047279585;

        public static final int tv_action_report = 2047279586;

        public static final int tv_action_skip = 2047279587;

        public static final int tv_action_title = 2047279588;

        public static final int tv_age = 2047279589;

        public static final int tv_cancel = 2047279590;

        public static final int tv_close = 2047279591;

        public static final int tv_common_language = 2047279592;

        public static final int tv_desc = 2047279593;

        public static final int tv_error_tips = 2047279594;

        public static final int tv_footer_title = 2047279595;

        public static final int tv_gender = 2047279596;

        public static final int tv_group_num = 2047279597;

        public static final int tv_group_title = 2047279598;

        public static final int tv_illnessPicTitle = 2047279599;

        public static final int tv_input_text_num = 2047279600;

        public static final int tv_label = 2047279601;

        public static final int tv_loading = 2047279602;

        public static final int tv_message = 2047279603;

        public static final int tv_name = 2047279604;

        public static final int tv_negative = 2047279605;

        public static final int tv_order_time = 2047279606;

        public static final int tv_patient_age = 2047279607;

        public static final int tv_patient_gender = 2047279608;

        public static final int tv_patient_name = 2047279609;

        public static final int tv_positive = 2047279610;

        public static final int tv_price = 2047279611;

        public static final int tv_prompt = 2047279612;

        public static final int tv_reply = 2047279613;

        public static final int tv_reply_title = 2047279614;

        public static final int tv_submit = 2047279615;

        public static final int tv_title = 2047279616;

        public static final int tv_top_tips_content = 2047279617;

        public static final int tv_touch_refresh = 2047279618;

        public static final int txt_cancel = 2047279619;

        public static final int txt_title = 2047279620;

        public static final int v_SpDiagHeader = 2047279621;

        public static final int v_sp_header = 2047279622;

        public static final int videoContainer = 2047279623;

        public static final int videoFullBack = 2047279624;

        public static final int viewPager = 2047279625;

        public static final int viewPagerImage = 2047279626;

        public static final int view_line_20 = 2047279627;

        public static final int view_line_40 = 2047279628;

        public static final int viewpager = 2047279629;

        public static final int vp_splash = 2047279630;

        public static final int web_layout = 2047279631;

        public static final int webview = 2047279632;

        public static final int wv_content = 2047279633;

        public static final int yearWheel = 2047279634;
    }

    public static final class layout {
        public static final int acitivty_response_reply = 2047344640;

        public static final int activity_add_drug = 2047344641;

        public static final int activity_base_toolbar = 2047344642;

        public static final int activity_base_white_toolbar = 2047344643;

        public static final int activity_choice_check = 2047344644;

        public static final int activity_common_search = 2047344645;

        public static final int activity_department_choose = 2047344646;

        public static final int activity_inquiry_quick_list = 2047344647;

        public static final int activity_login_common_dialog = 2047344648;

        public static final int activity_notify_proxy = 2047344649;

        public static final int activity_patient_info = 2047344650;

        public static final int activity_policy_set = 2047344651;

        public static final int activity_prescription_detail = 2047344652;

        public static final int activity_prescription_manage = 2047344653;

        public static final int activity_quick_inquiry_detail = 2047344654;

        public static final int activity_rp_detail = 2047344655;

        public static final int activity_single_fragment = 2047344656;

        public static final int activity_user_guide = 2047344657;

        public static final int activity_webview = 2047344658;

        public static final int activity_wechat_transparent = 2047344659;

        public static final int activiy_edit_commonuse_layout = 2047344660;

        public static final int banner_layout = 2047344661;

        public static final int chatting_dialogue_send_welfare_note_view = 2047344662;

        public static final int chatting_input_function_quick_reply_empty_view = 2047344663;

        public static final int ddtl_activity_reject_reason = 2047344664;

        public static final int ddtl_dialog_custom_load = 2047344665;

        public static final int ddtl_fragment_inquire_manager = 2047344666;

        public static final int ddtl_fragment_new_inquire_manager = 2047344667;

        public static final int ddtl_layout_dialog = 2047344668;

        public static final int ddtl_layout_inquire_detail_picture = 2047344669;

        public static final int ddtl_layout_inquire_list_error = 2047344670;

        public static final int ddtl_layout_reject_reason = 2047344671;

        public static final int ddtl_layout_reject_reason_header = 2047344672;

        public static final int ddtl_refresh_footer = 2047344673;

        public static final int ddtl_refresh_header2 = 2047344674;

        public static final int dhapp_floor_appointment = 2047344675;

        public static final int dhapp_floor_certification = 2047344676;

        public static final int dhapp_floor_chronic = 2047344677;

        public static final int dhapp_floor_common_function = 2047344678;

        public static final int dhapp_floor_contact_service = 2047344679;

        public static final int dhapp_floor_garb = 2047344680;

        public static final int dhapp_floor_inquiry_entrance = 2047344681;

        public static final int dhapp_floor_item_chronic = 2047344682;

        public static final int dhapp_floor_item_live_play = 2047344683;

        public static final int dhapp_floor_item_pro_achievement = 2047344684;

        public static final int dhapp_floor_item_user_card_tag = 2047344685;

        public static final int dhapp_floor_live_play = 2047344686;

        public static final int dhapp_floor_message_content = 2047344687;

        public static final int dhapp_floor_message_type = 2047344688;

        public static final int dhapp_floor_patient_message_item = 2047344689;

        public static final int dhapp_floor_patient_no_message = 2047344690;

        public static final int dhapp_floor_pro_achievement = 2047344691;

        public static final int dhapp_floor_user_card = 2047344692;

        public static final int dhapp_view_network_warning = 2047344693;

        public static final int dialog_alert = 2047344694;

        public static final int dialog_alert_message_view = 2047344695;

        public static final int dialog_bottom_date_picker = 2047344696;

        public static final int dialog_common = 2047344697;

        public static final int dialog_custom_input = 2047344698;

        public static final int dialog_custom_pn = 2047344699;

        public static final int dialog_delete_view = 2047344700;

        public static final int dialog_ensure_message_view = 2047344701;

        public static final int dialog_footer_btn = 2047344702;

        public static final int dialog_input_quick_reply = 2047344703;

        public static final int dialog_jd_alert_two_button = 2047344704;

        public static final int dialog_loading = 2047344705;

        public static final int dialog_norx = 2047344706;

        public static final int dialog_quick_inquiry_guide_info = 2047344707;

        public static final int dialog_radio = 2047344708;

        public static final int dialog_single_chioce = 2047344709;

        public static final int dialog_toast = 2047344710;

        public static final int empty_view = 2047344711;

        public static final int enhance_tab_layout = 2047344712;

        public static final int fragment_choice = 2047344713;

        public static final int fragment_choice_list = 2047344714;

        public static final int fragment_img_sel = 2047344715;

        public static final int fragment_nim_message = 2047344716;

        public static final int fragment_recent_conversation = 2047344717;

        public static final int fragment_simple_list = 2047344718;

        public static final int getui_notification = 2047344719;

        public static final int inquiry_item_button = 2047344720;

        public static final int item_choice = 2047344721;

        public static final int item_conversation = 2047344722;

        public static final int item_department2 = 2047344723;

        public static final int item_img_sel_folder = 2047344724;

        public static final int item_myincome = 2047344725;

        public static final int item_myincome_detail_level0 = 2047344726;

        public static final int item_myincome_detail_level1 = 2047344727;

        public static final int item_patient_doctor_select = 2047344728;

        public static final int item_patient_manager_function = 2047344729;

        public static final int item_patient_message = 2047344730;

        public static final int item_prescription = 2047344731;

        public static final int item_quick_inquiry_recycler = 2047344732;

        public static final int item_quick_inquiry_recycler_footer = 2047344733;

        public static final int item_quick_reply_view = 2047344734;

        public static final int item_search_hospital = 2047344735;

        public static final int item_search_rp = 2047344736;

        public static final int item_share = 2047344737;

        public static final int item_tab_layout = 2047344738;

        public static final int layout_expandable_textview = 2047344739;

        public static final int layout_top_order_switch = 2047344740;

        public static final int layout_top_tips = 2047344741;

        public static final int list_item_quick_inquiry_label = 2047344742;

        public static final int listitem_date_picker_dialog_wheel = 2047344743;

        public static final int nim_message_activity_text_layout = 2047344744;

        public static final int nim_message_item = 2047344745;

        public static final int nim_message_item_picture = 2047344746;

        public static final int nim_message_item_text = 2047344747;

        public static final int nim_picker_images_fragment = 2047344748;

        public static final int nim_picker_photo_grid_item = 2047344749;

        public static final int nim_picker_photofolder_item = 2047344750;

        public static final int picker_album_activity = 2047344751;

        public static final int picker_crop_image_activity = 2047344752;

        public static final int picker_image_folder_activity = 2047344753;

        public static final int picker_image_preview_activity = 2047344754;

        public static final int picker_pick_image_activity = 2047344755;

        public static final int picker_preview_image_from_camera_activity = 2047344756;

        public static final int picker_preview_image_from_local_activity = 2047344757;

        public static final int picker_preview_image_layout_multi_touch = 2047344758;

        public static final int picker_preview_image_layout_zoom_control = 2047344759;

        public static final int popwindow_share_panel = 2047344760;

        public static final int quick_reply_bottom_layout = 2047344761;

        public static final int quick_reply_footer_view = 2047344762;

        public static final int quick_reply_header_view = 2047344763;

        public static final int quick_reply_recycler_footer = 2047344764;

        public static final int radio_item = 2047344765;

        public static final int rx_drug_detail_menu_view = 2047344766;

        public static final int search_fragment_base_recommend = 2047344767;

        public static final int search_fragment_recommend_flow_item = 2047344768;

        public static final int tab_item_layout = 2047344769;

        public static final int toast_layout = 2047344770;

        public static final int toolbar_view = 2047344771;

        public static final int view_bottom_wheel_dialog = 2047344772;

        public static final int view_conversation_bottom_action = 2047344773;

        public static final int view_dialog_select = 2047344774;

        public static final int view_dialog_select_item = 2047344775;

        public static final int view_imageview_withmark = 2047344776;

        public static final int view_item_rp = 2047344777;

        public static final int view_loadingrecyclerview = 2047344778;

        public static final int view_menu_more_item = 2047344779;

        public static final int view_menu_share_item = 2047344780;

        public static final int view_msg_load_fetch_more = 2047344781;

        public static final int view_quick_inquiry_popup_menu = 2047344782;

        public static final int view_quick_inquiry_recycler_empty = 2047344783;

        public static final int view_reject_reason_other_edit = 2047344784;

        public static final int view_simple_button = 2047344785;

        public static final int view_title_bar = 2047344786;
    }

    public static final class menu {
        public static final int detail_income_topright = 2047410176;

        public static final int income_detail_topright = 2047410177;

        public static final int menu_login_agreement = 2047410178;

        public static final int menu_none = 2047410179;

        public static final int next_step = 2047410180;

        public static final int preview_image_from_camera = 2047410181;

        public static final int quick_inquiry_more = 2047410182;

        public static final int rx_rp_detail_introduce_menu = 2047410183;

        public static final int search_topright = 2047410184;

        public static final int webview_share = 2047410185;
    }

    public static final class raw {
        public static final int keep = 2047475712;
    }

    public static final class string {
        public static final int all_images = 2047541248;

        public static final int all_select = 2047541249;

        public static final int app_I_got_it = 2047541250;

        public static final int app_accepting_inquiry = 2047541251;

        public static final int app_alert_drug_no_complete = 2047541252;

        public static final int app_cancel_text = 2047541253;

        public static final int app_confirm_text = 2047541254;

        public static final int app_day = 2047541255;

        public static final int app_dialog_kindly_prompt_title = 2047541256;

        public static final int app_gender_female = 2047541257;

        public static final int app_gender_male = 2047541258;

        public static final int app_gender_privacy = 2047541259;

        public static final int app_hour = 2047541260;

        public static final int app_loading = 2047541261;

        public static final int app_main_tab_inquiry = 2047541262;

        public static final int app_main_tab_patient = 2047541263;

        public static final int app_menu_download = 2047541264;

        public static final int app_min = 2047541265;

        public static final int app_not_more_data = 2047541266;

        public static final int app_num_placeholder = 2047541267;

        public static final int app_order_receive = 2047541268;

        public static final int app_recommend_tips = 2047541269;

        public static final int app_report = 2047541270;

        public static final int app_request_failed_try_again_later = 2047541271;

        public static final int app_rp_detail_use_once_error_format = 2047541272;

        public static final int app_rp_detail_use_once_limit = 2047541273;

        public static final int app_rp_detail_use_pack_error_format = 2047541274;

        public static final int app_rp_detail_use_pack_unit_zero = 2047541275;

        public static final int app_rp_drug_to_complete_tip = 2047541276;

        public static final int app_skip = 2047541277;

        public static final int app_submit_success = 2047541278;

        public static final int app_time_placeholder = 2047541279;

        public static final int app_tip_communicate_with_patients = 2047541280;

        public static final int app_title_inquiry_exit_app = 2047541281;

        public static final int app_title_inquiry_exit_logout = 2047541282;

        public static final int app_title_manage = 2047541283;

        public static final int app_transfer_treatment = 2047541284;

        public static final int app_treatment_detail = 2047541285;

        public static final int business_type_audio = 2047541286;

        public static final int business_type_drug_store = 2047541287;

        public static final int business_type_family_service_package = 2047541288;

        public static final int business_type_graphic = 2047541289;

        public static final int business_type_healing_drug_o2o = 2047541290;

        public static final int business_type_medical_examination = 2047541291;

        public static final int business_type_online = 2047541292;

        public static final int business_type_phone = 2047541293;

        public static final int business_type_post_cloud_dtp = 2047541294;

        public static final int business_type_post_diagnosis = 2047541295;

        public static final int business_type_post_quick = 2047541296;

        public static final int business_type_prescriptions_for_drug_purchase = 2047541297;

        public static final int cancel = 2047541298;

        public static final int cancle = 2047541299;

        public static final int chatting_dialogue_send_welfare_note_goto_action = 2047541300;

        public static final int chatting_dialogue_send_welfare_note_text = 2047541301;

        public static final int choose = 2047541302;

        public static final int common_empty_list_tips = 2047541303;

        public static final int confirm = 2047541304;

        public static final int confirm_format = 2047541305;

        public static final int crop = 2047541306;

        public static final int ddtl_female = 2047541307;

        public static final int ddtl_male = 2047541308;

        public static final int ddtl_permission_audio_failer = 2047541309;

        public static final int ddtl_pull_to_refresh_footer_refreshing_label = 2047541310;

        public static final int ddtl_pull_to_refresh_pull_label = 2047541311;

        public static final int ddtl_pull_to_refresh_refreshing_label = 2047541312;

        public static final int ddtl_pull_to_refresh_release_label = 2047541313;

        public static final int edit_common_language = 2047541314;

        public static final int empty = 2047541315;

        public static final int end_reason_hint = 2047541316;

        public static final int gallery_invalid = 2047541317;

        public static final int illness_desc_format = 2047541318;

        public static final int image = 2047541319;

        public static final int image_compressed_size = 2047541320;

        public static final int image_show_error = 2047541321;

        public static final int image_src = 2047541322;

        public static final int input_panel_take = 2047541323;

        public static final int inquiry_type_template = 2047541324;

        public static final int is_send_image = 2047541325;

        public static final int is_send_multi_image = 2047541326;

        public static final int manage_hint = 2047541327;

        public static final int manage_quick_repay = 2047541328;

        public static final int maxnum = 2047541329;

        public static final int memory_out = 2047541330;

        public static final int minnum = 2047541331;

        public static final int multi_image_compressed_size = 2047541332;

        public static final int next = 2047541333;

        public static final int no_support_weixin = 2047541334;

        public static final int ok = 2047541335;

        public static final int open_camera_failure = 2047541336;

        public static final int order_id_template = 2047541337;

        public static final int patient_manager_functions_group = 2047541338;

        public static final int patient_manager_functions_huanjiao = 2047541339;

        public static final int patient_manager_functions_liangbiao = 2047541340;

        public static final int patient_manager_functions_send = 2047541341;

        public static final int patient_manager_functions_suifang = 2047541342;

        public static final int patient_manager_functions_wenzhenbiao = 2047541343;

        public static final int patient_manager_search_tig = 2047541344;

        public static final int patient_manager_search_title = 2047541345;

        public static final int permission_camera_denied = 2047541346;

        public static final int permission_storage_denied = 2047541347;

        public static final int picker_image_album_empty = 2047541348;

        public static final int picker_image_album_loading = 2047541349;

        public static final int picker_image_error = 2047541350;

        public static final int picker_image_exceed_max_image_select = 2047541351;

        public static final int picker_image_folder = 2047541352;

        public static final int picker_image_folder_info = 2047541353;

        public static final int picker_image_preview = 2047541354;

        public static final int picker_image_preview_original = 2047541355;

        public static final int picker_image_preview_original_select = 2047541356;

        public static final int picker_image_send = 2047541357;

        public static final int picker_image_send_select = 2047541358;

        public static final int picker_null = 2047541359;

        public static final int prescription_add_drug_title = 2047541360;

        public static final int prescription_detail_additional_remarks_edit_hint = 2047541361;

        public static final int prescription_detail_additional_remarks_overdose_tip = 2047541362;

        public static final int prescription_detail_additional_remarks_title_option = 2047541363;

        public static final int prescription_detail_additional_remarks_title_required = 2047541364;

        public static final int prescription_patient_info_title = 2047541365;

        public static final int quick_inquiry_title = 2047541366;

        public static final int recapture = 2047541367;

        public static final int rp_item_name = 2047541368;

        public static final int rp_prescription_detail_tip_rp_overdose = 2047541369;

        public static final int rx_introduce = 2047541370;

        public static final int sd_disable = 2047541371;

        public static final int sdcard_not_enough_error = 2047541372;

        public static final int sdcard_not_enough_head_error = 2047541373;

        public static final int send = 2047541374;

        public static final int share_title = 2047541375;

        public static final int tips_accept_inquiry_success = 2047541376;

        public static final int tips_empty_data = 2047541377;

        public static final int tips_ensure_skip_content = 2047541378;

        public static final int tips_network_error = 2047541379;

        public static final int tips_refresh_count_format = 2047541380;

        public static final int tips_skip_diag_success = 2047541381;

        public static final int tips_skipping_inquiry = 2047541382;

        public static final int tips_too_much_accept_inquiries = 2047541383;

        public static final int tips_top_network_error = 2047541384;

        public static final int tips_transfer_treatment_success_content = 2047541385;

        public static final int title_certify_choose_department = 2047541386;

        public static final int title_click_to_refresh = 2047541387;

        public static final int title_confirm_transfer_treatment = 2047541388;

        public static final int title_ensure_skip_diag = 2047541389;

        public static final int title_policy_set = 2047541390;

        public static final int title_prescription_detail = 2047541391;

        public static final int title_prescription_manage = 2047541392;

        public static final int title_quick_inquiry_block_guide = 2047541393;

        public static final int title_quick_inquiry_server_guide = 2047541394;

        public static final int title_rp_detail = 2047541395;

        public static final int title_rp_search = 2047541396;

        public static final int title_rx_search = 2047541397;

        public static final int title_transfer_treatment_success = 2047541398;

        public static final int to_reply = 2047541399;

        public static final int waitfor_image_local = 2047541400;

        public static final int weixin_circle = 2047541401;

        public static final int weixin_someone = 2047541402;

        public static final int wx_share_thumb_fail = 2047541403;
    }

    public static final class style {
        public static final int ActionSheetDialogStyle = 2047606784;

        public static final int ActivityDimTransparent = 2047606785;

        public static final int ActivityTransparent = 2047606786;

        public static final int AnimationFromTop = 2047606787;

        public static final int AnimationUpPopup = 2047606788;

        public static final int AppBaseTheme = 2047606789;

        public static final int AppTheme = 2047606790;

        public static final int AppTheme_Light = 2047606791;

        public static final int Clear_Animation = 2047606792;

        public static final int CustomProgressDialog = 2047606793;

        public static final int Dialog = 2047606794;

        public static final int Divider_Line_1px = 2047606795;

        public static final int FORCE_LOGIN_ALERT_THEME = 2047606796;

        public static final int FullScreenDialog = 2047606797;

        public static final int MainTranslucentTheme = 2047606798;

        public static final int MyDialog = 2047606799;

        public static final int MyDialogStyle = 2047606800;

        public static final int MySearchViewStyle = 2047606801;

        public static final int PhotoCheckboxTheme = 2047606802;

        public static final int PopWindowAnimStyle = 2047606803;

        public static final int TranslucentTheme = 2047606804;

        public static final int TransparentDialog = 2047606805;

        public static final int Widget = 2047606806;

        public static final int bodyTextStyle12PW = 2047606807;

        public static final int bodyTextStyle14MB = 2047606808;

        public static final int bodyTextStyle14PW = 2047606809;

        public static final int bodyTextStyle16MB = 2047606810;

        public static final int bottom_dialog = 2047606811;

        public static final int bottom_scroll_btn = 2047606812;

        public static final int dialog_content = 2047606813;

        public static final int dialog_negative = 2047606814;

        public static final int dialog_positive = 2047606815;

        public static final int dialog_title = 2047606816;

        public static final int edit_event_line = 2047606817;

        public static final int edit_event_per_layout = 2047606818;

        public static final int edit_event_per_layout_edit = 2047606819;

        public static final int edit_event_per_layout_right = 2047606820;

        public static final int edit_event_per_layout_title = 2047606821;

        public static final int h_line = 2047606822;

        public static final int h_linewithleftmargin = 2047606823;

        public static final int horizontal_split_line = 2047606824;

        public static final int horizontal_split_line_gray = 2047606825;

        public static final int inquire_item_des_text = 2047606826;

        public static final int portalTheme = 2047606827;

        public static final int prescription_detail = 2047606828;

        public static final int prescription_detail_item_et = 2047606829;

        public static final int prescription_detail_item_title = 2047606830;

        public static final int prescription_title = 2047606831;

        public static final int quick_inquiry_detail_patient_title_vsp_line = 2047606832;

        public static final int radiobtn_department1 = 2047606833;

        public static final int recycler_view = 2047606834;

        public static final int rp_detail_item_radiobtn = 2047606835;

        public static final int rp_detail_item_radiogroup = 2047606836;

        public static final int rp_detail_item_title = 2047606837;

        public static final int selectableitembackground = 2047606838;

        public static final int separatorVerticalStyle = 2047606839;

        public static final int tablayout = 2047606840;
    }

    public static final class xml {
        public static final int network_security_config = 2047737856;
    }

    public static final class styleable {
        public static final int[] BadgeView = new int[]{R.attr.badgeColor};

        public static final int BadgeView_badgeColor = 0;

        public static final int[] DynamicHeightImageView = new int[]{R.attr.dhiv_ratio};

        public static final int DynamicHeightImageView_dhiv_ratio = 0;

        public static final int[] EnhanceTabLayout = new int[]{R.attr.tabIndicatorColor, R.attr.tabIndicatorHeight, R.attr.tabIndicatorWidth, R.attr.tabSelectTextColor, R.attr.tabTextColor, R.attr.tabTextSize, R.attr.tab_Mode};

        public static final int EnhanceTabLayout_tabIndicatorColor = 0;

        public static final int EnhanceTabLayout_tabIndicatorHeight = 1;

        public static final int EnhanceTabLayout_tabIndicatorWidth = 2;

        public static final int EnhanceTabLayout_tabSelectTextColor = 3;

        public static final int EnhanceTabLayout_tabTextColor = 4;

        public static final int EnhanceTabLayout_tabTextSize = 5;

        public static final int EnhanceTabLayout_tab_Mode = 6;

        public static final int[] ExpandableTextView = new int[]{R.attr.animation_duration};

        public static final int ExpandableTextView_animation_duration = 0;

        public static final int[] ImageViewWithMark = new int[]{R.attr.imgSrc, R.attr.markSrc};

        public static final int ImageViewWithMark_imgSrc = 0;

        public static final int ImageViewWithMark_markSrc = 1;

        public static final int[] JDLiteTipsView = new int[]{R.attr.tip_icon, R.attr.tip_text};

        public static final int JDLiteTipsView_tip_icon = 0;

        public static final int JDLiteTipsView_tip_text = 1;

        public static final int[] MaxHeightScrollView = new int[]{R.attr.mhsv_max_height};

        public static final int MaxHeightScrollView_mhsv_max_height = 0;

        public static final int[] NumberPicker = new int[]{R.attr.internalLayout, R.attr.internalMaxHeight, R.attr.internalMaxWidth, R.attr.internalMinHeight, R.attr.internalMinWidth, R.attr.selectionDivider, R.attr.selectionDividerHeight, R.attr.selectionDividersDistance, R.attr.solidColor, R.attr.virtualButtonPressedDrawable};

        public static final int NumberPicker_internalLayout = 0;

        public static final int NumberPicker_internalMaxHeight = 1;

        public static final int NumberPicker_internalMaxWidth = 2;

        public static final int NumberPicker_internalMinHeight = 3;

        public static final int NumberPicker_internalMinWidth = 4;

        public static final int NumberPicker_selectionDivider = 5;

        public static final int NumberPicker_selectionDividerHeight = 6;

        public static final int NumberPicker_selectionDividersDistance = 7;

        public static final int NumberPicker_solidColor = 8;

        public static final int NumberPicker_virtualButtonPressedDrawable = 9;

        public static final int[] SimpleButton = new int[]{R.attr.buttonText};

        public static final int SimpleButton_buttonText = 0;
    }
}
