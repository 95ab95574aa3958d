package com.easy.view;

/**
 * Each int[] lists the attribute ids one view reads in a single obtainStyledAttributes call. Each
 * companion int is a position in that array, not an attribute id. For example,
 * CircularProgressBar_textColor is 9, and CircularProgressBar[9] is 2130969665, which equals
 * R$attr.textColor.
 */
public final class R$styleable {

  /**
   * Attributes that can be used with a CircularProgressBar.
   * <p>
   * Includes the following attributes:<p>
   *
   * <table>
   * <colgroup>
   * <col width="25%" />
   * <col width="25%" />
   * <col width="25%" />
   * <col width="25%" />
   * </colgroup>
   * <tr><th><p>Attribute</p></th><th><p>Description</p></th></tr>
   * <tr><td><code>{@link #CircularProgressBar_gradient com.easy.view:gradient}</code></td><td></td></tr>
   * <tr><td><code>{@link #CircularProgressBar_gradientColorArray com.easy.view:gradientColorArray}</code></td><td></td></tr>
   * <tr><td><code>{@link #CircularProgressBar_maxProgress com.easy.view:maxProgress}</code></td><td></td></tr>
   * <tr><td><code>{@link #CircularProgressBar_progress com.easy.view:progress}</code></td><td></td></tr>
   * <tr><td><code>{@link #CircularProgressBar_progressbarBackgroundColor com.easy.view:progressbarBackgroundColor}</code></td><td></td></tr>
   * <tr><td><code>{@link #CircularProgressBar_progressbarColor com.easy.view:progressbarColor}</code></td><td></td></tr>
   * <tr><td><code>{@link #CircularProgressBar_radius com.easy.view:radius}</code></td><td></td></tr>
   * <tr><td><code>{@link #CircularProgressBar_strokeWidth com.easy.view:strokeWidth}</code></td><td></td></tr>
   * <tr><td><code>{@link #CircularProgressBar_text com.easy.view:text}</code></td><td></td></tr>
   * <tr><td><code>{@link #CircularProgressBar_textColor com.easy.view:textColor}</code></td><td></td></tr>
   * <tr><td><code>{@link #CircularProgressBar_textSize com.easy.view:textSize}</code></td><td></td></tr>
   * </table>
   *
   * @see #CircularProgressBar_gradient
   * @see #CircularProgressBar_gradientColorArray
   * @see #CircularProgressBar_maxProgress
   * @see #CircularProgressBar_progress
   * @see #CircularProgressBar_progressbarBackgroundColor
   * @see #CircularProgressBar_progressbarColor
   * @see #CircularProgressBar_radius
   * @see #CircularProgressBar_strokeWidth
   * @see #CircularProgressBar_text
   * @see #CircularProgressBar_textColor
   * @see #CircularProgressBar_textSize
   */
  public static int[] CircularProgressBar = {
    2130969100,
    2130969101,
    2130969342,
    2130969457,
    2130969460,
    2130969461,
    2130969466,
    2130969573,
    2130969626,
    2130969665,
    2130969678
  };

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#gradient}
   * attribute's value can be found in the {@link #CircularProgressBar} array.
   *
   * @attr name com.easy.view:gradient
   */
  public static int CircularProgressBar_gradient = 0;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#gradientColorArray}
   * attribute's value can be found in the {@link #CircularProgressBar} array.
   *
   * @attr name com.easy.view:gradientColorArray
   */
  public static int CircularProgressBar_gradientColorArray = 1;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#maxProgress}
   * attribute's value can be found in the {@link #CircularProgressBar} array.
   *
   * @attr name com.easy.view:maxProgress
   */
  public static int CircularProgressBar_maxProgress = 2;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#progress}
   * attribute's value can be found in the {@link #CircularProgressBar} array.
   *
   * @attr name com.easy.view:progress
   */
  public static int CircularProgressBar_progress = 3;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#progressbarBackgroundColor}
   * attribute's value can be found in the {@link #CircularProgressBar} array.
   *
   * @attr name com.easy.view:progressbarBackgroundColor
   */
  public static int CircularProgressBar_progressbarBackgroundColor = 4;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#progressbarColor}
   * attribute's value can be found in the {@link #CircularProgressBar} array.
   *
   * @attr name com.easy.view:progressbarColor
   */
  public static int CircularProgressBar_progressbarColor = 5;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#radius}
   * attribute's value can be found in the {@link #CircularProgressBar} array.
   *
   * @attr name com.easy.view:radius
   */
  public static int CircularProgressBar_radius = 6;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#strokeWidth}
   * attribute's value can be found in the {@link #CircularProgressBar} array.
   *
   * @attr name com.easy.view:strokeWidth
   */
  public static int CircularProgressBar_strokeWidth = 7;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#text}
   * attribute's value can be found in the {@link #CircularProgressBar} array.
   *
   * @attr name com.easy.view:text
   */
  public static int CircularProgressBar_text = 8;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#textColor}
   * attribute's value can be found in the {@link #CircularProgressBar} array.
   *
   * @attr name com.easy.view:textColor
   */
  public static int CircularProgressBar_textColor = 9;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#textSize}
   * attribute's value can be found in the {@link #CircularProgressBar} array.
   *
   * @attr name com.easy.view:textSize
   */
  public static int CircularProgressBar_textSize = 10;

  /**
   * Attributes that can be used with a EasyEditText.
   * <p>
   * Includes the following attributes:<p>
   *
   * <table>
   * <colgroup>
   * <col width="25%" />
   * <col width="25%" />
   * <col width="25%" />
   * <col width="25%" />
   * </colgroup>
   * <tr><th><p>Attribute</p></th><th><p>Description</p></th></tr>
   * <tr><td><code>{@link #EasyEditText_boxBackgroundColor com.easy.view:boxBackgroundColor}</code></td><td></td></tr>
   * <tr><td><code>{@link #EasyEditText_boxFocusStrokeColor com.easy.view:boxFocusStrokeColor}</code></td><td></td></tr>
   * <tr><td><code>{@link #EasyEditText_boxNum com.easy.view:boxNum}</code></td><td></td></tr>
   * <tr><td><code>{@link #EasyEditText_boxStrokeColor com.easy.view:boxStrokeColor}</code></td><td></td></tr>
   * <tr><td><code>{@link #EasyEditText_boxStrokeWidth com.easy.view:boxStrokeWidth}</code></td><td></td></tr>
   * <tr><td><code>{@link #EasyEditText_boxWidth com.easy.view:boxWidth}</code></td><td></td></tr>
   * <tr><td><code>{@link #EasyEditText_ciphertext com.easy.view:ciphertext}</code></td><td></td></tr>
   * <tr><td><code>{@link #EasyEditText_textColor com.easy.view:textColor}</code></td><td></td></tr>
   * <tr><td><code>{@link #EasyEditText_textSize com.easy.view:textSize}</code></td><td></td></tr>
   * </table>
   *
   * @see #EasyEditText_boxBackgroundColor
   * @see #EasyEditText_boxFocusStrokeColor
   * @see #EasyEditText_boxNum
   * @see #EasyEditText_boxStrokeColor
   * @see #EasyEditText_boxStrokeWidth
   * @see #EasyEditText_boxWidth
   * @see #EasyEditText_ciphertext
   * @see #EasyEditText_textColor
   * @see #EasyEditText_textSize
   */
  public static int[] EasyEditText = {
    2130968695,
    2130968702,
    2130968703,
    2130968704,
    2130968706,
    2130968708,
    2130968773,
    2130969665,
    2130969678
  };

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#boxBackgroundColor}
   * attribute's value can be found in the {@link #EasyEditText} array.
   *
   * @attr name com.easy.view:boxBackgroundColor
   */
  public static int EasyEditText_boxBackgroundColor = 0;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#boxFocusStrokeColor}
   * attribute's value can be found in the {@link #EasyEditText} array.
   *
   * @attr name com.easy.view:boxFocusStrokeColor
   */
  public static int EasyEditText_boxFocusStrokeColor = 1;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#boxNum}
   * attribute's value can be found in the {@link #EasyEditText} array.
   *
   * @attr name com.easy.view:boxNum
   */
  public static int EasyEditText_boxNum = 2;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#boxStrokeColor}
   * attribute's value can be found in the {@link #EasyEditText} array.
   *
   * @attr name com.easy.view:boxStrokeColor
   */
  public static int EasyEditText_boxStrokeColor = 3;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#boxStrokeWidth}
   * attribute's value can be found in the {@link #EasyEditText} array.
   *
   * @attr name com.easy.view:boxStrokeWidth
   */
  public static int EasyEditText_boxStrokeWidth = 4;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#boxWidth}
   * attribute's value can be found in the {@link #EasyEditText} array.
   *
   * @attr name com.easy.view:boxWidth
   */
  public static int EasyEditText_boxWidth = 5;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#ciphertext}
   * attribute's value can be found in the {@link #EasyEditText} array.
   *
   * @attr name com.easy.view:ciphertext
   */
  public static int EasyEditText_ciphertext = 6;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#textColor}
   * attribute's value can be found in the {@link #EasyEditText} array.
   *
   * @attr name com.easy.view:textColor
   */
  public static int EasyEditText_textColor = 7;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#textSize}
   * attribute's value can be found in the {@link #EasyEditText} array.
   *
   * @attr name com.easy.view:textSize
   */
  public static int EasyEditText_textSize = 8;

  /**
   * Attributes that can be used with a MacAddressEditText.
   * <p>
   * Includes the following attributes:<p>
   *
   * <table>
   * <colgroup>
   * <col width="25%" />
   * <col width="25%" />
   * <col width="25%" />
   * <col width="25%" />
   * </colgroup>
   * <tr><th><p>Attribute</p></th><th><p>Description</p></th></tr>
   * <tr><td><code>{@link #MacAddressEditText_boxBackgroundColor com.easy.view:boxBackgroundColor}</code></td><td></td></tr>
   * <tr><td><code>{@link #MacAddressEditText_boxStrokeColor com.easy.view:boxStrokeColor}</code></td><td></td></tr>
   * <tr><td><code>{@link #MacAddressEditText_boxStrokeWidth com.easy.view:boxStrokeWidth}</code></td><td></td></tr>
   * <tr><td><code>{@link #MacAddressEditText_boxWidth com.easy.view:boxWidth}</code></td><td></td></tr>
   * <tr><td><code>{@link #MacAddressEditText_separator com.easy.view:separator}</code></td><td></td></tr>
   * <tr><td><code>{@link #MacAddressEditText_textColor com.easy.view:textColor}</code></td><td></td></tr>
   * <tr><td><code>{@link #MacAddressEditText_textSize com.easy.view:textSize}</code></td><td></td></tr>
   * </table>
   *
   * @see #MacAddressEditText_boxBackgroundColor
   * @see #MacAddressEditText_boxStrokeColor
   * @see #MacAddressEditText_boxStrokeWidth
   * @see #MacAddressEditText_boxWidth
   * @see #MacAddressEditText_separator
   * @see #MacAddressEditText_textColor
   * @see #MacAddressEditText_textSize
   */
  public static int[] MacAddressEditText = {
    2130968695,
    2130968704,
    2130968706,
    2130968708,
    2130969507,
    2130969665,
    2130969678
  };

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#boxBackgroundColor}
   * attribute's value can be found in the {@link #MacAddressEditText} array.
   *
   * @attr name com.easy.view:boxBackgroundColor
   */
  public static int MacAddressEditText_boxBackgroundColor = 0;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#boxStrokeColor}
   * attribute's value can be found in the {@link #MacAddressEditText} array.
   *
   * @attr name com.easy.view:boxStrokeColor
   */
  public static int MacAddressEditText_boxStrokeColor = 1;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#boxStrokeWidth}
   * attribute's value can be found in the {@link #MacAddressEditText} array.
   *
   * @attr name com.easy.view:boxStrokeWidth
   */
  public static int MacAddressEditText_boxStrokeWidth = 2;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#boxWidth}
   * attribute's value can be found in the {@link #MacAddressEditText} array.
   *
   * @attr name com.easy.view:boxWidth
   */
  public static int MacAddressEditText_boxWidth = 3;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#separator}
   * attribute's value can be found in the {@link #MacAddressEditText} array.
   *
   * @attr name com.easy.view:separator
   */
  public static int MacAddressEditText_separator = 4;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#textColor}
   * attribute's value can be found in the {@link #MacAddressEditText} array.
   *
   * @attr name com.easy.view:textColor
   */
  public static int MacAddressEditText_textColor = 5;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#textSize}
   * attribute's value can be found in the {@link #MacAddressEditText} array.
   *
   * @attr name com.easy.view:textSize
   */
  public static int MacAddressEditText_textSize = 6;

  /**
   * Attributes that can be used with a PieProgressBar.
   * <p>
   * Includes the following attributes:<p>
   *
   * <table>
   * <colgroup>
   * <col width="25%" />
   * <col width="25%" />
   * <col width="25%" />
   * <col width="25%" />
   * </colgroup>
   * <tr><th><p>Attribute</p></th><th><p>Description</p></th></tr>
   * <tr><td><code>{@link #PieProgressBar_customAngle com.easy.view:customAngle}</code></td><td></td></tr>
   * <tr><td><code>{@link #PieProgressBar_gradient com.easy.view:gradient}</code></td><td></td></tr>
   * <tr><td><code>{@link #PieProgressBar_gradientColorArray com.easy.view:gradientColorArray}</code></td><td></td></tr>
   * <tr><td><code>{@link #PieProgressBar_maxProgress com.easy.view:maxProgress}</code></td><td></td></tr>
   * <tr><td><code>{@link #PieProgressBar_progress com.easy.view:progress}</code></td><td></td></tr>
   * <tr><td><code>{@link #PieProgressBar_progressbarColor com.easy.view:progressbarColor}</code></td><td></td></tr>
   * <tr><td><code>{@link #PieProgressBar_radius com.easy.view:radius}</code></td><td></td></tr>
   * <tr><td><code>{@link #PieProgressBar_strokeWidth com.easy.view:strokeWidth}</code></td><td></td></tr>
   * </table>
   *
   * @see #PieProgressBar_customAngle
   * @see #PieProgressBar_gradient
   * @see #PieProgressBar_gradientColorArray
   * @see #PieProgressBar_maxProgress
   * @see #PieProgressBar_progress
   * @see #PieProgressBar_progressbarColor
   * @see #PieProgressBar_radius
   * @see #PieProgressBar_strokeWidth
   */
  public static int[] PieProgressBar = {
    2130968927,
    2130969100,
    2130969101,
    2130969342,
    2130969457,
    2130969461,
    2130969466,
    2130969573
  };

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#customAngle}
   * attribute's value can be found in the {@link #PieProgressBar} array.
   *
   * @attr name com.easy.view:customAngle
   */
  public static int PieProgressBar_customAngle = 0;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#gradient}
   * attribute's value can be found in the {@link #PieProgressBar} array.
   *
   * @attr name com.easy.view:gradient
   */
  public static int PieProgressBar_gradient = 1;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#gradientColorArray}
   * attribute's value can be found in the {@link #PieProgressBar} array.
   *
   * @attr name com.easy.view:gradientColorArray
   */
  public static int PieProgressBar_gradientColorArray = 2;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#maxProgress}
   * attribute's value can be found in the {@link #PieProgressBar} array.
   *
   * @attr name com.easy.view:maxProgress
   */
  public static int PieProgressBar_maxProgress = 3;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#progress}
   * attribute's value can be found in the {@link #PieProgressBar} array.
   *
   * @attr name com.easy.view:progress
   */
  public static int PieProgressBar_progress = 4;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#progressbarColor}
   * attribute's value can be found in the {@link #PieProgressBar} array.
   *
   * @attr name com.easy.view:progressbarColor
   */
  public static int PieProgressBar_progressbarColor = 5;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#radius}
   * attribute's value can be found in the {@link #PieProgressBar} array.
   *
   * @attr name com.easy.view:radius
   */
  public static int PieProgressBar_radius = 6;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#strokeWidth}
   * attribute's value can be found in the {@link #PieProgressBar} array.
   *
   * @attr name com.easy.view:strokeWidth
   */
  public static int PieProgressBar_strokeWidth = 7;

  /**
   * Attributes that can be used with a TimingTextView.
   * <p>
   * Includes the following attributes:<p>
   *
   * <table>
   * <colgroup>
   * <col width="25%" />
   * <col width="25%" />
   * <col width="25%" />
   * <col width="25%" />
   * </colgroup>
   * <tr><th><p>Attribute</p></th><th><p>Description</p></th></tr>
   * <tr><td><code>{@link #TimingTextView_countdown com.easy.view:countdown}</code></td><td></td></tr>
   * <tr><td><code>{@link #TimingTextView_max com.easy.view:max}</code></td><td></td></tr>
   * <tr><td><code>{@link #TimingTextView_unit com.easy.view:unit}</code></td><td></td></tr>
   * </table>
   *
   * @see #TimingTextView_countdown
   * @see #TimingTextView_max
   * @see #TimingTextView_unit
   */
  public static int[] TimingTextView = {
    2130968915,
    2130969333,
    2130969760
  };

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#countdown}
   * attribute's value can be found in the {@link #TimingTextView} array.
   *
   * @attr name com.easy.view:countdown
   */
  public static int TimingTextView_countdown = 0;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#max}
   * attribute's value can be found in the {@link #TimingTextView} array.
   *
   * @attr name com.easy.view:max
   */
  public static int TimingTextView_max = 1;

  /**
   * <p>This symbol is the offset where the {@link com.easy.view.R.attr#unit}
   * attribute's value can be found in the {@link #TimingTextView} array.
   *
   * @attr name com.easy.view:unit
   */
  public static int TimingTextView_unit = 2;

  /**
   * Holds only static tables, so it is never instantiated.
   */
  private R$styleable() {
  }
}
