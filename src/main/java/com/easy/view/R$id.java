/*
 * Holds integer identifiers for views in the library's layouts: digit keys, hex letter keys,
 * complete and delete keys, text fields, a list, a toolbar, and the names bottom, left, right and
 * top.
 */
package com.easy.view;

public final class R$id {

  public static int bottom = 2131361891;

  /**
   * btn_0 to btn_9 run consecutively from 2131361901, so each digit key equals that base plus its
   * digit; for example, btn_7 is 2131361908.
   */
  public static int btn_0 = 2131361901;

  public static int btn_1 = 2131361902;

  public static int btn_2 = 2131361903;

  public static int btn_3 = 2131361904;

  public static int btn_4 = 2131361905;

  public static int btn_5 = 2131361906;

  public static int btn_6 = 2131361907;

  public static int btn_7 = 2131361908;

  public static int btn_8 = 2131361909;

  public static int btn_9 = 2131361910;

  /**
   * The letter keys are not contiguous, because btn_complete, btn_del and btn_delete_all fall
   * between btn_c and btn_f. Find a letter key by its field and not by an offset.
   */
  public static int btn_a = 2131361911;

  public static int btn_b = 2131361912;

  public static int btn_c = 2131361913;

  public static int btn_complete = 2131361914;

  public static int btn_d = 2131361915;

  public static int btn_del = 2131361916;

  public static int btn_delete_all = 2131361917;

  public static int btn_e = 2131361918;

  public static int btn_f = 2131361919;

  public static int h = 2131362052;

  public static int left = 2131362085;

  public static int m = 2131362101;

  public static int right = 2131362225;

  public static int rv_string = 2131362233;

  public static int s = 2131362234;

  public static int toolbar = 2131362330;

  public static int top = 2131362331;

  public static int tv_cancel = 2131362346;

  public static int tv_confirm = 2131362347;

  public static int tv_content = 2131362348;

  public static int tv_string = 2131362350;

  public static int tv_title = 2131362351;

  public static int view = 2131362361;

  public static int view_1 = 2131362362;

  public static int view_2 = 2131362363;

  private R$id() {
  }
}
