/*
 * Request value object for starting car use: it holds the shared car id, a pickup option, an order
 * id and a payment channel, and its single constructor sets all four.
 */
package com.prileno.shared.home.vo;

import com.prileno.shared.base.BaseVo;

public class UseCarVo extends BaseVo{

    /**
     * A primitive long, so it always holds a value and can never be null, unlike orderId.
     */
    private long sharingCarId;

    private String pickupOps;

    /**
     * A boxed Long, so unlike sharingCarId it may be null.
     */
    private Long orderId;

    private String payChannel;


    public UseCarVo(long sharingCarId, String pickupOps, Long orderId, String payChannel) {
        this.sharingCarId = sharingCarId;
        this.pickupOps = pickupOps;
        this.orderId = orderId;
        this.payChannel = payChannel;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(String payChannel) {
        this.payChannel = payChannel;
    }

    public long getSharingCarId() {
        return sharingCarId;
    }

    public void setSharingCarId(long sharingCarId) {
        this.sharingCarId = sharingCarId;
    }

    public String getPickupOps() {
        return pickupOps;
    }

    public void setPickupOps(String pickupOps) {
        this.pickupOps = pickupOps;
    }

    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }
}
