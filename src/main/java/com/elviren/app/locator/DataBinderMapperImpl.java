/*
 * Decides which binding class to build for an inflated layout, and converts between binding ids
 * and names. getDataBinder looks up the layout resource id in INTERNAL_LAYOUT_ID_LOOKUP to get a
 * small index from 1 to 14. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before it builds the matching *BindingImpl. getLayoutId goes the other
 * way, from tag to resource id, through InnerLayoutIdLookup, and convertBrIdToString turns BR ids
 * back into property names through InnerBrLookup. collectDependencies adds the androidx
 * base-adapters mapper as the only other mapper.
 */
package com.elviren.app.locator;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.elviren.app.locator.databinding.ActivityBeaconBatchAddBindingImpl;
import com.elviren.app.locator.databinding.ActivityChooseLocationBindingImpl;
import com.elviren.app.locator.databinding.BeaconPendingAddBindingImpl;
import com.elviren.app.locator.databinding.BeaconQrAddBindingImpl;
import com.elviren.app.locator.databinding.ItemPeripheralBeaconsBindingImpl;
import com.elviren.app.locator.databinding.ItemPeripheralBeaconsNormalBindingImpl;
import com.elviren.app.locator.databinding.ItemSmsBindingImpl;
import com.elviren.app.locator.databinding.LayoutBatchAddEmptyBindingImpl;
import com.elviren.app.locator.databinding.LayoutBeaconDialogBindingImpl;
import com.elviren.app.locator.databinding.LayoutBeaconEditBindingImpl;
import com.elviren.app.locator.databinding.LayoutBeaconInfoBindingImpl;
import com.elviren.app.locator.databinding.LayoutNearbySiteBindingImpl;
import com.elviren.app.locator.databinding.LayoutSwitchingMapBindingImpl;
import com.elviren.app.locator.databinding.LocationButtonBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes start at 1 because SparseIntArray.get returns 0 for a missing key, and
   * getDataBinder reads 0 as "not one of these layouts".
   */
  private static final int LAYOUT_ACTIVITYBEACONBATCHADD = 1;

  private static final int LAYOUT_ACTIVITYCHOOSELOCATION = 2;

  private static final int LAYOUT_BEACONPENDINGADD = 3;

  private static final int LAYOUT_BEACONQRADD = 4;

  private static final int LAYOUT_ITEMPERIPHERALBEACONS = 5;

  private static final int LAYOUT_ITEMPERIPHERALBEACONSNORMAL = 6;

  private static final int LAYOUT_ITEMSMS = 7;

  private static final int LAYOUT_LAYOUTBATCHADDEMPTY = 8;

  private static final int LAYOUT_LAYOUTBEACONDIALOG = 9;

  private static final int LAYOUT_LAYOUTBEACONEDIT = 10;

  private static final int LAYOUT_LAYOUTBEACONINFO = 11;

  private static final int LAYOUT_LAYOUTNEARBYSITE = 12;

  private static final int LAYOUT_LAYOUTSWITCHINGMAP = 13;

  private static final int LAYOUT_LOCATIONBUTTON = 14;

  /**
   * Sized for the 14 layouts put into it below. Keys are R.layout resource ids and values are the
   * LAYOUT_* indexes.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // A layout added here also needs a case in the switch of getDataBinder and a tag entry in
    // InnerLayoutIdLookup, or it cannot be bound or found by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_beacon_batch_add, LAYOUT_ACTIVITYBEACONBATCHADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_choose_location, LAYOUT_ACTIVITYCHOOSELOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.beacon_pending_add, LAYOUT_BEACONPENDINGADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.beacon_qr_add, LAYOUT_BEACONQRADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_peripheral_beacons, LAYOUT_ITEMPERIPHERALBEACONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_peripheral_beacons_normal, LAYOUT_ITEMPERIPHERALBEACONSNORMAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_sms, LAYOUT_ITEMSMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_batch_add_empty, LAYOUT_LAYOUTBATCHADDEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_beacon_dialog, LAYOUT_LAYOUTBEACONDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_beacon_edit, LAYOUT_LAYOUTBEACONEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_beacon_info, LAYOUT_LAYOUTBEACONINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_nearby_site, LAYOUT_LAYOUTNEARBYSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_switching_map, LAYOUT_LAYOUTSWITCHINGMAP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.location_button, LAYOUT_LOCATIONBUTTON);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.item_sms gives 7 and goes to the LAYOUT_ITEMSMS case. Any id not put
    // in the table gives 0, so the method skips straight to returning null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read once, before the switch. A known layout whose root view has no tag throws
      // here rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYBEACONBATCHADD: {
          // The literal is the receiver of equals, so a tag that is not this exact String fails
          // the match and falls to the IllegalArgumentException instead of raising a
          // NullPointerException or ClassCastException.
          if ("layout/activity_beacon_batch_add_0".equals(tag)) {
            return new ActivityBeaconBatchAddBindingImpl(component, view);
          }
          // Reaching here means the layout id is known but the view's tag names something else,
          // for example a tag left from another layout.
          throw new IllegalArgumentException("The tag for activity_beacon_batch_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHOOSELOCATION: {
          if ("layout/activity_choose_location_0".equals(tag)) {
            return new ActivityChooseLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_choose_location is invalid. Received: " + tag);
        }
        case  LAYOUT_BEACONPENDINGADD: {
          if ("layout/beacon_pending_add_0".equals(tag)) {
            return new BeaconPendingAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for beacon_pending_add is invalid. Received: " + tag);
        }
        case  LAYOUT_BEACONQRADD: {
          if ("layout/beacon_qr_add_0".equals(tag)) {
            return new BeaconQrAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for beacon_qr_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERIPHERALBEACONS: {
          if ("layout/item_peripheral_beacons_0".equals(tag)) {
            return new ItemPeripheralBeaconsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_peripheral_beacons is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPERIPHERALBEACONSNORMAL: {
          if ("layout/item_peripheral_beacons_normal_0".equals(tag)) {
            return new ItemPeripheralBeaconsNormalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_peripheral_beacons_normal is invalid. Received: " + tag);
        }
        // Each case follows the same pattern: the "_0" suffix in the tag has to match exactly, so
        // "layout/item_sms_1" or "item_sms_0" without the "layout/" prefix is rejected.
        case  LAYOUT_ITEMSMS: {
          if ("layout/item_sms_0".equals(tag)) {
            return new ItemSmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_sms is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBATCHADDEMPTY: {
          if ("layout/layout_batch_add_empty_0".equals(tag)) {
            return new LayoutBatchAddEmptyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_batch_add_empty is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBEACONDIALOG: {
          if ("layout/layout_beacon_dialog_0".equals(tag)) {
            return new LayoutBeaconDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_beacon_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBEACONEDIT: {
          if ("layout/layout_beacon_edit_0".equals(tag)) {
            return new LayoutBeaconEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_beacon_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBEACONINFO: {
          if ("layout/layout_beacon_info_0".equals(tag)) {
            return new LayoutBeaconInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_beacon_info is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNEARBYSITE: {
          if ("layout/layout_nearby_site_0".equals(tag)) {
            return new LayoutNearbySiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_nearby_site is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSWITCHINGMAP: {
          if ("layout/layout_switching_map_0".equals(tag)) {
            return new LayoutSwitchingMapBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_switching_map is invalid. Received: " + tag);
        }
        case  LAYOUT_LOCATIONBUTTON: {
          if ("layout/location_button_0".equals(tag)) {
            return new LocationButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for location_button is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP; null means this mapper
    // does not handle that layout.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on a null or empty array ensures that views[0] below is never read out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked. A known layout with an untagged first view still
      // throws.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so after the tag check passes this overload returns null for every
      // layout.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag yields 0, the same value as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // For example, "layout/item_sms_0" returns R.layout.item_sms. An unknown tag gives a null
    // Integer, and the ternary turns it into 0 before unboxing, so no NullPointerException occurs.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for ids not in the table. For example, 17 returns "rssi" and 22
    // returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Holds exactly one dependency, the base-adapters mapper from the androidx data-binding
    // library.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is filled only on the first access to sKeys, that is, on
   * the first convertBrIdToString call.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 22 covers ids 0 to 21. Each entry must match the constant of the same name in BR.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(22);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "address");
      sKeys.put(2, "baconName");
      sKeys.put(3, "beaconEdit");
      sKeys.put(4, "canCycleAdd");
      sKeys.put(5, "checkable");
      sKeys.put(6, "distance");
      sKeys.put(7, "editorHandler");
      sKeys.put(8, "enabled");
      sKeys.put(9, "fold");
      sKeys.put(10, "height");
      sKeys.put(11, "item");
      sKeys.put(12, "latLng");
      sKeys.put(13, "latitude");
      sKeys.put(14, "longitude");
      sKeys.put(15, "mac");
      sKeys.put(16, "macEditable");
      sKeys.put(17, "rssi");
      sKeys.put(18, "selected");
      sKeys.put(19, "status");
      sKeys.put(20, "title");
      sKeys.put(21, "type");
    }
  }

  /**
   * Built lazily on the first getLayoutId call, like InnerBrLookup.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same tag strings that getDataBinder compares against. Values are the resource
     * ids that INTERNAL_LAYOUT_ID_LOOKUP uses as keys.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_beacon_batch_add_0", com.elviren.app.locator.R.layout.activity_beacon_batch_add);
      sKeys.put("layout/activity_choose_location_0", com.elviren.app.locator.R.layout.activity_choose_location);
      sKeys.put("layout/beacon_pending_add_0", com.elviren.app.locator.R.layout.beacon_pending_add);
      sKeys.put("layout/beacon_qr_add_0", com.elviren.app.locator.R.layout.beacon_qr_add);
      sKeys.put("layout/item_peripheral_beacons_0", com.elviren.app.locator.R.layout.item_peripheral_beacons);
      sKeys.put("layout/item_peripheral_beacons_normal_0", com.elviren.app.locator.R.layout.item_peripheral_beacons_normal);
      sKeys.put("layout/item_sms_0", com.elviren.app.locator.R.layout.item_sms);
      sKeys.put("layout/layout_batch_add_empty_0", com.elviren.app.locator.R.layout.layout_batch_add_empty);
      sKeys.put("layout/layout_beacon_dialog_0", com.elviren.app.locator.R.layout.layout_beacon_dialog);
      sKeys.put("layout/layout_beacon_edit_0", com.elviren.app.locator.R.layout.layout_beacon_edit);
      sKeys.put("layout/layout_beacon_info_0", com.elviren.app.locator.R.layout.layout_beacon_info);
      sKeys.put("layout/layout_nearby_site_0", com.elviren.app.locator.R.layout.layout_nearby_site);
      sKeys.put("layout/layout_switching_map_0", com.elviren.app.locator.R.layout.layout_switching_map);
      sKeys.put("layout/location_button_0", com.elviren.app.locator.R.layout.location_button);
    }
  }
}
