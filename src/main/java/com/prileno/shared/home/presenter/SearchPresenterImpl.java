/*
 * Requests search info with an empty BaseVo and relays the model's result to the view unchanged: a
 * URL on success, a message on failure. The model is created in the constructor and never
 * replaced.
 */
package com.prileno.shared.home.presenter;

import com.prileno.shared.base.BaseVo;
import com.prileno.shared.home.model.SearchModel;
import com.prileno.shared.home.model.SearchModelImpl;
import com.prileno.shared.home.view.SearchView;

/**
 * 描述：上位机方法定义实现
 */

public class SearchPresenterImpl implements SearchPresenter,SearchModel.OnSearchListener{

    private SearchView view;

    private final SearchModel model;

    public SearchPresenterImpl(SearchView view) {
        this.view = view;
        model = new SearchModelImpl();
    }

    @Override
    public void getSearchInfo() {
        BaseVo vo = new BaseVo();
        // Passing this registers the presenter as the model's listener.
        model.getSearchInfo(vo,this);
    }

    @Override
    public void onSearchSuccess(String url) {
        view.getSearchInfoSuccess(url);
    }

    @Override
    public void onSearchFailure(String msg) {
        view.getSearchInfoFailure(msg);
    }
}
