/*
 * Formats any item as an unstyled Spannable of its toString() text, so a null item throws
 * NullPointerException.
 */
package com.bellevio.news.component.nicespinner;

import android.text.Spannable;
import android.text.SpannableString;

public class SimpleSpinnerTextFormatter implements SpinnerTextFormatter<Object> {

  @Override
  public Spannable format(Object item) {
    return new SpannableString(item.toString());
  }
}
