/*
 * Contract for loading violation records, either the next page or a reload from page one.
 */
package com.prileno.shared.personalcenter.presenter;

public interface ViolationRecordsPresenter {

    void getIllega();

    void getIllegaRefresh();

}
