package com.drabedex.legacystb.tvguide;

import androidx.appcompat.app.AppCompatActivity;

// This screen's content, like that of the category screens, lies outside this code.
public class TvGuideActivity extends AppCompatActivity {
}
