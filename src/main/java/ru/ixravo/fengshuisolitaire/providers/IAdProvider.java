/*
 * Ad operations a platform supplies, each taking a continuation to run afterwards.
 */
package ru.ixravo.fengshuisolitaire.providers;

public interface IAdProvider extends IBaseProvider {
    void showSkippableAd(Runnable then);

    void showRewardsAd(Runnable then);

    boolean isAdShow(int clicksCount);
}
