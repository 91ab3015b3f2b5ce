/*
 * Robolectric tests that drive the home screen end to end against a local sample IPTV server.
 * Before each test it signs in through LoginAuthMulti, reads the recorded start of
 * HomeActivityNew, builds that activity itself and waits for its list to fill. Helpers press keys,
 * click rows and fill the latest dialog, idling the main looper so posted callbacks run. The
 * server process starts on first use and is killed when the JVM exits.
 */
package com.drabedex.legacystb.initialization;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.drabedex.legacystb.*;
import com.drabedex.legacystb.databinding.ActivityHomeNewBinding;
import com.drabedex.legacystb.login.LoginAuthMulti;
import com.drabedex.legacystb.models.*;
import com.drabedex.legacystb.utils.Constants;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.Date;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityNewTest {

    static String server;
    HomeActivityNew home;
    ActivityHomeNewBinding b;
    Intent started;

    LoginAuthMulti signIn(String password) throws IOException {
        if (server == null) {
            // The script's first printed line must contain " on " followed by the address, or
            // indexing the split throws. Discarding stderr keeps that pipe from filling up and
            // stalling the script.
            Process process = new ProcessBuilder("python3", "stubs/server/iptv_server.py", "0", "stubs/server/sample")
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
            Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
            server = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine().split(" on ")[1];
        }
        LoginAuthMulti login = Robolectric.buildActivity(LoginAuthMulti.class).setup().get();
        ((EditText) login.findViewById(R.id.edt_server)).setText(server);
        ((EditText) login.findViewById(R.id.edt_username)).setText("demo");
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        // The click starts the sign-in thread and returns at once, so callers must wait for the
        // outcome.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 times, 50 ms apart, which is about ten seconds before the assertion
        // fails the test.
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue(i < 200);
            Thread.sleep(50);
            // Runs callbacks posted to the main looper, such as ApiCaller's results, which
            // otherwise stay queued.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Before
    public void signsIn() throws Exception {
        signIn("demo");
        // Robolectric only records the start, so the test checks the recorded intent and builds
        // HomeActivityNew itself.
        waitUntil(() -> started() != null);
        assertEquals(HomeActivityNew.class.getName(), started.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeActivityNew.class).setup().get();
        b = home.mBinding;
        waitUntil(() -> b.menuRecyclerview.getChildCount() > 0);
    }

    Intent started() {
        // Takes the next recorded start, so each call moves on and returns null when none are
        // left; the intent is also kept in started.
        return started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    String startedScreen() {
        return started().getComponent().getShortClassName();
    }

    void key(int keyCode) {
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
    }

    void clickRow(int row) {
        b.menuRecyclerview.getChildAt(row).performClick();
    }

    void answerDialog(int button, String... texts) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; i < texts.length; i++) {
            // R.id.custom holds the dialog's setView content. Its first child is taken as the
            // vertical field layout, and the i-th text goes into its i-th field.
            ViewGroup fields = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
            ((EditText) fields.getChildAt(i)).setText(texts[i]);
        }
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startsAtLauncherAndRefusesEmptyOrWrongSignIn() throws Exception {
        MyApp app = (MyApp) RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginAuthMulti.class.getName(), launch.getComponent().getClassName());
        // An empty password fails the form check, so the toast appears at once without any server
        // call.
        signIn("");
        assertEquals("Please fill in server, user name and password", ShadowToast.getTextOfLatestToast());
        // A wrong password reaches the server and is refused, and the sign-in screen must stay
        // open.
        LoginAuthMulti login = signIn("wrong");
        waitUntil(() -> ShadowToast.getTextOfLatestToast().equals("Sign-in failed: Wrong user name or password"));
        assertFalse(login.isFinishing());
    }

    @Test
    public void providerColoursTintMenuAndMissingOnesKeepDefaults() {
        assertEquals(View.GONE, b.imgBg.getVisibility());
        PorterDuff.Mode mode = PorterDuff.Mode.SRC_ATOP;
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#455A64"), mode), b.lnr1.getBackground().getColorFilter());
        assertEquals(new PorterDuffColorFilter(Color.parseColor("#E53935"), mode), b.lnr3.getBackground().getColorFilter());
        // With dataModelMac cleared, a freshly built home screen is expected to leave the first
        // box with no colour filter.
        MyApp.instance.dataModelMac = null;
        assertNull(Robolectric.buildActivity(HomeActivityNew.class).setup().get().mBinding.lnr1.getBackground().getColorFilter());
    }

    @Test
    public void carouselMovesAndWraps() {
        // One prev step shifts every label one slot to the right, wrapping around: slots 3, 4, 5,
        // 1 and 2 then read Settings, Live TV, Movies, Series and TV Guide, so Live TV started in
        // centre slot 3. DPAD right undoes the step, and so does left followed by next.
        b.imgPrev.performClick();
        assertEquals("Settings Live TV Movies Series TV Guide", b.menuLbl3.getText() + " " + b.menuLbl4.getText()
                + " " + b.menuLbl5.getText() + " " + b.menuLbl1.getText() + " " + b.menuLbl2.getText());
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        assertEquals("Live TV", b.menuLbl3.getText());
        key(KeyEvent.KEYCODE_DPAD_LEFT);
        b.imgNext.performClick();
        assertEquals("Live TV", b.menuLbl3.getText());
    }

    @Test
    public void liveCategoriesLoadOnceListVisibleOnesAndOpen() throws Exception {
        assertEquals(View.GONE, b.layoutProgress.progressView.getVisibility());
        assertEquals(3, b.menuRecyclerview.getAdapter().getItemCount());
        // The sample server answers with three live categories. isVisible has no setter, so the
        // test clears it on the first stored one by reflection.
        java.lang.reflect.Field visible = CategoryModel.class.getDeclaredField("isVisible");
        visible.setAccessible(true);
        visible.set(MyApp.instance.realm.where(CategoryModel.class).findFirst(), false);
        b.imgPrev.performClick();
        b.imgNext.performClick();
        assertEquals(2, b.menuRecyclerview.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // After the hidden row is dropped, row 0 is the second category, with id 2.
        clickRow(0);
        assertEquals("2", started().getStringExtra("categoryId"));
    }

    @Test
    public void movieCategoriesOpenMoviesBehindPassword() throws Exception {
        b.imgNext.performClick();
        // The movie flag is set just before onSuccess, so the rows are the loaded movie categories
        // when clicked.
        waitUntil(() -> MyApp.instance.isTodayLoadMovieCategory);
        clickRow(1);
        // Row 1, id 11, asks for the parental password, and the default 0000 lets MoviesActivity
        // open.
        answerDialog(AlertDialog.BUTTON_POSITIVE, "0000");
        assertEquals(".movie.MoviesActivity", startedScreen());
        assertEquals("11 XXX Movies", started.getStringExtra("cat_id") + " " + started.getStringExtra("cat_name"));
    }

    @Test
    public void seriesCategoriesOpenSeriesWithoutPassword() throws Exception {
        // Two right presses go from Live TV to Movies and then Series, each waiting for its own
        // load; series rows open with no dialog.
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitUntil(() -> MyApp.instance.isTodayLoadMovieCategory);
        key(KeyEvent.KEYCODE_DPAD_RIGHT);
        waitUntil(() -> MyApp.instance.isTodayLoadSeriesCategory);
        clickRow(0);
        assertEquals(".series.SeriesActivity", startedScreen());
        assertEquals("20", started.getStringExtra("cat_id"));
    }

    @Test
    public void tvGuideOpensFromCentreClickAndDpadCentre() {
        // Two prev steps centre TV Guide; both a click on the centre image and DPAD centre must
        // then open it.
        b.imgPrev.performClick();
        b.imgPrev.performClick();
        b.menu3.performClick();
        assertEquals(".tvguide.TvGuideActivity", startedScreen());
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        assertEquals(".tvguide.TvGuideActivity", startedScreen());
    }

    @Test
    public void settingsChangeParentalPasswordAndBlockListWhileOpen() {
        b.imgPrev.performClick();
        key(KeyEvent.KEYCODE_DPAD_CENTER);
        // With settings open, row 0 starts nothing and shows the settings dialog instead, which is
        // given the current 0000 and the new 1234.
        clickRow(0);
        assertNull(started());
        answerDialog(AlertDialog.BUTTON_POSITIVE, "0000", "1234");
        // After that, row 0 opens category 1 directly, while row 2, category 3, asks for the
        // password, now refusing 0000 and accepting 1234.
        clickRow(0);
        assertEquals("1", started().getStringExtra("categoryId"));
        clickRow(2);
        answerDialog(AlertDialog.BUTTON_POSITIVE, "0000");
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        clickRow(2);
        answerDialog(AlertDialog.BUTTON_POSITIVE, "1234");
        assertEquals("3", started().getStringExtra("categoryId"));
    }

    @Test
    public void backExitsOrSwitchesServer() {
        home.onBackPressed();
        answerDialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(home.isFinishing());
        assertNull(started());
        // The negative answer returns to sign-in after clearing the stored categories and the live
        // load flag.
        home.onBackPressed();
        answerDialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(".login.LoginAuthMulti", startedScreen());
        assertNull(MyApp.instance.realm.where(CategoryModel.class).findFirst());
        assertFalse(MyApp.instance.isTodayLoadLiveCategory);
    }

    @Test
    public void clockShowsTimeAndDayEverySecond() {
        assertEquals(Constants.currentDateFormat.format(new Date()), b.lblCurrentDay.getText().toString());
        // The time is blanked so the check proves that a one-second tick rewrote it.
        b.lblCurrentTime.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Constants.currentTimeFormat.format(new Date()), b.lblCurrentTime.getText().toString());
    }

    @Test
    public void failedLoadShowsErrorAndHidesProgress() throws Exception {
        // Port 1 on localhost is expected to refuse the connection, so the next load fails; the
        // toast must carry that error, and the progress view must end hidden.
        MyApp.instance.iptvclient = new IptvClient("http://127.0.0.1:1", "demo", "demo", "");
        b.imgNext.performClick();
        waitUntil(() -> ShadowToast.getLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("refused"));
        assertEquals(View.GONE, b.layoutProgress.progressView.getVisibility());
    }
}
