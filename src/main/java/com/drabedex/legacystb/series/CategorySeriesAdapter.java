/*
 * Category adapter that accepts only series categories at construction. It overrides nothing, so
 * it shows rows and reports clicks exactly as CategoryAdapter does.
 */
package com.drabedex.legacystb.series;

import com.drabedex.legacystb.adapter.CategoryAdapter;
import com.drabedex.legacystb.models.CategoryModel;
import com.drabedex.legacystb.models.CategorySeriesModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class CategorySeriesAdapter extends CategoryAdapter {

    public CategorySeriesAdapter(List<CategorySeriesModel> categories, Function3<CategoryModel, Integer, Boolean, Unit> listener) {
        super(categories, listener);
    }
}
