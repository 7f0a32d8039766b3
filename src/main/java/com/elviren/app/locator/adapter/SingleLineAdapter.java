/*
 * Declares a class with no fields or methods of its own.
 */
package com.elviren.app.locator.adapter;

public class SingleLineAdapter {
}
