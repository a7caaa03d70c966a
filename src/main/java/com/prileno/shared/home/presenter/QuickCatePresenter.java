/*
 * Fetches quick categories: quickCate sends an empty BaseVo to the model with this presenter as
 * listener, and the model's callbacks return here to be checked before reaching the view.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.contract.QuickCateContract;
import com.prileno.shared.home.dto.QuickCateDto;
import com.prileno.shared.home.model.QuickCateCModel;
import com.prileno.shared.home.model.QuickCateCModelImpl;
import com.prileno.shared.utils.EmptyUtils;

/**
 * 描述：快捷分类的请求协调者实现类
 */

public class QuickCatePresenter implements QuickCateContract.Presenter,QuickCateCModel.QuickCateListener {

    private QuickCateCModel model;
    private QuickCateContract.View view;

    public QuickCatePresenter(QuickCateContract.View view) {
        model = new QuickCateCModelImpl();
        this.view = view;
    }

    @Override
    public void quickCate() {
        BaseVo vo = new BaseVo();
        model.quickCate(vo,this);
    }

    @Override
    public void quickCateSuccess(QuickCateDto dto) {
        // A success with an empty list still reaches the view as a failure with a fixed message,
        // so the view only receives a category list that has entries.
        if (EmptyUtils.isNotEmpty(dto.getList())){
           view.quickCateSuccess(dto.getList());
        }else {
            view.quickCateFailuer("未获取到商品数据");
        }
    }

    @Override
    public void quickCateFailuer(String msg) {
        view.quickCateFailuer(msg);
    }
}
