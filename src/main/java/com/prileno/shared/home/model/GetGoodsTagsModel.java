/*
 * Declares two asynchronous tag lookups, each returning a Disposable and reporting to its own
 * listener. One lists goods tags from a BaseVo; the other lists the goods under a tag from a
 * GoodsTagsDetailVo.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.GoodsTagsDetailListDto;
import com.prileno.shared.home.dto.GoodsTagsListDto;
import com.prileno.shared.home.vo.GoodsTagsDetailVo;

import io.reactivex.disposables.Disposable;

import java.util.List;

public interface GetGoodsTagsModel {
    Disposable getGoodsTags(BaseVo vo, OnGetGoodsTagsListener listener);
    
    interface OnGetGoodsTagsListener {
        void getGoodsTagsSuccess(List<GoodsTagsListDto.GoodTagsDto> tags);
        
        void getGoodsTagsFailure(String msg);
    }
    
    Disposable getGoodsTagsDetail(GoodsTagsDetailVo vo, OnGetGoodsTagsDetailListener listener);
    
    interface OnGetGoodsTagsDetailListener {
        /**
         * The implementation takes tagid from the response data, not from the request.
         */
        void getGoodsTagsDetailSuccess(List<GoodsTagsDetailListDto.GoodsTagsDetailDto> tags, long tagid);
        
        void getGoodsTagsDetailFailure(String msg);
    }
}
