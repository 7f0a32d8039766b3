/*
 * Builds a settings row from a layout holding an icon, a label and a right-hand text view, filled
 * from custom XML attributes. Construction inflates and binds the views, copies the attributes
 * into fields in initTypedArray, then pushes them into the views in initView. initView mirrors the
 * right icon under a right-to-left locale and then attaches a touch listener in initEvents. That
 * listener switches the inner parent layout between the pressed colour on touch down and the
 * normal colour on touch up, using the bg and bg_pressed fields.
 */
package com.elviren.app.locator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elviren.app.locator.R;

import java.util.Locale;

public class SettingItemView extends LinearLayout {


    @BindView(R.id.iconView)
    public ImageView iconView;
    @BindView(R.id.textView)
    public TextView textView;
    @BindView(R.id.rightItem)
    public TextView rightItem;
    @BindView(R.id.parent)
    LinearLayout parent;
    /**
     * Attribute values are read once in initTypedArray. Each is null when its attribute is absent,
     * and initView then passes null to the views.
     */
    private String text;
    private Drawable src;
    private String rightIconText;
    private Drawable rightIconSrc;

    /**
     * Normal background colour. It defaults to the white colour resource when mbg is unset.
     */
    private int bg;
    /**
     * Pressed background colour, where -1 means unset. Because -1 is also opaque white
     * (0xFFFFFFFF), a pressed colour of exactly that value is treated as unset.
     */
    private int bg_pressed;

    /**
     * Delegates through the two-argument constructor with null attrs, so every attribute takes its
     * default.
     */
    public SettingItemView(Context context) {
        this(context, null);
    }

    /**
     * The other two constructors come here. It inflates and binds before initView, because
     * initView writes to iconView, textView and rightItem.
     */
    public SettingItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = LayoutInflater.from(context).inflate(R.layout.item_settting_help, this, true);
        ButterKnife.bind(this, view);
        // Attributes must be copied into fields before initView, which reads only those fields.
        initTypedArray(context, attrs);
        initView(context);
    }

    /**
     * Passes defStyleAttr 0, so no theme style supplies attribute defaults.
     */
    public SettingItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initTypedArray(Context context, AttributeSet attrs) {
        // When attrs is null, each lookup below returns its default: null for strings and
        // drawables, white for bg and -1 for bg_pressed.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SettingItemView);
        text = typedArray.getString(R.styleable.SettingItemView_text);
        src = typedArray.getDrawable(R.styleable.SettingItemView_src);
        rightIconText = typedArray.getString(R.styleable.SettingItemView_right_icon_text);
        rightIconSrc = typedArray.getDrawable(R.styleable.SettingItemView_right_icon_src);

        bg = typedArray.getColor(R.styleable.SettingItemView_mbg, getResources().getColor(R.color.white));
        bg_pressed = typedArray.getColor(R.styleable.SettingItemView_mbg_pressed, -1);

        // The TypedArray must not be read after recycle, so all values are copied out first.
        typedArray.recycle();
    }

    private void initView(Context contex) {


        iconView.setImageDrawable(src);
        textView.setText(text);
        rightItem.setText(rightIconText);
        if (rightIconSrc != null) {
            // setCompoundDrawables draws a drawable at its own bounds rather than measuring it, so
            // the intrinsic size is set here.
            rightIconSrc.setBounds(0, 0, rightIconSrc.getIntrinsicWidth(), rightIconSrc.getIntrinsicHeight());
            //判断当前应用当前语言是否为 RTL（从右向左）模式。如果是的话，对右侧图标旋转180度处理
            boolean isRtl = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL;
            if (isRtl) {
                // Only a BitmapDrawable is rotated; any other drawable type is shown unrotated
                // even under RTL.
                if (rightIconSrc instanceof BitmapDrawable) {
                    BitmapDrawable bmpDrawable = ((BitmapDrawable) rightIconSrc);
                    // The bitmap has the icon's intrinsic size and the rotation pivots at its
                    // centre. For example, a 48x24 icon turns about (24, 12), so the rotated image
                    // fills the same box.
                    Bitmap bitmapFlipped = Bitmap.createBitmap(rightIconSrc.getIntrinsicWidth(), rightIconSrc.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmapFlipped);
                    canvas.save();
                    canvas.rotate(180f, rightIconSrc.getIntrinsicWidth() / 2f, rightIconSrc.getIntrinsicHeight() / 2f);
                    // The drawable still has the bounds set above, which match the new bitmap, so
                    // it covers the whole canvas.
                    bmpDrawable.draw(canvas);
                    canvas.restore();
                    BitmapDrawable bmpDrawableFlipped = new BitmapDrawable(getResources(), bitmapFlipped);
                    // Copies the bounds so the replacement has the same size when attached below.
                    bmpDrawableFlipped.setBounds(rightIconSrc.getBounds());
                    this.rightIconSrc = bmpDrawableFlipped;
                }
            }
            // Only the end slot gets a drawable; the other three slots are cleared.
            rightItem.setCompoundDrawables(null, null, rightIconSrc, null);
        }
        // Runs last, after the views hold their attribute values.
        initEvents();
    }

    private void initEvents() {
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The listener is installed on this view itself, so the touched view is always
                // this row and its parent field is the one recoloured.
                if (view instanceof SettingItemView) {
                    SettingItemView itemView = (SettingItemView) view;
                    LinearLayout parent = itemView.parent;
                    if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {

                        // With no pressed colour given, the white80 colour resource is used.
                        if (bg_pressed == -1)
                            parent.setBackgroundResource(R.color.white80);
                        else
                            parent.setBackgroundColor(bg_pressed);
                    }
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        // A normal colour of -1 falls back to the white colour resource.
                        if (bg == -1)
                            parent.setBackgroundResource(R.color.white);
                        else
                            parent.setBackgroundColor(bg);
                    }
                }
                // Returning false leaves the event unconsumed, so click handling on this row still
                // runs.
                return false;

            }
        });


    }

    private void initBackground() {
        setEnabled(true);
        //如果没有指定按下状态的背景，则将背景色透明度降为128，作为按下状态颜色
        if (bg_pressed == -1) {
            int alpha = Color.alpha(bg);
            bg_pressed = Color.argb(128, Color.red(bg), Color.green(bg), Color.blue(bg));
        }
        ///选中状态画刷
        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(bg_pressed);

        ///非选中状态画刷
        GradientDrawable enableDrawable = new GradientDrawable();
        pressedDrawable.setColor(bg);

        StateListDrawable sld = new StateListDrawable();
        sld.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        sld.addState(new int[]{android.R.attr.state_enabled}, enableDrawable);
        setBackground(sld);
        setClickable(true);
    }


}
