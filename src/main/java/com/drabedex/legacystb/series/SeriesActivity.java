/*
 * Series screen that behaves exactly like MoviesActivity, taking its title from cat_name.
 */
package com.drabedex.legacystb.series;

import com.drabedex.legacystb.movie.MoviesActivity;

public class SeriesActivity extends MoviesActivity {
}
