/*
 * Shows withdrawal records in a RecyclerView, one row per QueryWithdrawRecordEntity from a list
 * kept by reference. onCreateViewHolder inflates a row, and its ViewHolder looks up the text views
 * once. onBindViewHolder then fills the bank name, status, masked card number, amount and
 * processing time from the entity at that position, blanking or hiding each part that has no
 * value.
 */
package com.prileno.shared.user.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.user.dto.QueryWithdrawRecordEntity;
import com.prileno.shared.utils.EmptyUtils;

import java.util.List;

public class WithDrawDepositDetailAdapter extends RecyclerView.Adapter<WithDrawDepositDetailAdapter.ViewHolder> {

    private Context context;
    /**
     * Null is allowed and counts as an empty list in getItemCount.
     */
    private List<QueryWithdrawRecordEntity> list;

    public WithDrawDepositDetailAdapter(Context context, List<QueryWithdrawRecordEntity> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflating with the parent but attachToRoot false applies the row layout's params without
        // adding the view; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_with_draw_deposit_datail_layout, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        QueryWithdrawRecordEntity entity=list.get(i);
        // Fields with no value are cleared, so a recycled row never keeps the previous entry's bank
        // name, status or number; the amount, an int, is always set.
        if(EmptyUtils.isNotEmpty(entity.getBankName())){
            // The label prefix is added only when there is a name, so a row with no name shows
            // nothing rather than a bare label.
            holder.tv_bank_name.setText("银行名称："+entity.getBankName());
        }else{
            holder.tv_bank_name.setText("");
        }
        // Only these three status strings are mapped; any other value clears the status text.
        if("WITHDRAWAL".equals(entity.getWithdrawStatus())){
            holder.tv_with_draw_statues.setText("提现中");
        }else if("WITHDRAWAL_SUCCESS".equals(entity.getWithdrawStatus())){
            holder.tv_with_draw_statues.setText("成功");
        }else if("WITHDRAWAL_FAILED".equals(entity.getWithdrawStatus())){
            holder.tv_with_draw_statues.setText("失败");
        }else{
            holder.tv_with_draw_statues.setText("");
        }
        if(EmptyUtils.isNotEmpty(entity.getBankNumber())){
            // Shows only the last four characters of the number, so "6222020012345678" becomes
            // "**** **** **** 5678".
            holder.tv_bank_card_number.setText("**** **** **** "+entity.getBankNumber().substring(entity.getBankNumber().length()-4,entity.getBankNumber().length()));
        }else{
            holder.tv_bank_card_number.setText("");
        }
        if(EmptyUtils.isNotEmpty(entity.getWithdrawAmount())){
            // The amount is in hundredths and printed as Java's default text for a double: 12345
            // gives "123.45元", 150 gives "1.5元" and 100 gives "1.0元".
            holder.tv_with_draw_amount.setText(entity.getWithdrawAmount()/100.0+"元");
        }
        if(EmptyUtils.isNotEmpty(entity.getDealTime())){
            // The date row is shown or hidden on every bind, so it never goes stale on a recycled
            // row.
            holder.tv_bank_card_date.setVisibility(View.VISIBLE);
            holder.tv_bank_card_date.setText("提现时间："+entity.getDealTime());
        }else{
            holder.tv_bank_card_date.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of failing.
        return list == null ? 0 : list.size();
    }

    /**
     * Keeps the row's views so that binding does no view lookups.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        private TextView tv_bank_name;
        private TextView tv_with_draw_statues;
        private TextView tv_bank_card_number;
        private TextView tv_bank_card_date;
        private TextView tv_with_draw_amount;
        private View view_bottom;

        public ViewHolder(View view) {
            super(view);
            this.tv_bank_name=view.findViewById(R.id.tv_bank_name);
            this.tv_with_draw_statues=view.findViewById(R.id.tv_with_draw_statues);
            this.tv_bank_card_number=view.findViewById(R.id.tv_bank_card_number);
            this.tv_bank_card_date=view.findViewById(R.id.tv_bank_card_date);
            this.tv_with_draw_amount=view.findViewById(R.id.tv_with_draw_amount);
            this.view_bottom=view.findViewById(R.id.view_bottom);
        }
    }
}
