/*
 * Holds the four views of one bank-card row and forwards a tap anywhere on the row to a
 * CustomItemClickListener, together with the row's adapter position.
 */
package com.prileno.shared.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.listener.CustomItemClickListener;

class BankAccountViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

    public ImageView ivBankLogo;

    public TextView tvBankName;

    public TextView tvAccountNum;

    public LinearLayout llBackGround;

    private CustomItemClickListener customItemClickListener;

    public BankAccountViewHolder(View view, CustomItemClickListener customItemClickListener) {
        super(view);
        // The holder is the click handler itself, so one listener object serves the row for as
        // long as the view lives.
        view.setOnClickListener(this);
        this.customItemClickListener = customItemClickListener;
        tvAccountNum = view.findViewById(R.id.tv_account_list_account);
        tvBankName = view.findViewById(R.id.tv_account_list_bank_name);
        ivBankLogo = view.findViewById(R.id.iv_account_list_bank_logo);
        llBackGround = view.findViewById(R.id.ll_bank_account_background);

    }

    @Override
    public void onClick(View v) {
        // With a null listener, taps do nothing. getAdapterPosition returns
        // RecyclerView.NO_POSITION if the row is tapped while its item is being removed.
        if(customItemClickListener != null) {
            customItemClickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
