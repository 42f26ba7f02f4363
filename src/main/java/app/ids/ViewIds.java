/*
 * Keeps a flat table of int view ids as public static final fields for other code to read. Most
 * fields get a literal in their declaration. Ten are blank finals filled in by the static block at
 * the end, which the JVM runs when the class is first initialized and before any other class can
 * read them.
 */
package app.ids;

/**
 * Final, so it cannot be subclassed. It declares no constructor, so javac adds a public
 * no-argument one, and instances carry no state because every field is static.
 */
public final class ViewIds {

    // Assigned in the static block below, so these are not compile-time constants.
    public static final int acceptTextView;
    /**
     * Blank finals like this one cannot be used as case labels in a switch, because a case label
     * needs a compile-time constant. The literal-initialized fields further down can be used
     * there.
     */
    public static final int acceptButton;
    public static final int cancelTextView;
    public static final int cancelButton;
    public static final int termsOfServiceTitle;
    public static final int termsOfServiceSubtitleTextView;
    public static final int policiesRecyclerView;
    public static final int bodyTextView;
    public static final int numberTextView;
    public static final int container;



    /**
     * Initialized with an int literal, so this is a compile-time constant: javac copies the value
     * into every class that reads it, and a change here reaches those classes only when they are
     * recompiled.
     */
    public static final int action_context_bar = 2131230770;

    /**
     * Declaration order does not follow numeric order; action_context_bar above lies between
     * action_container and action_image by value. Nothing in this class depends on that order.
     */
    public static final int action_bar_activity_content = 2131230763;
    public static final int action_bar = 2131230762;
    public static final int action_bar_container = 2131230764;
    public static final int action_bar_root = 2131230765;
    public static final int action_bar_spinner = 2131230766;
    public static final int action_bar_subtitle = 2131230767;
    public static final int action_bar_title = 2131230768;
    public static final int action_container = 2131230769;
    public static final int action_image = 2131230772;
    public static final int action_text = 2131230778;
    public static final int actions = 2131230779;
    public static final int action_divider = 2131230771;
    /**
     * Each literal must fit in an int. The largest here, 2131231109 in wrap_content, is below
     * Integer.MAX_VALUE, 2147483647.
     */
    public static final int expanded_menu = 2131230886;
    public static final int activity_chooser_view_content = 2131230780;
    public static final int alertTitle = 2131230792;
    public static final int buttonPanel = 2131230834;
    public static final int checkbox = 2131230844;
    public static final int chronometer = 2131230846;
    public static final int customPanel = 2131230863;
    public static final int contentPanel = 2131230852;
    public static final int custom = 2131230862;
    public static final int action_mode_bar = 2131230775;
    public static final int action_mode_bar_stub = 2131230776;
    public static final int action_mode_close_button = 2131230777;
    public static final int edit_query = 2131230878;
    public static final int bottomContainer = 2131230814;
    public static final int expand_activities_button = 2131230885;
    public static final int spacer = 2131231034;
    public static final int decor_content_parent = 2131230865;
    public static final int default_activity_button = 2131230866;
    public static final int split_action_bar = 2131231035;
    public static final int listMode = 2131230933;
    public static final int tabMode = 2131231050;
    public static final int icon = 2131230906;
    public static final int home = 2131230904;
    public static final int up = 2131231098;
    public static final int icon_group = 2131230907;
    public static final int info = 2131230912;
    public static final int line1 = 2131230930;
    public static final int line3 = 2131230931;
    public static final int text = 2131231061;
    public static final int text2 = 2131231062;
    public static final int image = 2131230909;
    public static final int message = 2131230944;
    public static final int multiply = 2131230949;
    public static final int screen = 2131231005;
    public static final int normal = 2131230969;
    public static final int notification_background = 2131230970;
    public static final int notification_main_column_container = 2131230972;
    public static final int parentPanel = 2131230981;
    public static final int topPanel = 2131231077;
    public static final int progress_circular = 2131230989;
    public static final int progress_horizontal = 2131230990;
    public static final int radio = 2131230991;
    public static final int italic = 2131230915;
    public static final int src_in = 2131231040;
    public static final int src_over = 2131231041;
    public static final int src_atop = 2131231039;
    public static final int right_icon = 2131230996;
    public static final int right_side = 2131230997;
    public static final int notification_main_column = 2131230971;
    public static final int none = 2131230968;
    public static final int action_menu_divider = 2131230773;
    public static final int action_menu_presenter = 2131230774;
    public static final int forever = 2131230896;
    public static final int search_badge = 2131231011;
    public static final int search_bar = 2131231012;
    public static final int search_button = 2131231013;
    public static final int search_close_btn = 2131231014;
    public static final int search_edit_frame = 2131231015;
    public static final int search_go_btn = 2131231016;
    public static final int search_mag_icon = 2131231017;
    public static final int search_plate = 2131231018;
    public static final int submit_area = 2131231049;
    public static final int search_src_text = 2131231019;
    public static final int search_voice_btn = 2131231020;
    public static final int select_dialog_listview = 2131231022;
    public static final int shortcut = 2131231024;
    public static final int submenuarrow = 2131231048;
    public static final int async = 2131230805;
    public static final int blocking = 2131230810;
    public static final int time = 2131231071;
    public static final int title = 2131231072;
    public static final int title_template = 2131231074;
    public static final int wrap_content = 2131231109;
    public static final int uniform = 2131231096;



    /**
     * Like every field in the class, this value is only stored, never read or compared here, so
     * fields can be moved or regrouped without changing behaviour.
     */
    public static final int add = 2131230789;
    public static final int item_touch_helper_previous_elevation = 2131230917;
    public static final int list_item = 2131230934;
    public static final int scrollIndicatorUp = 2131231008;
    public static final int scrollIndicatorDown = 2131231007;

    public static final int textSpacerNoButtons = 2131231063;
    public static final int textSpacerNoTitle = 2131231064;
    public static final int titleDividerNoCustom = 2131231073;
    public static final int scrollView = 2131231009;

    static {
        // The assignments here run in a different order from the declarations. That is allowed
        // because no assignment reads another field. Each of the ten blank finals must be assigned
        // exactly once in this block, or the class does not compile.
        acceptButton = 2131230727;
        acceptTextView = 2131230728;
        bodyTextView = 2131230812;
        cancelButton = 2131230835;
        cancelTextView = 2131230836;
        container = 2131230850;
        numberTextView = 2131230973;
        policiesRecyclerView = 2131230985;
        termsOfServiceSubtitleTextView = 2131231059;
        // Unlike the literal fields, these values are read from this class at run time, so
        // changing one here takes effect without recompiling the readers.
        termsOfServiceTitle = 2131231060;
    }
}
