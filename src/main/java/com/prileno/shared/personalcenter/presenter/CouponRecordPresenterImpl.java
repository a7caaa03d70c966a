/*
 * Pages through coupon records for the usage status chosen in the view. Results build up in
 * dtoList, and pageNo is the next page to request. Both methods use this presenter as the model's
 * listener, so these two fields are the only state shared between requests and replies.
 */
package com.prileno.shared.personalcenter.presenter;

import com.prileno.shared.personalcenter.dto.CouponRecordDto;
import com.prileno.shared.personalcenter.dto.CouponsBean;
import com.prileno.shared.personalcenter.model.CouponRecordModel;
import com.prileno.shared.personalcenter.model.CouponRecordModelImpl;
import com.prileno.shared.personalcenter.view.CouponRecordView;
import com.prileno.shared.personalcenter.vo.CouponRecordVo;
import com.prileno.shared.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class CouponRecordPresenterImpl implements CouponRecordPresenter, CouponRecordModelImpl.CouponRecordListener {
    private CouponRecordView couponRecordView;
    private CouponRecordModel couponRecordModel;
    /**
     * Advances only after a non-empty page arrives, so a failed or empty load retries the same
     * page.
     */
    private int pageNo = 1;
    /**
     * The whole accumulated list is handed to the view on each success, not only the new page.
     */
    private List<CouponRecordDto> dtoList = new ArrayList<>();

    public CouponRecordPresenterImpl(CouponRecordView couponRecordView) {
        this.couponRecordView = couponRecordView;
        couponRecordModel = new CouponRecordModelImpl();
    }

    @Override
    public void couponRecord() {
        couponRecordView.showProgress();
        CouponRecordVo vo = new CouponRecordVo(couponRecordView.usageStatus(), pageNo);
        couponRecordModel.couponRecord(vo, this);
    }

    @Override
    public void couponRecordRefresh() {
        couponRecordView.showProgress();
        // Rewinding to 1 makes the next non-empty reply clear dtoList before adding to it.
        pageNo = 1;
        CouponRecordVo vo = new CouponRecordVo(couponRecordView.usageStatus(), pageNo);
        couponRecordModel.couponRecord(vo, this);
    }

    @Override
    public void couponRecordSuccess(CouponsBean bean) {
        couponRecordView.hideProgress();
        // Example: from a fresh start, a reply with 10 coupons clears the list, sets pageNo to 2
        // and shows 10; the next load requests page 2 and appends.
        if (EmptyUtils.isNotEmpty(bean.getCoupons())) {
            if (pageNo == 1) dtoList.clear();
            pageNo++;
            dtoList.addAll(bean.getCoupons());
            couponRecordView.couponRecordSuccess(dtoList);
        } else {
            // An empty first page means nothing to show at all, while an empty later page only
            // means the end of the list was reached.
            if (pageNo == 1) {
                couponRecordView.couponRecordFailure("未获取到相关信息，请稍后再试");
            } else {
                couponRecordView.couponRecordNoMore("没有更多加载了");
            }
        }
    }

    @Override
    public void couponRecordFailure(String s) {
        couponRecordView.hideProgress();
        couponRecordView.couponRecordFailure(s);
    }
}
