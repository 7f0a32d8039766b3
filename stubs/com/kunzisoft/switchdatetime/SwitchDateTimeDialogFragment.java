/*
 * Small working replacement for SwitchDateTimeDialogFragment (com.kunzisoft.switchdatetime), a
 * library that no package registry serves. Written from the app's callers: a dialog whose header
 * switches between Android's DatePicker (calendar) and TimePicker; the positive button gives the
 * chosen date and time (seconds zero) to the OnButtonClickListener.
 */
package com.kunzisoft.switchdatetime;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Date;

public class SwitchDateTimeDialogFragment extends DialogFragment {

    private static final String TAG_LABEL = "LABEL";
    private static final String TAG_POSITIVE_BUTTON = "POSITIVE_BUTTON";
    private static final String TAG_NEGATIVE_BUTTON = "NEGATIVE_BUTTON";

    private OnButtonClickListener mListener;
    private boolean startAtCalendarView = false;

    public static SwitchDateTimeDialogFragment newInstance(String label, String positiveButton, String negativeButton) {
        SwitchDateTimeDialogFragment fragment = new SwitchDateTimeDialogFragment();
        Bundle args = new Bundle();
        args.putString(TAG_LABEL, label);
        args.putString(TAG_POSITIVE_BUTTON, positiveButton);
        args.putString(TAG_NEGATIVE_BUTTON, negativeButton);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The dialog opens on the calendar instead of the clock.
     */
    public void startAtCalendarView() {
        startAtCalendarView = true;
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.mListener = onButtonClickListener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        android.content.Context context = requireActivity();
        float density = context.getResources().getDisplayMetrics().density;
        Calendar now = Calendar.getInstance();

        final DatePicker datePicker = new DatePicker(context);
        // The pickers always open on the current date and time. This stub keeps no default,
        // minimum or maximum date, unlike the library's dialog, which lets a caller set these
        // before showing it.
        datePicker.updateDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(DateFormat.is24HourFormat(context));
        timePicker.setHour(now.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(now.get(Calendar.MINUTE));

        // header: the chosen date and time; a tap on either shows its picker
        final TextView dateText = new TextView(context);
        final TextView timeText = new TextView(context);
        int padding = (int) (12 * density);
        dateText.setPadding(padding, padding, padding, padding);
        timeText.setPadding(padding, padding, padding, padding);
        dateText.setTextSize(18);
        timeText.setTextSize(18);
        Runnable updateHeader = () -> {
            Date date = readDate(datePicker, timePicker);
            dateText.setText(DateFormat.getMediumDateFormat(context).format(date));
            timeText.setText(DateFormat.getTimeFormat(context).format(date));
        };
        updateHeader.run();
        datePicker.setOnDateChangedListener((view, year, monthOfYear, dayOfMonth) -> updateHeader.run());
        timePicker.setOnTimeChangedListener((view, hourOfDay, minute) -> updateHeader.run());
        dateText.setOnClickListener(v -> {
            datePicker.setVisibility(View.VISIBLE);
            timePicker.setVisibility(View.GONE);
        });
        timeText.setOnClickListener(v -> {
            datePicker.setVisibility(View.GONE);
            timePicker.setVisibility(View.VISIBLE);
        });
        datePicker.setVisibility(startAtCalendarView ? View.VISIBLE : View.GONE);
        timePicker.setVisibility(startAtCalendarView ? View.GONE : View.VISIBLE);

        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER);
        header.addView(dateText);
        header.addView(timeText);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(datePicker);
        root.addView(timePicker);

        return new AlertDialog.Builder(context)
                .setTitle(args.getString(TAG_LABEL))
                .setView(root)
                .setPositiveButton(args.getString(TAG_POSITIVE_BUTTON), (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onPositiveButtonClick(readDate(datePicker, timePicker));
                    }
                })
                .setNegativeButton(args.getString(TAG_NEGATIVE_BUTTON), (dialog, which) -> {
                    if (mListener != null) {
                        mListener.onNegativeButtonClick(readDate(datePicker, timePicker));
                    }
                })
                .create();
    }

    private static Date readDate(DatePicker datePicker, TimePicker timePicker) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                timePicker.getHour(), timePicker.getMinute(), 0);
        return calendar.getTime();
    }

    public interface OnButtonClickListener {
        void onPositiveButtonClick(Date date);

        void onNegativeButtonClick(Date date);
    }
}
