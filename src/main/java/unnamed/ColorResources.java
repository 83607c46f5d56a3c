/*
 * Holds int constants for named color resources, one per field. The values rise in the same order
 * as the names sort as text. Some numbers are skipped, so a value can't be worked out from the
 * value of its neighbour.
 */
package unnamed;

/** Color resources. */
public final class ColorResources {
  /**
   * The abc_ entries run one apart, from 2131034112 up to 2131034135.
   */
  public static final int abc_background_cache_hint_selector_material_dark = 2131034112;
  public static final int abc_background_cache_hint_selector_material_light = 2131034113;
  public static final int abc_btn_colored_borderless_text_material = 2131034114;
  public static final int abc_btn_colored_text_material = 2131034115;
  public static final int abc_color_highlight_material = 2131034116;
  public static final int abc_hint_foreground_material_dark = 2131034117;
  public static final int abc_hint_foreground_material_light = 2131034118;
  public static final int abc_input_method_navigation_guard = 2131034119;
  public static final int abc_primary_text_disable_only_material_dark = 2131034120;
  public static final int abc_primary_text_disable_only_material_light = 2131034121;
  public static final int abc_primary_text_material_dark = 2131034122;
  public static final int abc_primary_text_material_light = 2131034123;
  public static final int abc_search_url_text = 2131034124;
  public static final int abc_search_url_text_normal = 2131034125;
  public static final int abc_search_url_text_pressed = 2131034126;
  public static final int abc_search_url_text_selected = 2131034127;
  public static final int abc_secondary_text_material_dark = 2131034128;
  public static final int abc_secondary_text_material_light = 2131034129;
  public static final int abc_tint_btn_checkable = 2131034130;
  public static final int abc_tint_default = 2131034131;
  public static final int abc_tint_edittext = 2131034132;
  public static final int abc_tint_seek_thumb = 2131034133;
  public static final int abc_tint_spinner = 2131034134;
  public static final int abc_tint_switch_track = 2131034135;
  /**
   * The values jump here from 2131034135 to 2131034139, which skips three numbers.
   */
  public static final int accent_material_dark = 2131034139;
  public static final int accent_material_light = 2131034140;
  public static final int background_floating_material_dark = 2131034146;
  public static final int background_floating_material_light = 2131034147;
  public static final int background_material_dark = 2131034148;
  public static final int background_material_light = 2131034149;
  public static final int black = 2131034154;
  /**
   * This value is two above black's 2131034154, because 2131034155 is not used.
   */
  public static final int black_alpha_38 = 2131034156;
  public static final int blue_when_enabled = 2131034159;
  public static final int bright_foreground_disabled_material_dark = 2131034160;
  public static final int bright_foreground_disabled_material_light = 2131034161;
  public static final int bright_foreground_inverse_material_dark = 2131034162;
  public static final int bright_foreground_inverse_material_light = 2131034163;
  public static final int bright_foreground_material_dark = 2131034164;
  public static final int bright_foreground_material_light = 2131034165;
  public static final int button_material_dark = 2131034167;
  public static final int button_material_light = 2131034168;
  /**
   * The chip_ entries run one apart, from 2131034174 to 2131034183.
   */
  public static final int chip_background_color = 2131034174;
  public static final int chip_background_color_disabled = 2131034175;
  public static final int chip_ripple_color = 2131034176;
  public static final int chip_ripple_color_default = 2131034177;
  public static final int chip_stroke_color = 2131034178;
  public static final int chip_text_color = 2131034179;
  public static final int chip_text_color_default = 2131034180;
  public static final int chip_text_color_secondary = 2131034181;
  public static final int chip_text_color_secondary_default = 2131034182;
  public static final int chip_text_color_selected = 2131034183;
  public static final int circular_progress_icon_color_small_large = 2131034184;
  public static final int circular_progress_inner_background_color_small = 2131034185;
  public static final int circular_progress_outer_circle_background_color_small = 2131034186;
  public static final int circular_progress_outer_circle_progress_color_small = 2131034187;
  public static final int cloud_store_bg_color = 2131034188;
  public static final int cloud_store_dark_color = 2131034189;
  public static final int color_picker_background_color = 2131034191;
  public static final int color_picker_border_color = 2131034192;
  /**
   * There are 43 default_ entries, and they fill 2131034208 to 2131034250 with no gap.
   */
  public static final int default_bg_color_dark = 2131034208;
  public static final int default_bg_color_dark_elev_1 = 2131034209;
  public static final int default_bg_color_dark_elev_2 = 2131034210;
  public static final int default_bg_color_dark_elev_3 = 2131034211;
  public static final int default_bg_color_dark_elev_4 = 2131034212;
  public static final int default_bg_color_elev_0 = 2131034213;
  public static final int default_bg_color_elev_1 = 2131034214;
  public static final int default_bg_color_elev_2 = 2131034215;
  public static final int default_bg_color_elev_3 = 2131034216;
  public static final int default_bg_color_elev_4 = 2131034217;
  public static final int default_bg_color_light = 2131034218;
  public static final int default_green = 2131034219;
  public static final int default_green_dark = 2131034220;
  public static final int default_green_light = 2131034221;
  public static final int default_icon_color = 2131034222;
  public static final int default_icon_color_blue = 2131034223;
  public static final int default_icon_color_dark = 2131034224;
  public static final int default_icon_color_dark_disabled = 2131034225;
  public static final int default_icon_color_disabled = 2131034226;
  public static final int default_icon_color_inverse = 2131034227;
  public static final int default_icon_color_inverse_disabled = 2131034228;
  public static final int default_icon_color_secondary = 2131034229;
  public static final int default_icon_color_secondary_dark = 2131034230;
  public static final int default_icon_color_secondary_light = 2131034231;
  public static final int default_icon_color_secondary_list = 2131034232;
  public static final int default_icon_color_white = 2131034233;
  public static final int default_icon_color_white_disabled = 2131034234;
  public static final int default_icon_color_white_pressed = 2131034235;
  public static final int default_red = 2131034236;
  public static final int default_red_dark = 2131034237;
  public static final int default_red_light = 2131034238;
  public static final int default_text_color = 2131034239;
  public static final int default_text_color_blue = 2131034240;
  public static final int default_text_color_dark = 2131034241;
  public static final int default_text_color_dark_secondary = 2131034242;
  public static final int default_text_color_inverse = 2131034243;
  public static final int default_text_color_inverse_list = 2131034244;
  public static final int default_text_color_light = 2131034245;
  public static final int default_text_color_link = 2131034246;
  public static final int default_text_color_list = 2131034247;
  public static final int default_text_color_secondary = 2131034248;
  public static final int default_text_color_secondary_list = 2131034249;
  public static final int default_text_color_tertiary = 2131034250;
  public static final int dim_foreground_disabled_material_dark = 2131034254;
  public static final int dim_foreground_disabled_material_light = 2131034255;
  public static final int dim_foreground_material_dark = 2131034256;
  public static final int dim_foreground_material_light = 2131034257;
  public static final int disabled_text_color_link = 2131034258;
  public static final int divider_bg_color = 2131034259;
  public static final int divider_bg_color_dark = 2131034260;
  public static final int divider_bg_color_light = 2131034261;
  public static final int drag_handlebar_color = 2131034262;
  public static final int dropdown_dark_divider_color = 2131034263;
  public static final int dropdown_divider_color = 2131034264;
  public static final int error_color_material_dark = 2131034266;
  public static final int error_color_material_light = 2131034267;
  public static final int error_text_color = 2131034268;
  public static final int external_video_icon_gray = 2131034269;
  public static final int extra_small_text = 2131034270;
  public static final int filled_button_bg = 2131034279;
  public static final int filled_button_bg_color = 2131034280;
  public static final int filled_button_bg_color_disabled = 2131034281;
  public static final int filled_button_ripple_color = 2131034282;
  public static final int foreground_material_dark = 2131034285;
  public static final int foreground_material_light = 2131034286;
  /**
   * The google_ entries take the four values 2131034291 to 2131034294.
   */
  public static final int google_green_300 = 2131034291;
  public static final int google_green_600 = 2131034292;
  public static final int google_red_300 = 2131034293;
  public static final int google_red_600 = 2131034294;
  public static final int gray = 2131034295;
  public static final int gray_bg = 2131034298;
  public static final int gray_black = 2131034299;
  public static final int hairline_stroke_color = 2131034302;
  public static final int highlight_color_on_dark_text = 2131034303;
  public static final int highlight_color_on_light_text = 2131034304;
  public static final int highlighted_text_material_dark = 2131034305;
  public static final int highlighted_text_material_light = 2131034306;
  public static final int infobar_background_color = 2131034317;
  public static final int insecure_context_payment_disabled_message_text = 2131034318;
  public static final int light_gray = 2131034321;
  public static final int light_gray_bg = 2131034322;
  public static final int mainColor = 2131034328;
  public static final int material_blue_grey_800 = 2131034329;
  public static final int material_blue_grey_900 = 2131034330;
  public static final int material_blue_grey_950 = 2131034331;
  public static final int material_deep_teal_200 = 2131034332;
  public static final int material_deep_teal_500 = 2131034333;
  public static final int material_grey_100 = 2131034334;
  public static final int material_grey_300 = 2131034335;
  /**
   * This entry sits between the 300 and 600 entries because names sort as text, and "50" comes
   * after "300". Its value, 2131034336, follows that same order.
   */
  public static final int material_grey_50 = 2131034336;
  public static final int material_grey_600 = 2131034337;
  public static final int material_grey_800 = 2131034338;
  public static final int material_grey_850 = 2131034339;
  public static final int material_grey_900 = 2131034340;
  public static final int middle_gray = 2131034342;
  /**
   * There are 25 modern_ entries, and they fill 2131034343 to 2131034367 with no gap.
   */
  public static final int modern_blue_300 = 2131034343;
  public static final int modern_blue_600 = 2131034344;
  public static final int modern_blue_700 = 2131034345;
  public static final int modern_blue_800 = 2131034346;
  public static final int modern_grey_100 = 2131034347;
  public static final int modern_grey_100_alpha_38 = 2131034348;
  public static final int modern_grey_200 = 2131034349;
  public static final int modern_grey_200_alpha_38 = 2131034350;
  public static final int modern_grey_300 = 2131034351;
  public static final int modern_grey_300_alpha_38 = 2131034352;
  public static final int modern_grey_400 = 2131034353;
  public static final int modern_grey_50 = 2131034354;
  public static final int modern_grey_500 = 2131034355;
  public static final int modern_grey_600 = 2131034356;
  public static final int modern_grey_700 = 2131034357;
  public static final int modern_grey_800 = 2131034358;
  public static final int modern_grey_800_alpha_38 = 2131034359;
  public static final int modern_grey_900 = 2131034360;
  public static final int modern_grey_900_alpha_38 = 2131034361;
  public static final int modern_grey_900_with_grey_200_alpha_11 = 2131034362;
  public static final int modern_grey_900_with_grey_200_alpha_12 = 2131034363;
  public static final int modern_grey_900_with_grey_200_alpha_5 = 2131034364;
  public static final int modern_grey_900_with_grey_200_alpha_8 = 2131034365;
  public static final int modern_primary_color = 2131034366;
  public static final int modern_secondary_color = 2131034367;
  public static final int notification_action_color_filter = 2131034368;
  public static final int notification_icon_bg_color = 2131034369;
  public static final int notification_material_background_media_default_color = 2131034370;
  public static final int popup_bg_color = 2131034381;
  public static final int primary_dark_material_dark = 2131034382;
  public static final int primary_dark_material_light = 2131034383;
  public static final int primary_material_dark = 2131034384;
  public static final int primary_material_light = 2131034385;
  public static final int primary_text_default_material_dark = 2131034386;
  public static final int primary_text_default_material_light = 2131034387;
  public static final int primary_text_disabled_material_dark = 2131034388;
  public static final int primary_text_disabled_material_light = 2131034389;
  public static final int progress_second_blue = 2131034390;
  /**
   * The puffin_ values are spread out: 414, 419, 428, 433 and 436, each after the prefix 21310344.
   */
  public static final int puffin_default_divider = 2131034414;
  public static final int puffin_default_main_text = 2131034419;
  public static final int puffin_default_text_highlight = 2131034428;
  public static final int puffin_global_main_color = 2131034433;
  public static final int puffin_more_menu_bg = 2131034436;
  public static final int ripple_color_blue = 2131034439;
  public static final int ripple_material_dark = 2131034440;
  public static final int ripple_material_light = 2131034441;
  public static final int secondary_text_default_material_dark = 2131034442;
  public static final int secondary_text_default_material_light = 2131034443;
  public static final int secondary_text_disabled_material_dark = 2131034444;
  public static final int secondary_text_disabled_material_light = 2131034445;
  public static final int sheet_bg_color = 2131034446;
  public static final int small_text = 2131034447;
  public static final int snackbar_background_color = 2131034448;
  public static final int switch_thumb_disabled_material_dark = 2131034456;
  public static final int switch_thumb_disabled_material_light = 2131034457;
  public static final int switch_thumb_material_dark = 2131034458;
  public static final int switch_thumb_material_light = 2131034459;
  public static final int switch_thumb_normal_material_dark = 2131034460;
  public static final int switch_thumb_normal_material_light = 2131034461;
  public static final int text_button_ripple_color = 2131034469;
  public static final int tintColor = 2131034474;
  public static final int tintDark = 2131034475;
  public static final int tooltip_background_dark = 2131034480;
  public static final int tooltip_background_light = 2131034481;
  public static final int transparent = 2131034490;
  public static final int transparent_gray = 2131034491;
  public static final int transparent_light_gray = 2131034492;
  public static final int transparent_middle_gray = 2131034493;
  public static final int transparent_tintColor = 2131034494;
  public static final int transparent_white = 2131034495;
  public static final int webapp_store_bg_color = 2131034501;
  public static final int white = 2131034502;
  /**
   * The white_alpha_ entries run one apart, from 2131034505 to 2131034510. This leaves a gap of
   * two above white.
   */
  public static final int white_alpha_10 = 2131034505;
  public static final int white_alpha_12 = 2131034506;
  public static final int white_alpha_20 = 2131034507;
  public static final int white_alpha_38 = 2131034508;
  public static final int white_alpha_50 = 2131034509;
  public static final int white_alpha_70 = 2131034510;
  /**
   * The largest value in the class is 2131034511.
   */
  public static final int white_bg = 2131034511;
}
