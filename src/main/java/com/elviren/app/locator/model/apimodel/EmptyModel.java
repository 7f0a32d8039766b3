/*
 * Has no fields and only a no-argument constructor, so an instance carries no data.
 */
package com.elviren.app.locator.model.apimodel;

public class EmptyModel {

    public EmptyModel() {

    }
}
