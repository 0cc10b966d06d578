/*
 * A thin static front over SettingsStore for repeat and shuffle, so screens toggle them without
 * touching the store; stateText turns a flag into the current language's on or off label.
 */
package main;

import lang.LabelStrings;
import songsdb.SettingsStore;

/**
 * Repeat and shuffle, as the screens toggle them; kept by SettingsStore.
 */
public final class Settings {

    private Settings() {
    }

    public static boolean isRepeat() {
        return SettingsStore.isRepeat();
    }

    public static void setRepeat(boolean on) {
        SettingsStore.setRepeat(on);
    }

    public static boolean isShuffle() {
        return SettingsStore.isShuffle();
    }

    public static void setShuffle(boolean on) {
        SettingsStore.setShuffle(on);
    }

    public static String stateText(boolean on) {
        return on ? LabelStrings.on : LabelStrings.off;
    }
}
