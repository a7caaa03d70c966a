/*
 * Declares the request for a redirect link and the listener that receives its QuickCateDto or an
 * error message.
 */
package com.prileno.shared.home.model;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.dto.QuickCateDto;

import io.reactivex.disposables.Disposable;

public interface QuickCateCModel {

    /**
     * 获取跳转链接
     *
     * @param vo       请求参数
     * @param listener 结果回调
     * @return 本次请求的Disposable
     */
    Disposable quickCate(BaseVo vo, QuickCateCModel.QuickCateListener listener);

    /**
     * Result callback for quickCate; implementations must override quickCateFailuer with that
     * exact spelling, since it is the name the interface declares.
     */
    interface QuickCateListener {
        void quickCateSuccess(QuickCateDto dto);

        void quickCateFailuer(String msg);
    }
}
