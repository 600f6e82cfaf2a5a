package androidx.viewpager;

public final class R {
  private R() {}

  public static final class attr {
    public static final int alpha = 2130968631;

    public static final int font = 2130969197;

    public static final int fontProviderAuthority = 2130969199;

    public static final int fontProviderCerts = 2130969200;

    public static final int fontProviderFetchStrategy = 2130969202;

    public static final int fontProviderFetchTimeout = 2130969203;

    public static final int fontProviderPackage = 2130969204;

    public static final int fontProviderQuery = 2130969205;

    public static final int fontStyle = 2130969207;

    public static final int fontVariationSettings = 2130969208;

    public static final int fontWeight = 2130969209;

    public static final int ttcIndex = 2130970023;

    private attr() {}
  }

  public static final class color {
    public static final int notification_action_color_filter = 2131100667;

    public static final int notification_icon_bg_color = 2131100668;

    public static final int ripple_material_light = 2131101063;

    public static final int secondary_text_default_material_light = 2131101066;

    private color() {}
  }

  public static final class dimen {
    public static final int compat_button_inset_horizontal_material = 2131165274;

    public static final int compat_button_inset_vertical_material = 2131165275;

    public static final int compat_button_padding_horizontal_material = 2131165276;

    public static final int compat_button_padding_vertical_material = 2131165277;

    public static final int compat_control_corner_material = 2131165278;

    public static final int compat_notification_large_icon_max_height = 2131165279;

    public static final int compat_notification_large_icon_max_width = 2131165280;

    public static final int notification_action_icon_size = 2131166027;

    public static final int notification_action_text_size = 2131166028;

    public static final int notification_big_circle_margin = 2131166029;

    public static final int notification_content_margin_start = 2131166030;

    public static final int notification_large_icon_height = 2131166031;

    public static final int notification_large_icon_width = 2131166032;

    public static final int notification_main_column_padding_top = 2131166033;

    public static final int notification_media_narrow_margin = 2131166034;

    public static final int notification_right_icon_size = 2131166035;

    public static final int notification_right_side_padding_top = 2131166036;

    public static final int notification_small_icon_background_padding = 2131166037;

    public static final int notification_small_icon_size_as_large = 2131166038;

    public static final int notification_subtext_size = 2131166039;

    public static final int notification_top_pad = 2131166040;

    public static final int notification_top_pad_large_text = 2131166041;

    private dimen() {}
  }

  public static final class drawable {
    public static final int notification_action_background = 2131231371;

    public static final int notification_bg = 2131231372;

    public static final int notification_bg_low = 2131231373;

    public static final int notification_bg_low_normal = 2131231374;

    public static final int notification_bg_low_pressed = 2131231375;

    public static final int notification_bg_normal = 2131231376;

    public static final int notification_bg_normal_pressed = 2131231377;

    public static final int notification_icon_background = 2131231378;

    public static final int notification_template_icon_bg = 2131231380;

    public static final int notification_template_icon_low_bg = 2131231381;

    public static final int notification_tile_bg = 2131231382;

    public static final int notify_panel_notification_icon_bg = 2131231383;

    private drawable() {}
  }

  public static final class id {
    public static final int action_container = 2131427492;

    public static final int action_divider = 2131427494;

    public static final int action_image = 2131427495;

    public static final int action_text = 2131427503;

    public static final int actions = 2131427504;

    public static final int async = 2131427550;

    public static final int blocking = 2131427605;

    public static final int chronometer = 2131427684;

    public static final int forever = 2131427880;

    public static final int icon = 2131427990;

    public static final int icon_group = 2131427991;

    public static final int info = 2131428014;

    public static final int italic = 2131428034;

    public static final int line1 = 2131428077;

    public static final int line3 = 2131428079;

    public static final int normal = 2131428305;

    public static final int notification_background = 2131428307;

    public static final int notification_main_column = 2131428308;

    public static final int notification_main_column_container = 2131428309;

    public static final int right_icon = 2131428649;

    public static final int right_side = 2131428650;

    public static final int tag_transition_group = 2131428886;

    public static final int tag_unhandled_key_event_manager = 2131428887;

    public static final int tag_unhandled_key_listeners = 2131428888;

    public static final int text = 2131428894;

    public static final int text2 = 2131428895;

    public static final int time = 2131428920;

    public static final int title = 2131428924;

    private id() {}
  }

  public static final class integer {
    public static final int status_bar_notification_info_maxnum = 2131492932;

    private integer() {}
  }

  public static final class layout {
    public static final int notification_action = 2131624114;

    public static final int notification_action_tombstone = 2131624115;

    public static final int notification_template_custom_big = 2131624122;

    public static final int notification_template_icon_group = 2131624123;

    public static final int notification_template_part_chronometer = 2131624127;

    public static final int notification_template_part_time = 2131624128;

    private layout() {}
  }

  public static final class string {
    public static final int status_bar_notification_info_overflow = 2132017953;

    private string() {}
  }

  public static final class style {
    public static final int TextAppearance_Compat_Notification = 2132083210;

    public static final int TextAppearance_Compat_Notification_Info = 2132083211;

    public static final int TextAppearance_Compat_Notification_Line2 = 2132083213;

    public static final int TextAppearance_Compat_Notification_Time = 2132083216;

    public static final int TextAppearance_Compat_Notification_Title = 2132083218;

    public static final int Widget_Compat_NotificationActionContainer = 2132083600;

    public static final int Widget_Compat_NotificationActionText = 2132083601;

    private style() {}
  }

  public static final class styleable {
    /**
     * Attrs for ColorStateListItem.
     */
    public static final int[] ColorStateListItem = {
        16843173,
        16843551,
        16844359,
        2130968631,
        2130969329
    };

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#color}
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     *
     * @attr name android:color
     */
    public static final int ColorStateListItem_android_color = 0;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#alpha}
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     *
     * @attr name android:alpha
     */
    public static final int ColorStateListItem_android_alpha = 1;

    /**
     * <p>This symbol is the offset where the {@link android.R.attr#lStar}
     * attribute's value can be found in the {@link #ColorStateListItem} array.
     *
     * @attr name android:lStar
     */
    public static final int ColorStateListItem_android_lStar = 2;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#alpha} attribute's value can be found in
     * the {@link #ColorStateListItem} array.
     *
     * @attr name androidx.viewpager:alpha
     */
    public static final int ColorStateListItem_alpha = 3;

    /**
     * <p>This symbol is the offset where the lStar attribute's value can
     * be found in the {@link #ColorStateListItem} array.
     *
     * @attr name androidx.viewpager:lStar
     */
    public static final int ColorStateListItem_lStar = 4;

    /**
     * Attributes that can be used with a FontFamily.
     */
    public static final int[] FontFamily = {
        2130969199,
        2130969200,
        2130969201,
        2130969202,
        2130969203,
        2130969204,
        2130969205,
        2130969206
    };

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#fontProviderAuthority} attribute's value
     * can be found in the {@link #FontFamily} array.
     *
     * @attr name androidx.viewpager:fontProviderAuthority
     */
    public static final int FontFamily_fontProviderAuthority = 0;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#fontProviderCerts} attribute's value can
     * be found in the {@link #FontFamily} array.
     *
     * @attr name androidx.viewpager:fontProviderCerts
     */
    public static final int FontFamily_fontProviderCerts = 1;

    /**
     * <p>This symbol is the offset where the fontProviderFallbackQuery
     * attribute's value can be found in the {@link #FontFamily} array.
     *
     * @attr name androidx.viewpager:fontProviderFallbackQuery
     */
    public static final int FontFamily_fontProviderFallbackQuery = 2;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#fontProviderFetchStrategy} attribute's
     * value can be found in the {@link #FontFamily} array.
     *
     * @attr name androidx.viewpager:fontProviderFetchStrategy
     */
    public static final int FontFamily_fontProviderFetchStrategy = 3;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#fontProviderFetchTimeout} attribute's
     * value can be found in the {@link #FontFamily} array.
     *
     * @attr name androidx.viewpager:fontProviderFetchTimeout
     */
    public static final int FontFamily_fontProviderFetchTimeout = 4;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#fontProviderPackage} attribute's value
     * can be found in the {@link #FontFamily} array.
     *
     * @attr name androidx.viewpager:fontProviderPackage
     */
    public static final int FontFamily_fontProviderPackage = 5;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#fontProviderQuery} attribute's value can
     * be found in the {@link #FontFamily} array.
     *
     * @attr name androidx.viewpager:fontProviderQuery
     */
    public static final int FontFamily_fontProviderQuery = 6;

    /**
     * <p>This symbol is the offset where the fontProviderSystemFontFamily
     * attribute's value can be found in the {@link #FontFamily} array.
     *
     * @attr name androidx.viewpager:fontProviderSystemFontFamily
     */
    public static final int FontFamily_fontProviderSystemFontFamily = 7;

    /**
     * Attributes that can be used with a FontFamilyFont.
     */
    public static final int[] FontFamilyFont = {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130969197,
        2130969207,
        2130969208,
        2130969209,
        2130970023
    };

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#font} attribute's value can be found in the {@link
     * #FontFamilyFont} array.
     *
     * @attr name android:font
     */
    public static final int FontFamilyFont_android_font = 0;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#fontWeight} attribute's value can be found in the
     * {@link #FontFamilyFont} array.
     *
     * @attr name android:fontWeight
     */
    public static final int FontFamilyFont_android_fontWeight = 1;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#fontStyle} attribute's value can be found in the
     * {@link #FontFamilyFont} array.
     *
     * @attr name android:fontStyle
     */
    public static final int FontFamilyFont_android_fontStyle = 2;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#ttcIndex} attribute's value can be found in the
     * {@link #FontFamilyFont} array.
     *
     * @attr name android:ttcIndex
     */
    public static final int FontFamilyFont_android_ttcIndex = 3;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#fontVariationSettings} attribute's value can be
     * found in the {@link #FontFamilyFont} array.
     *
     * @attr name android:fontVariationSettings
     */
    public static final int FontFamilyFont_android_fontVariationSettings = 4;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#font} attribute's value can be found in
     * the {@link #FontFamilyFont} array.
     *
     * @attr name androidx.viewpager:font
     */
    public static final int FontFamilyFont_font = 5;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#fontStyle} attribute's value can be found
     * in the {@link #FontFamilyFont} array.
     *
     * @attr name androidx.viewpager:fontStyle
     */
    public static final int FontFamilyFont_fontStyle = 6;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#fontVariationSettings} attribute's value
     * can be found in the {@link #FontFamilyFont} array.
     *
     * @attr name androidx.viewpager:fontVariationSettings
     */
    public static final int FontFamilyFont_fontVariationSettings = 7;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#fontWeight} attribute's value can be
     * found in the {@link #FontFamilyFont} array.
     *
     * @attr name androidx.viewpager:fontWeight
     */
    public static final int FontFamilyFont_fontWeight = 8;

    /**
     * <p>This symbol is the offset where the {@link
     * androidx.viewpager.R.attr#ttcIndex} attribute's value can be found
     * in the {@link #FontFamilyFont} array.
     *
     * @attr name androidx.viewpager:ttcIndex
     */
    public static final int FontFamilyFont_ttcIndex = 9;

    /**
     * Attributes that can be used with a GradientColor.
     */
    public static final int[] GradientColor = {
        16843165,
        16843166,
        16843169,
        16843170,
        16843171,
        16843172,
        16843265,
        16843275,
        16844048,
        16844049,
        16844050,
        16844051
    };

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#centerColor} attribute's value can be found in the
     * {@link #GradientColor} array.
     *
     * @attr name android:centerColor
     */
    public static final int GradientColor_android_centerColor = 7;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#centerX} attribute's value can be found in the
     * {@link #GradientColor} array.
     *
     * @attr name android:centerX
     */
    public static final int GradientColor_android_centerX = 3;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#centerY} attribute's value can be found in the
     * {@link #GradientColor} array.
     *
     * @attr name android:centerY
     */
    public static final int GradientColor_android_centerY = 4;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#endColor} attribute's value can be found in the
     * {@link #GradientColor} array.
     *
     * @attr name android:endColor
     */
    public static final int GradientColor_android_endColor = 1;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#endX} attribute's value can be found in the
     * {@link #GradientColor} array.
     *
     * @attr name android:endX
     */
    public static final int GradientColor_android_endX = 10;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#endY} attribute's value can be found in the
     * {@link #GradientColor} array.
     *
     * @attr name android:endY
     */
    public static final int GradientColor_android_endY = 11;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#gradientRadius} attribute's value can be found in
     * the {@link #GradientColor} array.
     *
     * @attr name android:gradientRadius
     */
    public static final int GradientColor_android_gradientRadius = 5;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#startColor} attribute's value can be found in the
     * {@link #GradientColor} array.
     *
     * @attr name android:startColor
     */
    public static final int GradientColor_android_startColor = 0;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#startX} attribute's value can be found in the
     * {@link #GradientColor} array.
     *
     * @attr name android:startX
     */
    public static final int GradientColor_android_startX = 8;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#startY} attribute's value can be found in the
     * {@link #GradientColor} array.
     *
     * @attr name android:startY
     */
    public static final int GradientColor_android_startY = 9;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#tileMode} attribute's value can be found in the
     * {@link #GradientColor} array.
     *
     * @attr name android:tileMode
     */
    public static final int GradientColor_android_tileMode = 6;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#type} attribute's value can be found in the {@link
     * #GradientColor} array.
     *
     * @attr name android:type
     */
    public static final int GradientColor_android_type = 2;

    /**
     * Attributes that can be used with a GradientColorItem.
     */
    public static final int[] GradientColorItem = {
        16843173,
        16844052
    };

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#color} attribute's value can be found in the {@link
     * #GradientColorItem} array.
     *
     * @attr name android:color
     */
    public static final int GradientColorItem_android_color = 0;

    /**
     * <p>This symbol is the offset where the {@link
     * android.R.attr#offset} attribute's value can be found in the {@link
     * #GradientColorItem} array.
     *
     * @attr name android:offset
     */
    public static final int GradientColorItem_android_offset = 1;

    private styleable() {}
  }
}
