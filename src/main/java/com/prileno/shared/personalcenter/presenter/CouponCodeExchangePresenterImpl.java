/*
 * Redeems the code typed into a CouponCodeExchangeView and reports the coupons it yields. The
 * presenter shows progress, wraps the view's exCode() in a CouponCodeExchangeVo and hands it to a
 * model it creates itself. Each callback first hides the progress indicator and then forwards the
 * result. On success the view receives the returned coupon list; on failure it receives the
 * message.
 */
package com.prileno.shared.personalcenter.presenter;

import com.prileno.shared.personalcenter.dto.CouponRecordDto;
import com.prileno.shared.personalcenter.model.CouponCodeExchangeModel;
import com.prileno.shared.personalcenter.model.CouponCodeExchangeModelImpl;
import com.prileno.shared.personalcenter.view.CouponCodeExchangeView;
import com.prileno.shared.personalcenter.vo.CouponCodeExchangeVo;

import java.util.List;

public class CouponCodeExchangePresenterImpl implements CouponCodeExchangePresenter {
    private CouponCodeExchangeView couponCodeExchangeView;
    private CouponCodeExchangeModel couponCodeExchangeModel;

    public CouponCodeExchangePresenterImpl(CouponCodeExchangeView couponCodeExchangeView) {
        this.couponCodeExchangeView = couponCodeExchangeView;
        couponCodeExchangeModel = new CouponCodeExchangeModelImpl();
    }

    @Override
    public void couponCodeExchange() {
        couponCodeExchangeView.showProgress();
        // The code is read at call time and sent exactly as the view returns it; no trimming or
        // emptiness check happens here.
        CouponCodeExchangeVo vo = new CouponCodeExchangeVo(couponCodeExchangeView.exCode());
        couponCodeExchangeModel.couponCodeExchange(vo, new CouponCodeExchangeModelImpl.CouponCodeExchangeListener() {
            @Override
            public void couponCodeExchangeSuccess(List<CouponRecordDto> list) {
                couponCodeExchangeView.hideProgress();
                couponCodeExchangeView.couponCodeExchangeSuccess(list);
            }

            @Override
            public void couponCodeExchangeFailure(String msg) {
                couponCodeExchangeView.hideProgress();
                couponCodeExchangeView.couponCodeExchangeFailure(msg);
            }
        });
    }
}
