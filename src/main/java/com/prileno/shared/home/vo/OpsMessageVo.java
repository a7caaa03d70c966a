/*
 * Request value object that carries message ids and a target status for a message operation; the
 * constructor sets both, and the setters can change them later.
 */
package com.prileno.shared.home.vo;

import com.prileno.shared.base.BaseVo;

public class OpsMessageVo extends BaseVo{
    /**
     * ids is one string, matching the single value that OpsMessageView.opsIds supplies.
     */
    private String ids;
    private String msgStatus;

    public OpsMessageVo(String ids, String msgStatus) {
        this.ids = ids;
        this.msgStatus = msgStatus;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public String getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(String msgStatus) {
        this.msgStatus = msgStatus;
    }
}
