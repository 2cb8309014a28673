/*
 * Reads and writes small records in four private SharedPreferences files: the logged-in client in
 * "user_info", the cart count and price in "cart", an invoice company name in "invoice_info" and
 * the merchant in "business". The client methods also set App.TOKEN and App.is_login, so reading,
 * writing or clearing the stored client keeps those static fields matching storage. Every write
 * uses commit(), which writes synchronously before returning. Missing keys read back as defaults
 * such as 0, an empty string or false.
 */
package com.ralledex.zrf.ls_store;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralledex.zrf.App;
import com.ralledex.zrf.model.BusinessLoginModel;
import com.ralledex.zrf.multiphotopicker.model.MobileLoginModel;

/**
 * 用户信息读取类
 */
public class GetReadSharePreferences {

    /**
     * 获取客户登录状态
     */
    public static MobileLoginModel.ClientBean getReadSharedPreferences(Context activity) {
        SharedPreferences user_info = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        int id = user_info.getInt("id", 0);
        int typeid = user_info.getInt("typeid", 0);
        String serialNo = user_info.getString("serialNo", "");
        String name = user_info.getString("name", "");
        String phone = user_info.getString("phone", "");
        String wangwang = user_info.getString("wangwang", "");
        String qq = user_info.getString("qq", "");
        String email = user_info.getString("email", "");
        int allscore = user_info.getInt("allscore", 0);
        int nowscore = user_info.getInt("nowscore", 0);
        String rate = user_info.getString("rate", "");
        // Writes remove this key, so it reads back as the empty default unless something else
        // stores it.
        String password = user_info.getString("password", "");
        String username = user_info.getString("username", "");
        long gmTime = user_info.getLong("gmTime", 0);
        String photo = user_info.getString("photo", "");
        String token = user_info.getString("token", "");
        int hidden = user_info.getInt("hidden", 0);
        String typeName = user_info.getString("typeName", "");
        String lable = user_info.getString("lable", "");
        //让用户是否登录与token一致
        App.TOKEN = token;
        App.is_login = user_info.getBoolean("login", false);

        return new MobileLoginModel.ClientBean(id, typeid, serialNo, name,
                phone, wangwang, qq, email, allscore, nowscore, rate,
                username, gmTime, password, photo, token, hidden,
               typeName, lable);
    }

    /**
     * 清除所有登录信息
     */
    public static void clearReadRefrence(Context activity) {
        SharedPreferences user_info = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = user_info.edit();
        edit.clear();
        edit.commit();
        App.is_login = false;
        App.TOKEN = "";
    }

    /**
     * 写入用户的登录信息
     */
    public static void WriteSharedPreferences(Context activity, MobileLoginModel.ClientBean clientBean) {
        SharedPreferences user_info = activity.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = user_info.edit();
        edit.putInt("id", clientBean.getId());
        edit.putInt("typeid", clientBean.getTypeid());
        edit.putString("serialNo", clientBean.getSerialNo());
        edit.putString("name", clientBean.getName());
        edit.putString("phone", clientBean.getPhone());
        edit.putString("wangwang", clientBean.getWangwang());
        edit.putString("qq", clientBean.getQq());
        edit.putString("email", clientBean.getEmail());
        edit.putInt("allscore", clientBean.getAllscore());
        edit.putInt("nowscore", clientBean.getNowscore());
        // The rate is stored as text built by string concatenation, so getReadSharedPreferences
        // reads it back as a string.
        edit.putString("rate", clientBean.getRate() + "");
        edit.putString("username", clientBean.getUserName());
        edit.putLong("gmTime", clientBean.getGmTime());
        // The password is not kept on the device (an older one is dropped).
        edit.remove("password");
        edit.putString("photo", clientBean.getPhoto());
        edit.putString("token", clientBean.getToken());
        edit.putInt("hidden", clientBean.getHidden());
        edit.putString("typeName", clientBean.getTypeName());
        edit.putString("lable", clientBean.getLable());
        edit.putBoolean("login", true);
        edit.commit();
        //更新用户信息
        App.TOKEN = clientBean.getToken();
        App.is_login = true;
    }

    /**
     * 取出购物车数量
     */
    public static int getCartCountFromReference(Context activity) {
        // The count lives in the separate "cart" file, so clearing the user info leaves it in
        // place; it reads as 0 when nothing was saved.
        SharedPreferences share = activity.getSharedPreferences("cart", Context.MODE_PRIVATE);
        return share.getInt("cartCount", 0);
    }

    /**
     * 写入购物车数量
     */
    public static void putCartCountFromReference(Context activity, int cartCount) {
        SharedPreferences share = activity.getSharedPreferences("cart", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putInt("cartCount", cartCount);
        edit.commit();
        return;
    }

    /**
     * 写入购物车价格
     */
    public static void putCartPriceFromReferenece(Context activity, double carPrice) {
        SharedPreferences share = activity.getSharedPreferences("cart", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("carPrice", carPrice + "");
        edit.commit();
        return;
    }

    /**
     * 获取购物车的价格
     */
    public static double getCartPriceFromReference(Context activity) {
        SharedPreferences share = activity.getSharedPreferences("cart", Context.MODE_PRIVATE);
        // The default "0.00" parses to 0.0 when no price was saved.
        String carPrice = share.getString("carPrice", "0.00");
        return Double.parseDouble(carPrice);
    }

    /**
     * 获取用户发票中提交的公司的名称
     */
    public static String getInvoiceCommpanyNameFromReference(Context activity) {
        SharedPreferences share = activity.getSharedPreferences("invoice_info", Context.MODE_PRIVATE);
        return share.getString("cpname", "");
    }

    /**
     * 向用户发票中保存用户提交的公司名称
     */
    public static void putInvoiceCommpanyNameReference(Context activity, String cpname) {
        SharedPreferences share = activity.getSharedPreferences("invoice_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("cpname", cpname);
        edit.commit();
        return;
    }

    /**
     * 保存商家信息
     */
    public static void saveBusiness(Context activity, BusinessLoginModel.BusinessBean businessBean) {
        SharedPreferences share = activity.getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putInt("id", businessBean.getId());
        edit.putString("number", businessBean.getNumber());
        edit.putString("name", businessBean.getName());
        edit.putString("pic", businessBean.getPic());
        edit.putString("charge", businessBean.getCharge());
        edit.putString("telephone", businessBean.getTelephone());
        edit.putString("address", businessBean.getAddress());
        edit.putString("content", businessBean.getContent());
        edit.putString("loginname", businessBean.getLoginname());
        edit.remove("password");
        edit.putString("token", businessBean.getToken());
        edit.putString("userName", businessBean.getUserName());
        edit.putLong("time", businessBean.getTime());
        edit.putInt("hidden", businessBean.getHidden());
        edit.commit();
    }

    /**
     * 读取商家信息
     */
    public static BusinessLoginModel.BusinessBean readBusiness(Context activity) {
        SharedPreferences share = activity.getSharedPreferences("business", Context.MODE_PRIVATE);
        BusinessLoginModel.BusinessBean businessBean = new BusinessLoginModel.BusinessBean();
        // With nothing saved, the id reads as -1, not 0 as for the client.
        businessBean.setId(share.getInt("id", -1));
        businessBean.setNumber(share.getString("number", ""));
        businessBean.setName(share.getString("name", ""));
        businessBean.setPic(share.getString("pic", ""));
        businessBean.setCharge(share.getString("charge", ""));
        businessBean.setTelephone(share.getString("telephone", ""));
        businessBean.setAddress(share.getString("address", ""));
        businessBean.setContent(share.getString("content", ""));
        businessBean.setLoginname(share.getString("loginname", ""));
        // saveBusiness removes this key, so this gives the empty default unless something else
        // stores it.
        businessBean.setPassword(share.getString("password", ""));
        businessBean.setToken(share.getString("token", ""));
        businessBean.setUserName(share.getString("userName", ""));
        businessBean.setTime(share.getLong("time", 0));
        businessBean.setHidden(share.getInt("hidden", 0));

        return businessBean;
    }

    /**
     * 清除商家信息
     */
    public static void cleanBusiness(Context activity) {
        SharedPreferences share = activity.getSharedPreferences("business", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.clear();
        edit.commit();
    }
}
