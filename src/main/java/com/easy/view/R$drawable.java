/*
 * Holds integer identifiers for eleven drawables: a divider, a close icon, two button selectors
 * and seven shapes, with the cancel and confirm shapes each in plain and pressed forms.
 */
package com.easy.view;

public final class R$drawable {

  public static int custom_divider = 2131230891;

  public static int round_close_24 = 2131231116;

  public static int selector_cancel_bg = 2131231117;

  public static int selector_confirm_bg = 2131231118;

  public static int shape_bottom_left_radius_16_bg = 2131231119;

  public static int shape_bottom_right_radius_16_bg = 2131231120;

  public static int shape_cancel_16_bg = 2131231121;

  public static int shape_cancel_pressed_16_bg = 2131231122;

  public static int shape_confirm_16_bg = 2131231123;

  public static int shape_confirm_pressed_16_bg = 2131231124;

  public static int shape_dialog_base_bg = 2131231125;

  private R$drawable() {
  }
}
