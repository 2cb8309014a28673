/*
 * Loads the region tree of provinces, their cities and their districts from a raw JSON resource
 * with Gson, once. It then returns that same list to every caller. The field names name, city and
 * area have to match the JSON keys.
 */
package com.ralledex.zrf.JD_address.manager;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralledex.zrf.ls_store.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

/**
 * Description：省市区数据，读自 res/raw/address_regions.json
 */
public class AddressManager {
    private static List<Province> provinces;

    public static synchronized List<Province> getProvinces(Context context) {
        // The method is synchronized, so concurrent first calls parse the resource only once.
        if (provinces == null) {
            try (Reader reader = new InputStreamReader(
                    context.getResources().openRawResource(R.raw.address_regions), "UTF-8")) {
                provinces = new Gson().fromJson(reader, new TypeToken<List<Province>>() {
                }.getType());
            } catch (Exception e) {
                // Any read or parse error leaves an empty list, which is cached as well; the
                // resource is not tried again in this process.
                provinces = new ArrayList<>();
            }
        }
        return provinces;
    }

    public static class Province {
        public String name;
        public List<City> city;
    }

    public static class City {
        public String name;
        public List<District> area;
    }

    public static class District {
        public String name;
    }
}
