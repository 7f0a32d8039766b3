/*
 * Applies the app's chosen language. The choice is kept in shared preferences under "language" and
 * defaults to the system language. updateResource turns it into a Locale that keeps the system's
 * country and variant. setLocale returns a context configured for that locale, which the caller
 * must use for resources to follow it. setNewLocale saves the new choice and updates process
 * defaults but does not return the configured context.
 */
package com.elviren.app.locator.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import com.elviren.app.locator.MyUtils.SharedPreferencesHelper;

import java.util.Locale;

public class LocalManager {
    public static Context setLocale(Context context) {
        return updateResource(context, getCurrentLanguage(context));
    }

    public static void setNewLocale(Context context, String language) {
        persistLanguagePreference(context, language);
        updateResource(context, language);
    }

    private static Context updateResource(Context context, String language) {
        Locale locale;
        Configuration configuration = context.getResources().getConfiguration();
        //获得系统当前语言
        Locale sysLocale = Locale.getDefault();

        // From API 24, the default LocaleList and the configuration's locale list both become just
        // the chosen locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Example: language "de" with a system locale of en_US gives de_US.
            locale = new Locale(language, sysLocale.getCountry(), sysLocale.getVariant());
            configuration.setLocale(locale);

            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            context = context.createConfigurationContext(configuration);
        } else {
            locale = new Locale(language, sysLocale.getCountry(), sysLocale.getVariant());
            //应用用户选择语言
            Locale.setDefault(locale);
            configuration.setLocale(locale);
            context = context.createConfigurationContext(configuration);
        }
        return context;
    }

    public static String getCurrentLanguage(Context context) {
        return (String) SharedPreferencesHelper.get(context, "language", Locale.getDefault().getLanguage());
    }

    private static void persistLanguagePreference(Context context, String language) {
        SharedPreferencesHelper.put(context, "language", language);
    }

}
