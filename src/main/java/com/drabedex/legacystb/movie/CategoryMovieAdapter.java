/*
 * Category adapter whose constructor accepts only movie categories. It overrides nothing, so its
 * rows, clicks and callback work exactly as in CategoryAdapter.
 */
package com.drabedex.legacystb.movie;

import com.drabedex.legacystb.adapter.CategoryAdapter;
import com.drabedex.legacystb.models.CategoryModel;
import com.drabedex.legacystb.models.CategoryMovieModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class CategoryMovieAdapter extends CategoryAdapter {

    public CategoryMovieAdapter(List<CategoryMovieModel> categories, Function3<CategoryModel, Integer, Boolean, Unit> listener) {
        super(categories, listener);
    }
}
