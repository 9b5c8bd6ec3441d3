package com.taptap.payment.protocol;

public final class R {
  private R() {}

  public static final class color {
    public static final int tc_TapInternational_Color_Black10 = 0x7f050286;
    public static final int tc_TapInternational_Color_Black20 = 0x7f050287;
    public static final int tc_TapInternational_Color_Black30 = 0x7f050288;
    public static final int tc_TapInternational_Color_Black40 = 0x7f050289;
    public static final int tc_TapInternational_Color_Black50 = 0x7f05028a;
    public static final int tc_TapInternational_Color_Black60 = 0x7f05028b;
    public static final int tc_TapInternational_Color_Black70 = 0x7f05028c;
    public static final int tc_TapInternational_Color_Blue40 = 0x7f05028d;
    public static final int tc_TapInternational_Color_Blue60 = 0x7f05028e;
    public static final int tc_TapInternational_Color_Blue80 = 0x7f05028f;
    public static final int tc_TapInternational_Color_Border = 0x7f050290;
    public static final int tc_TapInternational_Color_Caption = 0x7f050291;
    public static final int tc_TapInternational_Color_Coral40 = 0x7f050292;
    public static final int tc_TapInternational_Color_Coral60 = 0x7f050293;
    public static final int tc_TapInternational_Color_Coral80 = 0x7f050294;
    public static final int tc_TapInternational_Color_Divider = 0x7f050295;
    public static final int tc_TapInternational_Color_Green40 = 0x7f050296;
    public static final int tc_TapInternational_Color_Green60 = 0x7f050297;
    public static final int tc_TapInternational_Color_Green80 = 0x7f050298;
    public static final int tc_TapInternational_Color_Lilac40 = 0x7f050299;
    public static final int tc_TapInternational_Color_Lilac60 = 0x7f05029a;
    public static final int tc_TapInternational_Color_Lilac80 = 0x7f05029b;
    public static final int tc_TapInternational_Color_Modal = 0x7f05029c;
    public static final int tc_TapInternational_Color_Overlay = 0x7f05029d;
    public static final int tc_TapInternational_Color_Overlay_white = 0x7f05029e;
    public static final int tc_TapInternational_Color_PrimaryBlack = 0x7f05029f;
    public static final int tc_TapInternational_Color_PrimaryBlue = 0x7f0502a0;
    public static final int tc_TapInternational_Color_PrimaryCoral = 0x7f0502a1;
    public static final int tc_TapInternational_Color_PrimaryGreen = 0x7f0502a2;
    public static final int tc_TapInternational_Color_PrimaryLilac = 0x7f0502a3;
    public static final int tc_TapInternational_Color_PrimaryWhite = 0x7f0502a4;
    public static final int tc_TapInternational_Color_White10 = 0x7f0502a5;
    public static final int tc_TapInternational_Color_White20 = 0x7f0502a6;
    public static final int tc_TapInternational_Color_White_Body = 0x7f0502a7;

    private color() {}
  }

  public static final class drawable {
    public static final int bg_loading = 0x7f070091;
    public static final int cancel = 0x7f07009a;
    public static final int cancel_pressed = 0x7f07009b;
    public static final int ic_webview_close = 0x7f0700c9;
    public static final int tap_toast_avatar = 0x7f070132;
    public static final int toast_bg = 0x7f07015e;
    public static final int web_container_background = 0x7f070161;

    private drawable() {}
  }

  public static final class id {
    public static final int close = 0x7f0900c5;
    public static final int container = 0x7f0900d0;
    public static final int progress = 0x7f090221;
    public static final int tv_tap_toast = 0x7f0902f2;
    public static final int web_container = 0x7f090306;
    public static final int webview = 0x7f09030a;

    private id() {}
  }

  public static final class layout {
    public static final int activty_tap_login = 0x7f0c001e;
    public static final int fragment_webview_login = 0x7f0c0048;
    public static final int toast_layout = 0x7f0c00bd;

    private layout() {}
  }

  public static final class string {
    public static final int login_account_logged_tip = 0x7f1200c0;
    public static final int double_confirm_payment_error;

    public static final int page_purchase_on_payment_failed;

    public static final int page_purchase_on_internal_server_error;
    public static final int page_purchase_on_network_error;
    public static final int page_purchase_on_payment_canceled;
    public static final int page_purchase_on_payment_currency_code_not_support;
    public static final int page_purchase_on_sandbox_not_support;
    public static final int page_purchase_on_time_not_sync;
    public static final int page_purchase_on_too_many_request;
    public static final int wechat_pay_not_install;

    static {
      double_confirm_payment_error = 0x7f1200a3;
      page_purchase_on_internal_server_error = 0x7f120126;
      page_purchase_on_network_error = 0x7f120127;
      page_purchase_on_payment_canceled = 0x7f120128;
      page_purchase_on_payment_currency_code_not_support = 0x7f120129;
      page_purchase_on_payment_failed = 0x7f12012a;
      page_purchase_on_sandbox_not_support = 0x7f12012b;
      page_purchase_on_time_not_sync = 0x7f12012c;
      page_purchase_on_too_many_request = 0x7f12012d;
      wechat_pay_not_install = 0x7f1201b0;
    }

    private string() {}
  }

  public static final class style {
    public static final int TapInternational = 0x7f13019b;
    public static final int TapInternational_TextAppearance = 0x7f13019c;
    public static final int TapInternational_TextAppearance_Body = 0x7f13019d;
    public static final int TapInternational_TextAppearance_Body_12 = 0x7f13019e;
    public static final int TapInternational_TextAppearance_Body_13 = 0x7f13019f;
    public static final int TapInternational_TextAppearance_Body_14 = 0x7f1301a0;
    public static final int TapInternational_TextAppearance_Body_16 = 0x7f1301a1;
    public static final int TapInternational_TextAppearance_Body_16_Bold = 0x7f1301a2;
    public static final int TapInternational_TextAppearance_Body_16_Italic = 0x7f1301a3;
    public static final int TapInternational_TextAppearance_Caption = 0x7f1301a4;
    public static final int TapInternational_TextAppearance_Caption_10 = 0x7f1301a5;
    public static final int TapInternational_TextAppearance_Caption_11 = 0x7f1301a6;
    public static final int TapInternational_TextAppearance_Caption_11_Bold = 0x7f1301a7;
    public static final int TapInternational_TextAppearance_Caption_8 = 0x7f1301a8;
    public static final int TapInternational_TextAppearance_Caption_8_Bold = 0x7f1301a9;
    public static final int TapInternational_TextAppearance_Heading = 0x7f1301aa;
    public static final int TapInternational_TextAppearance_Heading_12 = 0x7f1301ab;
    public static final int TapInternational_TextAppearance_Heading_12_Bold = 0x7f1301ac;
    public static final int TapInternational_TextAppearance_Heading_12_Bold_Italic = 0x7f1301ad;
    public static final int TapInternational_TextAppearance_Heading_13 = 0x7f1301ae;
    public static final int TapInternational_TextAppearance_Heading_13_Bold = 0x7f1301af;
    public static final int TapInternational_TextAppearance_Heading_14 = 0x7f1301b0;
    public static final int TapInternational_TextAppearance_Heading_14_Bold = 0x7f1301b1;
    public static final int TapInternational_TextAppearance_Heading_14_Bold_Italic = 0x7f1301b2;
    public static final int TapInternational_TextAppearance_Heading_16 = 0x7f1301b3;
    public static final int TapInternational_TextAppearance_Heading_16_Bold = 0x7f1301b4;
    public static final int TapInternational_TextAppearance_Heading_16_Bold_Italic = 0x7f1301b5;
    public static final int TapInternational_TextAppearance_Heading_20 = 0x7f1301b6;
    public static final int TapInternational_TextAppearance_Heading_20_Bold = 0x7f1301b7;
    public static final int TapInternational_TextAppearance_Heading_20_Bold_Italic = 0x7f1301b8;
    public static final int TapInternational_TextAppearance_Heading_24 = 0x7f1301b9;
    public static final int TapInternational_TextAppearance_Heading_24_Bold = 0x7f1301ba;
    public static final int TapInternational_TextAppearance_Heading_24_Bold_Italic = 0x7f1301bb;
    public static final int TapInternational_TextAppearance_Heading_36 = 0x7f1301bc;
    public static final int TapInternational_TextAppearance_Heading_36_Bold = 0x7f1301bd;
    public static final int TapInternational_TextAppearance_Heading_68 = 0x7f1301be;
    public static final int TapInternational_TextAppearance_Heading_68_Bold = 0x7f1301bf;
    public static final int TapInternational_TextAppearance_Heading_68_Bold_Italic = 0x7f1301c0;

    private style() {}
  }
}
