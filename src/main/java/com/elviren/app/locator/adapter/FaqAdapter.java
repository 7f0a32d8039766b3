/*
 * Binds FAQ entries whose title and content are rendered as HTML, showing each row collapsed to
 * one line. Tapping a row expands or collapses it by changing the row height, the lines of both
 * labels and the arrow rotation. Each item's own expanded and height fields record its state
 * between taps.
 */
package com.elviren.app.locator.adapter;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.elviren.app.locator.R;
import com.elviren.app.locator.model.apimodel.FaqListApiModel;

import java.util.List;

public class FaqAdapter extends BaseQuickAdapter<FaqListApiModel.FaqListBean, BaseViewHolder> {
    public FaqAdapter(List list) {
        super(R.layout.item_faq, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FaqListApiModel.FaqListBean item) {
        helper.setText(R.id.textLabel, Html.fromHtml(item.getTitle()));
        helper.setText(R.id.descLabel, Html.fromHtml(item.getContent()));
        helper.getView(R.id.arrow).setRotation(0);
        // Every bind resets the item to collapsed to match the one-line labels and zero arrow
        // rotation, so a row scrolled back into view is always collapsed.
        item.expanded = false;
        ((TextView)helper.getView(R.id.textLabel)).setMaxLines(1);
        ((TextView)helper.getView(R.id.descLabel)).setMaxLines(1);
        helper.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The collapsed height is recorded on the first tap, while the row is still
                // collapsed; 0 means it has not been recorded yet.
                if(item.height == 0){
                    item.height = v.getHeight();
                }
                // An expanded row goes back to its recorded height with one line per label; a
                // collapsed row becomes WRAP_CONTENT with unlimited lines.
                int onLines = item.expanded?item.height:ViewGroup.LayoutParams.WRAP_CONTENT;
                int maxLine = item.expanded ? 1 : Integer.MAX_VALUE;
                ViewGroup.LayoutParams params = v.getLayoutParams();
                params.height = onLines;
                v.setLayoutParams(params);

                TextView textLabel = (TextView) v.findViewById(R.id.textLabel);
                TextView descLabel = (TextView) v.findViewById(R.id.descLabel);
                textLabel.setMaxLines(maxLine);
                descLabel.setMaxLines(maxLine);
                View arrow = v.findViewById(R.id.arrow);
                // The arrow turns by 180 on each tap, so its rotation grows 0, 180, 360 and so on.
                arrow.setRotation(arrow.getRotation()+180);
                arrow.requestLayout();

                // The flag flips only after the layout changes, because the branches above read
                // the previous state.
                item.expanded =!item.expanded;

                if(getOnItemClickListener() != null){
                    // The arrow view, not the tapped row, is passed to the listener, with a
                    // header-adjusted position.
                    getOnItemClickListener().onItemClick(FaqAdapter.this,arrow,helper.getLayoutPosition()-getHeaderLayoutCount());
                }
            }
        });
    }

}
