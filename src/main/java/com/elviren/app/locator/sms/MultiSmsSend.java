/*
 * Shows the SMS texts passed in the launching intent as a list and sends them one at a time.
 * mySetContentView inflates the binding and turns the intent's string array into SmsItem objects,
 * with the first one selected. setUpUI then wraps that same array in a list adapter with a footer
 * row. save sends the enabled, selected item, disables it and moves the selection to the next
 * enabled item. Once no item is left enabled, it finishes with RESULT_OK. Each SmsItem reports its
 * fold, enabled and selected changes to data binding through a lazily created registry, and the
 * adapter rebinds the visible rows after every change.
 */
package com.elviren.app.locator.sms;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.elviren.app.locator.R;
import com.elviren.app.locator.databinding.ActivityMultiSmsBinding;
import com.elviren.app.locator.databinding.ItemSmsBinding;

public class MultiSmsSend extends SmsBaseActivity {
    /**
     * Intent extra key for the string array of messages; getSms reads it with getStringArrayExtra.
     */
    public static final String SMS_ARRAY = "sms";
    ActivityMultiSmsBinding binding;
    MyAdapter myAdapter;
    /**
     * Shared state: save, onItemSelected and MyAdapter.changed all index this array. setUpUI
     * passes it to the adapter, so smsList and smsArray are one array.
     */
    SmsItem[] smsArray;

    @Override
    protected void mySetContentView(int layoutId) {
        // The base class passes getContentView() as layoutId, but it is ignored here and the
        // layout comes from the generated binding instead.
        binding = ActivityMultiSmsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Runs inside the base onCreate before initData and setUpUI, so smsArray is filled before
        // setUpUI builds the adapter from it.
        getSms();
    }

    void getSms(){
        // The extra must be present: if it is missing, smsArray0 is null and reading its length
        // throws.
        String[] smsArray0 = getIntent().getStringArrayExtra(SMS_ARRAY);
        SmsItem[] smsItems = new SmsItem[smsArray0.length];
        for (int i = 0; i < smsArray0.length; i++) {
            // Only index 0 starts selected, so exactly one item is selected for a non-empty array.
            // An empty array yields no items and nothing selected.
            if (i == 0) {
                smsItems[i] = new SmsItem(smsArray0[i], true);
            } else {
                smsItems[i] = new SmsItem(smsArray0[i]);
            }
        }
        smsArray = smsItems;
    }

    @Override
    protected int getContentView() {
        // Unused as a layout id because mySetContentView above ignores its argument.
        return 0;
    }

    @Override
    protected void setUpUI() {
        MyAdapter adapter = new MyAdapter(smsArray);
        binding.listView.setAdapter(adapter);
        // Inflated against the list for its layout params without attaching; addFooterView
        // attaches it. Its tag is not a MyViewHolder, so getPosition returns -1 for it and changed
        // skips it.
        View v = getLayoutInflater().inflate(R.layout.add_button, binding.listView, false);
        binding.listView.addFooterView(v);
        myAdapter = adapter;
    }

    @Override
    protected String getMessage() {
        // Messages here are sent by save, which uses each item's own text, not through getMessage.
        return null;
    }

    /**
     * Sends the one enabled, selected item. For items A (selected), B and C, the first call sends
     * A and selects B, the second sends B and selects C, and the third sends C, finds nothing
     * enabled and finishes.
     */
    public void save(View v) {
        boolean hasEnable = false;
        SmsItem selected = null;
        // Every enabled, selected item is disabled and the last one found is sent. Both
        // onItemSelected and this method leave at most one such item, so normally exactly one
        // matches.
        for (SmsItem smsItem : smsArray) {
            if (smsItem.isEnabled() && smsItem.isSelected()) {
                hasEnable = true;
                selected = smsItem;
                // Disabled as soon as it is found. The repeat after sending has no further effect
                // because setEnabled notifies only on a real change.
                selected.setEnabled(false);
            }
        }
        if (hasEnable){
            // smsHelper is only built when the intent carries PageDataBean (see
            // SmsBaseActivity.initData), so that extra must be present.
            smsHelper.sendSms(selected.getSms());
            selected.setEnabled(false);
            // Scans from the start of the array, not from the sent item. If the user picks C first
            // among A, B and C, the next selection falls on A.
            for (SmsItem smsItem : smsArray) {
                if (smsItem.isEnabled() && !smsItem.isSelected()){
                    smsItem.setSelected(true);
                    break;
                }
            }
            // Refreshes the adapter's observer and rebinds the visible rows so the disabled and
            // selected states show at once.
            myAdapter.changed();
            hasEnable = false;
            // The result is only set once every item has been sent and disabled.
            for (SmsItem smsItem : smsArray) {
                if (smsItem.isEnabled()){
                    hasEnable = true;
                    break;
                }
            }
            if(!hasEnable){
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    /**
     * The clicked view must carry a MyViewHolder tag. Other views give -1 and are ignored, as are
     * taps on disabled or already selected rows.
     */
    public void onItemSelected(View v) {
        int position = myAdapter.getPosition(v);
        if (position != -1) {
            SmsItem smsItem = smsArray[position];
            if (smsItem.enabled && !smsItem.isSelected()) {
                smsItem.setSelected(true);
                // Clears selected on every other row, disabled ones included, so the tapped row
                // becomes the only selected one.
                for (int i = 0; i < smsArray.length; i++) {
                    if (i != position) {
                        smsArray[i].setSelected(false);
                    }
                }
                myAdapter.changed();
            }
        }
    }

    /**
     * List adapter over a fixed array with a single view type. It keeps at most one observer at a
     * time.
     */
    class MyAdapter implements ListAdapter {

        SmsItem[] smsList;
        DataSetObserver observer;

        MyAdapter(SmsItem[] smsList) {
            this.smsList = smsList;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return true;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Replaces any previous observer, so only the most recently registered one is
            // notified.
            this.observer = observer;
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            // Clears the stored observer whatever the argument is.
            this.observer = null;
        }

        /**
         * Notifies the list first and then rebinds every visible child that has a holder, using
         * the position the holder last stored, so the rows update without waiting for a relayout.
         */
        public void changed() {
            if (observer != null) {
                observer.onChanged();
            }

            if(binding != null){
                int childCount = binding.listView.getChildCount();
                for (int n = 0; n < childCount; n++) {
                    View child = binding.listView.getChildAt(n);
                    Object tag = child.getTag();
                    if (tag instanceof MyViewHolder) {
                        MyViewHolder holder = (MyViewHolder) tag;
                        int position = holder.position;
                        holder.bind(smsArray[position]);
                    }
                }
            }
        }

        @Override
        public int getCount() {
            return smsList.length;
        }

        @Override
        public Object getItem(int position) {
            return smsList[position];
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id, and hasStableIds reports false.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView;
            SmsItem smsItem = (SmsItem) getItem(position);
            // A recycled row reuses the holder in its tag. The stored position is updated so that
            // getPosition and changed map the row to its new item.
            if (convertView != null) {
                itemView = convertView;
                MyViewHolder holder = (MyViewHolder) itemView.getTag();
                holder.bind(smsItem);
                holder.setPosition(position);
            } else {
                // This local binding shadows the activity's binding field; it belongs to a single
                // row.
                ItemSmsBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.item_sms, parent, false);
                itemView = binding.getRoot();
                MyViewHolder holder = new MyViewHolder(binding);
                holder.bind(smsItem);
                itemView.setTag(holder);
                holder.setPosition(position);
            }
            return itemView;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public int getViewTypeCount() {
            return 1;
        }

        @Override
        public boolean isEmpty() {
            // Reports non-empty even when there are zero items.
            return false;
        }

        public int getPosition(View view) {
            Object tag = view.getTag();
            if (tag instanceof MyViewHolder) {
                return ((MyViewHolder) tag).position;
            }
            return -1;
        }
    }

    class MyViewHolder {
        ItemSmsBinding binding;
        private View itemView;
        /**
         * Stays -1 until getView calls setPosition, so a holder without a position is never used
         * to index the array.
         */
        int position = -1;

        MyViewHolder(ItemSmsBinding binding) {
            this.binding = binding;
        }

        public void bind(SmsItem smsItem) {
            binding.setItem(smsItem);
        }

        public View getItemView() {
            return itemView;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Keeps every property callback the bindings register. Each setter notifies only when the
     * value actually changes.
     */
    public static class SmsItem implements Observable{
        boolean fold = true;
        boolean enabled = true;
        boolean selected = false;
        /**
         * Created together with callbacks on the first registration. It forwards to the registry,
         * and until then the setters skip notification because it is null.
         */
        private OnPropertyChangedCallback changedCallback;
        private PropertyChangeRegistry callbacks;
        String sms;

        public SmsItem(String sms) {
            this.sms = sms;
        }

        public SmsItem(String sms, boolean selected) {
            this.selected = selected;
            this.sms = sms;
        }

        @Bindable
        public boolean isFold() {
            return fold;
        }

        public void setFold(boolean fold) {
            // Notifies only on a real change, which makes repeated calls with the same value free.
            if(this.fold != fold){
                this.fold = fold;
                if(changedCallback != null){
                    changedCallback.onPropertyChanged(this, 9);
                }
            }
        }

        /**
         * Toggles fold and then rebinds the row. The view's parent must be the row root whose tag
         * is a MyViewHolder, or the cast fails.
         */
        public void onDropDownClick(View v){
            setFold(!fold);
            View itemView = (View) v.getParent();
            MyViewHolder holder = (MyViewHolder) itemView.getTag();
            holder.binding.setItem(this);
        }

        @Override
        public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
            // The registry and its forwarding callback are created once and are kept even after
            // every callback has been removed.
            if (callbacks == null) {
                callbacks = new PropertyChangeRegistry();
                changedCallback = new OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        callbacks.notifyChange(sender, propertyId);
                    }
                };
            }
            callbacks.add(callback);
        }

        @Override
        public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
            // Does nothing if no callback was ever added.
            if (callbacks != null) {
                callbacks.remove(callback);
            }
        }

        @Bindable
        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            if(this.enabled != enabled){
                this.enabled = enabled;
                if(changedCallback != null){
                    changedCallback.onPropertyChanged(this, 8);
                }
            }
        }

        @Bindable
        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            if(this.selected != selected){
                this.selected = selected;
                if(changedCallback != null){
                    changedCallback.onPropertyChanged(this, 18);
                }
            }
        }

        public String getSms() {
            return sms;
        }
    }
}
