/*
 * Holds named int constants, as DimenIds does, but sets them in two ways. Some fields take a
 * literal in their declaration, and the rest are blank finals assigned once in the static block at
 * the end. Only the first kind are compile-time constants, which javac copies into callers and
 * which can serve as switch case labels. Reading a blank final goes through the field at run time
 * and first triggers this class's static initialisation. Values rise down the file, and 2131165192
 * through 2131165277 form one unbroken run across both kinds.
 */
package app.resource.ids;

/**
 * The class is final and has no methods, so reading a field is its only use. Which form a field
 * takes changes only how callers compile against it, not the value they read.
 */
public final class DrawableIds {
    /**
     * This is a blank final whose value, 2131165192, comes from the first assignment in the static
     * block. Any ordinary read from another class first runs that block, so the reader gets the
     * assigned value.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;
    /**
     * The literal initializer makes this a compile-time constant, so callers embed 2131165193
     * directly. The blank finals on either side, 2131165192 and 2131165194, are instead read from
     * this class each time they are used.
     */
    public static final int abc_action_bar_item_background_material = 2131165193;
    /**
     * Each blank final must be assigned exactly once in the static block, or the class does not
     * compile. Deleting this declaration alone, or its assignment alone, is a compile error.
     */
    public static final int abc_btn_borderless_material;
    public static final int abc_btn_check_material;
    public static final int abc_btn_check_material_anim;
    /**
     * Fields with literal initializers, like this one, can appear as switch case labels. A blank
     * final such as abc_btn_check_material above cannot, because it is not a constant expression.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165197;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165198;
    public static final int abc_btn_colored_material;
    public static final int abc_btn_default_mtrl_shape;
    public static final int abc_btn_radio_material;
    public static final int abc_btn_radio_material_anim;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165203;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165204;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165205;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165206;
    public static final int abc_cab_background_internal_bg;
    public static final int abc_cab_background_top_material;
    public static final int abc_cab_background_top_mtrl_alpha;
    public static final int abc_control_background_material = 2131165210;
    public static final int abc_dialog_material_background;
    public static final int abc_edit_text_material;
    public static final int abc_ic_ab_back_material;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165214;
    public static final int abc_ic_clear_material = 2131165215;
    /**
     * Its value, 2131165216, set in the static block, sits between the literal constants
     * 2131165215 and 2131165217 on the fields around it. The static block thus supplies the
     * missing steps of the run.
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha;
    public static final int abc_ic_go_search_api_material = 2131165217;
    public static final int abc_ic_menu_copy_mtrl_am_alpha;
    public static final int abc_ic_menu_cut_mtrl_alpha;
    public static final int abc_ic_menu_overflow_material = 2131165220;
    public static final int abc_ic_menu_paste_mtrl_am_alpha;
    public static final int abc_ic_menu_selectall_mtrl_alpha;
    public static final int abc_ic_menu_share_mtrl_alpha;
    public static final int abc_ic_search_api_material = 2131165224;
    public static final int abc_ic_star_black_16dp = 2131165225;
    public static final int abc_ic_star_black_36dp = 2131165226;
    public static final int abc_ic_star_black_48dp = 2131165227;
    public static final int abc_ic_star_half_black_16dp = 2131165228;
    public static final int abc_ic_star_half_black_36dp = 2131165229;
    public static final int abc_ic_star_half_black_48dp = 2131165230;
    public static final int abc_ic_voice_search_api_material = 2131165231;
    public static final int abc_item_background_holo_dark = 2131165232;
    public static final int abc_item_background_holo_light = 2131165233;
    public static final int abc_list_divider_material = 2131165234;
    public static final int abc_list_divider_mtrl_alpha;
    public static final int abc_list_focused_holo = 2131165236;
    public static final int abc_list_longpressed_holo = 2131165237;
    public static final int abc_list_pressed_holo_dark = 2131165238;
    public static final int abc_list_pressed_holo_light = 2131165239;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165240;
    public static final int abc_list_selector_background_transition_holo_light = 2131165241;
    public static final int abc_list_selector_disabled_holo_dark = 2131165242;
    public static final int abc_list_selector_disabled_holo_light = 2131165243;
    public static final int abc_list_selector_holo_dark = 2131165244;
    public static final int abc_list_selector_holo_light = 2131165245;
    /**
     * The five blank finals in a row here take 2131165246 through 2131165250 from the static
     * block. They fill the gap between the literal 2131165245 above and 2131165251 below.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;
    public static final int abc_popup_background_mtrl_mult;
    public static final int abc_ratingbar_indicator_material;
    public static final int abc_ratingbar_material;
    public static final int abc_ratingbar_small_material;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165251;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165252;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165253;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165254;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165255;
    /**
     * From here to abc_textfield_search_material, every field except abc_tab_indicator_mtrl_alpha,
     * which holds 2131165264, is a blank final. Together with that field they cover 2131165256
     * through 2131165276 without a gap.
     */
    public static final int abc_seekbar_thumb_material;
    public static final int abc_seekbar_tick_mark_material;
    public static final int abc_seekbar_track_material;
    public static final int abc_spinner_mtrl_am_alpha;
    public static final int abc_spinner_textfield_background_material;
    public static final int abc_switch_thumb_material;
    public static final int abc_switch_track_mtrl_alpha;
    public static final int abc_tab_indicator_material;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165264;
    public static final int abc_text_cursor_material;
    public static final int abc_text_select_handle_left_mtrl_dark;
    public static final int abc_text_select_handle_left_mtrl_light;
    public static final int abc_text_select_handle_middle_mtrl_dark;
    public static final int abc_text_select_handle_middle_mtrl_light;
    public static final int abc_text_select_handle_right_mtrl_dark;
    public static final int abc_text_select_handle_right_mtrl_light;
    public static final int abc_textfield_activated_mtrl_alpha;
    public static final int abc_textfield_default_mtrl_alpha;
    public static final int abc_textfield_search_activated_mtrl_alpha;
    public static final int abc_textfield_search_default_mtrl_alpha;
    public static final int abc_textfield_search_material;
    /**
     * This field closes the unbroken run at 2131165277. The next value, 2131165284, skips six
     * numbers, and every field after this one is a literal constant.
     */
    public static final int abc_vector_test = 2131165277;
    public static final int btn_checkbox_checked_mtrl = 2131165284;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165285;
    public static final int btn_checkbox_unchecked_mtrl = 2131165286;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165287;
    public static final int btn_radio_off_mtrl = 2131165295;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165296;
    public static final int btn_radio_on_mtrl = 2131165297;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165298;
    /**
     * Values jump from 2131165298 to 2131165595, and the twelve notification fields then step by
     * one up to 2131165606.
     */
    public static final int notification_action_background = 2131165595;
    public static final int notification_bg = 2131165596;
    public static final int notification_bg_low = 2131165597;
    public static final int notification_bg_low_normal = 2131165598;
    public static final int notification_bg_low_pressed = 2131165599;
    public static final int notification_bg_normal = 2131165600;
    public static final int notification_bg_normal_pressed = 2131165601;
    public static final int notification_icon_background = 2131165602;
    public static final int notification_template_icon_bg = 2131165603;
    public static final int notification_template_icon_low_bg = 2131165604;
    public static final int notification_tile_bg = 2131165605;
    public static final int notify_panel_notification_icon_bg = 2131165606;
    /**
     * The two tooltip fields, 2131165656 and 2131165657, hold the largest values in the class.
     */
    public static final int tooltip_frame_dark = 2131165656;
    public static final int tooltip_frame_light = 2131165657;

    static {
        // This block runs once, when the class is first initialised, such as on the first read of
        // any blank final above. Reading only a literal constant field never triggers it, because
        // that value is inlined at compile time. The assignments follow the declaration order of
        // the blank finals.
        abc_ab_share_pack_mtrl_alpha = 2131165192;
        abc_btn_borderless_material = 2131165194;
        abc_btn_check_material = 2131165195;
        abc_btn_check_material_anim = 2131165196;
        abc_btn_colored_material = 2131165199;
        abc_btn_default_mtrl_shape = 2131165200;
        abc_btn_radio_material = 2131165201;
        abc_btn_radio_material_anim = 2131165202;
        abc_cab_background_internal_bg = 2131165207;
        abc_cab_background_top_material = 2131165208;
        abc_cab_background_top_mtrl_alpha = 2131165209;
        abc_dialog_material_background = 2131165211;
        abc_edit_text_material = 2131165212;
        abc_ic_ab_back_material = 2131165213;
        abc_ic_commit_search_api_mtrl_alpha = 2131165216;
        abc_ic_menu_copy_mtrl_am_alpha = 2131165218;
        abc_ic_menu_cut_mtrl_alpha = 2131165219;
        abc_ic_menu_paste_mtrl_am_alpha = 2131165221;
        abc_ic_menu_selectall_mtrl_alpha = 2131165222;
        abc_ic_menu_share_mtrl_alpha = 2131165223;
        // This assignment supplies 2131165235, the step between the literal 2131165234 on
        // abc_list_divider_material and 2131165236 on abc_list_focused_holo.
        abc_list_divider_mtrl_alpha = 2131165235;
        abc_menu_hardkey_panel_mtrl_mult = 2131165246;
        abc_popup_background_mtrl_mult = 2131165247;
        abc_ratingbar_indicator_material = 2131165248;
        abc_ratingbar_material = 2131165249;
        abc_ratingbar_small_material = 2131165250;
        // The assignments from here to the end hold 2131165256 through 2131165276, except
        // 2131165264. That value belongs to abc_tab_indicator_mtrl_alpha, which is already
        // initialised in its declaration, and assigning it here as well would not compile.
        abc_seekbar_thumb_material = 2131165256;
        abc_seekbar_tick_mark_material = 2131165257;
        abc_seekbar_track_material = 2131165258;
        abc_spinner_mtrl_am_alpha = 2131165259;
        abc_spinner_textfield_background_material = 2131165260;
        abc_switch_thumb_material = 2131165261;
        abc_switch_track_mtrl_alpha = 2131165262;
        abc_tab_indicator_material = 2131165263;
        abc_text_cursor_material = 2131165265;
        abc_text_select_handle_left_mtrl_dark = 2131165266;
        abc_text_select_handle_left_mtrl_light = 2131165267;
        abc_text_select_handle_middle_mtrl_dark = 2131165268;
        abc_text_select_handle_middle_mtrl_light = 2131165269;
        abc_text_select_handle_right_mtrl_dark = 2131165270;
        abc_text_select_handle_right_mtrl_light = 2131165271;
        abc_textfield_activated_mtrl_alpha = 2131165272;
        abc_textfield_default_mtrl_alpha = 2131165273;
        abc_textfield_search_activated_mtrl_alpha = 2131165274;
        abc_textfield_search_default_mtrl_alpha = 2131165275;
        // This is the last assignment. Once the block finishes, every blank final above holds its
        // value, and because all fields are final, none can change afterwards.
        abc_textfield_search_material = 2131165276;
    }
}
