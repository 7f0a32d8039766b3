/*
 * A title bar with a left item, a title and a right item, all TextViews inflated from one layout
 * into this RelativeLayout and bound by ButterKnife. The constructor inflates, binds, then reads
 * the NavigationBar attributes for texts, left-side icons, text appearances and click handlers.
 * That order is needed because initAttributeSet writes to the bound fields. By default the left
 * item finishes the hosting Activity, and item-level helpers find a child by view id and change
 * its icon, text, colour, listener, enabled state or visibility.
 */
package com.elviren.app.locator.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elviren.app.locator.MyUtils.UIUtils;
import com.elviren.app.locator.R;

public class NavigationBar extends RelativeLayout {

    @BindView(R.id.left_item)
    TextView leftItem;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.right_item)
    TextView rightItem;
    private Context mContext;
    View view;

    /**
     * Only the two-argument constructor exists. With null attrs, initAttributeSet returns early
     * and the left item keeps the listener set during binding.
     */
    public NavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        view = LayoutInflater.from(context).inflate(R.layout.activity_navigation_bar, this, true);
        // Binding fills leftItem, title and rightItem and gives the left item a debounced listener
        // that calls onLeftItemClicked.
        ButterKnife.bind(this, view);
        initAttributeSet(context, attrs);
    }

    private void initAttributeSet(Context context, AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NavigationBar);
        String leftItemText = a.getString(R.styleable.NavigationBar_leftItemText);
        // An empty or absent string leaves the layout's own text in place. The same rule applies
        // to the right item and the title below.
        if (!TextUtils.isEmpty(leftItemText)) {
            leftItem.setText(leftItemText);
        }

        Drawable leftItemIcon = a.getDrawable(R.styleable.NavigationBar_leftItemIcon);
        if (leftItemIcon != null) {
            // Icons go in the left compound drawable slot of each item, sized by their intrinsic
            // bounds.
            leftItem.setCompoundDrawablesWithIntrinsicBounds(leftItemIcon, null, null, null);
        }
        String rightItemText = a.getString(R.styleable.NavigationBar_rightItemText);
        if (!TextUtils.isEmpty(rightItemText)) {
            rightItem.setText(rightItemText);
        }
        Drawable rightIcon = a.getDrawable(R.styleable.NavigationBar_rightItemIcon);
        if (rightIcon != null) {
            rightItem.setCompoundDrawablesWithIntrinsicBounds(rightIcon, null, null, null);
        }

        String titleText = a.getString(R.styleable.NavigationBar_titleText);
        if (!TextUtils.isEmpty(titleText)) {
            title.setText(titleText);
        }
        // setTextAppearance(int) exists only from API 23, so on older devices the three appearance
        // attributes are ignored.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            int titleTextAppearanceId = a.getResourceId(R.styleable.NavigationBar_titleAppearance, 0);
            if (titleTextAppearanceId != 0)
                title.setTextAppearance(titleTextAppearanceId);
            int leftItemTextAppearanceId = a.getResourceId(R.styleable.NavigationBar_leftItemTextAppearance, 0);
            if (leftItemTextAppearanceId != 0)
                leftItem.setTextAppearance(leftItemTextAppearanceId);
            int rightItemTextAppearanceId = a.getResourceId(R.styleable.NavigationBar_rightItemTextAppearance, 0);
            if (rightItemTextAppearanceId != 0)
                rightItem.setTextAppearance(rightItemTextAppearanceId);
        }

        String rightItemClickName = a.getString(R.styleable.NavigationBar_rightItemClick);

        if (rightItemClickName != null) {
            // The right item gets a listener built from this view and the attribute's string only
            // when rightItemClick is declared. Otherwise no listener is set for it here.
            setRightClickListener(new DeclaredOnClickListener(this, rightItemClickName));
        }
        String leftItemClickName = a.getString(R.styleable.NavigationBar_leftItemClick);
        // Both branches replace the debounced listener ButterKnife set, so with attributes present
        // the left click is not debounced. Without a declared name it still calls
        // onLeftItemClicked.
        if (leftItemClickName != null) {
            setLeftClickListener(new DeclaredOnClickListener(this, leftItemClickName));
        } else {
            setLeftClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onLeftItemClicked();
                }
            });
        }
        a.recycle();
    }

    /**
     * These static helpers reach the package-visible fields of the given bar directly.
     */
    public static void setTitle(NavigationBar bar, String title) {
        bar.title.setText(title);
    }

    public static void setRightIcon(NavigationBar bar, Drawable icon) {
        bar.rightItem.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }


    public void setRightClickListener(View.OnClickListener click) {
        rightItem.setOnClickListener(click);
    }

    public void setLeftClickListener(View.OnClickListener click) {
        leftItem.setOnClickListener(click);
    }

    @OnClick(R.id.left_item)
    protected void onLeftItemClicked() {
        // Finishes only when the context is itself an Activity. With a wrapped context such as a
        // ContextThemeWrapper, the click does nothing.
        if (mContext instanceof Activity) {
            Activity act = (Activity) mContext;
            act.finish();
        }
    }

    /**
     * Each item helper takes a view id, searches this bar's hierarchy and then the inflated root,
     * and uses the result as a TextView. An id found in neither place throws NullPointerException,
     * and a view that is not a TextView throws ClassCastException.
     */
    public void setIcon(int item, Drawable icon) {
        TextView needButton = (TextView) findViewById(item);
        if (needButton == null) {
            needButton = view.findViewById(item);
        }
        needButton.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
    }

    public void setIcon(int item, int icon) {
        TextView needButton = (TextView) findViewById(item);
        if (needButton == null) {
            needButton = view.findViewById(item);
        }
        needButton.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
    }

    public void setText(int item, String text) {
        TextView needButton = (TextView) findViewById(item);
        if (needButton == null) {
            needButton = view.findViewById(item);
        }
        needButton.setText(text);
    }

    public void setText(int item, int text) {
        TextView needButton = (TextView) findViewById(item);
        if (needButton == null) {
            needButton = view.findViewById(item);
        }
        needButton.setText(text);
    }

    public void setOnClickListener(int item, OnClickListener listener) {
        TextView needButton = (TextView) findViewById(item);
        if (needButton == null) {
            needButton = view.findViewById(item);
        }
        needButton.setOnClickListener(listener);
    }

    /**
     * The Boolean is unboxed, so passing null throws NullPointerException.
     */
    public void setEnabled(int item, Boolean enabled) {
        TextView needButton = (TextView) findViewById(item);
        if (needButton == null) {
            needButton = view.findViewById(item);
        }
        needButton.setEnabled(enabled);
    }

    public void setTextColor(int item, int color) {
        TextView needButton = (TextView) findViewById(item);
        if (needButton == null) {
            needButton = view.findViewById(item);
        }
        // The colour argument goes through UIUtils.getColor before it is applied.
        needButton.setTextColor(UIUtils.getColor(color));
    }

    /**
     * Overloads View.setVisibility with an item id, and it changes only that child, not the bar
     * itself.
     */
    public void setVisibility(int item, int visibility) {
        TextView needButton = (TextView) findViewById(item);
        if (needButton == null) {
            needButton = view.findViewById(item);
        }
        needButton.setVisibility(visibility);
    }
}
