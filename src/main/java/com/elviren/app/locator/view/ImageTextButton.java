/*
 * A clickable RelativeLayout that combines an icon and a label. When built from XML, init reads
 * the ImageTextButton attributes, picks one of four layouts by iconPosition and inflates it into
 * itself, and finds the area, icon and text children by id. It then applies padding, a state-list
 * background, the text and the icon, in that order. The public setters act on the found children
 * and do nothing while those are null, as they are when the view is built from code without
 * attributes.
 */
package com.elviren.app.locator.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elviren.app.locator.R;

public class ImageTextButton extends RelativeLayout {

    /**
     * 按钮在左领位置
     */
    public static final int ICON_POSITION_LEFT = 0;

    /**
     * 按钮在上位置
     */
    public static final int ICON_POSITION_TOP = 1;

    /**
     * 按钮在右位置
     */
    public static final int ICON_POSITION_RIGHT = 2;

    /**
     * 按钮在下位置
     */
    public static final int ICON_POSITION_BOTTOM = 3;

    /**
     * 按钮位置
     */
    private int mIconPositon = ICON_POSITION_LEFT;

    private LinearLayout mArea;

    private ImageView mIconView;

    private TextView mBtnTextView;

    /**
     * 构造方法
     * @param context 上下文
     */
    public ImageTextButton(Context context) {
        super(context);
        init(context, null);
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param attr xml配置
     */
    public ImageTextButton(Context context, AttributeSet attr) {
        super(context, attr);
        init(context, attr);
    }

    /**
     * 构造方法
     * @param context 上下文
     * @param attr xml配置
     * @param defStyleAttr 默认配置
     */
    public ImageTextButton(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        init(context, attr);
    }

    /**
     * 初始化方法,设置好xml配置的属性值
     * @param context
     * @param attr
     */
    private void init(Context context, AttributeSet attr) {
        // Built from code without attributes, nothing is inflated and the child views stay null.
        // The null-checking setters then do nothing.
        if (attr == null) {
            // 在xml中找不到attr配置信息直接退出
            return;
        }
        // A missing iconPosition defaults to 0, which selects the left layout.
        TypedArray typeArray = context.obtainStyledAttributes(attr, R.styleable.ImageTextButton);
        mIconPositon = typeArray.getInt(R.styleable.ImageTextButton_iconPosition, 0);
        // Inflation attaches the chosen layout to this view, so the returned root is this view
        // itself and the id lookups search its new children.
        View root = initLayout(context);
        mArea = getArea(root);
        // The icon and text are searched inside the area, so both must sit within the R.id.area
        // container.
        mIconView = getIconView(mArea);
        mBtnTextView = getBtnTextView(mArea);
        // Styling needs all three children. If any id is absent, padding, background, text and
        // icon keep their defaults, while the fields that were found stay set.
        if (null == mArea || null == mIconView || null == mBtnTextView){
            // 没找到区域或者图片控件或者文字控件，直接退出
            return;
        }
        // 初始化边距
        initPadding(typeArray);
        // 初始化背景，包括圆角弧度，按下颜色，圆角颜色，禁用颜色
        initBackground(typeArray);
        // 初始化文字，包括文字颜色，大小，按钮与文字之间的距离，按钮内容
        initTextView(typeArray);
        // 初始化图片，包括图片大小和图片来源
        initIcon(typeArray);
        typeArray.recycle();
    }

    /**
     * 初始化布局
     * @param context
     * @return
     */
    private View initLayout(Context context) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = null;
        // Any iconPosition outside 0 to 3 falls back to the left layout, which matches the default
        // branch in setIconTextMarggin.
        switch (mIconPositon) {
            case ICON_POSITION_LEFT:
                root = li.inflate(R.layout.layout_image_text_button_left, this);
                break;
            case ICON_POSITION_TOP:
                root = li.inflate(R.layout.layout_image_text_button_top, this);
                break;
            case ICON_POSITION_RIGHT:
                root = li.inflate(R.layout.layout_image_text_button_right, this);
                break;
            case ICON_POSITION_BOTTOM:
                root = li.inflate(R.layout.layout_image_text_button_bottom, this);
                break;
            default:
                root = li.inflate(R.layout.layout_image_text_button_left, this);
                break;
        }
        return root;
    }

    /**
     * 获取按钮所在区域
     * @param root
     * @return
     */
    private LinearLayout getArea(View root) {
        LinearLayout area = null;
        if (null != root) {
            area = root.findViewById(R.id.area);
        }
        return area;
    }

    /**
     * 获取标签
     * @param root
     * @return
     */
    private ImageView getIconView(View root) {
        ImageView iconView = null;
        if (null != root) {
            iconView = root.findViewById(R.id.icon);
        }
        return iconView;
    }

    /**
     * 获取按钮文字
     * @param root
     * @return
     */
    private TextView getBtnTextView(View root) {
        TextView textView = null;
        if (null != root) {
            textView = root.findViewById(R.id.button_text);
        }
        return textView;
    }

    /**
     * Converts pixels to dip with rounding. At density 2.0, 30 px gives 15 + 0.5 = 15.5, which is
     * truncated to 15.
     */
    private int px2dip(float pxValue) {
        final float scale = this.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    private void initBackground(TypedArray typeArray) {
        int defaultRadius = getResources().getDimensionPixelOffset(R.dimen.default_radius);
        int radius = typeArray.getDimensionPixelOffset(R.styleable.ImageTextButton_buttonRadius, defaultRadius);

        int defaultActive = getResources().getColor(R.color.default_bg);
        int defaultDisable = getResources().getColor(R.color.default_bg_disabled);

        int activeColor = typeArray.getColor(R.styleable.ImageTextButton_activeColor, defaultActive);
        // -1 marks an unset pressedColor. Because -1 is also opaque white, an explicit white
        // pressedColor takes the derived path too.
        int pressedColor = typeArray.getColor(R.styleable.ImageTextButton_pressedColor, -1);
        // 未配置按下颜色时，根据正常颜色的透明度计算
        if(pressedColor == -1) {
            int alpha = Color.alpha(activeColor);
            int red = Color.red(activeColor);
            int green = Color.green(activeColor);
            int blue = Color.blue(activeColor);
            // A translucent active colour gets its opaque form as the pressed colour, so
            // 0x80FF0000 becomes 0xFFFF0000. An opaque one keeps its RGB with alpha 0x90, so
            // 0xFF3366CC becomes 0x903366CC.
            if(alpha < 0xff) {
                pressedColor = Color.argb(0xff, red, green, blue);
            }
            else {
                pressedColor = Color.argb(0x90, red, green, blue);
            }
        }
        int disabledColor = typeArray.getColor(R.styleable.ImageTextButton_disabledColor, defaultDisable);

        GradientDrawable activeDrawable = new GradientDrawable();
        activeDrawable.setColor(activeColor);
        // Corners stay square unless a positive radius is configured. The same rule applies to all
        // three drawables.
        if(radius > 0) {
            activeDrawable.setCornerRadius(radius);
        }

        GradientDrawable pressedDrawable = new GradientDrawable();
        pressedDrawable.setColor(pressedColor);
        if(radius > 0) {
            pressedDrawable.setCornerRadius(radius);
        }

        GradientDrawable disabledDrawable = new GradientDrawable();
        disabledDrawable.setColor(disabledColor);
        if(radius > 0) {
            disabledDrawable.setCornerRadius(radius);
        }

        // StateListDrawable uses the first state set that matches, so pressed is listed first to
        // win over enabled. The negated state_enabled entry matches only when the view is
        // disabled.
        StateListDrawable listDrawable = new StateListDrawable();
        listDrawable.addState(new int[] {android.R.attr.state_pressed}, pressedDrawable);
        listDrawable.addState(new int[] {android.R.attr.state_enabled}, activeDrawable);
        listDrawable.addState(new int[] {-android.R.attr.state_enabled}, disabledDrawable);
        this.setBackground(listDrawable);
        // Being clickable is what lets the view enter the pressed state on touch, so the pressed
        // colour can show.
        this.setClickable(true);
    }

    private void initPadding(TypedArray typeArray) {
        int defaultPadding = getResources().getDimensionPixelOffset(R.dimen.default_padding);
        int padding = typeArray.getDimensionPixelOffset(R.styleable.ImageTextButton_buttonPadding, defaultPadding);
        // Zero or negative values leave the existing padding unchanged. A positive value is
        // applied to all four sides.
        if(padding > 0) {
            this.setPadding(padding, padding, padding, padding);
        }
    }

    private void initTextView(TypedArray typeArray) {
        int defaultTextSize = getResources().getDimensionPixelSize(R.dimen.default_text_size);
        int defaultTextColor = getResources().getColor(R.color.default_text_color);
        String text = typeArray.getString(R.styleable.ImageTextButton_buttonText);
        int textSize = typeArray.getDimensionPixelSize(R.styleable.ImageTextButton_buttonTextSize, defaultTextSize);
        int textColor = typeArray.getColor(R.styleable.ImageTextButton_buttonTextColor, defaultTextColor);
        mBtnTextView.setTextColor(textColor);
        // textSize is read in pixels and converted to dip, then passed to setTextSize(float),
        // which takes scaled pixels. setButtonTextSize instead applies pixels directly.
        mBtnTextView.setTextSize(px2dip(textSize));
        // 设置文字与按钮之间的距离
        int defaultTextMargin = getResources().getDimensionPixelOffset(R.dimen.default_text_margin);
        int textMargin = typeArray.getDimensionPixelOffset(R.styleable.ImageTextButton_iconTextMargin, defaultTextMargin);
        setIconTextMarggin(textMargin);
        setButtonText(text);
    }

    /**
     * 设置文字与图标之间的距离
     * @param position 距离
     */
    public void setIconTextMarggin(int position){
        if(null == mBtnTextView) {
            return;
        }
        // The text view's layout params are cast to MarginLayoutParams. The margin goes on the
        // side named by the icon position, for example top for ICON_POSITION_TOP, and on the left
        // for unknown values.
        MarginLayoutParams layoutParams = (MarginLayoutParams) mBtnTextView.getLayoutParams();
        switch (mIconPositon) {
            case ICON_POSITION_LEFT:
            default:
                layoutParams.setMargins(position, 0, 0, 0);
                break;
            case ICON_POSITION_TOP:
                layoutParams.setMargins(0, position, 0, 0);
                break;
            case ICON_POSITION_RIGHT:
                layoutParams.setMargins(0, 0, position, 0);
                break;
            case ICON_POSITION_BOTTOM:
                layoutParams.setMargins(0, 0, 0, position);
                break;

        }
        // Reassigning the params makes the new margin take effect at the next layout.
        mBtnTextView.setLayoutParams(layoutParams);
    }

    private void initIcon(TypedArray typeArray) {
        // A missing buttonIcon yields null, which clears the image. The size falls back to
        // default_icon_width.
        Drawable icon = typeArray.getDrawable(R.styleable.ImageTextButton_buttonIcon);
        int defaultIcoWidth = getResources().getDimensionPixelOffset(R.dimen.default_icon_width);
        int iconWidth = typeArray.getDimensionPixelSize(R.styleable.ImageTextButton_iconWidth, defaultIcoWidth);
        setIconSize(iconWidth);
        mIconView.setImageDrawable(icon);
    }

    /**
     * 获取按钮图片控件
     * @return
     */
    public ImageView getIconView() {
        return mIconView;
    }

    /**
     * 获取按钮文字控件
     * @return
     */
    public TextView getButtonTextView() {
        return mBtnTextView;
    }

    public void setIcon(int imageRes) {
        if(null != mIconView) {
            mIconView.setImageResource(imageRes);
        }
    }

    public void setIcon(Drawable drawable) {
        if(null != mIconView) {
            mIconView.setImageDrawable(drawable);
        }
    }

    public void setIconSize(int iconWidth) {
        if(null == mIconView) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = mIconView.getLayoutParams();
        // The icon is kept square: the one pixel value sets both height and width.
        layoutParams.height = iconWidth;
        layoutParams.width = iconWidth;
        mIconView.setLayoutParams(layoutParams);
    }

    public void setButtonText(String text) {
        if(null != mBtnTextView) {
            mBtnTextView.setText(text);
        }
    }

    public void setButtonText(int resId) {
        if(null != mBtnTextView) {
            mBtnTextView.setText(resId);
        }
    }

    /**
     * Takes a dimension resource id, not a size, and applies its pixel value without unit
     * conversion.
     */
    public void setButtonTextSize(int resId) {
        if(null != mBtnTextView) {
            mBtnTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(resId));
        }
    }

    /**
     * Takes a colour resource id, not a colour value.
     */
    public void setButtonTextColor(int resId) {
        if(null != mBtnTextView) {
            mBtnTextView.setTextColor(getResources().getColor(resId));
        }
    }

    /**
     * Replaces the state-list background built in initBackground, so the pressed and disabled
     * colours stop applying unless the new drawable has states of its own.
     */
    public void changeBackground(Drawable drawable){
        setBackground(drawable);
    }
}
