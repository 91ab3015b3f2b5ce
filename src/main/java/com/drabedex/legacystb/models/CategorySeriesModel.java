/*
 * Series category, stored as its own class apart from the others.
 */
package com.drabedex.legacystb.models;

public class CategorySeriesModel extends CategoryModel {

    public CategorySeriesModel(String categoryId, String categoryName) {
        super(categoryId, categoryName);
    }
}
