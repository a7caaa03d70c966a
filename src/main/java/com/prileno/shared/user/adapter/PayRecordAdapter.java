/*
 * Lists wallet payment records in a RecyclerView, built on AbstractRecyclerViewAdapter, which
 * supplies the items through getItem and also the context field. Each row shows the remark, paid
 * date, amount and deduction type text. Tapping a row whose record type is WITHDRAW opens
 * RefundSuccessActivity for that record; taps on other rows do nothing.
 */
package com.prileno.shared.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prileno.shared.R;
import com.prileno.shared.base.AbstractRecyclerViewAdapter;
import com.prileno.shared.user.activity.RefundSuccessActivity;
import com.prileno.shared.user.dto.WalletRecordDto;
import com.prileno.shared.utils.StringUtils;

public class PayRecordAdapter extends AbstractRecyclerViewAdapter<WalletRecordDto.RecordBean> {

    public PayRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_pay_record_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Only holders of this class are filled; any other holder is left as the superclass call
        // bound it.
        if (holder instanceof ViewHolder) {
            ViewHolder vh = (ViewHolder) holder;
            vh.bindData(getItem(position));
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_hint)
        TextView tvHint;
        @BindView(R.id.tv_date)
        TextView tvDate;
        @BindView(R.id.tv_money)
        TextView tvMoney;
        @BindView(R.id.tv_pay_type)
        TextView tvPayType;
        @BindView(R.id.rl_pay_record_item)
        RelativeLayout relativeLayout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bindData(final WalletRecordDto.RecordBean record) {
            // A null record returns before any view is touched.
            if (record == null) return;
            tvHint.setText(record.getRemark());
            tvDate.setText(record.getPaidDate());
            // Amounts are stored in hundredths: a paidAmount of 12345 becomes 123.45,
            // StringUtils.formatMoney formats it, and 元 is appended.
            tvMoney.setText(StringUtils.formatMoney(record.getPaidAmount() / 100.0) + "元");
            // The type text is cleared when it is absent, so a recycled row does not keep another
            // record's type.
            if (StringUtils.hasLength(record.getDeductTypeText())) {
                tvPayType.setText(record.getDeductTypeText());
            } else {
                tvPayType.setText("");
            }

            // The handler is replaced on every bind and captures this record, so a tap acts on the
            // data the row currently shows.
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (WalletRecordDto.Type.WITHDRAW.equals(record.getType())) {
                        Intent intent =  new Intent(context, RefundSuccessActivity.class);
                        // The record id and a fixed title go as extras under the keys "id" and
                        // "TITLE", which must match the keys RefundSuccessActivity reads.
                        intent.putExtra("id", record.getId());
                        intent.putExtra("TITLE", "系统退款");
                        context.startActivity(intent);
                    }
                }
            });
        }
    }
}
