/*
 * Turns stored language codes and theme modes into localized display labels through
 * AppResources.getString.
 */
package com.dravedor.loandebt;

public class LanguageNames {

    public static String getLanguageName(String lang) {
        int resId;

        // Any code other than "en" or "ru", including an empty one, gets the system-language
        // label.
        switch (lang) {
            case "en": {
                resId = R.string.app_language_en;
                break;
            }
            case "ru": {
                resId = R.string.app_language_ru;
                break;
            }
            default: {
                resId = R.string.app_language_system;
                break;
            }
        }

        return AppResources.getString(resId);
    }

    public static String getThemeModeName(int themeMode) {
        int resId;

        // Values 1 and 2 match the night modes ThemeController stores; anything else, such as the
        // -1 it returns when nothing is saved, shows the system-theme label.
        switch (themeMode) {
            case 2: { // night mode on
                resId = R.string.app_theme_mode_dark;
                break;
            }

            case 1: { // night mode off
                resId = R.string.app_theme_mode_light;
                break;
            }

            default:
                resId = R.string.app_theme_mode_system;
                break;
        }

        return AppResources.getString(resId);
    }
}
