/*
 * Hosts the wallet screen by adding SWalletFragment, titled "Wallet", over the activity's content
 * view on first creation only; after recreation the fragment manager restores it, so it is never
 * added twice.
 */
package com.jalnovex.vpnnetwork;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.jalnovex.vpnnetwork.Fragments.SWalletFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, SWalletFragment.newInstance("Wallet")).commit();
        }
    }
}
