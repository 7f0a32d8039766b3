/*
 * Declares an empty class with no fields or methods.
 */
package com.elviren.app.locator.manager;

public class SocketServiceProvider {
}
