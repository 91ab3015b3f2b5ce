/*
 * RecyclerView adapter that shows each category as a focusable plain-text row and reports clicks
 * to a three-argument callback. The constructor keeps the given list itself, not a copy, so later
 * changes to that list show after a notify call.
 */
package com.drabedex.legacystb.adapter;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabedex.legacystb.models.CategoryModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<? extends CategoryModel> categories;
    private final Function3<CategoryModel, Integer, Boolean, Unit> listener;

    public CategoryAdapter(List<? extends CategoryModel> categories, Function3<CategoryModel, Integer, Boolean, Unit> listener) {
        this.categories = categories;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are built in code without a layout file, so every view type yields the same kind of
        // TextView.
        TextView row = new TextView(parent.getContext());
        row.setFocusable(true);
        row.setBackgroundResource(android.R.drawable.list_selector_background);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryModel model = categories.get(position);
        ((TextView) holder.itemView).setText(model.getCategoryName());
        // Passes the model, the holder's current position rather than the position it was bound
        // at, and false every time; the position can be RecyclerView.NO_POSITION (-1) while a
        // layout update is pending.
        holder.itemView.setOnClickListener(v -> listener.invoke(model, holder.getAdapterPosition(), false));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}
