/*
 * Declares no fields or methods, so an instance holds no data beyond its type.
 */
package com.elviren.app.locator.model.apimodel;

public class RegisterUserApiModel {
}
