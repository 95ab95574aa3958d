/*
 * Holds integer identifiers for string resources, including the complete and delete labels and the
 * digits num_0 to num_9.
 */
package com.easy.view;

public final class R$string {

  public static int a = 2131886080;

  public static int b = 2131886116;

  public static int c = 2131886129;

  public static int complete = 2131886187;

  public static int complete_deletion = 2131886188;

  public static int d = 2131886191;

  public static int delete = 2131886196;

  public static int e = 2131886198;

  public static int f = 2131886204;

  /**
   * num_0 to num_9 are consecutive from 2131886400, so num_6 is 2131886406.
   */
  public static int num_0 = 2131886400;

  public static int num_1 = 2131886401;

  public static int num_2 = 2131886402;

  public static int num_3 = 2131886403;

  public static int num_4 = 2131886404;

  public static int num_5 = 2131886405;

  public static int num_6 = 2131886406;

  public static int num_7 = 2131886407;

  public static int num_8 = 2131886408;

  public static int num_9 = 2131886409;

  private R$string() {
  }
}
