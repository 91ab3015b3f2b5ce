/*
 * Maps layouts to bindings for the data-binding runtime. Every single-view request yields an
 * ActivityHomeNewBinding whatever the layout id, and the other lookups answer null or zero.
 */
package androidx.databinding;

import android.view.View;

import com.drabedex.legacystb.databinding.ActivityHomeNewBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        return new ActivityHomeNewBinding(view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
