/*
 * Bare screen that loads no layout and only sets its title from the cat_name extra.
 */
package com.drabedex.legacystb.movie;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class MoviesActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("cat_name"));
    }
}
