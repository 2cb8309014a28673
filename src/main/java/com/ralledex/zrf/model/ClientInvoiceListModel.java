package com.ralledex.zrf.model;

/**
 * 发票列表 (only the error is read)
 */
public class ClientInvoiceListModel {
    private String error;

    public String getError() {
        return error;
    }
}
