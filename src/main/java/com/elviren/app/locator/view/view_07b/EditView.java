/*
 * Pairs a label with a CustomEditText inflated from a layout. init sets the label and the field's
 * hint, while setText and getText move the field's content in and out as plain strings.
 */
package com.elviren.app.locator.view.view_07b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.CustomEditText;

public class EditView extends RelativeLayout {
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.ev1)
    CustomEditText ev1;

    public EditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_07b_edit, this, true);
        ButterKnife.bind(this, view);
    }

    public void init(String label, String hint) {
        tv1.setText(label);
        ev1.setHint(hint);
    }

    public void setText(String s) {
        ev1.setText(s);
    }

    public String getText() {
        // Returns an empty string, not null, when the field is empty.
        return ev1.getText().toString();
    }
}
