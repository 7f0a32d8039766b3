/*
 * Shows a title over a cyclic wheel of UTC offsets, each stored as a count of quarter hours. The
 * wheel items are TimeZone objects built from the quarters table, and each item's label comes from
 * its toString. setQuarter finds an item by value through TimeZone.equals, and getQuarter maps the
 * selected position back to its count. Construction fills tzs and sets the adapter, so init and
 * setQuarter can be called any time afterwards.
 */
package com.elviren.app.locator.view.view_07b;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.elviren.app.locator.R;

import java.util.ArrayList;
import java.util.List;

public class CusWheelView extends RelativeLayout {
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.wheelView)
    WheelView wheelView;
    /**
     * Offsets in quarter hours, positive ones first. For example, 22 is +5:30 and -14 is -3:30.
     */
    private int[] quarters = {0, 4, 8, 12, 14, 16, 18, 20, 22, 23, 24, 26, 28, 32, 36, 38, 40, 42, 44, 46, 48, 51, 52, 56, -48, -44, -40, -38, -36, -32, -28, -24, -20, -16, -14, -12, -8, -4};
    private List<TimeZone> tzs;

    public CusWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = LayoutInflater.from(context).inflate(R.layout.item_07b_wheel, this, true);
        ButterKnife.bind(this, view);
        initWheelView();

    }

    private void initWheelView() {
        initWheelData();
        wheelView.setCyclic(true);
        wheelView.setAdapter(new ArrayWheelAdapter(tzs));
    }

    private void initWheelData() {
        tzs = new ArrayList<>();
        for (int s : quarters) {
            tzs.add(new TimeZone(s));
        }
    }

    public void init(String title, int quarter) {
        titleTv.setText(title);
        setQuarter(quarter);
    }

    public void setQuarter(int quarter) {
        // A quarter that is not in the table makes indexOf return -1.
        int index = tzs.indexOf(new TimeZone(quarter));
        wheelView.setCurrentItem(index);
    }

    public int getQuarter() {
        int index = wheelView.getCurrentItem();
        // Maps the wheel position back through the same list the adapter was built from.
        return tzs.get(index).quarter;
    }


    public class TimeZone {
        private int quarter;

        public TimeZone(int i) {
            this.quarter = i;
        }

        @Override
        public String toString() {
            // Integer division truncates toward zero, so abs gives the whole hours. For -14, -14 /
            // 4 is -3, which gives 3.
            int i = Math.abs(quarter / 4);
            // Writes the sign and two-digit hours, so 22 gives "+UTC +05".
            String string = String.format("+UTC %s%02d", getSymbol(quarter), i);
            // The remainder keeps the sign of quarter, so abs is needed: -14 % 4 is -2, giving 30
            // minutes and the label "+UTC -03:30".
            int m = Math.abs(quarter % 4) * 15;
            if (m != 0) {
                string += String.format(":%02d", m);
            }
            return string;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == null || !(obj instanceof TimeZone)) {
                return false;
            } else {
                TimeZone timeZone = (TimeZone) obj;
                return quarter == timeZone.quarter;
            }
        }

        private String getSymbol(int quarter) {
            // Zero gets ±, giving "+UTC ±00" with no minutes.
            if (quarter == 0) {
                return "±";
            } else if (quarter > 0) {
                return "+";
            } else {
                return "-";
            }
        }

    }
}
