package dar.grid;

import android.app.Activity;

// Stand-in for the outside library dar.grid, which no registry serves.
public class banner {

    public static void black(Activity activity) {
    }
}
