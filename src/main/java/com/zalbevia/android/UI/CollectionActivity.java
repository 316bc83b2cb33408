/*
 * Shows the activity_collection layout and sets up no views, listeners or preferences.
 */
package com.zalbevia.android.UI;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zalbevia.android.R;

public class CollectionActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
    }
}
