package androidx.core;

public final class R {

    public static final class attr {

        public static final int alpha = 2130771972;

        public static final int fontProviderAuthority = 2130771981;

        public static final int fontProviderPackage = 2130771982;

        public static final int fontProviderQuery = 2130771983;

        public static final int fontProviderCerts = 2130771984;

        public static final int fontProviderFetchStrategy = 2130771985;

        public static final int fontProviderFetchTimeout = 2130771986;

        public static final int fontStyle = 2130771987;

        public static final int font = 2130771988;

        public static final int fontWeight = 2130771989;

        public static final int fontVariationSettings = 2130771990;

        public static final int ttcIndex = 2130771991;
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131230720;

        public static final int notification_icon_bg_color = 2131230728;

        public static final int ripple_material_light = 2131230730;

        public static final int secondary_text_default_material_light = 2131230731;
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165190;

        public static final int compat_button_inset_vertical_material = 2131165191;

        public static final int compat_button_padding_horizontal_material = 2131165192;

        public static final int compat_button_padding_vertical_material = 2131165193;

        public static final int compat_control_corner_material = 2131165194;

        public static final int compat_notification_large_icon_max_height = 2131165195;

        public static final int compat_notification_large_icon_max_width = 2131165196;

        public static final int notification_action_icon_size = 2131165197;

        public static final int notification_action_text_size = 2131165198;

        public static final int notification_big_circle_margin = 2131165199;

        public static final int notification_content_margin_start = 2131165185;

        public static final int notification_large_icon_height = 2131165200;

        public static final int notification_large_icon_width = 2131165201;

        public static final int notification_main_column_padding_top = 2131165186;

        public static final int notification_media_narrow_margin = 2131165187;

        public static final int notification_right_icon_size = 2131165202;

        public static final int notification_right_side_padding_top = 2131165184;

        public static final int notification_small_icon_background_padding = 2131165203;

        public static final int notification_small_icon_size_as_large = 2131165204;

        public static final int notification_subtext_size = 2131165205;

        public static final int notification_top_pad = 2131165206;

        public static final int notification_top_pad_large_text = 2131165207;
    }

    public static final class drawable {
        public static final int notification_action_background = 2130837509;

        public static final int notification_bg = 2130837510;

        public static final int notification_bg_low = 2130837511;

        public static final int notification_bg_low_normal = 2130837512;

        public static final int notification_bg_low_pressed = 2130837513;

        public static final int notification_bg_normal = 2130837514;

        public static final int notification_bg_normal_pressed = 2130837515;

        public static final int notification_icon_background = 2130837516;

        public static final int notification_tile_bg = 2130837517;

        public static final int notify_panel_notification_icon_bg = 2130837518;

        public static final int notification_template_icon_bg = 2130837521;

        public static final int notification_template_icon_low_bg = 2130837522;
    }

    public static final class id {
        public static final int action_container = 2131361854;

        public static final int action_divider = 2131361865;

        public static final int action_image = 2131361855;

        public static final int action_text = 2131361856;

        public static final int actions = 2131361866;

        public static final int async = 2131361816;

        public static final int blocking = 2131361817;

        public static final int chronometer = 2131361863;

        public static final int forever = 2131361818;

        public static final int icon = 2131361858;

        public static final int icon_group = 2131361867;

        public static final int info = 2131361837;

        public static final int italic = 2131361819;

        public static final int line1 = 2131361792;

        public static final int line3 = 2131361793;

        public static final int normal = 2131361820;

        public static final int notification_background = 2131361857;

        public static final int notification_main_column = 2131361860;

        public static final int notification_main_column_container = 2131361859;

        public static final int right_icon = 2131361864;

        public static final int right_side = 2131361861;

        public static final int tag_transition_group = 2131361794;

        public static final int tag_unhandled_key_event_manager = 2131361795;

        public static final int tag_unhandled_key_listeners = 2131361796;

        public static final int text = 2131361797;

        public static final int text2 = 2131361798;

        public static final int time = 2131361862;

        public static final int title = 2131361799;
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131427329;
    }

    public static final class layout {
        public static final int notification_action = 2130968584;

        public static final int notification_action_tombstone = 2130968585;

        public static final int notification_template_custom_big = 2130968586;

        public static final int notification_template_icon_group = 2130968587;

        public static final int notification_template_part_chronometer = 2130968588;

        public static final int notification_template_part_time = 2130968589;
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131099656;
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131296256;

        public static final int TextAppearance_Compat_Notification_Info = 2131296257;

        public static final int TextAppearance_Compat_Notification_Line2 = 2131296265;

        public static final int TextAppearance_Compat_Notification_Time = 2131296258;

        public static final int TextAppearance_Compat_Notification_Title = 2131296259;

        public static final int Widget_Compat_NotificationActionContainer = 2131296260;

        public static final int Widget_Compat_NotificationActionText = 2131296261;
    }

    public static final class styleable {
        public static final int[] ColorStateListItem = {16843173, 16843551, 2130771972};

        public static final int ColorStateListItem_android_color = 0;

        public static final int ColorStateListItem_android_alpha = 1;

        public static final int ColorStateListItem_alpha = 2;

        public static final int[] FontFamily = {2130771981, 2130771982, 2130771983, 2130771984, 2130771985, 2130771986};

        public static final int FontFamily_fontProviderAuthority = 0;

        public static final int FontFamily_fontProviderPackage = 1;

        public static final int FontFamily_fontProviderQuery = 2;

        public static final int FontFamily_fontProviderCerts = 3;

        public static final int FontFamily_fontProviderFetchStrategy = 4;

        public static final int FontFamily_fontProviderFetchTimeout = 5;

        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130771987, 2130771988, 2130771989, 2130771990, 2130771991};

        public static final int FontFamilyFont_android_font = 0;

        public static final int FontFamilyFont_android_fontWeight = 1;

        public static final int FontFamilyFont_android_fontStyle = 2;

        public static final int FontFamilyFont_android_ttcIndex = 3;

        public static final int FontFamilyFont_android_fontVariationSettings = 4;

        public static final int FontFamilyFont_fontStyle = 5;

        public static final int FontFamilyFont_font = 6;

        public static final int FontFamilyFont_fontWeight = 7;

        public static final int FontFamilyFont_fontVariationSettings = 8;

        public static final int FontFamilyFont_ttcIndex = 9;

        public static final int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        public static final int GradientColor_android_startColor = 0;

        public static final int GradientColor_android_endColor = 1;

        public static final int GradientColor_android_type = 2;

        public static final int GradientColor_android_centerX = 3;

        public static final int GradientColor_android_centerY = 4;

        public static final int GradientColor_android_gradientRadius = 5;

        public static final int GradientColor_android_tileMode = 6;

        public static final int GradientColor_android_centerColor = 7;

        public static final int GradientColor_android_startX = 8;

        public static final int GradientColor_android_startY = 9;

        public static final int GradientColor_android_endX = 10;

        public static final int GradientColor_android_endY = 11;

        public static final int[] GradientColorItem = {16843173, 16844052};

        public static final int GradientColorItem_android_color = 0;

        public static final int GradientColorItem_android_offset = 1;
    }
}
