/*
 * Declares integer ids for the bindable property names used by the data-binding layouts, numbered
 * 0 to 21 in alphabetical order with _all at 0. InnerBrLookup in DataBinderMapperImpl maps these
 * same numbers back to their names, so the two lists must change together.
 */
package com.elviren.app.locator;

public class BR {
  public static final int _all = 0;

  public static final int address = 1;

  public static final int baconName = 2;

  public static final int beaconEdit = 3;

  public static final int canCycleAdd = 4;

  public static final int checkable = 5;

  public static final int distance = 6;

  public static final int editorHandler = 7;

  public static final int enabled = 8;

  public static final int fold = 9;

  public static final int height = 10;

  public static final int item = 11;

  public static final int latLng = 12;

  public static final int latitude = 13;

  public static final int longitude = 14;

  public static final int mac = 15;

  public static final int macEditable = 16;

  public static final int rssi = 17;

  public static final int selected = 18;

  public static final int status = 19;

  public static final int title = 20;

  public static final int type = 21;
}
