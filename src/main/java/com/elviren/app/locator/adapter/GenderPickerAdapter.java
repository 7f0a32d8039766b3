/*
 * Provides the same single-choice check list as BaseCheckAdapter and only passes the list through
 * to it.
 */
package com.elviren.app.locator.adapter;

import java.util.List;

public class GenderPickerAdapter extends BaseCheckAdapter {
    public GenderPickerAdapter(List list){
        super(list);
    }
}
