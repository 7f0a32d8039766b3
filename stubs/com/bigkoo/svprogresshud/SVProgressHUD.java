/*
 * Small working replacement for SVProgressHUD (com.bigkoo.svprogresshud), a library that no
 * package registry serves. Written from the app's callers: a progress box (spinner or progress
 * bar, with an optional status text) in a dimmed overlay that is added to the Activity's content
 * view and blocks touches until it is dismissed.
 */
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the overlay once in the constructor and reuses it. Each show call picks spinner or
 * progress bar, sets the text and attaches the overlay to the content view of the Activity found
 * by unwrapping the context. When no Activity is found nothing appears, yet isShowing still turns
 * true. dismiss fades the overlay out, and detach removes it only if no show came in meanwhile.
 */
public class SVProgressHUD {

    /**
     * Only Black exists here; the library's enum offers further mask types.
     */
    public enum SVProgressHUDMaskType {
        /** dimmed background that takes every touch */
        Black
    }

    private static final long DISMISS_FADE_MS = 150;

    private final Context context;
    private final FrameLayout overlay;
    private final ProgressBar spinner;
    private final ProgressBar progressBar;
    private final TextView textView;
    private boolean showing;

    public SVProgressHUD(Context context) {
        this.context = context;
        float density = context.getResources().getDisplayMetrics().density;

        overlay = new FrameLayout(context);
        overlay.setClickable(true);
        overlay.setFocusable(true);
        // the Black mask: the only one the app asks for
        overlay.setBackgroundColor(0x66000000);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth((int) (100 * density));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        box.setBackground(background);

        spinner = new ProgressBar(context);
        spinner.setIndeterminate(true);
        box.addView(spinner, new LinearLayout.LayoutParams((int) (40 * density), (int) (40 * density)));

        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setVisibility(View.GONE);
        box.addView(progressBar, new LinearLayout.LayoutParams((int) (120 * density), ViewGroup.LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setGravity(Gravity.CENTER);
        textView.setVisibility(View.GONE);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = (int) (8 * density);
        box.addView(textView, textParams);

        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void show() {
        showWithStatus(null);
    }

    public void showWithStatus(String string) {
        spinner.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        setText(string);
        attach();
    }

    /**
     * Shows the progress bar (see getProgressBar) instead of the spinner.
     */
    public void showWithProgress(String string, SVProgressHUDMaskType maskType) {
        // The maskType argument is ignored; the overlay keeps the one dimmed mask set in the
        // constructor.
        spinner.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        setText(string);
        attach();
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setText(String string) {
        textView.setText(string);
        textView.setVisibility(TextUtils.isEmpty(string) ? View.GONE : View.VISIBLE);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Fades the overlay out, then removes it.
     */
    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        overlay.animate().cancel();
        overlay.animate().alpha(0f).setDuration(DISMISS_FADE_MS).withEndAction(this::detach).start();
    }

    public void dismissImmediately() {
        showing = false;
        overlay.animate().cancel();
        detach();
    }

    private void attach() {
        overlay.animate().cancel();
        overlay.setAlpha(1f);
        showing = true;
        if (overlay.getParent() != null) {
            return;
        }
        Activity activity = findActivity(context);
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    private void detach() {
        if (!showing && overlay.getParent() instanceof ViewGroup) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
