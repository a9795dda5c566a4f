/*
 * Analytics events a platform reports when a level starts or a set unlocks.
 */
package ru.ixravo.fengshuisolitaire.providers;

public interface IAnalyticsProvider extends IBaseProvider {
    void logStartLevel(String setName);

    void logSetUnlocked(String setName);
}
