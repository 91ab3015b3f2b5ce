/*
 * Shows the home screen of a set-top-box style player: a rotating five-slot menu (Live TV, Movies,
 * Series, TV Guide, Settings), a category list for the chosen section, and a clock. Selection
 * moves through selectNext/selectPrev (arrow buttons or D-pad left/right), and each move goes
 * through changeMenuSelection. That method redraws the slots and either fills the list from Realm
 * data held on MyApp.instance or first fetches categories through ApiCaller on a background
 * thread. Picking a category opens the matching section activity, and names containing "adult" or
 * "xxx" first pass through a PasswordAlert.
 */
package com.drabedex.legacystb.initialization;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drabedex.legacystb.MyApp;
import com.drabedex.legacystb.R;
import com.drabedex.legacystb.adapter.CategoryAdapter;
import com.drabedex.legacystb.databinding.ActivityHomeNewBinding;
import com.drabedex.legacystb.livetv.LiveTvActivity;
import com.drabedex.legacystb.login.LoginAuthMulti;
import com.drabedex.legacystb.models.CategoryModel;
import com.drabedex.legacystb.models.CategoryMovieModel;
import com.drabedex.legacystb.models.CategorySeriesModel;
import com.drabedex.legacystb.models.MenuModel;
import com.drabedex.legacystb.movie.CategoryMovieAdapter;
import com.drabedex.legacystb.movie.MoviesActivity;
import com.drabedex.legacystb.series.CategorySeriesAdapter;
import com.drabedex.legacystb.series.SeriesActivity;
import com.drabedex.legacystb.setting.AlertListener;
import com.drabedex.legacystb.setting.BasicAlert;
import com.drabedex.legacystb.setting.PasswordAlert;
import com.drabedex.legacystb.setting.SettingAlert;
import com.drabedex.legacystb.tvguide.TvGuideActivity;
import com.drabedex.legacystb.utils.ApiCaller;
import com.drabedex.legacystb.utils.Constants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import dar.grid.banner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Needs MyApp.instance and its Realm, data models and load flags to be ready before onCreate; most
 * theming steps swallow their own exceptions so a missing value leaves the default look.
 */
public class HomeActivityNew extends AppCompatActivity {

    ActivityHomeNewBinding mBinding;
    /**
     * Filled once by setMenuData; the list index and the MenuModel id differ, since the ids run
     * 0,1,2,3,5.
     */
    List<MenuModel> menuModels = new ArrayList<>();
    /**
     * Index into menuModels, not a menu id; always kept between 0 and size-1 by
     * selectNext/selectPrev.
     */
    int currentSelected = 0;
    Handler handler = new Handler();
    /**
     * While true, onCategoryClicked ignores clicks; set by the D-pad Settings dialog and cleared
     * on its dismiss or on any menu change.
     */
    boolean isAlertOpen = false;
    /**
     * Lets the clock runnable stop rescheduling itself once onPause has cleared it.
     */
    boolean isTimer = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        banner.black(this);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Data binding inflates the layout; every later mBinding access depends on this running
        // before it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_home_new);
        // The menu must be filled before changeMenuSelection(0) below, which indexes into
        // menuModels.
        setMenuData();

        mBinding.menuRecyclerview.setLayoutManager(new LinearLayoutManager(this));

        try {
            // A non-empty custom background swaps the overlay views so the image shows through;
            // with none, the default overlay stays.
            if (!TextUtils.isEmpty(MyApp.instance.getAppBgImage())) {
                mBinding.viewOverlap1.setVisibility(View.GONE);
                mBinding.viewOverlap2.setVisibility(View.VISIBLE);
                mBinding.imgBg.setVisibility(View.VISIBLE);
                MyApp.instance.setAppBgImage(mBinding.imgBg);
            }
        } catch (Exception ignored){}

        try {
            // Glide shows the launcher icon while loading and also when the logo URL fails or is
            // null.
            String logo = MyApp.instance.getIptvclient().getLogo();
            Glide.with(this)
                    .load(logo)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.mipmap.ic_launcher)
                    .error(R.mipmap.ic_launcher)
                    .into(mBinding.imgAppLogo);
        }catch (Exception ignored){}

        // The same background image is loaded into both the menu panel and the list panel; skipped
        // when no data model or image is set.
        if (MyApp.instance.dataModel != null && !TextUtils.isEmpty(MyApp.instance.dataModel.getSbt_icon_background()))
        {
            Glide.with(this)
                    .load(MyApp.instance.dataModel.getSbt_icon_background())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mBinding.imgMenuBg);

            Glide.with(this)
                    .load(MyApp.instance.dataModel.getSbt_icon_background())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mBinding.imgListBg);
        }

        try {
            // Tints the five slot backgrounds; lnr3 takes the selected colour because menu3 is the
            // centre, current slot. A bad colour string makes parseColor throw, and the remaining
            // tints are skipped.
            mBinding.lnr1.getBackground().setColorFilter(Color.parseColor(MyApp.instance.dataModelMac.getAppInfo().getMenuColor()), PorterDuff.Mode.SRC_ATOP);
            mBinding.lnr2.getBackground().setColorFilter(Color.parseColor(MyApp.instance.dataModelMac.getAppInfo().getMenuColor()), PorterDuff.Mode.SRC_ATOP);
            mBinding.lnr3.getBackground().setColorFilter(Color.parseColor(MyApp.instance.dataModelMac.getAppInfo().getMenuSelectedColor()), PorterDuff.Mode.SRC_ATOP);
            mBinding.lnr4.getBackground().setColorFilter(Color.parseColor(MyApp.instance.dataModelMac.getAppInfo().getMenuColor()), PorterDuff.Mode.SRC_ATOP);
            mBinding.lnr5.getBackground().setColorFilter(Color.parseColor(MyApp.instance.dataModelMac.getAppInfo().getMenuColor()), PorterDuff.Mode.SRC_ATOP);
        }catch (Exception ignored){}


        // Starts on index 0 (Live TV), which also triggers the first category load for the list.
        changeMenuSelection(0);
        initActionBtn();
    }

    @Override
    public void onBackPressed() {
        // Back always asks first; EXIT closes only this activity, while SWITCH resets app data and
        // returns to the login screen.
        BasicAlert basicAlert = new BasicAlert(this, "", "DO YOU WISH TO EXIT APP OR SWITCH SERVER?");
        basicAlert.setButtonsName("EXIT", "SWITCH");
        basicAlert.setListener(new AlertListener() {
            @Override
            public void onYes() {
                finish();
                basicAlert.dismiss();
            }

            @Override
            public void onNo() {
                // Data is refreshed before the login screen starts, so the next server starts
                // without the old session's data.
                MyApp.instance.refreshData();
                startActivity(new Intent(HomeActivityNew.this, LoginAuthMulti.class));
                finish();
                basicAlert.dismiss();
            }
        });
        basicAlert.show();
    }

    /**
     * Fills the five slots in the order menu3, menu4, menu5, menu1, menu2, advancing cyclically
     * through menuModels. With the five entries and currentSelected 4, menu3 shows Settings, then
     * wraps to Live TV, Movies, Series and TV Guide; so menu3 is the centre, menu4/menu5 the next
     * two and menu1/menu2 the two before.
     */
    private void setMenuImages() {
        int selected = currentSelected;

        mBinding.menu3.setImageDrawable(menuModels.get(selected).getDrawable());
        mBinding.menuLbl3.setText(menuModels.get(selected).getTitle());
        selected++;
        // The first wrap test reads currentSelected rather than selected, but both hold the same
        // value here, so the last item wraps to index 0.
        if (currentSelected >= menuModels.size() - 1) {
            selected = 0;
        }

        mBinding.menu4.setImageDrawable(menuModels.get(selected).getDrawable());
        mBinding.menuLbl4.setText(menuModels.get(selected).getTitle());
        if (selected >= menuModels.size() - 1) {
            selected = 0;
        } else {
            selected++;
        }

        mBinding.menu5.setImageDrawable(menuModels.get(selected).getDrawable());
        mBinding.menuLbl5.setText(menuModels.get(selected).getTitle());
        if (selected >= menuModels.size() - 1) {
            selected = 0;
        } else {
            selected++;
        }

        mBinding.menu1.setImageDrawable(menuModels.get(selected).getDrawable());
        mBinding.menuLbl1.setText(menuModels.get(selected).getTitle());
        if (selected >= menuModels.size() - 1) {
            selected = 0;
        } else {
            selected++;
        }

        mBinding.menu2.setImageDrawable(menuModels.get(selected).getDrawable());
        mBinding.menuLbl2.setText(menuModels.get(selected).getTitle());
    }

    /**
     * Shared path for every selection change: stores the index, redraws slots, clears isAlertOpen,
     * then chooses the list content by menu id.
     */
    private void changeMenuSelection(int pos) {
        currentSelected = pos;

        setMenuImages();
        isAlertOpen = false;
        int pageId = menuModels.get(currentSelected).getId();

        switch (pageId) {
            case 0:
                // Cached categories are used only when Realm holds at least one row and today's
                // load flag is set; otherwise the network load runs off the UI thread and rebuilds
                // the list when it finishes.
                if (!(MyApp.instance.realm.where(CategoryModel.class)
                        .findFirst() != null && MyApp.instance.isTodayLoadLiveCategory)) {
                    // Action 1 tells callLiveCategory to show the live list rather than the
                    // catch-up list.
                    new Thread(() -> callLiveCategory(1)).start();
                } else {
                    setLiveCategoryAdapter();
                }
                break;

            case 1:
                if (!(MyApp.instance.realm.where(CategoryMovieModel.class)
                        .findFirst() != null && MyApp.instance.isTodayLoadMovieCategory)) {
                    new Thread(() -> callMovieCategory()).start();
                } else {
                    setMovieCategoryAdapter();
                }
                break;

            case 2:
                if (!(MyApp.instance.realm.where(CategorySeriesModel.class)
                        .findFirst() != null && MyApp.instance.isTodayLoadSeriesCategory)) {
                    new Thread(() -> callSeriesCategory()).start();
                } else {
                    setSeriesCategoryAdapter();
                }
                break;

            case 4:
                if (!(MyApp.instance.realm.where(CategoryModel.class)
                        .findFirst() != null && MyApp.instance.isTodayLoadLiveCategory)) {
                    new Thread(() -> callLiveCategory(2)).start();
                } else {
                    setCatchUpAdapter();
                }
                break;

            // TV Guide has no list; it opens only when the centre slot is clicked or D-pad center
            // is pressed.
            case 3:
                break;
        }
    }

    /**
     * The order added here is the rotation order; the ids drive the switch in changeMenuSelection
     * and the click handlers.
     */
    private void setMenuData() {
        menuModels.add(new MenuModel(0, "Live TV", getResources().getDrawable(R.drawable.ic_tv_icon)));
        menuModels.add(new MenuModel(1, "Movies", getResources().getDrawable(R.drawable.ic_tv_movie)));
        menuModels.add(new MenuModel(2, "Series", getResources().getDrawable(R.drawable.ic_tv_serires)));
        menuModels.add(new MenuModel(3, "TV Guide", getResources().getDrawable(R.drawable.ic_tv_guide)));
        // Settings uses id 5, so it is matched by the id checks for 5 and not by the list position
        // 4.
        menuModels.add(new MenuModel(5, "Settings", getResources().getDrawable(R.drawable.ic_tv_setting)));
    }

    private void initActionBtn() {

        mBinding.imgPrev.setOnClickListener(v -> {
            selectPrev();
        });

        mBinding.imgNext.setOnClickListener(v -> {
            selectNext();
        });

        // Only the centre slot reacts to clicks, and only for TV Guide and Settings; the content
        // sections show their categories as soon as they are selected.
        mBinding.menu3.setOnClickListener(v -> {
            if (menuModels.get(currentSelected).getId() == 3)
                startActivity(new Intent(HomeActivityNew.this, TvGuideActivity.class));
            else if (menuModels.get(currentSelected).getId() == 5) {
                SettingAlert alert = new SettingAlert(HomeActivityNew.this);
                alert.show();
            }
        });

    }

    /**
     * Wraps past the last item to 0; for example, from index 4 with five items it goes back to 0.
     */
    private void selectNext() {
        currentSelected += 1;
        if (currentSelected >= menuModels.size())
            currentSelected = 0;

        changeMenuSelection(currentSelected);
    }

    /**
     * Wraps below 0 to the last index, so from Live TV (0) it goes to Settings (4).
     */
    private void selectPrev() {
        currentSelected -= 1;
        if (currentSelected < 0)
            currentSelected = menuModels.size() - 1;

        changeMenuSelection(currentSelected);
    }

    /**
     * Copies visible categories out of the Realm query into a plain list before handing them to
     * the adapter.
     */
    private void setLiveCategoryAdapter() {
        List<CategoryModel> categoryModels = new ArrayList<>(MyApp.instance.realm.where(CategoryModel.class)
                .equalTo("isVisible", true)
                .findAll());

        CategoryAdapter adapter = new CategoryAdapter(categoryModels, (model, pos, isFav) -> {
            String name = model.getCategoryName().toLowerCase();
            // Name check is case-insensitive because the name is lowercased first; matching
            // entries open only after the password listener fires.
            if (name.contains("adult") || name.contains("xxx")) {
                PasswordAlert passwordAlert = new PasswordAlert(HomeActivityNew.this);
                passwordAlert.setListener(() -> onCategoryClicked(isFav, pos, model));
                passwordAlert.show();
            } else {
                onCategoryClicked(isFav, pos, model);
            }
            // The click callback's return value is not used here, so null is returned.
            return null;
        });
        mBinding.menuRecyclerview.setAdapter(adapter);
    }

    private void setMovieCategoryAdapter() {
        List<CategoryMovieModel> categoryModels = new ArrayList<>(MyApp.instance.realm.where(CategoryMovieModel.class)
                .equalTo("isVisible", true)
                .findAll());

        // Same password gate as live TV, but a click opens MoviesActivity with the category id and
        // name as extras.
        CategoryMovieAdapter adapter = new CategoryMovieAdapter(categoryModels, (model, pos, isFav) -> {
            String name = model.getCategoryName().toLowerCase();
            if (name.contains("adult") || name.contains("xxx")) {
                PasswordAlert passwordAlert = new PasswordAlert(HomeActivityNew.this);
                passwordAlert.setListener(() -> {
                    Intent intent = new Intent(HomeActivityNew.this, MoviesActivity.class);
                    intent.putExtra("cat_id", model.getCategoryId());
                    intent.putExtra("cat_name", model.getCategoryName());
                    startActivity(intent);
                });
                passwordAlert.show();
            } else {
                Intent intent = new Intent(HomeActivityNew.this, MoviesActivity.class);
                intent.putExtra("cat_id", model.getCategoryId());
                intent.putExtra("cat_name", model.getCategoryName());
                startActivity(intent);
            }
            return null;
        });
        mBinding.menuRecyclerview.setAdapter(adapter);
    }

    private void setSeriesCategoryAdapter() {
        List<CategorySeriesModel> categoryModels = new ArrayList<>(MyApp.instance.realm.where(CategorySeriesModel.class)
                .equalTo("isVisible", true)
                .findAll());

        // Series categories have no password check; each click goes straight to SeriesActivity
        // with id and name extras.
        CategorySeriesAdapter adapter = new CategorySeriesAdapter(categoryModels, (model, pos, isFav) -> {
            Intent intent = new Intent(HomeActivityNew.this, SeriesActivity.class);
            intent.putExtra("cat_id", model.getCategoryId());
            intent.putExtra("cat_name", model.getCategoryName());
            startActivity(intent);
            return null;
        });
        mBinding.menuRecyclerview.setAdapter(adapter);
    }

    /**
     * Builds the same visible live category list as setLiveCategoryAdapter, but clicks go to
     * onCatchupClicked instead of opening live TV.
     */
    private void setCatchUpAdapter() {
        List<CategoryModel> categoryModels = new ArrayList<>(MyApp.instance.realm.where(CategoryModel.class)
                .equalTo("isVisible", true)
                .findAll());

        CategoryAdapter adapter = new CategoryAdapter(categoryModels, (model, pos, isFav) -> {
            String name = model.getCategoryName().toLowerCase();
            if (name.contains("adult") || name.contains("xxx")) {
                PasswordAlert passwordAlert = new PasswordAlert(HomeActivityNew.this);
                passwordAlert.setListener(() -> onCatchupClicked(model));
                passwordAlert.show();
            } else {
                onCatchupClicked(model);
            }
            return null;
        });
        mBinding.menuRecyclerview.setAdapter(adapter);
    }

    final void onCatchupClicked(CategoryModel model) {
    }

    /**
     * Does nothing while isAlertOpen is set; otherwise opens LiveTvActivity with only the category
     * id, while isFav and pos go unused.
     */
    final void onCategoryClicked(boolean isFav, int pos, CategoryModel model) {
        if (!isAlertOpen) {
            Intent intent = new Intent(HomeActivityNew.this, LiveTvActivity.class);
            intent.putExtra("categoryId", model.getCategoryId());
            startActivity(intent);
        }
    }

    /**
     * action selects which list to build on success: 1 for live TV, 2 for catch-up; any other
     * value only hides the progress view.
     */
    private void callLiveCategory(int action) {
        // Called from a background thread, so showing the progress view has to be posted to the UI
        // thread.
        runOnUiThread(() -> mBinding.layoutProgress.progressView.setVisibility(View.VISIBLE));
        new ApiCaller().loadTvCategory(HomeActivityNew.this, new ApiCaller.ApiResponseListener() {
            @Override
            public void onSuccess() {
                if (action == 1)
                    setLiveCategoryAdapter();
                else if (action == 2)
                    setCatchUpAdapter();
                mBinding.layoutProgress.progressView.setVisibility(View.GONE);
            }

            @Override
            public void onFail(Exception e) {
                // On failure the progress view is hidden and the exception message is toasted; the
                // list keeps whatever adapter it had.
                Toast.makeText(HomeActivityNew.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                mBinding.layoutProgress.progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same pattern as callLiveCategory for movie categories, with no action choice.
     */
    private void callMovieCategory() {
        runOnUiThread(() -> mBinding.layoutProgress.progressView.setVisibility(View.VISIBLE));
        new ApiCaller().loadMovieCategory(HomeActivityNew.this, new ApiCaller.ApiResponseListener() {
            @Override
            public void onSuccess() {
                setMovieCategoryAdapter();
                mBinding.layoutProgress.progressView.setVisibility(View.GONE);
            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(HomeActivityNew.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                mBinding.layoutProgress.progressView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Same pattern for series categories; on success the list shows the series adapter.
     */
    private void callSeriesCategory() {
        runOnUiThread(() -> mBinding.layoutProgress.progressView.setVisibility(View.VISIBLE));
        new ApiCaller().loadSeriesCategory(HomeActivityNew.this, new ApiCaller.ApiResponseListener() {
            @Override
            public void onSuccess() {
                setSeriesCategoryAdapter();
                mBinding.layoutProgress.progressView.setVisibility(View.GONE);
            }

            @Override
            public void onFail(Exception e) {
                Toast.makeText(HomeActivityNew.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                mBinding.layoutProgress.progressView.setVisibility(View.GONE);
            }
        });
    }


    /**
     * Updates the clock labels and reschedules itself on handler every 1000 ms.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                // Date and time come from separate Calendar reads, formatted by the shared formats
                // in Constants.
                String timeString = Constants.currentTimeFormat.format(Calendar.getInstance().getTime());
                mBinding.lblCurrentTime.setText(timeString);
                mBinding.lblCurrentDay.setText(Constants.currentDateFormat.format(Calendar.getInstance().getTime()));

                // Checking isTimer before reposting lets onPause stop the chain even if a run is
                // already under way.
                if (isTimer)
                    handler.postDelayed(this, 1000);
            } catch (Exception ignored) {

            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Removing pending callbacks first keeps a single clock chain when onResume runs again
        // without a matching onPause.
        handler.removeCallbacks(runnable);
        isTimer = true;
        // A zero delay updates the clock right away instead of after one second.
        handler.postDelayed(runnable, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing the flag and removing callbacks together stops the clock both for queued posts
        // and for a run in progress.
        isTimer = false;
        handler.removeCallbacks(runnable);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        try {
            // Handling only ACTION_DOWN makes each key press move the menu once, not once for
            // press and again for release.
            if (event.getAction() == KeyEvent.ACTION_DOWN) // use only if ACTION_DOWN
            {
                switch (event.getKeyCode()) {
                    case KeyEvent.KEYCODE_DPAD_RIGHT:
                        selectNext();
                        break;

                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        selectPrev();
                        break;

                    // Mirrors the centre-slot click, but the Settings dialog also sets isAlertOpen
                    // and clears it on dismiss, which blocks category clicks while it is open.
                    case KeyEvent.KEYCODE_DPAD_CENTER:
                        if (menuModels.get(currentSelected).getId() == 3)
                            startActivity(new Intent(HomeActivityNew.this, TvGuideActivity.class));
                        else if (menuModels.get(currentSelected).getId() == 5) {
                            SettingAlert alert = new SettingAlert(HomeActivityNew.this);
                            alert.setOnDismissListener(dialog -> isAlertOpen = false);
                            isAlertOpen = true;
                            alert.show();
                        }
                        break;
                }
            }
        } catch (Exception ignored) {

        }
        // The event is always passed on afterwards, so focus movement and the other keys keep
        // their normal handling.
        return super.dispatchKeyEvent(event);
    }

}
