/*
 * Holds int constants named after UI dimensions. These cover button and chip sizes and paddings,
 * dropdown margins, alpha levels for focus, hover and press states, and text sizes with their
 * leading. The class only declares the values and nothing in it reads them.
 */
package unnamed;

public final class DimenIds {
  /**
   * Values rise with declaration order but skip numbers. For example, 2131099747 is followed by
   * 2131099751, so neighbouring fields are not always adjacent integers.
   */
  public static final int button_bg_vertical_inset = 2131099745;

  public static final int button_compat_corner_radius = 2131099746;

  public static final int button_min_width = 2131099747;

  public static final int chip_background_selected_alpha = 2131099751;

  public static final int chip_background_selected_focused_alpha = 2131099752;

  public static final int chip_bg_vertical_inset = 2131099753;

  public static final int chip_border_width = 2131099754;

  public static final int chip_corner_radius = 2131099755;

  public static final int chip_default_height = 2131099756;

  public static final int chip_element_leading_padding = 2131099757;

  public static final int chip_end_padding = 2131099758;

  public static final int chip_icon_size = 2131099759;

  public static final int chrome_bullet_gap = 2131099760;

  public static final int chrome_bullet_leading_offset = 2131099761;

  /**
   * Unlike the other fields, this one has no initializer, so it is not a compile-time constant.
   * Other classes read it at run time, which triggers initialization of DimenIds, instead of
   * having the value copied into their code. It also cannot serve as a switch case label.
   */
  public static final int color_button_height;

  public static final int color_picker_gradient_margin = 2131099764;

  public static final int config_min_scaling_span = 2131099772;

  public static final int config_min_scaling_touch_major = 2131099773;

  public static final int default_disabled_alpha = 2131099794;

  public static final int default_focused_alpha = 2131099795;

  public static final int default_focused_hovered_alpha = 2131099796;

  public static final int default_hovered_alpha = 2131099797;

  public static final int default_pressed_alpha = 2131099798;

  public static final int default_ripple_background_border_size = 2131099799;

  public static final int divider_height = 2131099803;

  public static final int dropdown_elevation = 2131099804;

  public static final int dropdown_icon_margin = 2131099805;

  public static final int dropdown_item_divider_height = 2131099806;

  public static final int dropdown_item_height = 2131099807;

  public static final int dropdown_item_label_margin = 2131099808;

  public static final int dropdown_vertical_margin = 2131099809;

  public static final int headline_size = 2131099862;

  public static final int headline_size_leading = 2131099863;

  public static final int min_touch_target_size = 2131099878;

  public static final int popup_bg_corner_radius = 2131099900;

  public static final int text_size_large = 2131099934;

  public static final int text_size_large_leading = 2131099935;

  public static final int text_size_medium = 2131099936;

  public static final int text_size_medium_leading = 2131099937;

  public static final int text_size_small = 2131099938;

  public static final int text_size_small_leading = 2131099939;

  static {
    // Java requires this blank final to be assigned exactly once before class initialization ends,
    // and this is that single assignment.
    color_button_height = 2131099763;
  }
}
