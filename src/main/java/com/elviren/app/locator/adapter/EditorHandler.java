/*
 * Returns false for every editor action, which reports the action as not handled.
 */
package com.elviren.app.locator.adapter;

import android.view.KeyEvent;
import android.widget.TextView;

public class EditorHandler {
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event){
        return false;
    }
}
