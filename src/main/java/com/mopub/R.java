package com.mopub;

public final class R
{

    public static final class attr
    {

        public static final int adSize = 0x7f010025;
        public static final int adSizes = 0x7f010026;
        public static final int adUnitId = 0x7f010027;
        public static final int buttonSize = 0x7f0100e5;
        public static final int circleCrop = 0x7f0100c0;
        public static final int colorScheme = 0x7f0100e6;
        public static final int imageAspectRatio = 0x7f0100bf;
        public static final int imageAspectRatioAdjust = 0x7f0100be;
        public static final int layoutManager = 0x7f0100cb;
        public static final int reverseLayout = 0x7f0100cd;
        public static final int scopeUris = 0x7f0100e7;
        public static final int spanCount = 0x7f0100cc;
        public static final int stackFromEnd = 0x7f0100ce;

    }

    public static final class color
    {

        public static final int common_google_signin_btn_text_dark = 0x7f0c0073;
        public static final int common_google_signin_btn_text_dark_default = 0x7f0c002c;
        public static final int common_google_signin_btn_text_dark_disabled = 0x7f0c002d;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f0c002e;
        public static final int common_google_signin_btn_text_dark_pressed = 0x7f0c002f;
        public static final int common_google_signin_btn_text_light = 0x7f0c0074;
        public static final int common_google_signin_btn_text_light_default = 0x7f0c0030;
        public static final int common_google_signin_btn_text_light_disabled = 0x7f0c0031;
        public static final int common_google_signin_btn_text_light_focused = 0x7f0c0032;
        public static final int common_google_signin_btn_text_light_pressed = 0x7f0c0033;
        public static final int common_google_signin_btn_tint = 0x7f0c0075;

    }

    public static final class dimen
    {

        public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f0800e0;
        public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f0800e1;
        public static final int item_touch_helper_swipe_escape_velocity = 0x7f0800e2;

    }

    public static final class drawable
    {

        public static final int common_full_open_on_phone = 0x7f02008c;
        public static final int common_google_signin_btn_icon_dark = 0x7f02008d;
        public static final int common_google_signin_btn_icon_dark_focused = 0x7f02008e;
        public static final int common_google_signin_btn_icon_dark_normal = 0x7f02008f;
        public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f020090;
        public static final int common_google_signin_btn_icon_disabled = 0x7f020091;
        public static final int common_google_signin_btn_icon_light = 0x7f020092;
        public static final int common_google_signin_btn_icon_light_focused = 0x7f020093;
        public static final int common_google_signin_btn_icon_light_normal = 0x7f020094;
        public static final int common_google_signin_btn_icon_light_normal_background = 0x7f020095;
        public static final int common_google_signin_btn_text_dark = 0x7f020096;
        public static final int common_google_signin_btn_text_dark_focused = 0x7f020097;
        public static final int common_google_signin_btn_text_dark_normal = 0x7f020098;
        public static final int common_google_signin_btn_text_dark_normal_background = 0x7f020099;
        public static final int common_google_signin_btn_text_disabled = 0x7f02009a;
        public static final int common_google_signin_btn_text_light = 0x7f02009b;
        public static final int common_google_signin_btn_text_light_focused = 0x7f02009c;
        public static final int common_google_signin_btn_text_light_normal = 0x7f02009d;
        public static final int common_google_signin_btn_text_light_normal_background = 0x7f02009e;
        public static final int googleg_disabled_color_18 = 0x7f02009f;
        public static final int googleg_standard_color_18 = 0x7f0200a0;

    }

    public static final class id
    {

        public static final int ad_container = 0x7f0e008b;
        public static final int adjust_height = 0x7f0e0027;
        public static final int adjust_width = 0x7f0e0028;
        public static final int auto = 0x7f0e0031;
        public static final int button = 0x7f0e003a;
        public static final int center = 0x7f0e003c;
        public static final int dark = 0x7f0e0032;
        public static final int icon_only = 0x7f0e002e;
        public static final int item_touch_helper_previous_elevation = 0x7f0e0005;
        public static final int light = 0x7f0e0033;
        public static final int none = 0x7f0e0018;
        public static final int normal = 0x7f0e0014;
        public static final int radio = 0x7f0e005e;
        public static final int standard = 0x7f0e002f;
        public static final int text = 0x7f0e00d7;
        public static final int text2 = 0x7f0e00d5;
        public static final int wide = 0x7f0e0030;
        public static final int wrap_content = 0x7f0e0023;

    }

    public static final class integer
    {

        public static final int google_play_services_version = 0x7f0a0007;

    }

    public static final class string
    {

        public static final int fcm_fallback_notification_channel_label = 0x7f070054;
        public static final int common_google_play_services_enable_button = 0x7f07002a;
        public static final int common_google_play_services_enable_text = 0x7f07002b;
        public static final int common_google_play_services_enable_title = 0x7f07002c;
        public static final int common_google_play_services_install_button = 0x7f07002d;
        public static final int common_google_play_services_install_text = 0x7f07002e;
        public static final int common_google_play_services_install_title = 0x7f07002f;
        public static final int common_google_play_services_notification_ticker = 0x7f070030;
        public static final int common_google_play_services_unknown_issue = 0x7f070031;
        public static final int common_google_play_services_unsupported_text = 0x7f070032;
        public static final int common_google_play_services_update_button = 0x7f070033;
        public static final int common_google_play_services_update_text = 0x7f070034;
        public static final int common_google_play_services_update_title = 0x7f070035;
        public static final int common_google_play_services_updating_text = 0x7f070036;
        public static final int common_google_play_services_wear_update_text = 0x7f070037;
        public static final int common_open_on_phone = 0x7f070038;
        public static final int common_signin_button_text = 0x7f070039;
        public static final int common_signin_button_text_long = 0x7f07003a;
        public static final int s1 = 0x7f07003c;
        public static final int s2 = 0x7f07003d;
        public static final int s3 = 0x7f07003e;
        public static final int s4 = 0x7f07003f;
        public static final int s5 = 0x7f070040;
        public static final int s6 = 0x7f070041;

    }

    public static final class style
    {

        public static final int Theme_IAPTheme = 0x7f090123;

    }

    public static final class styleable
    {

        public static final int AdsAttrs[] = {
            0x7f010025, 0x7f010026, 0x7f010027
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int LoadingImageView[] = {
            0x7f0100be, 0x7f0100bf, 0x7f0100c0
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int RecyclerView[] = {
            0x10100c4, 0x10100f1, 0x7f0100cb, 0x7f0100cc, 0x7f0100cd, 0x7f0100ce
        };
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_layoutManager = 2;
        public static final int RecyclerView_reverseLayout = 4;
        public static final int RecyclerView_spanCount = 3;
        public static final int RecyclerView_stackFromEnd = 5;
        public static final int SignInButton[] = {
            0x7f0100e5, 0x7f0100e6, 0x7f0100e7
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;

    }

}
