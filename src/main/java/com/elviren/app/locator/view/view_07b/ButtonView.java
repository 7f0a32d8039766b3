/*
 * Combines a tips label with a save button inflated from a layout, configured from XML attributes
 * or from init calls. obtainAttributes reads the custom text attribute and an android:onClick
 * method name in one styled-attributes call. When a method name is present, it gives that name and
 * this view to DeclaredOnClickListener. The init overloads and setTips can later replace the
 * button listener, its text and the tips.
 */
package com.elviren.app.locator.view.view_07b;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.R;
import com.elviren.app.locator.view.DeclaredOnClickListener;

public class ButtonView extends RelativeLayout {

    @BindView(R.id.tv_tips)
    TextView tvTips;
    @BindView(R.id.btn_save)
    Button btnSave;

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_07b_button, this, true);
        ButterKnife.bind(this, view);
        obtainAttributes(context, attrs);
    }


    private void obtainAttributes(Context context, AttributeSet attrs) {
        // With null attrs nothing is applied, and the button keeps its layout text.
        if (attrs != null) {
            // append android:onClick so the declared handler is read together with the custom attributes
            int[] ids = new int[R.styleable.ButtonView.length + 1];
            System.arraycopy(R.styleable.ButtonView, 0, ids, 0, R.styleable.ButtonView.length);

            ids[ids.length - 1] = android.R.attr.onClick;
            final TypedArray a = context.obtainStyledAttributes(attrs, ids, 0, 0);
            // The ButtonView_text index still points to the same slot, because the styleable
            // entries were copied to the same positions.
            String text = a.getString(R.styleable.ButtonView_text);
            // The last slot holds the appended onClick attribute, so its value is read at that
            // index.
            String method = a.getString(ids.length - 1);
            if (!TextUtils.isEmpty(method)) {
                btnSave.setOnClickListener(new DeclaredOnClickListener(this, method));
            }

            // A null or empty text leaves the text from the layout.
            if (!TextUtils.isEmpty(text)) {
                btnSave.setText(text);
            }
            a.recycle();
        }
    }

    /**
     * Replaces any listener set from a declared onClick method.
     */
    public void init(String tips, OnClickListener onClickListener) {
        setTips(tips);
        btnSave.setOnClickListener(onClickListener);
    }

    public void init(String text, String tips, OnClickListener onClickListener) {
        btnSave.setText(text);
        setTips(tips);
        btnSave.setOnClickListener(onClickListener);
    }

    public void setTips(String tips) {
        // Only null hides the label; an empty string shows an empty label.
        if (tips == null) {
            tvTips.setVisibility(GONE);
        } else {
            tvTips.setVisibility(VISIBLE);
            tvTips.setText(tips);
        }
    }
}
