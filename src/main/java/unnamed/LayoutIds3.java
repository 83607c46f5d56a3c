/*
 * Holds int ids named after layouts, as static final fields. Their values ascend in the same order
 * as the names, with gaps between some neighbours.
 */
package unnamed;

/**
 * Fields with literal initializers are compile-time constants, so Java copies their values into
 * the classes that use them, and those classes must be recompiled when a value here changes.
 */
public final class LayoutIds3 {
	public static final int auth_request_prompt = 2131492896;
	public static final int autofill_dropdown_footer_item_refresh = 2131492897;
	public static final int autofill_dropdown_item = 2131492898;
	public static final int autofill_dropdown_item_refresh = 2131492899;
	public static final int color_picker_advanced_component = 2131492903;
	public static final int color_picker_dialog_content = 2131492904;
	public static final int color_picker_dialog_title = 2131492905;
	/**
	 * This field is set in the static block, not by a literal, so it is not a compile-time
	 * constant and users read it at run time.
	 */
	public static final int crash_report_dialog;
	public static final int date_time_picker_dialog = 2131492908;
	public static final int date_time_suggestion = 2131492909;
	public static final int dropdown_footer_wrapper_jellybean = 2131492915;
	public static final int dropdown_item = 2131492916;
	public static final int dropdown_window = 2131492917;
	public static final int external_video_icon_view = 2131492918;
	/**
	 * The hockeyapp_ entries form one group of adjacent ids.
	 */
	public static final int hockeyapp_activity_expiry_info = 2131492925;
	public static final int hockeyapp_activity_feedback = 2131492926;
	public static final int hockeyapp_activity_login = 2131492927;
	public static final int hockeyapp_fragment_update = 2131492928;
	public static final int hockeyapp_view_feedback_message = 2131492929;
	public static final int img_refine_view = 2131492930;
	public static final int multi_field_time_picker_dialog = 2131492946;
	/**
	 * The notification_ entries run as one consecutive block of ids.
	 */
	public static final int notification_action = 2131492947;
	public static final int notification_action_tombstone = 2131492948;
	public static final int notification_media_action = 2131492949;
	public static final int notification_media_cancel_action = 2131492950;
	public static final int notification_template_big_media = 2131492951;
	public static final int notification_template_big_media_custom = 2131492952;
	public static final int notification_template_big_media_narrow = 2131492953;
	public static final int notification_template_big_media_narrow_custom = 2131492954;
	public static final int notification_template_custom_big = 2131492955;
	public static final int notification_template_icon_group = 2131492956;
	public static final int notification_template_lines_media = 2131492957;
	public static final int notification_template_media = 2131492958;
	public static final int notification_template_media_custom = 2131492959;
	public static final int notification_template_part_chronometer = 2131492960;
	public static final int notification_template_part_time = 2131492961;
	public static final int page_crash = 2131492962;
	public static final int popup_menu_item = 2131492963;
	public static final int select_dialog = 2131492969;
	public static final int selection_popup_menu = 2131492974;
	public static final int two_field_date_picker = 2131492976;
	public static final int upload_progress_view = 2131492977;
	public static final int video_preview = 2131492979;

	static {
		// This value sits between color_picker_dialog_title and date_time_picker_dialog, in
		// keeping with the ascending order.
		crash_report_dialog = 2131492907;
	}
}
