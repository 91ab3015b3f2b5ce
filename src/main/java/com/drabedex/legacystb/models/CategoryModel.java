/*
 * Stored category row with an id and a display name. isVisible starts true, and this class offers
 * no getter or setter for it.
 */
package com.drabedex.legacystb.models;

import io.realm.RealmObject;

public class CategoryModel extends RealmObject {

    private String categoryId;
    private String categoryName;
    private boolean isVisible = true;

    public CategoryModel(String categoryId, String categoryName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
