/*
 * Wraps the user's unfinished orders as a list of OrdersEntity, one per open order.
 */
package com.prileno.shared.home.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 未完成订单(carsharing/getUnfinishedOrders)
 */
public class UnfinishedOrdersDto implements Serializable {

    private List<OrdersEntity> unfinishedOrders;

    public List<OrdersEntity> getUnfinishedOrders() {
        return unfinishedOrders;
    }
}
