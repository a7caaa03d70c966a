/*
 * Supplies a RecyclerView with exactly five rows inflated from item_msg_layout; binding sets
 * nothing, so every row shows the layout as inflated.
 */
package com.prileno.shared.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prileno.shared.R;

public class MsgAdapter extends RecyclerView.Adapter<MsgAdapter.ViewHolder> {


    private Context context;

    public MsgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_msg_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A fixed count that does not depend on any data, so the list always has five rows.
        return 5;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    /**
     * Keeps only the inflated row view and holds no child view references.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
