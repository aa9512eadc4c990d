package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class styleable {
        public static final int[] FontFamily = {2130968816, 2130968817, 2130968818, 2130968819, 2130968820, 2130968821};
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968813, 2130968822, 2130968823, 2130968824, 2130969150};
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;

        private styleable() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2131820827;
        public static final int TextAppearance_Compat_Notification_Info = 2131820828;
        public static final int TextAppearance_Compat_Notification_Line2 = 2131820830;
        public static final int TextAppearance_Compat_Notification_Time = 2131820833;
        public static final int TextAppearance_Compat_Notification_Title = 2131820835;
        public static final int Widget_Compat_NotificationActionContainer = 2131821008;
        public static final int Widget_Compat_NotificationActionText = 2131821009;

        private style() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2131755609;

        private string() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131492965;
        public static final int notification_action_tombstone = 2131492966;
        public static final int notification_template_custom_big = 2131492973;
        public static final int notification_template_icon_group = 2131492974;
        public static final int notification_template_part_chronometer = 2131492978;
        public static final int notification_template_part_time = 2131492979;

        private layout() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131361812;

        private integer() {
        }
    }

    public static final class id {
        public static final int action_container = 2131296274;
        public static final int action_divider = 2131296276;
        public static final int action_image = 2131296277;
        public static final int action_text = 2131296283;
        public static final int actions = 2131296284;
        public static final int async = 2131296318;
        public static final int blocking = 2131296326;
        public static final int chronometer = 2131296449;
        public static final int dataBinding = 2131296484;
        public static final int forever = 2131296542;
        public static final int icon = 2131296574;
        public static final int icon_group = 2131296576;
        public static final int info = 2131296591;
        public static final int italic = 2131296597;
        public static final int line1 = 2131296617;
        public static final int line3 = 2131296618;
        public static final int normal = 2131296681;
        public static final int notification_background = 2131296683;
        public static final int notification_main_column = 2131296684;
        public static final int notification_main_column_container = 2131296685;
        public static final int right_icon = 2131296740;
        public static final int right_side = 2131296741;
        public static final int text = 2131296845;
        public static final int text2 = 2131296846;
        public static final int time = 2131296867;
        public static final int title = 2131296869;

        private id() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131230917;
        public static final int notification_bg = 2131230918;
        public static final int notification_bg_low = 2131230919;
        public static final int notification_bg_low_normal = 2131230920;
        public static final int notification_bg_low_pressed = 2131230921;
        public static final int notification_bg_normal = 2131230922;
        public static final int notification_bg_normal_pressed = 2131230923;
        public static final int notification_icon_background = 2131230925;
        public static final int notification_template_icon_bg = 2131230926;
        public static final int notification_template_icon_low_bg = 2131230927;
        public static final int notification_tile_bg = 2131230928;
        public static final int notify_panel_notification_icon_bg = 2131230929;

        private drawable() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165294;
        public static final int compat_button_inset_vertical_material = 2131165295;
        public static final int compat_button_padding_horizontal_material = 2131165296;
        public static final int compat_button_padding_vertical_material = 2131165297;
        public static final int compat_control_corner_material = 2131165298;
        public static final int notification_action_icon_size = 2131165451;
        public static final int notification_action_text_size = 2131165452;
        public static final int notification_big_circle_margin = 2131165453;
        public static final int notification_content_margin_start = 2131165454;
        public static final int notification_large_icon_height = 2131165455;
        public static final int notification_large_icon_width = 2131165456;
        public static final int notification_main_column_padding_top = 2131165457;
        public static final int notification_media_narrow_margin = 2131165458;
        public static final int notification_right_icon_size = 2131165459;
        public static final int notification_right_side_padding_top = 2131165460;
        public static final int notification_small_icon_background_padding = 2131165461;
        public static final int notification_small_icon_size_as_large = 2131165462;
        public static final int notification_subtext_size = 2131165463;
        public static final int notification_top_pad = 2131165464;
        public static final int notification_top_pad_large_text = 2131165465;

        private dimen() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131099846;
        public static final int notification_icon_bg_color = 2131099847;
        public static final int ripple_material_light = 2131099868;
        public static final int secondary_text_default_material_light = 2131099870;

        private color() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class attr {
        public static final int font = 2130968813;
        public static final int fontProviderAuthority = 2130968816;
        public static final int fontProviderCerts = 2130968817;
        public static final int fontProviderFetchStrategy = 2130968818;
        public static final int fontProviderFetchTimeout = 2130968819;
        public static final int fontProviderPackage = 2130968820;
        public static final int fontProviderQuery = 2130968821;
        public static final int fontStyle = 2130968822;
        public static final int fontWeight = 2130968824;

        private attr() {
        }
    }
}
