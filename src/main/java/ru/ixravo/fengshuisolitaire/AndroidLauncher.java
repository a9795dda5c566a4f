/*
 * Android entry point that registers the analytics, font and ad providers in the shared Providers
 * registry and then starts the libGDX game with a custom configuration. On each resume it passes
 * the activity to the registered ad provider.
 */
package ru.ixravo.fengshuisolitaire;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import ru.ixravo.fengshuisolitaire.providers.AnalyticsProvider;
import ru.ixravo.fengshuisolitaire.providers.AndroidAdProvider;
import ru.ixravo.fengshuisolitaire.providers.AndroidFontProvider;
import ru.ixravo.fengshuisolitaire.providers.IAdProvider;
import ru.ixravo.fengshuisolitaire.providers.IAnalyticsProvider;
import ru.ixravo.fengshuisolitaire.providers.IFontProvider;
import ru.ixravo.fengshuisolitaire.providers.Providers;

public class AndroidLauncher extends AndroidApplication {

  @Override
  protected void onResume() {
    super.onResume();

    // The cast assumes the provider registered under IAdProvider is an AndroidAdProvider, which is
    // what onCreate registers. The null check skips the call when no ad provider is registered.
    AndroidAdProvider ap = (AndroidAdProvider) Providers.getInstance()
            .getProvider(IAdProvider.class);
    if (ap != null) {
      ap.onResume(this);
    }

  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Providers init
    Providers.getInstance().registerProvider(IAnalyticsProvider.class, new AnalyticsProvider(this));
    Providers.getInstance().registerProvider(IFontProvider.class, new AndroidFontProvider());
    // Providers are registered before initialize starts the game, so game code that looks them up
    // finds them.
    Providers.getInstance().registerProvider(IAdProvider.class, new AndroidAdProvider(this));

    // Make the game happen
    initialize(new FengShuiSolitaire(), getAndroidApplicationConfiguration());
  }

  private AndroidApplicationConfiguration getAndroidApplicationConfiguration() {

    AndroidApplicationConfiguration androidApplicationConfiguration = new
            AndroidApplicationConfiguration();

    // Requests 2x multisample anti-aliasing, keeps the screen awake while the game runs and allows
    // up to 20 sounds to play at once.
    androidApplicationConfiguration.numSamples = 2;
    androidApplicationConfiguration.useWakelock = true;
    androidApplicationConfiguration.maxSimultaneousSounds = 20;

    return androidApplicationConfiguration;
  }
}
