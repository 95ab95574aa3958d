/*
 * Maps custom view attribute names to integer identifiers in ascending order. The same numbers are
 * the entries of the R$styleable arrays, so a view finds an attribute's value by its position in
 * those arrays.
 */
package com.easy.view;

public final class R$attr {

  /**
   * These fields are not final, so they are not compile-time constants and each use reads the
   * current value; boxBackgroundColor, for example, matches the first entry of the EasyEditText
   * array.
   */
  public static int boxBackgroundColor = 2130968695;

  public static int boxFocusStrokeColor = 2130968702;

  public static int boxNum = 2130968703;

  public static int boxStrokeColor = 2130968704;

  public static int boxStrokeWidth = 2130968706;

  public static int boxWidth = 2130968708;

  public static int ciphertext = 2130968773;

  public static int countdown = 2130968915;

  public static int customAngle = 2130968927;

  public static int gradient = 2130969100;

  public static int gradientColorArray = 2130969101;

  public static int max = 2130969333;

  public static int maxProgress = 2130969342;

  public static int progress = 2130969457;

  public static int progressbarBackgroundColor = 2130969460;

  public static int progressbarColor = 2130969461;

  public static int radius = 2130969466;

  public static int separator = 2130969507;

  public static int strokeWidth = 2130969573;

  public static int text = 2130969626;

  public static int textColor = 2130969665;

  public static int textSize = 2130969678;

  public static int unit = 2130969760;

  private R$attr() {
  }
}
