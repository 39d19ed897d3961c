/*
 * Runs the coin wallet screen. Each of the four reward tiles records a reward kind, shows a
 * blocking spinner and requests a rewarded video, and the video's callbacks decide whether coins
 * are credited or a share chooser opens. The total lives in StoreUserData under "total_coin", and
 * every credit writes the new sum to both on-screen counters before storing it. The daily check-in
 * is gated by a per-date flag that openDialog sets on the first claim, so a later claim that day
 * gets an apology dialog instead of coins. The friend tile pays through share() and
 * onActivityResult, which are linked by request code 123, and a banner at the bottom tries AdMob
 * first and falls back to a Facebook banner.
 */
package com.jalnovex.vpnnetwork.Fragments;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.jalnovex.vpnnetwork.R;
import com.jalnovex.vpnnetwork.utils.Constant;
import com.jalnovex.vpnnetwork.utils.StoreUserData;

public class SWalletFragment extends Fragment {
    private static final String TAB_TITLE = "tab_title";


    private String title;
    /**
     * Holds the persisted "total_coin" integer and the per-date "is_today" flags that every credit
     * path reads and writes.
     */
    private StoreUserData storeUserData;
    private LinearLayout lldailyCheckInCoin;
    private LinearLayout lladdFriendCoin;
    private LinearLayout llWatchCoin;
    private LinearLayout lltapCoin;
    private TextView totalCoin;
    private TextView receivedCoin;
    /**
     * Non-cancelable, so it blocks the screen from a tile tap until the rewarded video loads or
     * fails to load.
     */
    private ProgressDialog progressDialog;
    private Activity activity;
    /**
     * Fetched again on every showRewardedAd call and released in onDestroyView.
     */
    private RewardedVideoAd mRewardedVideoAd;
    InterstitialAd mInterstitialAd;
    private com.facebook.ads.AdView fbAdView;
    AdView adView;
    private AdRequest adRequest;
    /**
     * Records the last tapped reward kind, but the rewarded-ad callbacks read the parameter of the
     * same name that is passed to showRewardedAd.
     */
    private String type;

    /**
     * Stores the title in the arguments Bundle under TAB_TITLE so it survives the fragment being
     * recreated.
     */
    public static SWalletFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(TAB_TITLE, title);
        SWalletFragment fragment = new SWalletFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        View view = inflater.inflate(R.layout.fragment_wallet, container, false);

        activity = getActivity();
        // Initialises the Mobile Ads SDK with the app id before any banner, interstitial or
        // rewarded ad is built below.
        MobileAds.initialize(getActivity(), getString(R.string.Admob_app_id));
        storeUserData = new StoreUserData(activity);
        mInterstitialAd = new InterstitialAd(activity);
        progressDialog = new ProgressDialog(activity);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        mInterstitialAd.setAdUnitId(getString(R.string.Admob_intertesial_id));

        // Fetching the instance here means onDestroyView has an ad to destroy even if no tile was
        // ever tapped, which avoids a null dereference there.
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        lldailyCheckInCoin = view.findViewById(R.id.lldailyCheckInCoin);
        lladdFriendCoin = view.findViewById(R.id.lladdFriendCoin);
        llWatchCoin = view.findViewById(R.id.llWatchCoin);
        lltapCoin = view.findViewById(R.id.lltapCoin);
        totalCoin = view.findViewById(R.id.totalCoin);
        receivedCoin = view.findViewById(R.id.receivedCoin);
        lldailyCheckInCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The key joins "is_today" with TODAY_DATE, so the flag is per date. On the first
                // tap of a day the flag is unset and "notdone" is passed, and after the video
                // completes openDialog credits 50 and sets the flag. A second tap that day passes
                // "done" and ends in the apology dialog.
                if (storeUserData.getBoolean("is_today" + Constant.TODAY_DATE))
                {
                    type = "dailyCheckIn";
                    showRewardedAd("dailyCheckIn","done");
                }
                else
                {
                    type = "dailyCheckIn";
                    showRewardedAd("dailyCheckIn","notdone");
                }
                // For this tile the spinner is shown after the ad request starts, while the other
                // three tiles show it first.
                if (progressDialog!=null&&!progressDialog.isShowing()){
                    progressDialog.show();
                }

            }
        });
        lltapCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog!=null&&!progressDialog.isShowing()){
                    progressDialog.show();
                }
                type = "tapCoin";
                showRewardedAd("tapCoin","");

            }
        });

        llWatchCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog!=null&&!progressDialog.isShowing()){
                    progressDialog.show();
                }
                type = "watchcoin";
                showRewardedAd("watchcoin","");
            }
        });
        lladdFriendCoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (progressDialog!=null&&!progressDialog.isShowing()){
                    progressDialog.show();
                }
                type = "FriendCoin";
                showRewardedAd("FriendCoin","");
            }
        });

        // Both counters show the same stored total, and every later credit updates both of them
        // together.
        totalCoin.setText("" + storeUserData.getInt("total_coin"));
        receivedCoin.setText("" + storeUserData.getInt("total_coin"));
        fbAdView = new com.facebook.ads.AdView(getActivity(), "YOUR_PLACEMENT_ID", AdSize.BANNER_HEIGHT_50);
        AdSettings.addTestDevice("YOUR_TEST_DEVICE_ID");
        LinearLayout adContainer = view.findViewById(R.id.banner_container);
        // The AdMob banner from the layout is requested first, and the Facebook banner is built
        // above but only loaded if this request fails.
        adView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

                // Fall back to the Facebook banner when the AdMob banner fails
                adView.setVisibility(View.GONE);
                adContainer.addView(fbAdView);
                fbAdView.setAdListener(new com.facebook.ads.AdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {

                    }

                    @Override
                    public void onAdLoaded(Ad ad) {

                    }

                    @Override
                    public void onAdClicked(Ad ad) {

                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {

                    }
                });
                // Request an ad
                fbAdView.loadAd();
            }


            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdClicked() {
            }
        });



        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Loads a rewarded video and routes its outcome to openDetails. The type and isDone arguments
     * are captured by the listener, so each tap's listener remembers its own tile. The status
     * passed on is empty on reward and on load failure, and "Closed" on completion.
     */
    public void showRewardedAd(final String type, final String isDone) {
        mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(activity);
        mRewardedVideoAd.loadAd(getString(R.string.Admob_video_id),
                new AdRequest.Builder().build());

        mRewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {

            @Override
            public void onRewardedVideoAdLoaded() {
                // Shows the video only once it is really loaded, dismissing the spinner first so
                // the spinner does not stay over the ad.
                if (mRewardedVideoAd!=null && mRewardedVideoAd.isLoaded()) {
                    if (progressDialog!=null&&progressDialog.isShowing()){
                        progressDialog.dismiss();
                    }
                    mRewardedVideoAd.show();
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {

            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // An empty status means that only the FriendCoin kind acts here, by opening the
                // share chooser. The coin tiles wait for completion.
                openDetails(type,isDone,"");
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {

                if (progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                // With an empty status a failed load still opens the share chooser for FriendCoin,
                // while the other tiles get no coins and only lose the spinner.
                openDetails(type,isDone,"");
            }

            @Override
            public void onRewardedVideoCompleted() {

               // The "Closed" status is what credits the daily, tap and watch tiles through
               // openDialog.
               openDetails(type,isDone,"Closed");
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Releases the rewarded video and its listener, which hold this fragment and its activity.
        mRewardedVideoAd.destroy(activity);
        super.onDestroyView();
    }
    /**
     * Maps a reward kind and status to an action. With "Closed", dailyCheckIn, tapCoin and
     * watchcoin open the coin dialog, and FriendCoin does nothing. With any other status only
     * FriendCoin acts, by calling share().
     */
    private void  openDetails(String type,String isDone,String status){

        if (status.equals("Closed")) {
            if (type.equals("dailyCheckIn")) {
                // The check-in passes isDone rather than its type, so openDialog receives
                // "notdone" (credit 50 and mark the day) or "done" (apology).
                openDialog("+50 Coins", isDone);
            } else if (type.equals("tapCoin")) {
                openDialog("+100 Coins",type);
            }
            else if (type.equals("watchcoin")) {
                openDialog("+150 Coins",type);
            }
        }else{
            if (type.equals("FriendCoin")) {
                share();
            }
        }
    }
    /**
     * Loads an interstitial and shows it as soon as it loads. Closing it or failing to load it
     * credits 50 coins for both dailyCheckIn and tapCoin, and other kinds get nothing.
     */
    private void showFullscreenAd(final String type) {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                showInterstitial();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                if (progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                if (type.equals("dailyCheckIn")) {
                    // The display is computed from the stored value plus 50 before that same sum
                    // is stored, so both agree. For example, a total of 120 shows 170 and then
                    // stores 170.
                    totalCoin.setText("" + (storeUserData.getInt("total_coin") + 50));
                    receivedCoin.setText("" + (storeUserData.getInt("total_coin") + 50));
                    storeUserData.setInt("total_coin", storeUserData.getInt("total_coin") + 50);
                    Toast.makeText(activity, "Coin added successfully", Toast.LENGTH_LONG).show();
                }
                else if (type.equals("tapCoin")) {
                    totalCoin.setText("" + (storeUserData.getInt("total_coin") + 50));
                    receivedCoin.setText("" + (storeUserData.getInt("total_coin") + 50));
                    storeUserData.setInt("total_coin", storeUserData.getInt("total_coin") + 50);
                    Toast.makeText(activity, "Coin added successfully", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                if (progressDialog!=null&&progressDialog.isShowing()){
                    progressDialog.dismiss();
                }
                if (type.equals("dailyCheckIn")) {
                    totalCoin.setText("" + (storeUserData.getInt("total_coin") + 50));
                    receivedCoin.setText("" + (storeUserData.getInt("total_coin") + 50));
                    storeUserData.setInt("total_coin", storeUserData.getInt("total_coin") + 50);
                    Toast.makeText(activity, "Coin added successfully", Toast.LENGTH_LONG).show();
                }
                else if (type.equals("tapCoin")) {
                    totalCoin.setText("" + (storeUserData.getInt("total_coin") + 50));
                    receivedCoin.setText("" + (storeUserData.getInt("total_coin") + 50));
                    storeUserData.setInt("total_coin", storeUserData.getInt("total_coin") + 50);
                    Toast.makeText(activity, "Coin added successfully", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * The amount text is only displayed, and rewardType alone picks the credit: tapCoin 100,
     * watchcoin 150, FriendCoin 80, "notdone" 50. For example, watchcoin on a total of 40 shows
     * "+150 Coins" and stores 190.
     */
    public void openDialog(String amount, final String rewardType) {

        View view = LayoutInflater.from(activity).inflate(R.layout.coin_dialog_layout, null);
        ImageView appIcon = view.findViewById(R.id.appIcon);
        ImageView back = view.findViewById(R.id.back);
        TextView txtCoin = view.findViewById(R.id.txtCoin);
        TextView appName = view.findViewById(R.id.appName);
        TextView txtDescription = view.findViewById(R.id.txtDescription);
        if (rewardType.equals("tapCoin")) {
            txtCoin.setText(amount);
            totalCoin.setText("" + (storeUserData.getInt("total_coin") + 100));
            receivedCoin.setText("" + (storeUserData.getInt("total_coin") + 100));
            storeUserData.setInt("total_coin", storeUserData.getInt("total_coin") + 100);
        } else if(rewardType.equals("watchcoin")) {
            txtCoin.setText(amount);
            totalCoin.setText("" + (storeUserData.getInt("total_coin") + 150));
            receivedCoin.setText("" + (storeUserData.getInt("total_coin") + 150));
            storeUserData.setInt("total_coin", storeUserData.getInt("total_coin") + 150);
        }else if(rewardType.equals("FriendCoin")) {
            txtCoin.setText(amount);
            totalCoin.setText("" + (storeUserData.getInt("total_coin") + 80));
            receivedCoin.setText("" + (storeUserData.getInt("total_coin") + 80));
            storeUserData.setInt("total_coin", storeUserData.getInt("total_coin") + 80);
        }
        else if (rewardType.equals("notdone")) {
            storeUserData.setBoolean("is_today" + Constant.TODAY_DATE, true);
            txtCoin.setText(amount);
            totalCoin.setText("" + (storeUserData.getInt("total_coin") + 50));
            receivedCoin.setText("" + (storeUserData.getInt("total_coin") + 50));
            storeUserData.setInt("total_coin", storeUserData.getInt("total_coin") + 50);
        } else {
            appIcon.setImageResource(R.drawable.sad);
            txtCoin.setVisibility(View.GONE);
            appName.setText("Sorry !!! you already get daily check in reward, please come tomorrow");
            // This call runs after the GONE above, so the coin text ends up invisible but still
            // takes up its space in the layout.
            txtCoin.setVisibility(View.INVISIBLE);
            txtDescription.setVisibility(View.GONE);


        }
        final Dialog dialog = new Dialog(activity);
        // A transparent window background lets only the inflated layout's own drawing show around
        // the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(view);

        // The back icon is the only dismiss action wired here, and the dialog's default cancel
        // behaviour is left unchanged.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Opens a chooser to share a promotional text with the store link. Any exception is swallowed,
     * in which case no result comes back and no coins are paid.
     */
    public void share() {
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, "FastNet VPN is world best vpn app its Super Faster Free VPN Unlimited Proxy Server lifetime free access.\n\n" + "https://play.google.com/store/apps/details?id=" + "com.jalnovex.vpnnetwork" + "\n\n");
            // Request code 123 is what onActivityResult matches to pay the FriendCoin reward.
            startActivityForResult(Intent.createChooser(intent, "share using"), 123);
        } catch (Exception exception) {
        }
    }
    /**
     * A return with request code 123 pays the FriendCoin reward of 80 whatever its result code, as
     * the chooser hands back the share app's result, which is RESULT_CANCELED after a share too.
     * Any other request code without RESULT_OK shows "Share Failed" and credits nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request code other than 123 that returns RESULT_OK falls into the else branch and does
        // nothing, because the branch pays only for code 123.
        if (resultCode != Activity.RESULT_OK && requestCode != 123) {
            Toast.makeText(activity, "Share Failed", Toast.LENGTH_SHORT).show();
        }else{
            if (requestCode == 123) {
                openDialog("+80 Coins", "FriendCoin");
            }
        }
    }
}
