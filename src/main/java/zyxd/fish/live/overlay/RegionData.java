/*
 * Supplies a fixed province-to-city table, keyed in insertion order so callers see provinces in
 * the order they are written here. getProvinceCities builds a fresh LinkedHashMap on each call and
 * never touches the singleton, so edits to the returned map or its lists do not reach later calls.
 * Regions with no city breakdown map, via addRegion, to a one-element list holding their own name;
 * the others split an enumeration-comma string into a list.
 */
package zyxd.fish.live.overlay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

public class RegionData {
    private static RegionData mInstance;

    /**
     * Returns the stored list, whose single entry equals the key; reusing a name replaces the
     * earlier mapping, which keeps its original position in the LinkedHashMap.
     */
    private static List<String> addRegion(LinkedHashMap<String, List<String>> provinceCitiesMap, String name) {
        // Capacity 1 fits the single name; the ArrayList still grows if a caller adds to it.
        List<String> can = new ArrayList<>(1);
        can.add(name);
        provinceCitiesMap.put(name, can);
        return can;
    }

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each building an instance.
     */
    public static RegionData getInstance() {
        if (mInstance == null) {
            synchronized (RegionData.class) {
                if (mInstance == null) {
                    mInstance = new RegionData();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each value is a list of city names; the map and every list are newly built per call, so
     * callers share no state through this method.
     */
    public static LinkedHashMap<String, List<String>> getProvinceCities() {

        LinkedHashMap<String, List<String>> provinceCities = new LinkedHashMap<>();

        addRegion(provinceCities, "北京");   // 北京比较特殊 没有省
        addRegion(provinceCities, "上海");
        addRegion(provinceCities, "天津");
        addRegion(provinceCities, "重庆");


        String cityName = "丽水、舟山、宁波、衢州、温州、杭州、台州、嘉兴、绍兴、金华、湖州";
        String[] can = cityName.replaceAll(" ", "").split("、");
        // Arrays.asList gives a fixed-size list backed by the array, unlike the resizable lists
        // from addRegion, so add or remove throws UnsupportedOperationException while set still
        // works.
        provinceCities.put("浙江", Arrays.asList(can));


        // Spaces are stripped before splitting so entries written as "、 " carry no leading blank;
        // "深圳、 珠海" becomes "深圳、珠海" and splits into ["深圳", "珠海"].
        cityName = "深圳、 珠海、 惠州、 清远、 韶关、 江门、 揭阳、 云浮、 佛山、 广州、 河源、 汕头、 汕尾、 茂名、 肇庆、 东莞、 湛江、 潮州、 阳江、 中山、 梅州";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("广东", Arrays.asList(can));

        cityName = "连云港、 盐城、 无锡、 宿迁、 扬州、 镇江、 南京、 徐州、 泰州、 南通、 常州、 淮安、 苏州";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("江苏", Arrays.asList(can));

        cityName = "淄博、 烟台、 日照、 菏泽、 潍坊、 济南、 济宁、 青岛、 临沂、 威海、 莱芜、 泰安、 东营、 聊城、 枣庄、 滨州、 德州";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("山东", Arrays.asList(can));

        cityName = "南平、 厦门、 福州、 宁德、 龙岩、 莆田、 漳州、 泉州、 三明";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("福建", Arrays.asList(can));

        cityName = "淮南、 黄山、 蚌埠、 合肥、 宿州、 六安、 池州、 芜湖、 宣城、 亳州、 阜阳、 铜陵、 淮北、 马鞍山、 滁州、 安庆";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("安徽", Arrays.asList(can));

        cityName = "宜宾、 巴中、 南充、 成都、 凉山、 眉山、 阿坝、 乐山、 绵阳、 广安、 广元、 德阳、 资阳、 达州、 泸州、 自贡、 遂宁、 甘孜、 雅安、 内江、 攀枝花";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("四川", Arrays.asList(can));

        cityName = "咸宁、 宜昌、 黄冈、 荆州、 孝感、 荆门、 十堰、 鄂州、 天门、 潜江、 恩施、 武汉、 仙桃、 神农架、 随州、 黄石、 襄阳";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("湖北", Arrays.asList(can));

        cityName = "石家庄、 唐山、 秦皇岛、 邯郸、 邢台、 保定、 张家口、 承德、 沧州、 廊坊、 衡水";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("河北", Arrays.asList(can));

        cityName = "昆明、 曲靖、 玉溪、 保山、 昭通、 丽江、 普洱、 临沧、 大理、 红河、 西双版纳、 楚雄、 文山、 德宏、 怒江、 迪庆";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("云南", Arrays.asList(can));

        cityName = "鹤岗、 大兴安岭、 大庆、 七台河、 齐齐哈尔、 牡丹江、 黑河、 双鸭山、 绥化、 伊春、 佳木斯、 哈尔滨、 鸡西";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("黑龙江", Arrays.asList(can));

        cityName = "松原、 四平、 白城、 白山、 吉林、 通化、 长春、 延边、 辽源";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("吉林", Arrays.asList(can));

        cityName = "铁岭、 葫芦岛、 营口、 本溪、 辽阳、 盘锦、 阜新、 朝阳、 锦州、 抚顺、 丹东、 沈阳、 鞍山、 大连";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("辽宁", Arrays.asList(can));

        cityName = "保亭、 澄迈、 南沙群岛、 陵水、 中沙群岛、 屯昌、 昌江、 乐东、 琼海、 儋州、 文昌、 万宁、 白沙、 海口、 三亚、 五指山、 琼中、 东方、 安定、 西沙群岛、 临高、 三沙";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("海南", Arrays.asList(can));


        cityName = "郴州、 岳阳、 怀化、 娄底、 张家界、 益阳、 湘西、 常德、 湘潭、 永州、 衡阳、 株洲、 长沙、 邵阳";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("湖南", Arrays.asList(can));


        cityName = "安阳、 濮阳、 鹤壁、 新乡、 焦作、 济源、 三门峡、 洛阳、 郑州、 开封、 商丘、 许昌、 平顶山、 漯河、 周口、 驻马店、 南阳、 信阳";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("河南", Arrays.asList(can));

        cityName = "毕节、 遵义、 铜仁、 贵阳、 六盘水、 安顺、 黔东南、 黔南、 黔西南";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("贵州", Arrays.asList(can));

        cityName = "九江、 景德镇、 上饶、 鹰潭、 南昌、 宜春、 萍乡、 新余、 吉安、 赣州";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("江西", Arrays.asList(can));

        cityName = "桂林、 柳州、 河池、 百色、 崇左、 南宁、 来宾、 梧州、 贺州、 贵港、 玉林、 钦州、 防城港、 北海";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("广西", Arrays.asList(can));

        cityName = "榆林、 延安、 铜川、 宝鸡、 咸阳、 渭南、 西安、 商洛、 汉中、 安康";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("陕西", Arrays.asList(can));

        cityName = "临汾、 晋中、 朔州、 运城、 晋城、 阳泉、 忻州、 大同、 长治、 太原、 吕梁";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("山西", Arrays.asList(can));

        // 海南 here is a city entry inside 青海's list, separate from the 海南 province key above.
        cityName = "黄南、 海东、 果洛、 西宁、 海北、 玉树、 海南、 海西";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("青海", Arrays.asList(can));

        cityName = "石嘴山、 固原、 中卫、 银川、 吴忠";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("宁夏", Arrays.asList(can));

        cityName = "兰州、 金昌、 甘南、 平凉、 嘉峪关、 天水、 白银、 武威、 张掖、 庆阳、 定西、 临夏、 酒泉、 陇南";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("甘肃", Arrays.asList(can));

        // Same strip-and-split done inline, without reusing cityName or can.
        provinceCities.put("西藏", Arrays.asList("阿里、拉萨、山南、日喀则、那曲、昌都、林芝".replaceAll(" ", "").split("、")));

        cityName = "巴彦淖尔、锡林郭勒盟、兴安盟、乌兰察布、鄂尔多斯、乌海、包头、呼和浩特、呼伦贝尔、通辽、阿拉善盟、赤峰";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("内蒙古", Arrays.asList(can));


        cityName = "伊犁、克拉玛依、哈密、石河子、吐鲁番、阿拉尔、阿勒泰、乌鲁木齐、塔城、昌吉、克孜勒、图木舒克、阿克苏、五家渠、巴音郭楞、和田、博尔塔拉、喀什";
        can = cityName.replaceAll(" ", "").split("、");
        provinceCities.put("新疆", Arrays.asList(can));

        // These last three keys go in after 新疆 and, like the four at the top, each maps to a list
        // of its own name.
        addRegion(provinceCities, "台湾");   // 省

        addRegion(provinceCities, "香港"); //特别行政区
        addRegion(provinceCities, "澳门");

        // The caller owns the returned map; nothing here keeps a reference to it.
        return provinceCities;
    }

}
