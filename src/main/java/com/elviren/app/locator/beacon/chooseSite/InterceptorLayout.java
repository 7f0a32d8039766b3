/*
 * Layout that leaves every intercept decision to the touch listener registered through
 * setOnTouchListener. A true return from that listener takes the gesture away from the child
 * views.
 */
package com.elviren.app.locator.beacon.chooseSite;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

public class InterceptorLayout extends LinearLayout {

	View.OnTouchListener listener;

	public InterceptorLayout(Context context) {
		super(context);
	}

	public InterceptorLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public InterceptorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	public InterceptorLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// Needs setOnTouchListener to have been called with a non-null listener before the first
		// touch reaches this layout.
		return  listener.onTouch(this, ev);
	}

	@Override
	public void setOnTouchListener(OnTouchListener l) {
		super.setOnTouchListener(l);
		listener = l;
	}

}
