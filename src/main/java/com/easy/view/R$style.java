/*
 * Holds integer identifiers for eight styles: two dialog styles, a theme, and five animation
 * styles named after the R$anim pairs.
 */
package com.easy.view;

public final class R$style {

  public static int BottomSheetDialogStyle = 2131951903;

  public static int EasyDialog = 2131951908;

  public static int Theme_EasyView = 2131952194;

  public static int dialog_from_bottom_anim = 2131952781;

  public static int dialog_from_left_anim = 2131952782;

  public static int dialog_from_right_anim = 2131952783;

  public static int dialog_from_top_anim = 2131952784;

  public static int dialog_scale_anim = 2131952785;

  private R$style() {
  }
}
