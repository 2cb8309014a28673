/*
 * Callback for a province, city and district picker, where each method receives the level the user
 * has just selected.
 */
package com.ralledex.zrf.JD_address.callback;

import com.ralledex.zrf.JD_address.manager.AddressManager;

/**
 * Description：<省市区选择接口><br>
 */
public interface AddressCallBack {

    void selectProvince(AddressManager.Province province);

    void selectCity(AddressManager.City city);

    void selectDistrict(AddressManager.District district);
}
