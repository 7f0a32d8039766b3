/*
 * Small working replacement for CountryPickerListener (com.juanpabloprado.countrypicker), a
 * library that no package registry serves. Written from the app's callers: told the picked
 * country's display name and ISO 3166 code.
 */
package com.juanpabloprado.countrypicker;

public interface CountryPickerListener {

    void onSelectCountry(String name, String code);
}
