/*
 * Movie category, stored as its own class apart from live ones.
 */
package com.drabedex.legacystb.models;

public class CategoryMovieModel extends CategoryModel {

    public CategoryMovieModel(String categoryId, String categoryName) {
        super(categoryId, categoryName);
    }
}
