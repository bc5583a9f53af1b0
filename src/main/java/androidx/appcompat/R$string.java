/*
 * Maps string names to fixed int identifiers, built like the layout table: some values sit in
 * declarations as compile-time constants and others are assigned in a static initializer. The
 * values rise by one in name order from 2131886085, then jump to the last two entries.
 */
package androidx.appcompat;

public final class R$string {
    public static final int abc_action_bar_home_description = 2131886085;
    /**
     * Blank final filled in below with 2131886086, between the neighbouring constants 2131886085
     * and 2131886087. Because it is not a constant variable, callers read it at run time.
     */
    public static final int abc_action_bar_up_description;
    public static final int abc_action_menu_overflow_description = 2131886087;
    public static final int abc_action_mode_done = 2131886088;
    public static final int abc_activity_chooser_view_see_all = 2131886089;
    public static final int abc_activitychooserview_choose_application = 2131886090;
    public static final int abc_capital_off;
    public static final int abc_capital_on;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_search_hint = 2131886103;
    public static final int abc_searchview_description_clear = 2131886104;
    public static final int abc_searchview_description_query = 2131886105;
    public static final int abc_searchview_description_search;
    public static final int abc_searchview_description_submit = 2131886107;
    public static final int abc_searchview_description_voice = 2131886108;
    public static final int abc_shareactionprovider_share_with = 2131886109;
    public static final int abc_shareactionprovider_share_with_application = 2131886110;
    public static final int abc_toolbar_collapse_description = 2131886111;
    /**
     * Jumps to 2131886315 after 2131886111, so the identifiers are not one dense range.
     */
    public static final int search_menu_title = 2131886315;
    public static final int status_bar_notification_info_overflow = 2131886321;

    /**
     * Blocks instantiation; the class is only a holder of static values.
     */
    private R$string() {
    }

    static {
        // Executes once at class initialization; every blank final declared above must be assigned
        // exactly once, or the class does not compile.
        abc_action_bar_up_description = 2131886086;
        abc_capital_off = 2131886091;
        abc_capital_on = 2131886092;
        abc_menu_alt_shortcut_label = 2131886093;
        abc_menu_ctrl_shortcut_label = 2131886094;
        abc_menu_delete_shortcut_label = 2131886095;
        abc_menu_enter_shortcut_label = 2131886096;
        abc_menu_function_shortcut_label = 2131886097;
        abc_menu_meta_shortcut_label = 2131886098;
        abc_menu_shift_shortcut_label = 2131886099;
        abc_menu_space_shortcut_label = 2131886100;
        abc_menu_sym_shortcut_label = 2131886101;
        abc_prepend_shortcut_label = 2131886102;
        // Fills the single gap in the searchview run, between 2131886105 and 2131886107.
        abc_searchview_description_search = 2131886106;
    }
}
