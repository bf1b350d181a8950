/*
 * Gson model of one province from province.json: the province name, its cities, and each city's
 * list of district names.
 */
package cn.com.syderix.data;

import java.util.List;

/**
 * province.json 中的一个省份：省名和它的城市，每个城市带自己的区县名称列表。由 Gson 按字段名解析。
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    public String getName() {
        return name;
    }

    public List<CityBean> getCityList() {
        return city;
    }

    /**
     * The province name is the text shown for this item.
     */
    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
