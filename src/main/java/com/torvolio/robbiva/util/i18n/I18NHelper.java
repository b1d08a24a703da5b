/*
 * Keeps the user's chosen app language as an int code in a private SharedPreferences file and
 * turns it into a Locale. One shared instance is built lazily from the application context.
 * Callers store a choice with putAppLanguageType, then call update on a Context so its Resources
 * configuration takes the matching locale. The SYSTEM code, which is also the default when nothing
 * is stored, resolves to the device's first preferred locale.
 */
package com.torvolio.robbiva.util.i18n;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.util.DisplayMetrics;

import com.torvolio.robbiva.application.MyApplication;

import java.util.Locale;

public class I18NHelper {

    private static final String TAG = I18NHelper.class.getSimpleName();

    private static final String CONSTANT_I18N_FILE_NAME = "i18n";
    private static final String CONSTANT_APP_LANGUAGE = "app_language";

    private SharedPreferences mSp;
    private static I18NHelper mHelper;
    private LocaleList mLocaleList;

    /**
     * Creates the shared instance from MyApplication.appContext on the first call and returns that
     * same object afterwards, so every caller reads the same preferences and locale list.
     */
    public static I18NHelper getHelper() {
        if (mHelper == null) {
            mHelper = new I18NHelper(MyApplication.appContext);
        }
        return mHelper;
    }

    public void update(Context context) {
        Resources resource = context.getResources();
        DisplayMetrics dm = resource.getDisplayMetrics();
        Configuration config = resource.getConfiguration();
        // Replaces the locale in this context's Configuration with the stored choice and applies
        // it through updateConfiguration, keeping the current display metrics.
        config.locale = getLocaleByType(getAppLanguageType());
        resource.updateConfiguration(config, dm);
    }

    private I18NHelper(Context context) {
        mSp = context.getSharedPreferences(CONSTANT_I18N_FILE_NAME, Context.MODE_PRIVATE);
        // LocaleList exists from API 24. The list is read once here, so later changes to the
        // default list do not reach SYSTEM lookups.
        if (Build.VERSION.SDK_INT >= 24) {
            mLocaleList = LocaleList.getDefault();
        }
    }

    public Locale getCurrentLocale() {
        int languageType = getAppLanguageType();
        return getLocaleByType(languageType);
    }

    /**
     * SYSTEM takes the first locale of the list read at construction, or Locale.getDefault() below
     * API 24 or when that list is empty. Any unlisted code, such as 11, also falls back to
     * Locale.getDefault().
     */
    private Locale getLocaleByType(int type) {
        return type == Language.SYSTEM.getType()
            ? (Build.VERSION.SDK_INT >= 24
                ? mLocaleList.size() > 0 ? mLocaleList.get(0) : Locale.getDefault()
                : Locale.getDefault())
            : type == Language.CN.getType()
                ? Locale.SIMPLIFIED_CHINESE
                : type == Language.EN.getType()
                    ? Locale.ENGLISH
                    : type == Language.CN_TW.getType()
                        ? Locale.TRADITIONAL_CHINESE
                        : type == Language.JP.getType()
                            ? Locale.JAPAN
                            : type == Language.DE.getType()
                                ? Locale.GERMAN
                                : type == Language.IT.getType()
                                    ? Locale.ITALIAN
                                    : type == Language.FS.getType()
                                        ? Locale.FRENCH
                                        : type == Language.EG.getType()
                                            ? new Locale("ar", "EG", "EG")
                                            : type == Language.ES.getType()
                                                ? new Locale("es", "ES", "ES")
                                                : type == Language.FA.getType()
                                                    ? new Locale("fa", "FA", "FA")
                                                    : Locale.getDefault();
    }

    /**
     * Returns true without writing when the code matches the stored one; otherwise it saves the
     * code and returns the commit result. Codes are not range-checked, so an unknown one is stored
     * and later resolves to the default locale.
     */
    public boolean putAppLanguageType(int languageType) {
        if (isSameLanguage(languageType)) return true;
        SharedPreferences.Editor editor = mSp.edit();
        editor.putInt(CONSTANT_APP_LANGUAGE, languageType);
        editor.apply();
        return editor.commit();
    }

    public int getAppLanguageType() {
        return mSp.getInt(CONSTANT_APP_LANGUAGE, Language.SYSTEM.getType());
    }

    private boolean isSameLanguage(int languageType) {
        return languageType == getAppLanguageType();
    }
}
