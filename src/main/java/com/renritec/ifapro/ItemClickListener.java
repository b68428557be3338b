/*
 * Callback interface reporting which view and list position were clicked.
 */
package com.renritec.ifapro;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View view, int position);
}
