package com.prileno.shared.home.view;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.home.dto.GoodsTagsDetailListDto;
import com.prileno.shared.home.dto.GoodsTagsListDto;

import java.util.List;

/**
 * Serves two requests, the tag list and tag details; the detail success also passes a total count
 * alongside the page.
 */
public interface GoodsTagsView extends BaseView{

    void getGoodsTagsSuccess(List<GoodsTagsListDto.GoodTagsDto> goodTagsList);

    void getGoodsTagsFailure(String msg);

    /**
     * goodsTagId is the tag id the response names, so the goods can be matched to the tag they
     * were asked for.
     */
    void getGoodsTagsDetailSuccess(List<GoodsTagsDetailListDto.GoodsTagsDetailDto> goodTagsList,long goodsTagId);

    void getGoodsTagsDetailFailure(String msg);

    String getShoppingUserName();

    String getCommunityNumber();

    String getCatid();

    String getTagid();

    String getGoodsnum();

}
