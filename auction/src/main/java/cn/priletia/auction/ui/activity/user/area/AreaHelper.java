/*
 * Builds the area picker's sectioned country list. It reads a JSON asset, parses it into AreaModel
 * objects and sorts them by country name with a Chinese-locale Collator. It then walks the sorted
 * list and inserts a header entity whenever the upper-cased first letter of the pinyin changes.
 * The walk keeps its state in the static fields tag and tagTitle, so calls must not overlap.
 */
package cn.priletia.auction.ui.activity.user.area;

import android.content.Context;
import android.util.Log;

import cn.priletia.auction.utils.FileUtils;

import com.alibaba.fastjson.JSON;

import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;

import java.text.CollationKey;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * 国家省份辅助类
 */

public class AreaHelper {

    /**
     * Letter of the most recent header. It is static, so it carries over between calls until
     * getAreList resets it.
     */
    private static String tagTitle = "A";
    private static String tag;

    /**
     * 读取assets文件
     *
     * @param context 上下文
     * @return 返回按首字母分组的国家数据
     */
    public static List<AreaEntity> getAreList(Context context) {
        List<AreaEntity> adapterDataLsit = new ArrayList<>();
        //读取文件中的数据
        String json = FileUtils.readAssetsFile(context, "cn_country_json.json");
        //将json数据转变成Area数据
        List<AreaModel> list = JSON.parseArray(json, AreaModel.class);

        // If parsing yields null, for example from an empty asset, the method returns an empty
        // list with no header.
        if (null != list) {
            //默认全是A开头
            tagTitle = "A";
            //对所有的国家排序
            sort(list);
            //把第一的进行添加分类
            adapterDataLsit.add(new AreaEntity(true, tagTitle));
            //遍历地址
            Flowable.fromIterable(list).subscribe(new Consumer<AreaModel>() {
                @Override
                public void accept(AreaModel areaModel) throws Exception {
                    tag = areaModel.getCountryPinyin().substring(0, 1).toUpperCase();
                    Log.i("gw", "tag:" + tag);
                    // For pinyins "aodaliya", "baxi" and "bolan" the result is header A, aodaliya,
                    // header B, baxi, bolan.
                    if (!tag.equals(tagTitle)) {
                        tagTitle = tag;
                        adapterDataLsit.add(new AreaEntity(true, tagTitle));
                        adapterDataLsit.add(new AreaEntity(areaModel));
                    } else {
                        adapterDataLsit.add(new AreaEntity(areaModel));
                    }
                }
            }).dispose();
        }
        return adapterDataLsit;
    }

    /**
     * 将list按国家名称排序
     *
     * @param list
     */
    private static void sort(List<AreaModel> list) {
        // A collation key is built for both names on every comparison, and the keys are compared
        // under the Chinese locale's collation rules.
        final Collator collator = Collator.getInstance(Locale.CHINA);
        Collections.sort(list, new Comparator<AreaModel>() {
            @Override
            public int compare(AreaModel o1, AreaModel o2) {
                CollationKey c1 = collator.getCollationKey(o1.getCountryName());
                CollationKey c2 = collator.getCollationKey(o2.getCountryName());
                return c1.compareTo(c2);
            }
        });
    }
}
