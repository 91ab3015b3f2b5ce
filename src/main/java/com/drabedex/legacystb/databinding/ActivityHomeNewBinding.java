/*
 * Binding for the home screen that looks up each view by id once, when the object is built, and
 * keeps it in a public final field. It tracks no variables or observable fields, so the
 * data-binding hooks below report false or do nothing. The progress overlay is wrapped in a nested
 * binding that holds its single progress view.
 */
package com.drabedex.legacystb.databinding;

import android.view.View;
import android.widget.*;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabedex.legacystb.R;

// Written by hand in place of the data-binding compiler's output.
public class ActivityHomeNewBinding extends ViewDataBinding {

    /**
     * Field initialisers run right after the super constructor has stored the root, so getRoot
     * already works inside find. An id missing from the layout leaves its field null.
     */
    public final RecyclerView menuRecyclerview = find(R.id.menu_recyclerview);
    public final View viewOverlap1 = find(R.id.view_overlap1);
    public final View viewOverlap2 = find(R.id.view_overlap2);
    public final View imgPrev = find(R.id.img_prev);
    public final View imgNext = find(R.id.img_next);
    public final ImageView imgBg = find(R.id.img_bg);
    public final ImageView imgAppLogo = find(R.id.img_app_logo);
    public final ImageView imgMenuBg = find(R.id.img_menu_bg);
    public final ImageView imgListBg = find(R.id.img_list_bg);
    public final ImageView menu1 = find(R.id.menu1);
    public final ImageView menu2 = find(R.id.menu2);
    public final ImageView menu3 = find(R.id.menu3);
    public final ImageView menu4 = find(R.id.menu4);
    public final ImageView menu5 = find(R.id.menu5);
    public final LinearLayout lnr1 = find(R.id.lnr1);
    public final LinearLayout lnr2 = find(R.id.lnr2);
    public final LinearLayout lnr3 = find(R.id.lnr3);
    public final LinearLayout lnr4 = find(R.id.lnr4);
    public final LinearLayout lnr5 = find(R.id.lnr5);
    public final TextView menuLbl1 = find(R.id.menu_lbl1);
    public final TextView menuLbl2 = find(R.id.menu_lbl2);
    public final TextView menuLbl3 = find(R.id.menu_lbl3);
    public final TextView menuLbl4 = find(R.id.menu_lbl4);
    public final TextView menuLbl5 = find(R.id.menu_lbl5);
    public final TextView lblCurrentTime = find(R.id.lbl_current_time);
    public final TextView lblCurrentDay = find(R.id.lbl_current_day);
    /**
     * Unlike the fields above, this throws if layout_progress is missing, because the nested
     * constructor calls findViewById on the result.
     */
    public final LayoutProgressBinding layoutProgress = new LayoutProgressBinding(find(R.id.layout_progress));

    public ActivityHomeNewBinding(View root) {
        super(null, root, 0);
    }

    /**
     * T is inferred from each field's declared type. A view of the wrong type fails with
     * ClassCastException at that field's assignment.
     */
    private <T extends View> T find(int id) {
        return getRoot().findViewById(id);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    public static class LayoutProgressBinding {

        public final View progressView;

        LayoutProgressBinding(View root) {
            progressView = root.findViewById(R.id.progress_view);
        }
    }
}
