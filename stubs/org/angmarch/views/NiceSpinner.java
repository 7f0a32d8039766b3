/*
 * Small working replacement for NiceSpinner (org.angmarch.views), a library that no package
 * registry serves. Written from the app's callers: a TextView showing the chosen entry of its
 * data source (the first one at start); a tap opens a ListPopupWindow of the entries below it.
 */
package org.angmarch.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.ListPopupWindow;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

public class NiceSpinner extends AppCompatTextView {

    private final List<Object> items = new ArrayList<>();
    private ListPopupWindow popupWindow;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        setOnClickListener(v -> showDropDown());
    }

    public <T> void attachDataSource(List<T> list) {
        items.clear();
        items.addAll(list);
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    private void showDropDown() {
        if (items.isEmpty() || (popupWindow != null && popupWindow.isShowing())) {
            return;
        }
        popupWindow = new ListPopupWindow(getContext());
        popupWindow.setAnchorView(this);
        popupWindow.setModal(true);
        popupWindow.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            setText(String.valueOf(items.get(position)));
            popupWindow.dismiss();
        });
        popupWindow.show();
    }
}
