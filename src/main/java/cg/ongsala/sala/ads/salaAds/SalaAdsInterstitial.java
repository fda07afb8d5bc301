/*
 * Shows an interstitial screen: a nested Activity inflates its layout, attaches one click listener
 * to the image and one to the close button, each built from the activity and an integer code, and
 * closes itself on back press. The outer class only holds the Activity and a constant.
 */
package cg.ongsala.sala.ads.salaAds;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import actions.CloseClickListener;
import listeners.ImageClickListener;

import cg.ongsala.sala.R;

public final class SalaAdsInterstitial {

    public static final int defaultValue = 0;

    public static final class InterstitialActivity extends Activity {
        public static final int initialValue;

        static {
            initialValue = 0;
        }

        @Override public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Log.e("SalaAdsInterstitial", "########onCreate: ");
            setContentView(R.layout.sala_ads_interstitial_layout);
            ImageView image = findViewById(R.id.image);
            Button buttonClose = findViewById(R.id.button_close);
            image.setImageBitmap(null);
            image.setOnClickListener(new ImageClickListener(this, 0));
            buttonClose.setOnClickListener(new CloseClickListener(this, 2));
        }
        @Override public final void onStop() {
            super.onStop();
            Log.e("SalaAdsInterstitial", "#############onStop: ");
        }
        @Override public final void onBackPressed() {
            // Finishes without calling super, so back always ends this screen.
            finish();
        }
    }
}
