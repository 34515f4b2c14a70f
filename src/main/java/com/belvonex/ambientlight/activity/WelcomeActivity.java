/*
 * Shows the welcome layout, then asks IntentUtils to start MainActivity after a 1000 ms delay and
 * finish this screen.
 */
package com.belvonex.ambientlight.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lm.library.utils.IntentUtils;
import com.belvonex.ambientlight.R;

public class WelcomeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_welcome);
        IntentUtils.startActivityForDelayAndFinish(this,MainActivity.class,1000L);
    }

}
