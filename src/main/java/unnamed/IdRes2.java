/*
 * Declares named int ID values as public static final fields, listed in strictly ascending value
 * order, so no two fields share a value. All but fifteen are compile-time constants, whose values
 * javac copies into each class that reads them. The fifteen flash entries without an initializer
 * are assigned in the static block instead, so reading one of them goes through this class at run
 * time and triggers its initialization. No value changes after the class is initialized.
 */
package unnamed;

public final class IdRes2 {
    /**
     * action0 through activity_chooser_view_content take the twenty consecutive values 2131296263
     * to 2131296282. After that the sequence has gaps, as before add at 2131296284, so a field's
     * value cannot be worked out from its position in the list.
     */
    public static final int action0 = 2131296263;
    public static final int action_bar = 2131296264;
    public static final int action_bar_activity_content = 2131296265;
    public static final int action_bar_container = 2131296266;
    public static final int action_bar_root = 2131296267;
    public static final int action_bar_spinner = 2131296268;
    public static final int action_bar_subtitle = 2131296269;
    public static final int action_bar_title = 2131296270;
    public static final int action_container = 2131296271;
    public static final int action_context_bar = 2131296272;
    public static final int action_divider = 2131296273;
    public static final int action_image = 2131296274;
    public static final int action_menu_divider = 2131296275;
    public static final int action_menu_presenter = 2131296276;
    public static final int action_mode_bar = 2131296277;
    public static final int action_mode_bar_stub = 2131296278;
    public static final int action_mode_close_button = 2131296279;
    public static final int action_text = 2131296280;
    public static final int actions = 2131296281;
    public static final int activity_chooser_view_content = 2131296282;
    public static final int add = 2131296284;
    public static final int alertTitle = 2131296291;
    public static final int ampm = 2131296295;
    public static final int async = 2131296298;
    public static final int auth_message = 2131296299;
    public static final int auth_password = 2131296300;
    public static final int auth_username = 2131296301;
    public static final int blocking = 2131296307;
    public static final int bottom = 2131296311;
    public static final int btn_close = 2131296317;
    public static final int btn_continue = 2131296318;
    public static final int buttonPanel = 2131296319;
    public static final int cancel_action = 2131296326;
    public static final int checkbox = 2131296332;
    public static final int checkbox_report_issue = 2131296333;
    public static final int chronometer = 2131296335;
    public static final int color_button_swatch = 2131296348;
    public static final int color_picker_advanced = 2131296349;
    public static final int color_picker_simple = 2131296350;
    public static final int content = 2131296355;
    public static final int contentPanel = 2131296356;
    public static final int copy = 2131296359;
    public static final int custom = 2131296365;
    public static final int customPanel = 2131296367;
    public static final int cut = 2131296368;
    /**
     * The date-time dialog reads its picker IDs from ViewIds.date_picker and ViewIds.time_picker,
     * not from these fields.
     */
    public static final int date_picker = 2131296376;
    public static final int date_time_suggestion = 2131296377;
    public static final int date_time_suggestion_label = 2131296378;
    public static final int date_time_suggestion_value = 2131296379;
    public static final int decor_content_parent = 2131296394;
    public static final int default_activity_button = 2131296395;
    public static final int dropdown_body_footer_divider = 2131296405;
    public static final int dropdown_body_list = 2131296406;
    public static final int dropdown_footer = 2131296407;
    public static final int dropdown_icon = 2131296408;
    public static final int dropdown_label = 2131296409;
    public static final int dropdown_label_wrapper = 2131296410;
    public static final int dropdown_layout = 2131296411;
    public static final int dropdown_popup_window = 2131296412;
    public static final int dropdown_sublabel = 2131296413;
    public static final int edit_query = 2131296414;
    public static final int end = 2131296416;
    public static final int end_dropdown_icon = 2131296417;
    public static final int end_padder = 2131296418;
    public static final int expand_activities_button = 2131296419;
    public static final int expanded_menu = 2131296420;
    /**
     * These blank finals get their values only in the static block below, so they are not constant
     * expressions. They cannot serve as switch case labels or annotation values, and the class
     * compiles only if each is assigned exactly once there.
     */
    public static final int flashButtonLayout;
    public static final int flashExitButton;
    public static final int flashFlipCameraButton;
    public static final int flashGamepadButton;
    public static final int flashKeyboardButton;
    public static final int flashMirrorCameraButton;
    public static final int flashMoreButton;
    public static final int flashMoreMenu;
    public static final int flashMoreMenuBackground;
    public static final int flashMoreMenuValidArea;
    public static final int flashMouseButton;
    /**
     * flashQualityHigh and flashQualityLow keep their initializers and stay compile-time
     * constants, although they sit among blank finals. Together with the static block they fill
     * the unbroken run 2131296433 to 2131296449, one value per flash field in declaration order.
     */
    public static final int flashQualityHigh = 2131296444;
    public static final int flashQualityLayout;
    public static final int flashQualityLow = 2131296446;
    public static final int flashQualitySeekBar;
    public static final int flashQualitySeekBarLayout;
    public static final int flashQualityTextView;
    public static final int forever = 2131296456;
    public static final int gradient = 2131296476;
    public static final int gradient_border = 2131296477;
    public static final int group_divider = 2131296478;
    public static final int home = 2131296482;
    public static final int hour = 2131296484;
    public static final int icon = 2131296485;
    public static final int icon_group = 2131296486;
    public static final int image = 2131296489;
    public static final int info = 2131296495;
    public static final int italic = 2131296503;
    public static final int left = 2131296518;
    public static final int line1 = 2131296522;
    public static final int line3 = 2131296523;
    public static final int listMode = 2131296524;
    public static final int list_item = 2131296527;
    public static final int media_actions = 2131296531;
    public static final int message = 2131296539;
    public static final int milli = 2131296541;
    public static final int minute = 2131296542;
    public static final int more_colors_button = 2131296544;
    public static final int more_colors_button_border = 2131296545;
    public static final int mouse_cursor = 2131296547;
    public static final int mouse_cursor_img = 2131296548;
    public static final int mouse_pad = 2131296549;
    public static final int mouse_pad_close = 2131296550;
    public static final int mouse_pad_title_bar = 2131296551;
    public static final int mouse_pad_view = 2131296552;
    public static final int msg = 2131296561;
    public static final int multiply = 2131296562;
    public static final int none = 2131296568;
    public static final int normal = 2131296569;
    public static final int notification_background = 2131296570;
    public static final int notification_main_column = 2131296571;
    public static final int notification_main_column_container = 2131296572;
    public static final int parentPanel = 2131296578;
    public static final int paste = 2131296579;
    public static final int pickers = 2131296582;
    public static final int position_in_year = 2131296583;
    public static final int progress_circular = 2131296587;
    public static final int progress_horizontal = 2131296588;
    public static final int progress_indicator = 2131296589;
    public static final int radio = 2131296591;
    public static final int right = 2131296597;
    public static final int right_icon = 2131296600;
    public static final int right_side = 2131296601;
    public static final int screen = 2131296606;
    public static final int scrollIndicatorDown = 2131296609;
    public static final int scrollIndicatorUp = 2131296610;
    public static final int scrollView = 2131296611;
    public static final int search = 2131296612;
    public static final int search_badge = 2131296615;
    public static final int search_bar = 2131296616;
    public static final int search_button = 2131296617;
    public static final int search_close_btn = 2131296618;
    public static final int search_edit_frame = 2131296619;
    public static final int search_go_btn = 2131296620;
    public static final int search_mag_icon = 2131296621;
    public static final int search_plate = 2131296622;
    public static final int search_src_text = 2131296623;
    public static final int search_voice_btn = 2131296625;
    public static final int second = 2131296626;
    public static final int second_colon = 2131296627;
    public static final int second_dot = 2131296628;
    public static final int seek_bar = 2131296629;
    public static final int select_action_menu_copy = 2131296632;
    public static final int select_action_menu_cut = 2131296633;
    public static final int select_action_menu_paste = 2131296634;
    public static final int select_action_menu_select_all = 2131296635;
    public static final int select_all = 2131296636;
    public static final int select_dialog_listview = 2131296637;
    public static final int selected_color_view = 2131296638;
    public static final int selected_color_view_border = 2131296639;
    public static final int shortcut = 2131296647;
    public static final int spacer = 2131296655;
    public static final int split_action_bar = 2131296656;
    public static final int src_atop = 2131296659;
    public static final int src_in = 2131296660;
    public static final int src_over = 2131296661;
    public static final int start = 2131296663;
    public static final int start_dropdown_icon = 2131296665;
    public static final int status_bar_latest_event_content = 2131296667;
    public static final int submenuarrow = 2131296669;
    public static final int submit_area = 2131296670;
    public static final int tabMode = 2131296678;
    public static final int tag_transition_group = 2131296679;
    public static final int tag_unhandled_key_event_manager = 2131296680;
    public static final int tag_unhandled_key_listeners = 2131296681;
    public static final int text = 2131296685;
    public static final int text2 = 2131296686;
    public static final int textSpacerNoButtons = 2131296687;
    public static final int textSpacerNoTitle = 2131296688;
    public static final int time = 2131296691;
    public static final int time_picker = 2131296692;
    public static final int title = 2131296693;
    public static final int titleDividerNoCustom = 2131296694;
    public static final int title_template = 2131296697;
    public static final int top = 2131296702;
    public static final int topPanel = 2131296704;
    public static final int track_pad = 2131296706;
    public static final int track_pad_wheel = 2131296707;
    public static final int uniform = 2131296708;
    public static final int up = 2131296709;
    public static final int upload_cancel = 2131296711;
    public static final int upload_title = 2131296712;
    public static final int video_preview_close_btn = 2131296719;
    public static final int video_preview_containter = 2131296720;
    public static final int video_preview_play_btn = 2131296721;
    public static final int video_preview_text = 2131296722;
    public static final int video_preview_thumbnail = 2131296723;
    public static final int view_mcp = 2131296726;
    public static final int view_model = 2131296727;
    public static final int view_type = 2131296734;
    /**
     * wrap_content at 2131296816 follows view_type at 2131296734 after the widest gap in the list;
     * no field here holds a value between them.
     */
    public static final int wrap_content = 2131296816;
    public static final int year = 2131296823;
    static {
        // Runs once at class initialization and assigns the fifteen blank finals in declaration
        // order. Code that reads these fields before this block finishes, such as another class's
        // static initializer in an initialization cycle, would see 0.
        flashButtonLayout = 2131296433;
        flashExitButton = 2131296434;
        flashFlipCameraButton = 2131296435;
        flashGamepadButton = 2131296436;
        flashKeyboardButton = 2131296437;
        flashMirrorCameraButton = 2131296438;
        flashMoreButton = 2131296439;
        flashMoreMenu = 2131296440;
        flashMoreMenuBackground = 2131296441;
        flashMoreMenuValidArea = 2131296442;
        flashMouseButton = 2131296443;
        flashQualityLayout = 2131296445;
        flashQualitySeekBar = 2131296447;
        flashQualitySeekBarLayout = 2131296448;
        flashQualityTextView = 2131296449;
    }
}
