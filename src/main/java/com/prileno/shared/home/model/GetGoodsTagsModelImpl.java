/*
 * Implements both tag lookups with the same pipeline: the ApiManager call runs on the io scheduler
 * and the listener is called on the main thread. The list lookup succeeds when the code is 200 and
 * the payload passes EmptyUtils.isNotEmpty, and it hands over only the payload's tags. The detail
 * lookup succeeds when the code is 200 and the goods list passes EmptyUtils.isNotEmpty, and it
 * hands over that list with the response's tag id. All other replies and all thrown errors end in
 * the matching failure callback.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.api.ApiManager;
import com.prileno.shared.base.BaseDto;
import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.GoodsTagsDetailListDto;
import com.prileno.shared.home.dto.GoodsTagsListDto;
import com.prileno.shared.home.vo.GoodsTagsDetailVo;
import com.prileno.shared.utils.EmptyUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.net.SocketTimeoutException;

public class GetGoodsTagsModelImpl implements GetGoodsTagsModel {
    @Override
    public Disposable getGoodsTags(BaseVo vo, final OnGetGoodsTagsListener listener) {
        return ApiManager.getGoodsTags(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<GoodsTagsListDto>>() {
                    @Override
                    public void accept(BaseDto<GoodsTagsListDto> goodsTagsListDtoBaseDto) throws Exception {
                        // The emptiness test is on the whole payload, not on its tag list, so a
                        // 200 payload whose tag list is empty still reaches getGoodsTagsSuccess.
                        if (goodsTagsListDtoBaseDto.getCode() == 200 && EmptyUtils.isNotEmpty(goodsTagsListDtoBaseDto.getData())) {
                            listener.getGoodsTagsSuccess(goodsTagsListDtoBaseDto.getData().getTags());
                        } else {
                            listener.getGoodsTagsFailure(goodsTagsListDtoBaseDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            // A timeout gets its own message, and every other error gets the
                            // generic one.
                            listener.getGoodsTagsFailure("请求超时,请稍候再试");
                        } else {
                            listener.getGoodsTagsFailure("获取记录失败,请稍后再试");
                        }
                        // The stack trace is printed after the listener call, so the failure
                        // message is delivered before anything is logged.
                        throwable.printStackTrace();
                    }
                });
    }
    
    @Override
    public Disposable getGoodsTagsDetail(GoodsTagsDetailVo vo, final OnGetGoodsTagsDetailListener listener) {
        return ApiManager.getGoodsTagsDetail(vo)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BaseDto<GoodsTagsDetailListDto>>() {
                    @Override
                    public void accept(BaseDto<GoodsTagsDetailListDto> goodsTagsDetailListDto) throws Exception {
                        // Here the test is on the goods list itself, so a 200 reply with no goods
                        // is reported as a failure with the server's message.
                        if (goodsTagsDetailListDto.getCode() == 200 && EmptyUtils.isNotEmpty(goodsTagsDetailListDto.getData().getGoodsList())) {
                            // The tag id is read from the same payload as the list, so the
                            // listener gets the id the server sent back.
                            listener.getGoodsTagsDetailSuccess(goodsTagsDetailListDto.getData().getGoodsList(), goodsTagsDetailListDto.getData().getTagid());
                        } else {
                            listener.getGoodsTagsDetailFailure(goodsTagsDetailListDto.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (throwable instanceof SocketTimeoutException) {
                            // Error handling matches the tag list lookup: a timeout message or the
                            // generic one, then the stack trace.
                            listener.getGoodsTagsDetailFailure("请求超时,请稍候再试");
                        } else {
                            listener.getGoodsTagsDetailFailure("获取记录失败,请稍后再试");
                        }
                        throwable.printStackTrace();
                    }
                });
    }
}
