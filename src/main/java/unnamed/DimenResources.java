/*
 * Integer resource ids for dimension values used by deck and task-view layouts, each declared as a
 * static final int. Because these are compile-time constants, Java inlines them into any class
 * that references them. Changing a value therefore takes effect in those callers only after they
 * are recompiled.
 */
package unnamed;

public final class DimenResources {

    public static final int animation_movement_in_dps_per_second = 2131099726;

    public static final int deck_child_header_bar_height = 2131099790;

    public static final int deck_overscroll_percentage = 2131099791;

    public static final int deck_top_padding = 2131099792;

    public static final int deck_width_padding_percentage = 2131099793;

    public static final int fake_shadow_inset = 2131099811;

    public static final int fake_shadow_size = 2131099812;

    public static final int task_affiliation_color_min_alpha_percentage = 2131099925;

    public static final int task_view_affiliate_group_enter_offset = 2131099926;

    public static final int task_view_application_icon_size = 2131099927;

    public static final int task_view_highlight = 2131099928;

    public static final int task_view_remove_anim_translation_x = 2131099929;

    public static final int task_view_rounded_corners_radius = 2131099930;

    public static final int task_view_thumbnail_alpha = 2131099931;

    public static final int task_view_z_max = 2131099932;

    public static final int task_view_z_min = 2131099933;
}
