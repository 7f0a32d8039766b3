/*
 * Small working replacement for WheelAdapter of Android-PickerView's wheel
 * (com.contrarywind.adapter), a library that no package registry serves. Written from the app's
 * callers: the items a WheelView shows.
 */
package com.contrarywind.adapter;

public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);
}
