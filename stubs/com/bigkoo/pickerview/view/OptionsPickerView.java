/*
 * Small working replacement for OptionsPickerView of Android-PickerView
 * (com.bigkoo.pickerview.view), a library that no package registry serves. Written from the
 * app's callers: a bottom dialog with Cancel / OK and one WheelView over the options; OK tells
 * the listener the chosen position and the view the picker was shown for.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one wheel over the options in a Dialog pinned to the bottom of the window, with Cancel and
 * OK above it. setPicker and setSelectOptions only store values; show() builds every view anew and
 * does nothing while its dialog is still showing. OK reads the wheel, dismisses, then calls the
 * listener only for a position inside the options.
 */
public class OptionsPickerView<T> {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private final Integer textColorCenter;
    private final Integer cancelColor;
    private final Integer submitColor;
    private List<T> options = new ArrayList<>();
    private int selectOption;
    private View clickView;
    private Dialog dialog;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, Integer textColorCenter,
                             Integer cancelColor, Integer submitColor) {
        this.context = context;
        this.listener = listener;
        this.textColorCenter = textColorCenter;
        this.cancelColor = cancelColor;
        this.submitColor = submitColor;
    }

    public void setPicker(List<T> optionsItems) {
        this.options = optionsItems == null ? new ArrayList<T>() : optionsItems;
    }

    public void setSelectOptions(int option1) {
        this.selectOption = option1;
    }

    /**
     * The listener is later told this view.
     */
    public void show(View v) {
        this.clickView = v;
        show();
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        final WheelView wheelView = new WheelView(context);
        wheelView.setAdapter(new ArrayWheelAdapter<>(options));
        wheelView.setCurrentItem(selectOption);
        if (textColorCenter != null) {
            wheelView.setTextColor(textColorCenter);
        }

        Button cancel = new Button(context, null, android.R.attr.borderlessButtonStyle);
        cancel.setText(android.R.string.cancel);
        if (cancelColor != null) {
            cancel.setTextColor(cancelColor);
        }
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(context, null, android.R.attr.borderlessButtonStyle);
        submit.setText(android.R.string.ok);
        if (submitColor != null) {
            submit.setTextColor(submitColor);
        }
        submit.setOnClickListener(v -> {
            int chosen = wheelView.getCurrentItem();
            dismiss();
            if (listener != null && chosen < options.size()) {
                // This picker has a single wheel, so the second and third positions passed are
                // always 0, whereas the library's picker can link up to three wheels.
                listener.onOptionsSelect(chosen, 0, 0, clickView);
            }
        });

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TypedValue background = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.colorBackground, background, true)) {
            root.setBackgroundColor(background.data);
        }
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        wheelParams.bottomMargin = (int) (16 * density);
        root.addView(wheelView, wheelParams);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        dialog.show();
    }

    private boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    private void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
