/*
 * Dialog button handler that starts loading a rewarded ad. It uses the unit id from string
 * resources and a request built by BannerAds, and passes RewardedLoadCallback a GameResetCallable
 * bound to this listener so that callable can reach the activity.
 */
package app.ads;

import android.content.DialogInterface;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.welnorix.game.worldle.App;
import com.welnorix.game.worldle.MainActivity;
import com.welnorix.game.worldle.R;

public final class RewardAdClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RewardAdClickListener(MainActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(DialogInterface dialog, int id) {
        GameResetCallable gameResetCallable = new GameResetCallable(this);
        AdRequest adRequest = BannerAds.adRequest();
        String adUnitId = App.instance.getString(R.string.reward_id);
        RewardedAd.load(activity, adUnitId, adRequest, new RewardedLoadCallback(activity, gameResetCallable));
    }
}
