/*
 * Holds integer identifiers for eighteen named colors, listed alphabetically, with values that
 * rise along with the names.
 */
package com.easy.view;

public final class R$color {

  public static int black = 2131099683;

  public static int box_default_bg_color = 2131099692;

  public static int box_default_stroke_color = 2131099693;

  public static int dark_green = 2131099791;

  public static int gray_white = 2131099838;

  public static int green = 2131099839;

  public static int key_bg_color = 2131099842;

  public static int key_complete_bg_color = 2131099843;

  public static int key_tx_color = 2131099844;

  public static int line = 2131099845;

  public static int purple_200 = 2131100511;

  public static int purple_500 = 2131100512;

  public static int purple_700 = 2131100513;

  public static int teal_200 = 2131100526;

  public static int teal_700 = 2131100527;

  public static int tx_default_color = 2131100531;

  public static int white = 2131100534;

  public static int xy_color = 2131100543;

  /**
   * Private so no instance is made; the class serves only as a holder for its static fields.
   */
  private R$color() {
  }
}
