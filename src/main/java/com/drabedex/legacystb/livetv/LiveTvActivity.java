/*
 * Bare screen for one live category: it loads no layout and only sets its title from the
 * categoryId extra.
 */
package com.drabedex.legacystb.livetv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class LiveTvActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Category " + getIntent().getStringExtra("categoryId"));
    }
}
