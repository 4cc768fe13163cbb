package app.anatomy.mcqs;

import com.garnero.anatomy_and_physiology.MainActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * An interstitial is shown once: when it is dismissed the next one is loaded, and one that fails
 * to show is dropped so the next due check loads another.
 */
public class InterstitialContentCallback extends FullScreenContentCallback {

    public final MainActivity activity;

    public InterstitialContentCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // A shown interstitial cannot be shown again, so the reference is dropped before loading
        // the next.
        activity.interstitialAd = null;
        activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Nothing is loaded here; a later due check loads another.
        activity.interstitialAd = null;
    }
}
