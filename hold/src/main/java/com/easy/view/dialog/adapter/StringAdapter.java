/*
 * RecyclerView adapter that builds each row by inflating item_string, whose root must be a
 * TextView, wraps it in a StringViewHolder and gives the TextView a click listener built from this
 * adapter and that holder.
 */
package com.easy.view.dialog.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.easy.view.R;
import com.google.android.material.datepicker.d;

import h1.StringViewHolder;

public class StringAdapter extends RecyclerView.Adapter<StringViewHolder> {

    @NonNull
    @Override
    public final StringViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_string;
        // attachToRoot is false because the RecyclerView attaches the row to its parent itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The cast fails with ClassCastException if the layout root is not a TextView.
        TextView textView = (TextView) view;
        StringViewHolder holder = new StringViewHolder(textView);
        textView.setOnClickListener(new d(this, holder));
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull StringViewHolder holder, int position) {
        throw null;
    }

    @Override
    public final int getItemCount() {
        throw null;
    }
}
