/*
 * Lists the user's bank cards. The list starts from the cards carried in the WalletInfoDto extra
 * and is replaced by the result of each presenter query. The activity owns list and hands the same
 * instance to the adapter, so refreshes change it in place and then call notifyDataSetChanged. The
 * presenter reports through the progress, success and failure callbacks. Clicks lead to a card's
 * withdrawal, to adding a card, or to the withdrawal record screen.
 */
package com.prileno.shared.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.prileno.shared.CSApplication;
import com.prileno.shared.R;
import com.prileno.shared.base.BaseActivity;
import com.prileno.shared.listener.CustomItemClickListener;
import com.prileno.shared.user.adapter.BankAccountAdapter;
import com.prileno.shared.user.contract.GetBankCardListContract;
import com.prileno.shared.user.dto.MyBankCardDto;
import com.prileno.shared.user.dto.WalletInfoDto;
import com.prileno.shared.user.presenter.GetBankCardListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 我的银行卡。先显示钱包带来的卡,每次回到前台重新查询;点卡去提现,可添加银行卡,右上角看提现记录。
 */
public class BankAccountListActivity extends BaseActivity implements GetBankCardListContract.View, CustomItemClickListener, View.OnClickListener {

    @BindView(R.id.rv_bank_account)
    RecyclerView rvBankAccount;
    @BindView(R.id.tv_add_bank_card)
    TextView tvAddBankCard;

    /**
     * Shared with the adapter: change its contents, not the reference, or the adapter keeps
     * showing the old list.
     */
    private List<MyBankCardDto> list = new ArrayList<>();
    private BankAccountAdapter adapter;
    private GetBankCardListContract.Presenter presenter = new GetBankCardListPresenterImpl(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        interceptorUserLogin(BankAccountListActivity.class, savedInstanceState);
        CSApplication.addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        CSApplication.removeActivity(this);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_bank_account_list);
    }

    @Override
    protected void init() {
        setTitle("我的银行卡");
        setRightTitle("提现记录", this);
        // A missing extra or a null card list leaves the list empty until the first query returns.
        WalletInfoDto walletInfoDto = (WalletInfoDto) getIntent().getSerializableExtra("WalletInfoDto");
        if (walletInfoDto != null && walletInfoDto.getBankcards() != null) {
            list.addAll(walletInfoDto.getBankcards());
        }
        adapter = new BankAccountAdapter(list, this, this);
        rvBankAccount.setLayoutManager(new LinearLayoutManager(this));
        rvBankAccount.setAdapter(adapter);
        tvAddBankCard.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 绑卡完成后回到这里,重新查询
        presenter.getBankCardList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_enter:
                startActivity(new Intent(this, WithDrawDepositDetailActivity.class));
                break;
            case R.id.tv_add_bank_card:
                startActivity(new Intent(this, FillBankCardActivity.class));
                break;
        }
    }

    @Override
    public void onItemClick(View view, int pos) {
        // Negative positions are ignored; RecyclerView reports NO_POSITION as -1.
        if (pos < 0) return;
        Intent intent = new Intent(this, WithDrawDepositActivity.class);
        // The card id is sent as a string under "ID", so id 7 becomes "7".
        intent.putExtra("ID", String.valueOf(list.get(pos).getId()));
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        showProgressDialog("");
    }

    @Override
    public void hideProgress() {
        dismissProgressDialog();
    }

    @Override
    public void onGetBankCardListSuccess(List<MyBankCardDto> card) {
        // The list is cleared before adding, so the cards from the extra or from an earlier query
        // are not shown twice.
        list.clear();
        list.addAll(card);
        adapter.notifyDataSetChanged();
    }

    /** 没有卡也走这里(模型把空列表当失败) */
    @Override
    public void onGetBankCardListFail(String msg) {
        // Any failure empties the list, so a failed refresh also hides the cards that came from
        // the extra.
        list.clear();
        adapter.notifyDataSetChanged();
        showToast(msg);
    }
}
