/*
 * Binds a list of survey choices to rows that show a label and a select icon, and turns taps on
 * the icon into changes of each choice's type flag, where 1 means selected. The adapter keeps the
 * caller's list by reference, so a tap writes straight into those choice objects and the caller
 * sees the new selection with no copy-back step. In single-choice mode, a tap on an unselected row
 * first clears every choice and then marks the tapped one. In multiple-choice mode, each tap
 * toggles only that row. After every tap, all rows are redrawn from the flags.
 */
package com.prileno.shared.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.personalcenter.dto.SurveyItemsBean;
import com.prileno.shared.utils.EmptyUtils;

import java.util.List;

public class SatisfactionSurveyItemAdapter extends RecyclerView.Adapter<SatisfactionSurveyItemAdapter.ViewHolder> {
    /**
     * Same list object the caller passed in; taps change its elements' type in place.
     */
    private List<SurveyItemsBean.SurveyItemsDto.ChoicesDto> choices;
    private Context context;
    /**
     * Set once at construction, so one adapter uses either toggle mode or exclusive mode for all
     * of its rows.
     */
    private boolean isMultipleChoice;//是否为多选

    public SatisfactionSurveyItemAdapter(Context context, List<SurveyItemsBean.SurveyItemsDto.ChoicesDto> choices, boolean isMultipleChoice) {
        this.context = context;
        this.choices = choices;
        this.isMultipleChoice = isMultipleChoice;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_satisfaction_survey_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final SurveyItemsBean.SurveyItemsDto.ChoicesDto dto = choices.get(position);
        // The label is reset to empty instead of being left alone, because a recycled holder would
        // otherwise keep the label of the row it last showed.
        if (EmptyUtils.isNotEmpty(dto.getText())) {
            holder.tv_attribute.setText(dto.getText());
        }else {
            holder.tv_attribute.setText("");
        }

        // Any type other than 1, including values besides 0, shows the unselected icon.
        if (dto.getType() == 1) {
            holder.iv_type.setImageResource(R.mipmap.ic_select);
        } else {
            holder.iv_type.setImageResource(R.mipmap.ic_un_select);
        }

        // A fresh listener is set on each bind, so a recycled holder acts on the dto of its
        // current position and not on a stale one.
        holder.iv_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isMultipleChoice) {
                    // Toggle: 0 becomes 1, and 1 or any other value becomes 0.
                    if (dto.getType() == 0) {
                        dto.setType(1);
                        holder.iv_type.setImageResource(R.mipmap.ic_select);
                    } else {
                        dto.setType(0);
                        holder.iv_type.setImageResource(R.mipmap.ic_un_select);
                    }
                } else {
                    // Example with [A=1, B=0] and a tap on B: the loop sets A=0 and B=0, then B is
                    // set to 1, which gives [A=0, B=1]. A tap on an already selected row clears
                    // only that row, so the list can end with no choice selected.
                    if (dto.getType() == 0) {
                        for (int i = 0; i < choices.size(); i++) {
                            choices.get(i).setType(0);
                        }
                        dto.setType(1);
                        holder.iv_type.setImageResource(R.mipmap.ic_select);
                    } else {
                        dto.setType(0);
                        holder.iv_type.setImageResource(R.mipmap.ic_un_select);
                    }
                }
                // This full redraw is needed because the single-choice branch also changed the
                // flags of other rows, and their icons update only when they are rebound.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are bound for it.
        return choices == null ? 0 : choices.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_attribute;
        private ImageView iv_type;

        public ViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per holder and then reused on every bind.
            iv_type = (ImageView) itemView.findViewById(R.id.iv_type);
            tv_attribute = (TextView) itemView.findViewById(R.id.tv_attribute);
        }
    }
}
