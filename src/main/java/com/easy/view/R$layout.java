/*
 * Holds integer identifiers for five layouts: two dialogs, a list item and two keyboard layouts.
 */
package com.easy.view;

public final class R$layout {

  public static int dialog_select = 2131558458;

  public static int dialog_tip = 2131558459;

  public static int item_string = 2131558465;

  public static int lay_hex_keyboard = 2131558466;

  public static int lay_number_keyboard = 2131558467;

  private R$layout() {
  }
}
