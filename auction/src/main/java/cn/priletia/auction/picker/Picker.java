/*
 * Flattens a three-level region tree (CityData entries, each with nested address lists) into three
 * parallel string lists and shows them in a cascading options picker. One shared instance, created
 * lazily by a holder class, keeps the lists between calls, so initCityData must run before
 * showPicker or the picker opens empty. When the user confirms a choice, the three selected
 * indices are turned back into a dash-joined address string. That string and the indices are
 * passed to the registered ChooseArea callback, if one is set.
 */
package cn.priletia.auction.picker;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;

import java.util.ArrayList;
import java.util.List;

public class Picker {

    private ArrayList<CityData> cityData = new ArrayList<>();
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * Indexed by province, then city. options3Items adds a district level beneath that, and all
     * three lists share the same province index.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    public static Picker getInstance() {
        return PickerHelper.picker;
    }

    /**
     * Clears every derived list first, so a second call replaces the previous tree rather than
     * appending to it.
     */
    public void initCityData(List<CityData> datas) {
        this.options1Items.clear();
        this.options2Items.clear();
        this.options3Items.clear();
        cityData.clear();
        cityData.addAll(datas);
        initOptions2Items();
    }

    private void initOptions2Items() {
        if (cityData.size() > 0) {
            // Each province appends exactly one entry to every list, so options1Items.get(i),
            // options2Items.get(i) and options3Items.get(i) describe the same province.
            for (int i = 0; i < cityData.size(); i++) {//遍历省份
                options1Items.add(cityData.get(i).getName());
                ArrayList<String> options2Data = new ArrayList<>();
                ArrayList<ArrayList<String>> options3Data = new ArrayList<>();
                // A province with no cities gets one empty city holding one empty district. This
                // keeps the nested lists non-empty, so the picker and the selection handler can
                // index position 0.
                if (cityData.get(i).getAddrList().size() == 0) {
                    options2Data.add("");
                    ArrayList<String> subList = new ArrayList<>();
                    subList.add("");
                    options3Data.add(subList);
                } else {
                    for (int j = 0; j < cityData.get(i).getAddrList().size(); j++) {//遍历城市
                        options2Data.add(cityData.get(i).getAddrList().get(j).getName());
                        ArrayList<String> options3s = new ArrayList<>();
                        // A null or empty district list likewise becomes a single empty string.
                        if (cityData.get(i).getAddrList().get(j).getAddrList() == null
                                || cityData.get(i).getAddrList().get(j).getAddrList().size() == 0) {
                            options3s.add("");
                        } else {
                            for (int k = 0; k < cityData.get(i).getAddrList().get(j).getAddrList().size(); k++) {//遍历地区
                                options3s.add(cityData.get(i).getAddrList().get(j).getAddrList().get(k).getName());
                            }
                        }
                        options3Data.add(options3s);
                    }
                }
                options2Items.add(options2Data);
                options3Items.add(options3Data);
            }
        }
    }

    public void showPicker(Activity activity) {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(activity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: province "A", city "B" and an empty district placeholder give "A-B".
                // Empty parts are skipped, so no trailing dash appears.
                StringBuilder address = new StringBuilder();
                address.append(options1Items.get(options1));
                if (!TextUtils.isEmpty(options2Items.get(options1).get(option2))) {
                    address.append("-");
                    address.append(options2Items.get(options1).get(option2));
                }
                if (!TextUtils.isEmpty(options3Items.get(options1).get(option2).get(options3))) {
                    address.append("-");
                    address.append(options3Items.get(options1).get(option2).get(options3));
                }
                String areaInfo = address.toString();
                // Without a registered callback the built string is discarded.
                if (chooseArea != null) {
                    chooseArea.onMyChooseArea(areaInfo, options1, option2, options3);
                }
            }
        }).setTitleText("城市选择").setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项的颜色
                .setContentTextSize(20).build();
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    public void setChooseArea(ChooseArea chooseArea) {
        this.chooseArea = chooseArea;
    }

    public interface ChooseArea {
        void onMyChooseArea(String areaInfo, int options1, int option2, int options3);
    }

    private ChooseArea chooseArea;

    /**
     * The nested class is loaded only on the first getInstance call, which creates the single
     * instance. JVM class initialization makes this happen once, even across threads.
     */
    private static class PickerHelper {
        static Picker picker = new Picker();
    }

}
