/*
 * Small working replacement for OnOptionsSelectListener of Android-PickerView
 * (com.bigkoo.pickerview.listener), a library that no package registry serves. Written from the
 * app's callers: told the chosen positions and the view the picker was shown for.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
