/*
 * Callback that receives the spinner, the item's view, the chosen position and the item's id.
 */
package com.bellevio.news.component.nicespinner;

import android.view.View;

public interface OnSpinnerItemSelectedListener {

  void onItemSelected(NiceSpinner parent, View view, int position, long id);
}
