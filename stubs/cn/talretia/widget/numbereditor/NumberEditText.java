/*
 * Small working replacement for NumberEditText (cn.talretia.widget.numbereditor), the missing
 * view of a partly vendored library that no package registry serves (NumberConvertor and
 * BigDecimalUtil of the first commit are its other parts). Written from the app's callers: an
 * EditText holding a number kept between a minimum and a maximum, shown through the
 * NumberConvertor; values typed in range become the current value and are reported to the
 * OnValueChangeListener, and the text is written back in the convertor's form when editing ends.
 */
package cn.talretia.widget.numbereditor;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import java.math.BigDecimal;

public class NumberEditText extends AppCompatEditText {

    public interface OnValueChangeListener {
        void onValueChange(double value);
    }

    private double minValue = 0;
    private double maxValue = Double.MAX_VALUE;
    private double currentValue = 0;
    private NumberConvertor numberConvertor = number -> BigDecimal.valueOf(number).stripTrailingZeros().toPlainString();
    private OnValueChangeListener onValueChangeListener;
    private boolean settingText;

    public NumberEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        setSingleLine(true);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!settingText) {
                    onTyped(s.toString());
                }
            }
        });
        setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                showCurrentValue();
            }
        });
        setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                showCurrentValue();
            }
            return false;
        });
        showCurrentValue();
    }

    public void setNumberConvertor(NumberConvertor numberConvertor) {
        this.numberConvertor = numberConvertor;
        showCurrentValue();
    }

    public void setMinValue(double minValue) {
        this.minValue = minValue;
        if (currentValue < minValue) {
            setCurrentValue(minValue);
        }
    }

    public void setMaxValue(double maxValue) {
        this.maxValue = maxValue;
        if (currentValue > maxValue) {
            setCurrentValue(maxValue);
        }
    }

    /**
     * A value outside the bounds is brought to the nearest bound.
     */
    public void setCurrentValue(double value) {
        changeValue(Math.max(minValue, Math.min(value, maxValue)));
        showCurrentValue();
    }

    public double getCurrentValue() {
        return currentValue;
    }

    public void setOnValueChangeListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    /**
     * Text that is not a number in range leaves the current value as it is.
     */
    private void onTyped(String text) {
        double value;
        try {
            value = Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (value >= minValue && value <= maxValue) {
            changeValue(value);
        }
    }

    private void changeValue(double value) {
        if (value == currentValue) {
            return;
        }
        currentValue = value;
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(value);
        }
    }

    private void showCurrentValue() {
        if (numberConvertor == null) {
            return;
        }
        settingText = true;
        setText(numberConvertor.convert(currentValue));
        settingText = false;
    }
}
