/*
 * Lists survey questions, each row holding a nested RecyclerView of its choices. onBindViewHolder
 * sets the question text, copies the question's choices into a new list, and gives the nested view
 * a fresh SatisfactionSurveyItemAdapter and vertical LinearLayoutManager for it. It also passes on
 * whether several choices may be picked. The adapter, layout manager and choice-list fields are
 * overwritten on every bind, so they hold only the most recently bound row's objects.
 */
package com.prileno.shared.personalcenter.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prileno.shared.R;
import com.prileno.shared.personalcenter.dto.SurveyItemsBean;
import com.prileno.shared.utils.EmptyUtils;
import com.prileno.shared.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 满意度调查内容适配器
 */

public class SatisfactionSurveyAdapter extends RecyclerView.Adapter<SatisfactionSurveyAdapter.ViewHolder> {

    private Context context;
    private List<SurveyItemsBean.SurveyItemsDto> list;
    private SatisfactionSurveyItemAdapter adapter;
    private LinearLayoutManager layoutManager;

    private List<SurveyItemsBean.SurveyItemsDto.ChoicesDto> choices;

    public SatisfactionSurveyAdapter(Context context, List<SurveyItemsBean.SurveyItemsDto> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 创建ViewHolder
     *
     * @param parent
     * @param viewType
     * @return
     */
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建根布局View
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_satisfaction_survey_layout, parent, false);
        //创建ViewHolder并将View传入
        return new ViewHolder(inflate);
    }

    /**
     * 数据的绑定
     *
     * @param holder
     * @param position
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A new list per bind means the list given to an earlier row's item adapter is never
        // cleared or refilled by a later bind.
        choices = new ArrayList<>();
        SurveyItemsBean.SurveyItemsDto surveyItemsDto = list.get(position);
        if (EmptyUtils.isNotEmpty(surveyItemsDto)) {
            if (StringUtils.hasLength(surveyItemsDto.getItemId())
                    && StringUtils.hasLength(surveyItemsDto.getTitle())) {
                // The item id and title are joined with no separator, e.g. "3" and "title" give
                // "3title"; if either is empty the question is blank.
                holder.tv_question.setText(surveyItemsDto.getItemId() + surveyItemsDto.getTitle());
            } else {
                holder.tv_question.setText("");
            }
            choices.clear();
            List<SurveyItemsBean.SurveyItemsDto.ChoicesDto> itemChoices = surveyItemsDto.getChoices();
            // A null or empty choices list leaves the nested list empty.
            if (EmptyUtils.isNotEmpty(itemChoices)) {
                choices.addAll(itemChoices);
            }
            adapter = new SatisfactionSurveyItemAdapter(context, choices, surveyItemsDto.isMultipleChoice());
            // A LayoutManager can be attached to only one RecyclerView, so each bind needs a new
            // one rather than the field's previous value.
            layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            // Setting both replaces the nested view's previous adapter, so a recycled row never
            // shows another question's choices.
            holder.rv_item.setLayoutManager(layoutManager);
            holder.rv_item.setAdapter(adapter);
        }
    }

    /**
     * 得到条目的数量
     *
     * @return
     */
    @Override
    public int getItemCount() {
        // A null list counts as no rows.
        return list == null ? 0 : list.size();
    }

    /**
     * 用于初始化条目上的子View
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tv_question;
        private RecyclerView rv_item;


        public ViewHolder(View itemView) {
            super(itemView);
            tv_question = itemView.findViewById(R.id.tv_question);
            rv_item = itemView.findViewById(R.id.rv_item);
        }
    }
}
