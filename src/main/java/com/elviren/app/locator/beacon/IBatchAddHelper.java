/*
 * Contract for batch-add helpers: set up UI from a model, expose and test the item list, and take
 * a location.
 */
package com.elviren.app.locator.beacon;

import java.util.List;

public interface IBatchAddHelper {
     void setUpUI(Object model);
     List<BatchAddHelper.MyListItem> getItems();
     boolean isItemsEmpty();
     void onLocationGet(double latitude, double longitude);
}
