/*
 * Parses the client's invoice qualification: an error string and one invoice record with title,
 * nsrsbh, address, phone, bank, account and the mailing contact.
 */
package com.ralledex.zrf.model;

/**
 * 增值税发票资质
 */
public class ClientInvoiceModel {
    private String error;
    /**
     * Null if the reply has no invoice object.
     */
    private InvoiceBean invoice;

    public String getError() {
        return error;
    }

    public InvoiceBean getInvoice() {
        return invoice;
    }

    /**
     * Read-only after parsing; with no setters, editing an invoice needs a new object or a changed
     * class.
     */
    public static class InvoiceBean {
        private int id;
        private String title;
        private String nsrsbh;
        private String address;
        private String phone;
        private String bank;
        private String account;
        private String mailing_person;
        private String mailing_phone;
        private String mailing_address;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getNsrsbh() {
            return nsrsbh;
        }

        public String getAddress() {
            return address;
        }

        public String getPhone() {
            return phone;
        }

        public String getBank() {
            return bank;
        }

        public String getAccount() {
            return account;
        }

        public String getMailing_person() {
            return mailing_person;
        }

        public String getMailing_phone() {
            return mailing_phone;
        }

        public String getMailing_address() {
            return mailing_address;
        }
    }
}
