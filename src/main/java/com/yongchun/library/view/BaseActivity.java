/*
 * Gives every activity extending it one shared, runtime-selectable language by wrapping the base
 * context in a configuration whose locale keeps the default country and variant.
 */
package com.yongchun.library.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.LocaleList;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;

public class BaseActivity extends AppCompatActivity {

    private static String language = Locale.getDefault().getLanguage();

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration config = newBase.getResources().getConfiguration();
        Locale local = Locale.getDefault();
        Locale targetLocale = new Locale(language,local.getCountry(),local.getVariant());
        config.setLocale(targetLocale);
        Context context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(targetLocale);
            // On Android 7.0 and later this also replaces the process-wide default locale list.
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
            context = newBase.createConfigurationContext(config);
        }else {
            config.setLocale(targetLocale);
            context = newBase.createConfigurationContext(config);
        }
        super.attachBaseContext(context);
    }

    /**
     * Only activities attached after this call pick it up; e.g. setLanguage("fr") with default
     * en_US yields fr_US.
     */
    public static void setLanguage(String target) {
        language=target;
    }

}
