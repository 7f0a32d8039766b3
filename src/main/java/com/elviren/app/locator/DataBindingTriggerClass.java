/*
 * Declares an empty public class with no fields or methods.
 */
package com.elviren.app.locator;

public class DataBindingTriggerClass {
}
