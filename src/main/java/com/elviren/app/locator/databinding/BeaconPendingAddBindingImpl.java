/*
 * Keeps one list item's name and MAC in sync with two edit fields, and shows each clear button
 * only when it is useful. Setters and observable-change callbacks record which inputs changed as
 * bits in mDirtyFlags and ask for a rebind. executeBindings then takes and zeroes those bits under
 * the lock and updates only the views whose inputs changed. Text the user types flows back into
 * the item through two inverse listeners, so the item is both the source and the sink of the text.
 * The lock on this guards mDirtyFlags between writers and the binding pass.
 */
package com.elviren.app.locator.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.elviren.app.locator.R;
import com.elviren.app.locator.beacon.BatchAddHelper;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public class BeaconPendingAddBindingImpl extends BeaconPendingAddBinding {

  /**
   * No included layouts, so this stays null.
   */
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the two views that have IDs but no expressions to slots 5 and 6 of the bindings array.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.layout_edit, 5);
    sViewsWithIds.put(R.id.iv_delete, 6);
  }
  /**
   * The layout's top view, held privately because no public field exposes it.
   */
  @NonNull
  private final SwipeMenuLayout swipeMenuLayout;

  public BeaconPendingAddBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the tree and fills a 7-slot array with one entry per view the binding
    // tracks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private BeaconPendingAddBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the number of observable sources; slot 0 is the one setItem registers the item in.
    super(bindingComponent, root, 1
      , (AppCompatEditText) bindings[1]
      , (AppCompatEditText) bindings[3]
      , (FrameLayout) bindings[6]
      , (LinearLayout) bindings[5]
      , (ImageButton) bindings[4]
      , (ImageButton) bindings[2]
      );
    // Tags are cleared after mapping, so the views no longer carry binding markers.
    this.beaconName.setTag(null);
    this.etMac.setTag(null);
    this.macClear.setTag(null);
    this.swipeMenuLayout = (SwipeMenuLayout) bindings[0];
    this.swipeMenuLayout.setTag(null);
    this.nameClear.setTag(null);
    setRootTag(root);
    // Sets the initial dirty state and schedules the first full bind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs because 0x10 is the full-refresh bit: every update test in
        // executeBindings includes it, so this one bit redraws all views and reattaches the text
        // watchers.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Unknown variable IDs are left untouched and reported as false, so the caller can tell the
    // variable does not belong to this layout.
    boolean variableSet = true;
    // 11: item
    if (11 == variableId) {
      setItem((BatchAddHelper.MyListItem) variable);
    }
    // 16: macEditable
    else if (16 == variableId) {
      setMacEditable((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setItem(@Nullable BatchAddHelper.MyListItem Item) {
    // Registers the item as observable source 0, replacing any earlier one, so that its property
    // changes reach onFieldChange.
    updateRegistration(0, Item);
    this.mItem = Item;
    synchronized(this) {
      // Bit 0x1 marks the whole item as changed, which triggers every item-dependent update.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setMacEditable(boolean MacEditable) {
    this.mMacEditable = MacEditable;
    synchronized(this) {
      // Bit 0x2 appears only in the clear-button mask 0x1b, so changing the flag leaves both texts
      // alone.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only slot 0 is ever registered, so other IDs return false and cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onChangeItem((BatchAddHelper.MyListItem) object, fieldId);
    }
    return false;
  }
  private boolean onChangeItem(BatchAddHelper.MyListItem Item, int fieldId) {
    // 0: whole item
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    // 2: item.baconName
    else if (fieldId == 2) {
      synchronized(this) {
          // Name changes set 0x4, which only the name mask 0x15 and the outer 0x1d test include.
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    // 15: item.mac
    else if (fieldId == 15) {
      synchronized(this) {
          // MAC changes set 0x8, which the MAC text mask 0x19 and the clear-button mask 0x1b pick
          // up.
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copies and clears the flags under the lock, so changes arriving during this pass are kept
      // for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    BatchAddHelper.MyListItem item = mItem;
    String itemBaconName = null;
    boolean macEditable = mMacEditable;
    String itemMac = null;
    boolean androidTextTextUtilsIsEmptyItemBaconName = false;
    boolean androidTextTextUtilsIsEmptyItemMac = false;
    boolean macEditableInv = false;
    int nameClearVisibility = 0;
    int itemMacVisibility = 0;
    int macClearVisibility = 0;

    // 0x1d is 0x1|0x4|0x8|0x10, meaning any item, name, MAC or full-refresh change.
    if ((dirtyFlags & 0x1dL) != 0) {
        // 0x19 is 0x1|0x8|0x10, the inputs that decide the MAC text.
        if ((dirtyFlags & 0x19L) != 0) {
            if (item != null) {
                itemMac = item.getMac();
            }
        }
        // 0x15 is 0x1|0x4|0x10, the inputs that decide the name text and its clear button.
        if ((dirtyFlags & 0x15L) != 0) {
            if (item != null) {
                itemBaconName = item.getBaconName();
            }

            androidTextTextUtilsIsEmptyItemBaconName = TextUtils.isEmpty(itemBaconName);
            if (androidTextTextUtilsIsEmptyItemBaconName) {
                    // Bits 0x20 through 0x400 are branch markers set only on the local copy; they
                    // never reach mDirtyFlags.
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }

            // For example, a null or empty name gives GONE, so the clear button stays hidden while
            // there is nothing to clear.
            nameClearVisibility = ((androidTextTextUtilsIsEmptyItemBaconName) ? (View.GONE) : (View.VISIBLE));
        }
    }
    // 0x1b is 0x1|0x2|0x8|0x10, the inputs that decide the MAC clear button.
    if ((dirtyFlags & 0x1bL) != 0) {
        macEditableInv = !macEditable;
        if (macEditableInv) {
                dirtyFlags |= 0x100L;
        }
        else {
                // 0x80 marks the editable case, the only case where the MAC's emptiness matters.
                dirtyFlags |= 0x80L;
        }
    }
    // the mac clear button is only shown while the MAC is editable and not empty
    if ((dirtyFlags & 0x80L) != 0) {
        if (item != null) {
            // Reads the MAC again because the earlier read may have been skipped, for example when
            // only macEditable changed and the 0x19 test failed.
            itemMac = item.getMac();
        }

        androidTextTextUtilsIsEmptyItemMac = TextUtils.isEmpty(itemMac);
        if (androidTextTextUtilsIsEmptyItemMac) {
                dirtyFlags |= 0x400L;
        }
        else {
                dirtyFlags |= 0x200L;
        }

        itemMacVisibility = ((androidTextTextUtilsIsEmptyItemMac) ? (View.GONE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x1bL) != 0) {
        // Editable with a non-empty MAC gives VISIBLE, editable with an empty MAC gives GONE, and
        // not editable gives GONE whatever the MAC, since itemMacVisibility is then never
        // computed.
        macClearVisibility = ((macEditableInv) ? (View.GONE) : (itemMacVisibility));
    }
    if ((dirtyFlags & 0x15L) != 0) {
        TextViewBindingAdapter.setText(this.beaconName, itemBaconName);
        this.nameClear.setVisibility(nameClearVisibility);
    }
    if ((dirtyFlags & 0x10L) != 0) {
        // Attached only on a full refresh because the listeners never change; each watcher pushes
        // edits back into the item.
        TextViewBindingAdapter.setTextWatcher(this.beaconName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, beaconNameListener);
        TextViewBindingAdapter.setTextWatcher(this.etMac, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etMacListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        // Runs on item or MAC changes but not on macEditable changes, so toggling editability
        // keeps the text the user sees.
        TextViewBindingAdapter.setText(this.etMac, itemMac);
    }
    if ((dirtyFlags & 0x1bL) != 0) {
        this.macClear.setVisibility(macClearVisibility);
    }
  }
      /**
       * Copies the name field's current text into the item; when no item is set, the edit is
       * dropped.
       */
      private InverseBindingListener beaconNameListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.baconName
            //         is item.setBaconName((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(beaconName);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            BatchAddHelper.MyListItem item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setBaconName(((String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same as the name listener, but for the MAC field, writing through setMac on the current
     * item.
     */
    private InverseBindingListener etMacListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.mac
            //         is item.setMac((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(etMac);
            // item != null
            boolean itemJavaLangObjectNull = false;
            // item
            BatchAddHelper.MyListItem item = mItem;

            itemJavaLangObjectNull = (item) != (null);
            if (itemJavaLangObjectNull) {
                item.setMac(((String) (callbackArg_0)));
            }
        }
    };
  /**
   * Starts with every bit set; the constructor's call to invalidateAll overwrites this with 0x10.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
