/*
 * Shows MyBankCardDto bank cards in a RecyclerView, one row per card, with bank name, logo, masked
 * number and a background color. onCreateViewHolder inflates a row and passes the click listener
 * to a BankAccountViewHolder, which reports taps by position. onBindViewHolder fills that holder
 * from the card at the same position. The list is kept by reference, so a caller that changes it
 * must notify the adapter itself.
 */
package com.prileno.shared.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prileno.shared.R;
import com.prileno.shared.listener.CustomItemClickListener;
import com.prileno.shared.user.dto.MyBankCardDto;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.StringUtils;
import com.bumptech.glide.Glide;

import java.util.List;

public class BankAccountAdapter extends RecyclerView.Adapter<BankAccountViewHolder> {

    private List<MyBankCardDto> list;
    private Context mContext;
    private CustomItemClickListener customItemClickListener;

    public BankAccountAdapter(List<MyBankCardDto> list, Context mContext, CustomItemClickListener customItemClickListener) {
        this.list = list;
        this.mContext = mContext;
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    public BankAccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bank_account_list_item_layout, parent, false);

        return new BankAccountViewHolder(view, customItemClickListener);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be built before any data arrives.
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(BankAccountViewHolder holder, int position) {
        MyBankCardDto myBankCardDto = list.get(position);
        if (EmptyUtils.isNotEmpty(myBankCardDto)) {
            if (StringUtils.hasLength(myBankCardDto.getBankName())) {
                holder.tvBankName.setText(myBankCardDto.getBankName());
            } else {
                holder.tvBankName.setText("");
            }

            // Without a logo the image is hidden with GONE, so a recycled row does not keep
            // showing another card's logo.
            if(StringUtils.hasLength(myBankCardDto.getBankLogo())) {
                holder.ivBankLogo.setVisibility(View.VISIBLE);
                // Glide loads the logo asynchronously and shows the same drawable while loading
                // and when loading fails.
                Glide.with(mContext).load(myBankCardDto.getBankLogo()).placeholder(R.drawable.img_temp_lgo).error(R.drawable.img_temp_lgo).into(holder.ivBankLogo);
            } else {
                holder.ivBankLogo.setVisibility(View.GONE);
            }

            if (StringUtils.hasLength(myBankCardDto.getBankNumber())) {
                // Only the last four characters are shown, so "6222020012345678" becomes "****
                // **** **** 5678".
                holder.tvAccountNum.setText("**** **** **** " + myBankCardDto.getBankNumber().substring(myBankCardDto.getBankNumber().length() - 4));
            } else {
                holder.tvAccountNum.setText("");
            }

            if (StringUtils.hasLength(myBankCardDto.getBgcolor())) {
                // The card's color string goes to Color.parseColor, so it must be in a form that
                // method accepts, such as "#RRGGBB". The fixed color below is used only when
                // hasLength rejects the string.
                holder.llBackGround.setBackgroundColor(Color.parseColor(myBankCardDto.getBgcolor()));
            } else {
                holder.llBackGround.setBackgroundColor(Color.parseColor("#5764FF"));
            }
        }

    }
}
