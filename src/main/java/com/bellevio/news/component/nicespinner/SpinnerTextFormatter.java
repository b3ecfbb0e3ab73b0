/*
 * Converts a spinner item of type T into Spannable text.
 */
package com.bellevio.news.component.nicespinner;

import android.text.Spannable;

public interface SpinnerTextFormatter<T> {

  Spannable format(T item);
}
