/*
 * Shows a labelled slider whose value spans min to max, with a text label formatted by
 * formatCreate. The inner SeekBar counts from 0, so progress is stored as value minus min, and min
 * is added back in getValue and onProgressChanged. Both the constructor and the init overloads set
 * formatCreate, min and max before moving progress, because moving it calls onProgressChanged,
 * which reads them. SeekBar events are passed on to an optional ProgressChangedListener with this
 * view as the source.
 */
package com.elviren.app.locator.view.view_07b;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.R;

public class SeekBarView extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    @BindView(R.id.tv1)
    android.widget.TextView tv1;
    @BindView(R.id.sb)
    SeekBar sb;
    @BindView(R.id.tv2)
    android.widget.TextView tv2;
    @BindView(R.id.separator)
    View separator;

    private int min;
    private int max;
    private FormatCreate formatCreate;

    public SeekBarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Values are read back by their position in this array, not by styleable index: 0 is read
        // as the title resource, 1 as min, 2 as max, 3 as the default and 4 as the suffix
        // resource.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                        android.R.attr.title,
                        R.styleable.SeekBarView[2],
                        R.styleable.SeekBarView[1],
                        R.styleable.SeekBarView[0],
                        R.styleable.SeekBarView[3]
                }
                , 0, 0);

        int nameId = a.getResourceId(0, 0);
        // Missing attributes fall back to min 0, max 100 and default 0.
        int min = a.getInt(1, 0);
        int max = a.getInt(2, 100);
        int defaultValue = a.getInt(3, 0);
        int suffixId = a.getResourceId(4, 0);

        a.recycle();

        LayoutInflater mInflater = LayoutInflater.from(context);
        View mainView = mInflater.inflate(R.layout.item_07b_seekbar, this, true);

        ButterKnife.bind(this, mainView);

        sb.setOnSeekBarChangeListener(this);

        if (nameId != 0) tv1.setText(nameId);

        this.min = min;
        this.max = max;
        // A suffix id of 0 means no suffix, and a null or empty suffix formats 7 as "7"; a suffix
        // such as "%" gives "7%".
        String suffix = suffixId == 0 ? null : getResources().getString(suffixId);
        formatCreate = suffix == null || suffix.isEmpty() ? integer -> integer + "" : integer -> integer + suffix;
        // The label starts from the SeekBar's current progress plus min, before the range is
        // applied; onProgressChanged rewrites it if the setProgress below changes progress.
        tv2.setText(getText(getValue()));

        separator.setVisibility(VISIBLE);

        // The SeekBar range is 0..max-min, so min 10 and max 50 give 0..40, and a default of 25
        // becomes progress 15.
        sb.setMax(this.max - this.min);
        sb.setProgress(defaultValue - this.min);
    }

    public void init(String name, int min, int max, int defaultValue, String suffix) {
        init(name, min, max, defaultValue, suffix, VISIBLE);
    }

    public void init(String name, int min, int max, int defaultValue, String suffix, int downLineVisibility) {
        init(name, min, max, defaultValue, suffix == null || suffix.isEmpty() ?
                integer -> integer + "" : integer -> integer + suffix, downLineVisibility);
    }

    /**
     * The formatter and min are set first because setProgress may call onProgressChanged, which
     * formats progress + min; setMax comes before setProgress because the SeekBar limits progress
     * to its current max.
     */
    public void init(String name, int min, int max, int defaultValue, FormatCreate formatCreate, int downLineVisibility) {
        this.formatCreate = formatCreate;

        tv1.setText(name);

        this.min = min;
        this.max = max;

        sb.setMax(this.max - this.min);
        sb.setProgress(defaultValue - this.min);

        tv2.setText(getText(getValue()));
        separator.setVisibility(downLineVisibility);
    }

    private ProgressChangedListener progressChangedListener;

    public ProgressChangedListener getProgressChangedListener() {
        return progressChangedListener;
    }

    public void setProgressChangedListener(ProgressChangedListener progressChangedListener) {
        this.progressChangedListener = progressChangedListener;
    }

    private String getText(int v) {
        return getText(v, formatCreate);
    }

    private String getText(int v, FormatCreate formatCreate) {
        return formatCreate.formatValue(v);
    }

    public void setValue(int value) {
        // Clamps to [min, max] first, so with min 10 and max 50, setValue(70) stores progress 40
        // and shows 50.
        value = Math.max(min, Math.min(value, max));
        sb.setProgress(value - min);
        tv2.setText(getText(value));
    }

    public int getValue() {
        return sb.getProgress() + min;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Turns SeekBar progress back into the view's value before formatting and forwarding it.
        int v = progress + min;
        tv2.setText(getText(v));
        if (progressChangedListener != null)
            progressChangedListener.onProgressChanged(this, v, fromUser);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (progressChangedListener != null)
            progressChangedListener.onStartTrackingTouch(this);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (progressChangedListener != null)
            progressChangedListener.onStopTrackingTouch(this);
    }

    public interface FormatCreate {
        String formatValue(int v);
    }

    public interface ProgressChangedListener {
        void onStartTrackingTouch(SeekBarView view);

        void onProgressChanged(SeekBarView view, int progress, boolean fromUser);

        void onStopTrackingTouch(SeekBarView view);
    }
}
