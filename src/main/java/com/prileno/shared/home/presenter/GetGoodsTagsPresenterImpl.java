/*
 * Connects a GoodsTagsView to a GetGoodsTagsModelImpl for two separate requests: the full tag
 * list, and the detail entries for a single tag. This object acts as the listener for both, and
 * each success or failure callback is handed to the matching view method. The detail request takes
 * its parameters from the view at the moment it is called, so the view must already hold the
 * current selection.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.GoodsTagsDetailListDto;
import com.prileno.shared.home.dto.GoodsTagsListDto;
import com.prileno.shared.home.model.GetGoodsTagsModel;
import com.prileno.shared.home.model.GetGoodsTagsModelImpl;
import com.prileno.shared.home.view.GoodsTagsView;
import com.prileno.shared.home.vo.GoodsTagsDetailVo;

import java.util.List;

public class GetGoodsTagsPresenterImpl implements GetGoodsTagsPresenter, GetGoodsTagsModel.OnGetGoodsTagsListener
,GetGoodsTagsModel.OnGetGoodsTagsDetailListener{
    private GoodsTagsView view;
    private final GetGoodsTagsModel model;

    public GetGoodsTagsPresenterImpl(GoodsTagsView view) {
        this.view = view;
        this.model = new GetGoodsTagsModelImpl();
    }

    @Override
    public void getGoodTags() {
        model.getGoodsTags(new BaseVo(), this);
    }

    @Override
    public void getGoodsTagsDetail() {
        // The category, tag, goods count and community number are read from the view at call time
        // and packed into one GoodsTagsDetailVo.
        GoodsTagsDetailVo vo = new GoodsTagsDetailVo(view.getCatid(),view.getTagid(),view.getGoodsnum(),view.getCommunityNumber());
        model.getGoodsTagsDetail(vo,this);
    }

    @Override
    public void getGoodsTagsSuccess(List<GoodsTagsListDto.GoodTagsDto> goodsTagsList) {
        view.getGoodsTagsSuccess(goodsTagsList);
    }

    @Override
    public void getGoodsTagsFailure(String msg) {
                view.getGoodsTagsFailure(msg);
    }

    @Override
    public void getGoodsTagsDetailSuccess(List<GoodsTagsDetailListDto.GoodsTagsDetailDto> goodsTagsDetailDtos, long goodsTagId) {
        // The model's goodsTagId is passed along so the view can tell which tag this detail list
        // belongs to.
        view.getGoodsTagsDetailSuccess(goodsTagsDetailDtos,goodsTagId);
    }

    @Override
    public void getGoodsTagsDetailFailure(String msg) {
            view.getGoodsTagsDetailFailure(msg);
    }
}
