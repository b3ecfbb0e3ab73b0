/*
 * Maps the integer ids 0, 1 and 2 to START, END and CENTER popup text alignment.
 */
package com.bellevio.news.component.nicespinner;

public enum PopUpTextAlignment {
  START(0),
  END(1),
  CENTER(2);

  public final int id;

  PopUpTextAlignment(int id) {
    this.id = id;
  }

  public static PopUpTextAlignment fromId(int id) {
    for (PopUpTextAlignment value : PopUpTextAlignment.values()) {
      if (value.id == id) {
        return value;
      }
    }
    // Any id not matched above, such as -1 or 3, falls back to CENTER instead of returning null.
    return CENTER;
  }
}
