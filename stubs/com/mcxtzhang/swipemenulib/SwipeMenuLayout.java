/*
 * Small working replacement for SwipeMenuLayout of SwipeDelMenuLayout (com.mcxtzhang.swipemenulib),
 * a library that no package registry serves. Written from the app's callers and item layouts: the
 * first child is the row's content and fills the width; the later children are menu buttons laid
 * out to its right, revealed by swiping the row to the left. One row's menu is open at a time
 * (getViewCache); a tap on the content of an open row closes it.
 */
package com.mcxtzhang.swipemenulib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;

public class SwipeMenuLayout extends ViewGroup {

    private static final long SETTLE_MS = 200;

    /** the row whose menu is open */
    private static SwipeMenuLayout mViewCache;

    private final int touchSlop;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean dragging;
    private boolean closingTap;
    private ValueAnimator animator;

    /**
     * This stub does not read the attributes in attrs, so the library's swipeEnable, ios and
     * leftSwipe settings have no effect here. Swiping stays on, and the menu is always revealed by
     * a swipe to the left.
     */
    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return mViewCache;
    }

    /**
     * Closes the menu at once, without animation.
     */
    public void quickClose() {
        stopAnimation();
        scrollTo(0, 0);
        if (mViewCache == this) {
            mViewCache = null;
        }
    }

    // ---- layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = 0;
        int contentWidth = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (first) {
                contentWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                first = false;
            }
        }
        setMeasuredDimension(resolveSize(contentWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(maxHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));

        // children that match the parent's height get the row's height; the menu width is the sum
        // of the later children
        int innerHeight = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        menuWidth = 0;
        first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            if (lp.height == LayoutParams.MATCH_PARENT) {
                int childWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                int childHeightSpec = MeasureSpec.makeMeasureSpec(
                        Math.max(0, innerHeight - lp.topMargin - lp.bottomMargin), MeasureSpec.EXACTLY);
                child.measure(childWidthSpec, childHeightSpec);
            }
            if (!first) {
                menuWidth += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }
            first = false;
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin;
            int childTop = top + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
            left = childLeft + child.getMeasuredWidth() + lp.rightMargin;
        }
        if (getScrollX() > menuWidth) {
            scrollTo(menuWidth, 0);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                dragging = false;
                stopAnimation();
                if (mViewCache != null && mViewCache != this) {
                    mViewCache.smoothScrollTo(0);
                }
                // a tap on the visible part of the content of an open row only closes the menu
                closingTap = getScrollX() > 0 && x < getWidth() - getScrollX();
                return closingTap;
            case MotionEvent.ACTION_MOVE:
                if (startsDrag(x, y)) {
                    beginDrag(ev);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (!dragging && startsDrag(x, y)) {
                    beginDrag(ev);
                }
                if (dragging) {
                    int scrollX = (int) (getScrollX() + lastX - x);
                    scrollTo(Math.max(0, Math.min(scrollX, menuWidth)), 0);
                    lastX = x;
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    closingTap = false;
                    smoothScrollTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                    return true;
                }
                if (closingTap) {
                    closingTap = false;
                    smoothScrollTo(0);
                    return true;
                }
                break;
            default:
                break;
        }
        if (closingTap) {
            return true;
        }
        super.onTouchEvent(ev);
        return true;
    }

    private boolean startsDrag(float x, float y) {
        float dx = Math.abs(x - downX);
        return menuWidth > 0 && dx > touchSlop && dx > Math.abs(y - downY);
    }

    private void beginDrag(MotionEvent ev) {
        dragging = true;
        lastX = ev.getX();
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        // drop the press / click that this gesture started
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
    }

    private void smoothScrollTo(int target) {
        stopAnimation();
        if (target > 0) {
            if (mViewCache != null && mViewCache != this) {
                mViewCache.quickClose();
            }
            mViewCache = this;
        } else if (mViewCache == this) {
            mViewCache = null;
        }
        animator = ValueAnimator.ofInt(getScrollX(), target);
        animator.setDuration(SETTLE_MS);
        animator.addUpdateListener(animation -> scrollTo((Integer) animation.getAnimatedValue(), 0));
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mViewCache == this) {
            quickClose();
        }
        super.onDetachedFromWindow();
    }
}
