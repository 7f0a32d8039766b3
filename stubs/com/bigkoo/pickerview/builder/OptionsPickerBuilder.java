/*
 * Small working replacement for OptionsPickerBuilder of Android-PickerView
 * (com.bigkoo.pickerview.builder), a library that no package registry serves. Written from the
 * app's callers: collects the listener, colours and first selection of an OptionsPickerView.
 */
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

/**
 * Collects the listener, three optional colours and the first selected position, and build()
 * passes them to a new OptionsPickerView; a colour never set stays null, so the view keeps that
 * text's default colour.
 */
public class OptionsPickerBuilder {

    private final Context context;
    private final OnOptionsSelectListener listener;
    private Integer textColorCenter;
    private Integer cancelColor;
    private Integer submitColor;
    private int selectOption;

    public OptionsPickerBuilder(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public OptionsPickerBuilder setTextColorCenter(int textColorCenter) {
        this.textColorCenter = textColorCenter;
        return this;
    }

    public OptionsPickerBuilder setCancelColor(int cancelColor) {
        this.cancelColor = cancelColor;
        return this;
    }

    public OptionsPickerBuilder setSubmitColor(int submitColor) {
        this.submitColor = submitColor;
        return this;
    }

    public OptionsPickerBuilder setSelectOptions(int option1) {
        this.selectOption = option1;
        return this;
    }

    public <T> OptionsPickerView<T> build() {
        OptionsPickerView<T> pickerView = new OptionsPickerView<>(context, listener, textColorCenter, cancelColor, submitColor);
        pickerView.setSelectOptions(selectOption);
        return pickerView;
    }
}
