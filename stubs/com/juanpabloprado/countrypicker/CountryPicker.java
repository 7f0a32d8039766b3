/*
 * Small working replacement for CountryPicker (com.juanpabloprado.countrypicker), a library that
 * no package registry serves. Written from the app's callers: a Fragment listing every ISO 3166
 * country (java.util.Locale) by its display name in the current language, sorted; a tap tells
 * the CountryPickerListener the name and code.
 */
package com.juanpabloprado.countrypicker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CountryPicker extends Fragment {

    private CountryPickerListener listener;

    public static CountryPicker getInstance(CountryPickerListener listener) {
        CountryPicker picker = new CountryPicker();
        picker.listener = listener;
        return picker;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<Country> countries = new ArrayList<>();
        for (String code : Locale.getISOCountries()) {
            countries.add(new Country(code, new Locale("", code).getDisplayCountry()));
        }
        final Collator collator = Collator.getInstance();
        Collections.sort(countries, (a, b) -> collator.compare(a.name, b.name));

        ListView listView = new ListView(inflater.getContext());
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, countries));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                Country country = countries.get(position);
                listener.onSelectCountry(country.name, country.code);
            }
        });
        return listView;
    }

    private static class Country {
        final String code;
        final String name;

        Country(String code, String name) {
            this.code = code;
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
