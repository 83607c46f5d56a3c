/*
 * Integer layout resource ids for five screens, kept as compile-time constants that Java inlines
 * into every referencing class.
 */
package unnamed;

public final class HockeyAppLayoutIds {

    public static final int hockeyapp_activity_expiry_info = 2131492925;
    public static final int hockeyapp_activity_feedback = 2131492926;
    public static final int hockeyapp_activity_login = 2131492927;
    public static final int hockeyapp_fragment_update = 2131492928;
    public static final int hockeyapp_view_feedback_message = 2131492929;
}
