/*
 * Loads violation records page by page and gives the view one growing list. Both request methods
 * show progress and send the current page number and the view's query status to the model, with
 * this presenter as listener. On success, the page counter advances and results are appended. A
 * refresh resets the counter to 1, so the next success replaces the list.
 */
package com.prileno.shared.personalcenter.presenter;

import com.prileno.shared.personalcenter.dto.VoilationLicensesDto;
import com.prileno.shared.personalcenter.model.ViolationRecordsModel;
import com.prileno.shared.personalcenter.model.ViolationRecordsModelImpl;
import com.prileno.shared.personalcenter.view.ViolationRecordsView;
import com.prileno.shared.personalcenter.vo.IllegalVo;
import com.prileno.shared.utils.EmptyUtils;

import java.util.ArrayList;
import java.util.List;

public class ViolationRecordsPresenterImpl implements ViolationRecordsPresenter, ViolationRecordsModelImpl.ViolationRecordsListener{

    private ViolationRecordsView violationRecordsView;
    private ViolationRecordsModel violationRecordsModel;
    /**
     * Page requested next. It starts at 1 and is raised only after a page with records arrives.
     */
    private int pageNo=1;
    /**
     * Records gathered across pages. The same list object is passed to the view every time.
     */
    private List<VoilationLicensesDto.IllegalDto> list=new ArrayList<>();

    public ViolationRecordsPresenterImpl(ViolationRecordsView violationRecordsView) {
        this.violationRecordsView = violationRecordsView;
        this.violationRecordsModel=new ViolationRecordsModelImpl();
    }

    @Override
    public void getIllega() {
        violationRecordsView.showProgress();
        final IllegalVo illegalVo = new IllegalVo(pageNo, violationRecordsView.queryStat());
        violationRecordsModel.violationRecords(illegalVo, this);

    }

    @Override
    public void getIllegaRefresh() {
        violationRecordsView.showProgress();
        pageNo=1;
        final IllegalVo illegalVo = new IllegalVo(pageNo, violationRecordsView.queryStat());
        violationRecordsModel.violationRecords(illegalVo, this);

    }

    @Override
    public void violationRecordsSuccess(VoilationLicensesDto data) {
        violationRecordsView.hideProgress();
        // If EmptyUtils counts the response as empty, only progress is hidden and nothing is
        // reported to the view.
        if (EmptyUtils.isNotEmpty(data)){
            if (EmptyUtils.isNotEmpty(data.getVoilationLicenses())){
                // Example: after two pages pageNo is 3. A refresh sets it to 1, so the next result
                // clears the list before adding, and pageNo becomes 2.
                if (pageNo==1){
                    list.clear();
                }
                pageNo++;
                list.addAll(data.getVoilationLicenses());

                violationRecordsView.violationRecordsSuccess(list);

            }else {
                // An empty first page means nothing was found; an empty later page means the end
                // was reached. pageNo is left unchanged in both cases.
                if (pageNo==1){
                    violationRecordsView.violationRecordsFailure("未获取到相关信息，请稍后再试");
                }else {
                    violationRecordsView.violationRecordsFailure("没有更多加载了");
                }
            }
        }
    }

    @Override
    public void violationRecordsFailure(String msg) {
        violationRecordsView.hideProgress();
        violationRecordsView.violationRecordsFailure(msg);
    }

}
