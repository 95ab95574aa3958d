/*
 * Holds ten dialog animation identifiers, an in and out pair for each of bottom, left, right, top
 * and scale, numbered consecutively.
 */
package com.easy.view;

public final class R$anim {

  public static int dialog_from_bottom_anim_in = 2130772000;

  public static int dialog_from_bottom_anim_out = 2130772001;

  public static int dialog_from_left_anim_in = 2130772002;

  public static int dialog_from_left_anim_out = 2130772003;

  public static int dialog_from_right_anim_in = 2130772004;

  public static int dialog_from_right_anim_out = 2130772005;

  public static int dialog_from_top_anim_in = 2130772006;

  public static int dialog_from_top_anim_out = 2130772007;

  public static int dialog_scale_anim_in = 2130772008;

  public static int dialog_scale_anim_out = 2130772009;

  /**
   * Private so no instance is made, since callers read only the static fields.
   */
  private R$anim() {
  }
}
