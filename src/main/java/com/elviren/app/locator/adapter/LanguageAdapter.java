/*
 * Adds nothing to BaseCheckAdapter and only passes the row list to it.
 */
package com.elviren.app.locator.adapter;

import java.util.List;

public class LanguageAdapter extends BaseCheckAdapter {

    public LanguageAdapter(List data) {
        super(data);
    }
}
