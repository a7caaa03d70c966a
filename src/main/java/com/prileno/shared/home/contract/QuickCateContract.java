/*
 * Declares the quick-category load with only a View and a Presenter. The View, a BaseView,
 * supplies the community number and shopping user name and receives a QuickCateEntity list or a
 * message.
 */
package com.prileno.shared.home.contract;

import com.prileno.shared.base.BaseView;
import com.prileno.shared.home.dto.QuickCateEntity;

import java.util.List;

public interface QuickCateContract {

    interface View extends BaseView {
        void quickCateSuccess(List<QuickCateEntity> quickCateEntityList);
        void quickCateFailuer(String msg);
        String getCommunityNumber();
        String getShoppingUserName();
    }

    interface Presenter {
        void quickCate();
    }

}
