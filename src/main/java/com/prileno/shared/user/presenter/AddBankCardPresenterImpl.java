/*
 * Collects bank-card details from the view, sends them through the model, and passes the outcome
 * back to the view. addBankCard shows progress, builds an AddBankCardVo from eight view getters,
 * and gives the model an anonymous listener. Whichever callback fires hides progress first, then
 * forwards the success message or the error string to the view.
 */
package com.prileno.shared.user.presenter;

import com.prileno.shared.user.contract.AddBankCardContract;
import com.prileno.shared.user.model.AddBankCardModelImpl;
import com.prileno.shared.user.vo.AddBankCardVo;

public class AddBankCardPresenterImpl implements AddBankCardContract.Presenter {

    private AddBankCardContract.Model model;
    private AddBankCardContract.View view;

    public AddBankCardPresenterImpl(AddBankCardContract.View view) {
        this.view = view;
        model = new AddBankCardModelImpl();
    }

    @Override
    public void addBankCard() {
        view.showProgress();
        // Field values are read once, at call time, so edits made in the view after this point do
        // not reach the request.
        AddBankCardVo addBankCardVo = new AddBankCardVo(view.realName(), view.bankType(),
                view.bankNumber(), view.idNumber(), view.verificationCode(), view.bankMobile(),
                view.bankName(), view.bankPlace());

        model.addBankCard(addBankCardVo, new AddBankCardContract.AddBankCardListener() {
            @Override
            public void onAddBankCardSuccess(String message) {
                view.hideProgress();
                view.onAddBankCardSuccess(message);
            }

            @Override
            public void onAddBankCardFail(String error) {
                view.hideProgress();
                view.onAddBankCardFail(error);
            }
        });
    }
}
