/*
 * Maps each layout name to a fixed int resource id, so other code can refer to a layout by name
 * instead of by raw number. Every value shares the high half 0x7f03 and differs only in its low 16
 * bits, which count up by one from 0x0000 to 0x0184 in the alphabetical order of the names. The
 * class has no state, no methods and no required call order. It only holds constants. Because each
 * field is static final with a constant initializer, the Java compiler copies the value into every
 * class that reads it, so a changed value reaches a reader only when that reader is recompiled.
 */
package im.velnetro.colorful;

/**
 * Declared final and holding only static fields, the class cannot be extended and is used without
 * an instance, as R$layout.name. The dollar sign is part of the top-level class name as written,
 * so every reference must spell it exactly this way.
 */
public final class R$layout {
    /**
     * Android resource ids pack three parts. The top byte 0x7f marks the app's own package, the
     * next byte 0x03 marks this resource type, and the low 16 bits are the entry index. Here the
     * index is 0x0000, the first entry. As a signed int, 0x7f030000 is 2130903040, which is
     * positive because the top bit is clear.
     */
    public static final int activity_about_colorful = 0x7f030000;
    /**
     * Each field is the previous one plus one, so 0x7f030001 is entry 1. A field's entry index
     * always equals its position in the list counted from zero. That makes a gap or a duplicate
     * show up at once when a value is subtracted from its neighbour.
     */
    public static final int activity_account_info = 0x7f030001;
    public static final int activity_account_manage = 0x7f030002;
    public static final int activity_add_phone_contacts = 0x7f030003;
    public static final int activity_all_video = 0x7f030004;
    public static final int activity_allcycingrecord = 0x7f030005;
    public static final int activity_apply_club = 0x7f030006;
    public static final int activity_articleinfo = 0x7f030007;
    public static final int activity_base = 0x7f030008;
    /**
     * A name that is a prefix of another sorts first, so activity_base (0x08) comes right before
     * activity_base_main (0x09). The same rule places activity_comn_video_play before
     * activity_comn_video_play1 further down.
     */
    public static final int activity_base_main = 0x7f030009;
    public static final int activity_bind_phone = 0x7f03000a;
    public static final int activity_buy_roles = 0x7f03000b;
    public static final int activity_chat = 0x7f03000c;
    public static final int activity_chat_image_show = 0x7f03000d;
    public static final int activity_chat_record_search = 0x7f03000e;
    public static final int activity_chat_setting = 0x7f03000f;
    public static final int activity_choose_interest = 0x7f030010;
    public static final int activity_choose_interest_child = 0x7f030011;
    public static final int activity_circle_detail = 0x7f030012;
    public static final int activity_circle_detail_actionbar = 0x7f030013;
    public static final int activity_circle_detail_head = 0x7f030014;
    public static final int activity_circle_publish = 0x7f030015;
    public static final int activity_cloud_info = 0x7f030016;
    public static final int activity_club_activity_info = 0x7f030017;
    public static final int activity_club_details = 0x7f030018;
    public static final int activity_club_info = 0x7f030019;
    public static final int activity_club_map = 0x7f03001a;
    public static final int activity_club_members = 0x7f03001b;
    public static final int activity_collect = 0x7f03001c;
    public static final int activity_collect_detail = 0x7f03001d;
    public static final int activity_comn_video_play = 0x7f03001e;
    /**
     * The digit-suffixed name follows its plain name directly, with entry 0x1e for
     * activity_comn_video_play and 0x1f here. The two are separate ids, so choosing the plain name
     * or the 1 variant selects a different layout, not the same one.
     */
    public static final int activity_comn_video_play1 = 0x7f03001f;
    public static final int activity_confirmation_pay = 0x7f030020;
    public static final int activity_contact_newfriends = 0x7f030021;
    public static final int activity_contact_send = 0x7f030022;
    public static final int activity_contacts_choose = 0x7f030023;
    public static final int activity_conversation = 0x7f030024;
    public static final int activity_countdown = 0x7f030025;
    public static final int activity_create_club = 0x7f030026;
    public static final int activity_create_role = 0x7f030027;
    public static final int activity_cyclingrecord = 0x7f030028;
    public static final int activity_edit_club_desc = 0x7f030029;
    public static final int activity_edit_club_info = 0x7f03002a;
    public static final int activity_edit_personal_info = 0x7f03002b;
    public static final int activity_edit_signature = 0x7f03002c;
    public static final int activity_fans = 0x7f03002d;
    public static final int activity_feed_back = 0x7f03002e;
    public static final int activity_feed_list = 0x7f03002f;
    public static final int activity_feed_notify_center = 0x7f030030;
    public static final int activity_followers = 0x7f030031;
    public static final int activity_forget_password = 0x7f030032;
    /**
     * activity_forget_password2 is entry 0x33, which is 51, one above activity_forget_password at
     * 0x32. The pattern is the same as the other numbered pairs: plain name first, suffixed name
     * next.
     */
    public static final int activity_forget_password2 = 0x7f030033;
    public static final int activity_gpsstatus = 0x7f030034;
    public static final int activity_group_chat_list = 0x7f030035;
    public static final int activity_group_chat_member_list = 0x7f030036;
    public static final int activity_group_chat_setting = 0x7f030037;
    public static final int activity_guide = 0x7f030038;
    public static final int activity_hls_recorder = 0x7f030039;
    public static final int activity_hof = 0x7f03003a;
    public static final int activity_image_cropper = 0x7f03003b;
    public static final int activity_image_folder = 0x7f03003c;
    public static final int activity_image_picker = 0x7f03003d;
    public static final int activity_image_view_pager = 0x7f03003e;
    public static final int activity_image_viewer = 0x7f03003f;
    public static final int activity_insert_friend = 0x7f030040;
    public static final int activity_invite = 0x7f030041;
    public static final int activity_joined_world_list = 0x7f030042;
    public static final int activity_leida = 0x7f030043;
    public static final int activity_live_video_list = 0x7f030044;
    public static final int activity_location = 0x7f030045;
    public static final int activity_login = 0x7f030046;
    /**
     * Worked decoding example: 0x7f030047 has package byte 0x7f, type byte 0x03 and entry 0x0047,
     * which is 71. That is the seventy-second field in this list when the first field counts as
     * zero.
     */
    public static final int activity_main = 0x7f030047;
    public static final int activity_main_run = 0x7f030048;
    public static final int activity_my_article_comment = 0x7f030049;
    public static final int activity_my_bird_msg = 0x7f03004a;
    public static final int activity_my_club = 0x7f03004b;
    public static final int activity_my_msg_item = 0x7f03004c;
    public static final int activity_my_photo = 0x7f03004d;
    public static final int activity_my_video = 0x7f03004e;
    public static final int activity_nearby_clubs = 0x7f03004f;
    public static final int activity_nearby_friends = 0x7f030050;
    public static final int activity_nearby_msgbirds = 0x7f030051;
    public static final int activity_original = 0x7f030052;
    public static final int activity_personal_page = 0x7f030053;
    public static final int activity_personal_task = 0x7f030054;
    public static final int activity_phone_invite = 0x7f030055;
    public static final int activity_phone_manager = 0x7f030056;
    public static final int activity_photo_choose = 0x7f030057;
    public static final int activity_post = 0x7f030058;
    public static final int activity_preview = 0x7f030059;
    public static final int activity_publish_club = 0x7f03005a;
    public static final int activity_radar_item = 0x7f03005b;
    public static final int activity_ranking = 0x7f03005c;
    public static final int activity_record_video = 0x7f03005d;
    public static final int activity_register = 0x7f03005e;
    /**
     * activity_register2 at 0x5f, which is 95, directly follows activity_register at 0x5e. Because
     * the values are positional, inserting a name between them would mean renumbering every field
     * after it to keep the plus-one pattern.
     */
    public static final int activity_register2 = 0x7f03005f;
    public static final int activity_report = 0x7f030060;
    public static final int activity_role_manage = 0x7f030061;
    public static final int activity_runmap = 0x7f030062;
    /**
     * Names are ordered by character code, not by meaning. activity_seach_result (0x63) comes
     * before activity_searh_club (0x64) because, in the word after the prefix, the fourth letter
     * 'c' sorts below 'r'. References must use these spellings exactly as they stand.
     */
    public static final int activity_seach_result = 0x7f030063;
    public static final int activity_searh_club = 0x7f030064;
    public static final int activity_send_bird_msg = 0x7f030065;
    public static final int activity_setting_web = 0x7f030066;
    public static final int activity_settings = 0x7f030067;
    public static final int activity_test = 0x7f030068;
    public static final int activity_transition_image = 0x7f030069;
    /**
     * activity_verfy_phone (0x6a) precedes activity_verify (0x6b) because 'f' sorts below 'i' at
     * the fourth letter after the prefix. They are two distinct entries and cannot be swapped for
     * each other.
     */
    public static final int activity_verfy_phone = 0x7f03006a;
    public static final int activity_verify = 0x7f03006b;
    public static final int activity_video_picker = 0x7f03006c;
    public static final int activity_video_play = 0x7f03006d;
    public static final int activity_video_play_other = 0x7f03006e;
    public static final int activity_video_player = 0x7f03006f;
    public static final int activity_video_player1 = 0x7f030070;
    public static final int activity_video_preview = 0x7f030071;
    public static final int activity_video_recorder = 0x7f030072;
    public static final int activity_video_recorder2 = 0x7f030073;
    public static final int activity_web = 0x7f030074;
    public static final int activity_wxentry = 0x7f030075;
    /**
     * After the last activity_ name at entry 0x75, the list goes straight on with 0x76. Prefixes
     * get no numbering of their own; names with the same prefix sit together only because of
     * alphabetical order.
     */
    public static final int arc_switch = 0x7f030076;
    public static final int banner_information_pager = 0x7f030077;
    public static final int bottom_dot = 0x7f030078;
    public static final int bottom_radio = 0x7f030079;
    public static final int chat_menu_item = 0x7f03007a;
    /**
     * The chatting_item_ names run from 0x7b to 0x92. The from_ group fills 0x80 to 0x88, and each
     * to_ name with the same suffix sits exactly ten entries higher. For example, from_card 0x80
     * pairs with to_card 0x8a, and from_text 0x86 pairs with to_text 0x90.
     */
    public static final int chatting_item_common_avatar_from = 0x7f03007b;
    public static final int chatting_item_common_avatar_to = 0x7f03007c;
    public static final int chatting_item_common_failure = 0x7f03007d;
    public static final int chatting_item_common_name = 0x7f03007e;
    public static final int chatting_item_common_time = 0x7f03007f;
    public static final int chatting_item_from_card = 0x7f030080;
    public static final int chatting_item_from_feed = 0x7f030081;
    public static final int chatting_item_from_location = 0x7f030082;
    public static final int chatting_item_from_news = 0x7f030083;
    public static final int chatting_item_from_operatecard = 0x7f030084;
    public static final int chatting_item_from_picture = 0x7f030085;
    public static final int chatting_item_from_text = 0x7f030086;
    public static final int chatting_item_from_video = 0x7f030087;
    public static final int chatting_item_from_voice = 0x7f030088;
    /**
     * chatting_item_system sorts between the from_ and to_ groups because 's' falls between 'f'
     * and 't'. This one entry at 0x89 is why the from_/to_ offset is ten instead of nine.
     */
    public static final int chatting_item_system = 0x7f030089;
    public static final int chatting_item_to_card = 0x7f03008a;
    public static final int chatting_item_to_feed = 0x7f03008b;
    public static final int chatting_item_to_location = 0x7f03008c;
    public static final int chatting_item_to_news = 0x7f03008d;
    public static final int chatting_item_to_operatecard = 0x7f03008e;
    public static final int chatting_item_to_picture = 0x7f03008f;
    public static final int chatting_item_to_text = 0x7f030090;
    public static final int chatting_item_to_video = 0x7f030091;
    public static final int chatting_item_to_voice = 0x7f030092;
    public static final int choose_limit_dialog = 0x7f030093;
    public static final int choose_style_dialog = 0x7f030094;
    public static final int choose_textsize_dialog = 0x7f030095;
    public static final int circle_item_bottom = 0x7f030096;
    public static final int circle_item_detail_news_content = 0x7f030097;
    public static final int circle_item_detail_video_content = 0x7f030098;
    public static final int circle_item_news = 0x7f030099;
    public static final int circle_item_news_content = 0x7f03009a;
    public static final int circle_item_picture = 0x7f03009b;
    /**
     * circle_item_picture is 0x9b, and its numbered variants 1 to 9 follow at 0x9c to 0xa4.
     * circle_item_picture_content comes only after them, at 0xa5, because a digit (codes 0x31 to
     * 0x39) sorts below the underscore (0x5f).
     */
    public static final int circle_item_picture1 = 0x7f03009c;
    public static final int circle_item_picture2 = 0x7f03009d;
    public static final int circle_item_picture3 = 0x7f03009e;
    public static final int circle_item_picture4 = 0x7f03009f;
    public static final int circle_item_picture5 = 0x7f0300a0;
    public static final int circle_item_picture6 = 0x7f0300a1;
    public static final int circle_item_picture7 = 0x7f0300a2;
    public static final int circle_item_picture8 = 0x7f0300a3;
    public static final int circle_item_picture9 = 0x7f0300a4;
    /**
     * So picture N maps to 0x9b + N and picture_content N maps to 0xa5 + N. For N = 9 these give
     * 0xa4 and 0xae, the last entries of each run.
     */
    public static final int circle_item_picture_content = 0x7f0300a5;
    public static final int circle_item_picture_content1 = 0x7f0300a6;
    public static final int circle_item_picture_content2 = 0x7f0300a7;
    public static final int circle_item_picture_content3 = 0x7f0300a8;
    public static final int circle_item_picture_content4 = 0x7f0300a9;
    public static final int circle_item_picture_content5 = 0x7f0300aa;
    public static final int circle_item_picture_content6 = 0x7f0300ab;
    public static final int circle_item_picture_content7 = 0x7f0300ac;
    public static final int circle_item_picture_content8 = 0x7f0300ad;
    public static final int circle_item_picture_content9 = 0x7f0300ae;
    public static final int circle_item_repost = 0x7f0300af;
    public static final int circle_item_repost_content = 0x7f0300b0;
    public static final int circle_item_repost_news = 0x7f0300b1;
    /**
     * This class has no unnumbered circle_item_repost_picture, so repost_picture1 starts right
     * after repost_news at 0xb2. Repost_picture N is therefore 0xb1 + N, and
     * repost_picture_content N is 0xba + N, giving 0xbb for N = 1.
     */
    public static final int circle_item_repost_picture1 = 0x7f0300b2;
    public static final int circle_item_repost_picture2 = 0x7f0300b3;
    public static final int circle_item_repost_picture3 = 0x7f0300b4;
    public static final int circle_item_repost_picture4 = 0x7f0300b5;
    public static final int circle_item_repost_picture5 = 0x7f0300b6;
    public static final int circle_item_repost_picture6 = 0x7f0300b7;
    public static final int circle_item_repost_picture7 = 0x7f0300b8;
    public static final int circle_item_repost_picture8 = 0x7f0300b9;
    public static final int circle_item_repost_picture9 = 0x7f0300ba;
    public static final int circle_item_repost_picture_content1 = 0x7f0300bb;
    public static final int circle_item_repost_picture_content2 = 0x7f0300bc;
    public static final int circle_item_repost_picture_content3 = 0x7f0300bd;
    public static final int circle_item_repost_picture_content4 = 0x7f0300be;
    public static final int circle_item_repost_picture_content5 = 0x7f0300bf;
    public static final int circle_item_repost_picture_content6 = 0x7f0300c0;
    public static final int circle_item_repost_picture_content7 = 0x7f0300c1;
    public static final int circle_item_repost_picture_content8 = 0x7f0300c2;
    public static final int circle_item_repost_picture_content9 = 0x7f0300c3;
    public static final int circle_item_repost_text = 0x7f0300c4;
    public static final int circle_item_repost_text_content = 0x7f0300c5;
    /**
     * The _no_padding name sorts after its base name, circle_item_repost_text_content at 0xc5, and
     * has its own id, 0xc6. circle_item_text_content_no_padding at 0xcb follows the same pattern.
     */
    public static final int circle_item_repost_text_content_no_padding = 0x7f0300c6;
    public static final int circle_item_repost_video = 0x7f0300c7;
    public static final int circle_item_text = 0x7f0300c8;
    public static final int circle_item_text_content = 0x7f0300c9;
    public static final int circle_item_text_content_detail = 0x7f0300ca;
    public static final int circle_item_text_content_no_padding = 0x7f0300cb;
    public static final int circle_item_top = 0x7f0300cc;
    public static final int circle_item_unknown = 0x7f0300cd;
    public static final int circle_item_unknown_top = 0x7f0300ce;
    public static final int circle_item_video = 0x7f0300cf;
    public static final int circle_item_video_content = 0x7f0300d0;
    public static final int club_member_item = 0x7f0300d1;
    public static final int collapsible_textview = 0x7f0300d2;
    public static final int collect_article = 0x7f0300d3;
    public static final int collect_video = 0x7f0300d4;
    public static final int collect_voice = 0x7f0300d5;
    public static final int contact_search_v = 0x7f0300d6;
    public static final int crop_image_view = 0x7f0300d7;
    public static final int custom_dialog_choose_existing_roles = 0x7f0300d8;
    public static final int custom_dialog_uploading_video = 0x7f0300d9;
    public static final int dialog_aticle_share = 0x7f0300da;
    public static final int dialog_common_list = 0x7f0300db;
    public static final int dialog_common_list_item = 0x7f0300dc;
    public static final int dialog_custom_view = 0x7f0300dd;
    public static final int dialog_emoji_item = 0x7f0300de;
    public static final int dialog_feed_share = 0x7f0300df;
    public static final int dialog_hls_recorder_save = 0x7f0300e0;
    public static final int dialog_information = 0x7f0300e1;
    public static final int dialog_input = 0x7f0300e2;
    public static final int dialog_leve_list = 0x7f0300e3;
    public static final int dialog_nearby_friends = 0x7f0300e4;
    public static final int dialog_rotate_progress = 0x7f0300e5;
    public static final int dialog_send_sms = 0x7f0300e6;
    public static final int dialog_text_buttons = 0x7f0300e7;
    public static final int dialog_text_buttons_divider = 0x7f0300e8;
    public static final int dialog_text_buttons_item = 0x7f0300e9;
    /**
     * Single-word names such as divider, progress and textview are numbered in the same sequence
     * as the prefixed ones. Every name in the class must be unique whatever its prefix, and each
     * one gets exactly one entry index.
     */
    public static final int divider = 0x7f0300ea;
    public static final int emojicon_item = 0x7f0300eb;
    public static final int expression_gridview = 0x7f0300ec;
    public static final int feed_msg_head_view = 0x7f0300ed;
    public static final int footer_sliding_menu_left = 0x7f0300ee;
    public static final int footer_sliding_menu_left2 = 0x7f0300ef;
    /**
     * The fragment_ names occupy entries 0xf0 through 0x108, which is 25 ids. They follow
     * footer_sliding_menu_left2 and run until gridpasswordview takes 0x109.
     */
    public static final int fragment_articecomment = 0x7f0300f0;
    public static final int fragment_articeinfo = 0x7f0300f1;
    public static final int fragment_contact = 0x7f0300f2;
    public static final int fragment_contacts_list = 0x7f0300f3;
    public static final int fragment_discovery = 0x7f0300f4;
    public static final int fragment_dynamic = 0x7f0300f5;
    public static final int fragment_emojiconpage = 0x7f0300f6;
    public static final int fragment_emojicons = 0x7f0300f7;
    public static final int fragment_emptyhot = 0x7f0300f8;
    public static final int fragment_grid = 0x7f0300f9;
    public static final int fragment_hotcomment = 0x7f0300fa;
    public static final int fragment_image_pager = 0x7f0300fb;
    public static final int fragment_information = 0x7f0300fc;
    public static final int fragment_interesting_circles = 0x7f0300fd;
    public static final int fragment_latest_info = 0x7f0300fe;
    public static final int fragment_live_video = 0x7f0300ff;
    public static final int fragment_live_video_com = 0x7f030100;
    public static final int fragment_location_info = 0x7f030101;
    /**
     * fragment_me (0x102) precedes fragment_me_2nd and fragment_me_3nd. Their suffixes are
     * compared as text, so '2' before '3' gives 0x103 and 0x104.
     */
    public static final int fragment_me = 0x7f030102;
    public static final int fragment_me_2nd = 0x7f030103;
    public static final int fragment_me_3nd = 0x7f030104;
    public static final int fragment_message = 0x7f030105;
    public static final int fragment_news_info = 0x7f030106;
    public static final int fragment_runrecord = 0x7f030107;
    public static final int fragment_videocomment = 0x7f030108;
    public static final int gridpasswordview = 0x7f030109;
    public static final int gridview_circle_publish = 0x7f03010a;
    public static final int guide_item = 0x7f03010b;
    public static final int head_choose_conversation = 0x7f03010c;
    public static final int head_ranking_view = 0x7f03010d;
    public static final int header_at_members_search = 0x7f03010e;
    public static final int header_club = 0x7f03010f;
    public static final int header_contacts_list = 0x7f030110;
    public static final int header_followers_search = 0x7f030111;
    public static final int header_personal_task = 0x7f030112;
    public static final int invite_dialog_layout = 0x7f030113;
    /**
     * The item_ names run from 0x114 to 0x154, which is 65 ids. Within them, plain names again
     * come before their digit variants, as with item_image_picker (0x12c) and item_image_picker2
     * (0x12d).
     */
    public static final int item_add_contact = 0x7f030114;
    public static final int item_article_comment = 0x7f030115;
    public static final int item_buy_role = 0x7f030116;
    public static final int item_choose_contacts = 0x7f030117;
    public static final int item_choose_existing_roles = 0x7f030118;
    public static final int item_choose_interest = 0x7f030119;
    public static final int item_choose_interest_child = 0x7f03011a;
    public static final int item_circle_feed_cheer_list = 0x7f03011b;
    public static final int item_circle_feed_comment_list = 0x7f03011c;
    public static final int item_circle_publish = 0x7f03011d;
    public static final int item_collect = 0x7f03011e;
    public static final int item_contact = 0x7f03011f;
    public static final int item_expression_grid = 0x7f030120;
    public static final int item_expression_viewpager = 0x7f030121;
    public static final int item_fans = 0x7f030122;
    public static final int item_feed_notify = 0x7f030123;
    public static final int item_flip_comment = 0x7f030124;
    public static final int item_flip_digit = 0x7f030125;
    public static final int item_grade = 0x7f030126;
    public static final int item_group_chat_member_list = 0x7f030127;
    public static final int item_group_list = 0x7f030128;
    public static final int item_group_setting_avatar = 0x7f030129;
    public static final int item_hof_type = 0x7f03012a;
    public static final int item_image_folder = 0x7f03012b;
    public static final int item_image_picker = 0x7f03012c;
    public static final int item_image_picker2 = 0x7f03012d;
    public static final int item_interest = 0x7f03012e;
    public static final int item_interest2 = 0x7f03012f;
    public static final int item_joined_world_list = 0x7f030130;
    public static final int item_latest_info = 0x7f030131;
    public static final int item_live_video = 0x7f030132;
    /**
     * item_me is 0x133, and item_me2 through item_me5 take 0x134 through 0x137. So item_meN is
     * 0x132 + N for N from 2 to 5.
     */
    public static final int item_me = 0x7f030133;
    public static final int item_me2 = 0x7f030134;
    public static final int item_me3 = 0x7f030135;
    public static final int item_me4 = 0x7f030136;
    public static final int item_me5 = 0x7f030137;
    public static final int item_msg_conversation_list = 0x7f030138;
    public static final int item_msg_search_list = 0x7f030139;
    public static final int item_my_article_comment = 0x7f03013a;
    public static final int item_my_club = 0x7f03013b;
    public static final int item_my_feed_comment = 0x7f03013c;
    public static final int item_my_photo = 0x7f03013d;
    public static final int item_my_video = 0x7f03013e;
    public static final int item_nearby_clubs = 0x7f03013f;
    public static final int item_nearby_friend = 0x7f030140;
    public static final int item_nearby_msgbird = 0x7f030141;
    public static final int item_new_friend = 0x7f030142;
    public static final int item_notlive_video = 0x7f030143;
    public static final int item_personal_task = 0x7f030144;
    public static final int item_phone_contact = 0x7f030145;
    public static final int item_ranking = 0x7f030146;
    public static final int item_rem_layout = 0x7f030147;
    public static final int item_role_manage = 0x7f030148;
    public static final int item_role_manage2 = 0x7f030149;
    public static final int item_role_switch_menu = 0x7f03014a;
    public static final int item_run_record = 0x7f03014b;
    public static final int item_run_record_center = 0x7f03014c;
    /**
     * item_run_record_center_date (0x14d) comes before item_run_record_date (0x14e). After the
     * shared prefix item_run_record_, the letter 'c' sorts below 'd'.
     */
    public static final int item_run_record_center_date = 0x7f03014d;
    public static final int item_run_record_date = 0x7f03014e;
    public static final int item_test_video = 0x7f03014f;
    public static final int item_video_choose = 0x7f030150;
    public static final int item_video_comment = 0x7f030151;
    public static final int item_video_in = 0x7f030152;
    public static final int item_video_picker = 0x7f030153;
    public static final int item_video_picker2 = 0x7f030154;
    /**
     * The layout_ names fill 0x155 through 0x169. The repost names inside the group pair each
     * plain name with a _common variant right after it, as with layout_repost_picture 0x161 and
     * layout_repost_picture_common 0x162.
     */
    public static final int layout_chat_type = 0x7f030155;
    public static final int layout_comment = 0x7f030156;
    public static final int layout_contact_linearlayout = 0x7f030157;
    public static final int layout_edit_emoji = 0x7f030158;
    public static final int layout_emotion = 0x7f030159;
    public static final int layout_empty_list_view = 0x7f03015a;
    public static final int layout_feed_publish_video = 0x7f03015b;
    public static final int layout_navigationbar = 0x7f03015c;
    public static final int layout_record_pause = 0x7f03015d;
    public static final int layout_record_pause_head = 0x7f03015e;
    public static final int layout_repost_feed_news = 0x7f03015f;
    public static final int layout_repost_news = 0x7f030160;
    public static final int layout_repost_picture = 0x7f030161;
    public static final int layout_repost_picture_common = 0x7f030162;
    public static final int layout_repost_text = 0x7f030163;
    public static final int layout_repost_text_common = 0x7f030164;
    public static final int layout_repost_video = 0x7f030165;
    public static final int layout_repost_video_common = 0x7f030166;
    public static final int layout_role_manage_interest_view = 0x7f030167;
    public static final int layout_talk = 0x7f030168;
    public static final int layout_video_edit_emoji = 0x7f030169;
    public static final int loading_footer = 0x7f03016a;
    public static final int menu_list = 0x7f03016b;
    public static final int menu_video_manager = 0x7f03016c;
    public static final int new_friend_dialog = 0x7f03016d;
    public static final int progress = 0x7f03016e;
    /**
     * The horizontal and vertical pull_to_refresh headers are adjacent entries, 0x16f and 0x170.
     * Each is a separate id, so the orientation is chosen by which constant is read.
     */
    public static final int pull_to_refresh_header_horizontal = 0x7f03016f;
    public static final int pull_to_refresh_header_vertical = 0x7f030170;
    public static final int rem_list_dialog = 0x7f030171;
    public static final int roles_list = 0x7f030172;
    public static final int row_expression = 0x7f030173;
    public static final int section_choose_interest = 0x7f030174;
    public static final int section_list_contact = 0x7f030175;
    public static final int section_list_item = 0x7f030176;
    public static final int section_personal_task = 0x7f030177;
    public static final int sliding_menu_left = 0x7f030178;
    public static final int sliding_menu_left_frame = 0x7f030179;
    public static final int slidingmenumain = 0x7f03017a;
    public static final int tab_hall = 0x7f03017b;
    public static final int tab_title_layout = 0x7f03017c;
    public static final int textview = 0x7f03017d;
    public static final int upload_notification = 0x7f03017e;
    public static final int video_dialog_view = 0x7f03017f;
    public static final int video_document_item = 0x7f030180;
    public static final int video_progress = 0x7f030181;
    public static final int wheel_item = 0x7f030182;
    public static final int xlistview_footer = 0x7f030183;
    /**
     * This is the final entry. 0x184 is 388, so the class holds 389 layout ids numbered 0 to 388
     * with no gaps. Keeping the pattern, an id appended after it would be 0x7f030185.
     */
    public static final int xlistview_header = 0x7f030184;
}
