/*
 * Loads the user's bank card list through the model and hands the result to the view.
 * getBankCardList shows progress, sends a fresh GetBankCardVo as the request, and registers a
 * listener. On success the listener passes on the list of MyBankCardDto, and on failure it passes
 * an error string; both paths hide progress before notifying the view.
 */
package com.prileno.shared.user.presenter;

import com.prileno.shared.user.contract.GetBankCardListContract;
import com.prileno.shared.user.dto.MyBankCardDto;
import com.prileno.shared.user.model.GetBankCardListModelImpl;
import com.prileno.shared.user.vo.GetBankCardVo;

import java.util.List;

public class GetBankCardListPresenterImpl implements GetBankCardListContract.Presenter {

    private GetBankCardListContract.Model model;
    private GetBankCardListContract.View view;

    public GetBankCardListPresenterImpl(GetBankCardListContract.View view) {
        this.view = view;
        model = new GetBankCardListModelImpl();
    }

    @Override
    public void getBankCardList() {
        view.showProgress();
        // No fields are set on the request object here before it goes to the model.
        GetBankCardVo getBankCardVo = new GetBankCardVo();

        model.getBankCardList(getBankCardVo, new GetBankCardListContract.GetBankCardListListener() {
            @Override
            public void onGetBankCardListSuccess(List<MyBankCardDto> myBankCardDtoList) {
                view.hideProgress();
                view.onGetBankCardListSuccess(myBankCardDtoList);
            }

            @Override
            public void onGetBankCardListFail(String error) {
                view.hideProgress();
                view.onGetBankCardListFail(error);
            }
        });
    }
}
