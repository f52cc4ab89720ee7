/*
 * Load callback for a rewarded ad. On success it shows the ad over the stored activity and calls
 * the Callable only when the reward is earned. On failure it logs the error and shows a toast.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.welnorix.game.worldle.MainActivity;
import com.welnorix.game.worldle.R;

import java.util.concurrent.Callable;

/**
 * Shows the rewarded ad once it has loaded; the earned reward runs the callable. A failed load
 * tells the player and changes nothing.
 */
public final class RewardedLoadCallback extends RewardedAdLoadCallback {
    public final MainActivity activity;
    public final Callable<?> onReward;

    public RewardedLoadCallback(MainActivity activity, Callable<?> onReward) {
        this.activity = activity;
        this.onReward = onReward;
    }

    @Override
    public final void onAdLoaded(RewardedAd ad) {
        // The lambda runs only when the player earns the reward, so closing the ad early never
        // calls onReward.
        ad.show(activity, rewardItem -> {
            try {
                onReward.call();
            } catch (Exception e) {
                // An exception from the reward action is logged and not rethrown, so a failing
                // action does not break the ad's callback.
                Log.e("WORDLE", "reward", e);
            }
        });
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        Log.d("WORDLE", "rewarded ad not loaded: " + error.getMessage());
        WordleGame.showToast(activity.getString(R.string.msg_ad_failed));
    }
}
