/*
 * Drives MainActivity under Robolectric and reads the wallet screen only through its views and
 * dialogs. Daily check-in pays 50 coins once a day, tap pays 100, video 150 and invite 80, and
 * each reward shows as "+N Coins" in a dialog and is added to both total fields. Ad requests
 * answer on the main looper, so a click is followed by idle() before anything is checked, and
 * offline() must come before start() for every ad request to fail. Robolectric clears preferences
 * between tests, so each test's total begins at 0.
 */
package com.jalnovex.vpnnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    private MainActivity activity;

    /**
     * Runs every task waiting on the main looper, which is where AdRequest.deliver posts ad
     * results; until it runs, a click's reward and dialogs have not happened.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * With no active network, AdRequest.deliver fails every banner, interstitial and video
     * request, and it checks the network at the moment each request starts.
     */
    private static void offline() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /**
     * Each call builds a new activity, which reads the same stored preferences within the test.
     */
    private void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static View coinDialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /**
     * Checks that both the total field and the received field show the figure.
     */
    private void assertTotal(String total) {
        View root = activity.findViewById(android.R.id.content);
        assertEquals(total, text(root, R.id.totalCoin));
        assertEquals(total, text(root, R.id.receivedCoin));
    }

    private IntentForResult shareChooser() {
        IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        // A start made through a fragment has bits above the low 16 added to its request code, so
        // only the low bits are compared with 123.
        assertEquals(123, started.requestCode & 0xffff);
        assertEquals(Intent.ACTION_CHOOSER, started.intent.getAction());
        return started;
    }

    @Test
    public void openingShowsTheStoredTotalAndRequestsTheBanner() {
        start();
        assertTotal("0");
        // The banner's request was answered (setup runs the main looper) and kept the AdMob banner.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
        // A single child means no Facebook banner was added beside the AdMob one.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void failedBannerFallsBackToFacebook() {
        offline();
        start();
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        ViewGroup container = activity.findViewById(R.id.banner_container);
        // Offline, the AdMob banner fails and is hidden, and a Facebook banner is added after it
        // as the container's second child.
        assertTrue(container.getChildAt(1) instanceof com.facebook.ads.AdView);
    }

    @Test
    public void dailyCheckInPaysOncePerDay() {
        start();
        // Clicked without idling, so the progress dialog is still showing while the ad's answer
        // waits on the looper.
        activity.findViewById(R.id.lldailyCheckInCoin).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals("Please wait...", shadowOf(progress).getMessage().toString());
        idle();
        assertFalse(progress.isShowing());
        assertEquals("+50 Coins", text(coinDialogView(), R.id.txtCoin));
        assertTotal("50");

        // A second check-in on the same day opens the sad dialog instead and pays nothing.
        tap(R.id.lldailyCheckInCoin);
        View sorry = coinDialogView();
        assertEquals(R.drawable.sad,
                shadowOf(((ImageView) sorry.findViewById(R.id.appIcon)).getDrawable()).getCreatedFromResId());
        assertEquals("Sorry !!! you already get daily check in reward, please come tomorrow",
                text(sorry, R.id.appName));
        assertTotal("50");
    }

    @Test
    public void tapCoinPaysHundredThatANewStartStillShows() {
        start();
        tap(R.id.lltapCoin);
        assertEquals("+100 Coins", text(coinDialogView(), R.id.txtCoin));
        assertTotal("100");
        // A fresh activity reads the total back from preferences.
        start();
        assertTotal("100");
    }

    @Test
    public void watchVideoPaysHundredFifty() {
        start();
        tap(R.id.llWatchCoin);
        assertEquals("+150 Coins", text(coinDialogView(), R.id.txtCoin));
        assertTotal("150");
    }

    @Test
    public void inviteSharesTheStoreLinkAndPaysEightyOnOk() {
        start();
        tap(R.id.lladdFriendCoin);
        IntentForResult started = shareChooser();
        // Exactly one chooser was started for the one tap.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        // The chooser carries the share intent itself as its EXTRA_INTENT.
        Intent send = started.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals(activity.getString(R.string.app_name), send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)
                .contains("https://play.google.com/store/apps/details?id=com.jalnovex.vpnnetwork"));
        // The full request code, exactly as started, is passed back so the result reaches the
        // fragment that asked for it.
        shadowOf(activity).callOnActivityResult(started.requestCode, Activity.RESULT_OK, null);
        assertEquals("+80 Coins", text(coinDialogView(), R.id.txtCoin));
        assertTotal("80");
    }

    @Test
    public void chooserReturningCancelledAfterASharePaysEighty() {
        start();
        tap(R.id.lladdFriendCoin);
        // The chooser hands back the share app's result, which is RESULT_CANCELED after a share too.
        shadowOf(activity).callOnActivityResult(shareChooser().requestCode, Activity.RESULT_CANCELED, null);
        assertTotal("80");
    }

    @Test
    public void backClosesTheCoinDialog() {
        start();
        tap(R.id.lltapCoin);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.back).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void failedVideoDismissesProgressAndPaysNothingButInviteStillShares() {
        offline();
        start();
        // Offline, each of the three paid rows waits on an ad that fails, so none of them pays and
        // the last dialog is a progress dialog that has already been dismissed.
        tap(R.id.lldailyCheckInCoin);
        tap(R.id.lltapCoin);
        tap(R.id.llWatchCoin);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTotal("0");
        // Inviting needs no ad, so the chooser still opens offline, and only once.
        tap(R.id.lladdFriendCoin);
        shareChooser();
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
