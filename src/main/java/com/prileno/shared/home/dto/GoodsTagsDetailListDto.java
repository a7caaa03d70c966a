/*
 * Carries the goods attached to one tag. An outer holder pairs a tag id with a list of nested
 * per-goods records. Each record is a flat set of product, pricing, stock, page-metadata, image
 * and store fields. Nothing here computes or checks anything: every method either returns a field
 * or overwrites it with its argument. Callers fill records by chaining the nested setters, collect
 * them in a list, pass it to setGoodsList and set the tag id, in any order; unset fields keep Java
 * defaults, 0 for numbers and null for strings and the list.
 */
package com.prileno.shared.home.dto;

import java.util.List;

/**
 * Unlike GoodsTagsListDto and OrdersEntity, neither this holder nor its nested record implements
 * Serializable, so passing an instance to ObjectOutputStream.writeObject throws
 * NotSerializableException.
 */
public class GoodsTagsDetailListDto {


    /**
     * Holds the caller's own list reference: no copy is made on set or get, so elements added to
     * that list after setGoodsList show up through getGoodsList. It stays null until set.
     */
    private List<GoodsTagsDetailDto> goodsList;

    /**
     * Primitive long, so an unset tag id reads as 0 rather than null, and "never set" cannot be
     * told apart from an id of 0.
     */
    private long tagid;

    public List<GoodsTagsDetailDto> getGoodsList() {
        return goodsList;
    }

    /**
     * Returns void, unlike setTagid below, so it cannot sit inside a setter chain and must be
     * called as its own statement.
     */
    public void setGoodsList(List<GoodsTagsDetailDto> goodsList) {
        this.goodsList = goodsList;
    }

    public long getTagid() {
        return tagid;
    }

    /**
     * Returns this so calls can chain; for example, new
     * GoodsTagsDetailListDto().setTagid(7).getTagid() evaluates to 7.
     */
    public GoodsTagsDetailListDto setTagid(long tagid) {
        this.tagid = tagid;
        return this;
    }

    /**
     * One goods entry. Because it is static, it is created without an outer instance, as new
     * GoodsTagsDetailListDto.GoodsTagsDetailDto(). Every setter stores its argument unchanged and
     * returns this, so a whole record can be filled in one chained expression.
     */
    public static class GoodsTagsDetailDto {
        /**
         * Field names keep their underscores, and each accessor is the field name with its first
         * letter capitalised (goods_id gives getGoods_id and setGoods_id). Renaming a field
         * therefore means renaming its pair of accessors to keep the pattern.
         */
        private int goods_id;

        private String name;

        private String sn;

        private int brand_id;

        private int cat_id;

        private int type_id;

        private int goods_type;

        private String unit;

        /**
         * The decimal quantities (weight here, and price, cost, mktprice and commission below) are
         * doubles. Their setters store them exactly as passed, with no rounding, sign check or
         * range check.
         */
        private double weight;

        /**
         * Kept as a plain int, like disabled, is_pack and is_auth below. Nothing in this class
         * limits these to particular values, so any int passed to the setter is stored.
         */
        private int market_enable;

        private String brief;

        private String intro;

        private double price;

        private double cost;

        private double mktprice;

        private String params;

        private String specs;

        /**
         * have_spec is a long while the other id- and count-like fields are ints, so its setter
         * takes a long and an int argument widens to it without loss.
         */
        private long have_spec;

        private String adjuncts;

        /**
         * create_time and last_modify are longs holding whatever number the caller supplies; no
         * conversion to or from a date happens in this class.
         */
        private long create_time;

        private long last_modify;

        /**
         * Counters are ints that callers set wholesale, since nothing here increments them. A long
         * source must be cast before the call, and the cast wraps: (int) 2147483648L becomes
         * -2147483648.
         */
        private int view_count;

        private int buy_count;

        private int disabled;

        private int store;

        private int enable_store;

        private int point;

        private String page_title;

        private String meta_keywords;

        private String meta_description;

        /**
         * Twenty String slots, declared from p20 down to p1. Each has its own getter and setter
         * further down in the same order, and none is read or combined with another here.
         */
        private String p20;
        private String p19;
        private String p18;
        private String p17;
        private String p16;
        private String p15;
        private String p14;
        private String p13;
        private String p12;
        private String p11;
        private String p10;
        private String p9;
        private String p8;
        private String p7;
        private String p6;
        private String p5;
        private String p4;
        private String p3;
        private String p2;
        private String p1;

        /**
         * sord, have_field and grade are plain ints; this class enforces no range on them, so
         * negatives and zero are stored as given.
         */
        private int sord;

        private int have_field;

        private int grade;

        private String goods_comment;

        private int is_pack;


        /**
         * thumbnail, big, small and original are four separate Strings set independently. Setting
         * one never fills the others, so a record can have some of them null.
         */
        private String thumbnail;

        private String big;

        private String small;

        private String original;

        /**
         * store_id and store_cat_id are ints, so a long id needs a cast, which wraps for large
         * values: (int) 3000000000L becomes -1294967296.
         */
        private int store_id;

        private int store_cat_id;

        private int buy_num;

        private int comment_num;

        private int template_id;

        private int goods_transfee_charge;

        private String store_name;

        /**
         * commission sits beside price and cost but is not derived from them; it holds only what
         * setCommission was given, or 0.0 if it was never called.
         */
        private double commission;

        private int is_auth;

        private String auth_message;

        private String url;

        /**
         * Getters return the field directly: for Strings that is the stored reference or null, and
         * for numbers the current value or 0 if never set.
         */
        public int getGoods_id() {
            return goods_id;
        }

        /**
         * Setters return this, so new
         * GoodsTagsDetailDto().setGoods_id(5).setName("a").getGoods_id() evaluates to 5. Calling a
         * setter again simply overwrites the earlier value.
         */
        public GoodsTagsDetailDto setGoods_id(int goods_id) {
            this.goods_id = goods_id;
            return this;
        }

        public String getName() {
            return name;
        }

        public GoodsTagsDetailDto setName(String name) {
            this.name = name;
            return this;
        }

        public String getSn() {
            return sn;
        }

        public GoodsTagsDetailDto setSn(String sn) {
            this.sn = sn;
            return this;
        }

        public int getBrand_id() {
            return brand_id;
        }

        public GoodsTagsDetailDto setBrand_id(int brand_id) {
            this.brand_id = brand_id;
            return this;
        }

        public int getCat_id() {
            return cat_id;
        }

        public GoodsTagsDetailDto setCat_id(int cat_id) {
            this.cat_id = cat_id;
            return this;
        }

        public int getType_id() {
            return type_id;
        }

        public GoodsTagsDetailDto setType_id(int type_id) {
            this.type_id = type_id;
            return this;
        }

        public int getGoods_type() {
            return goods_type;
        }

        public GoodsTagsDetailDto setGoods_type(int goods_type) {
            this.goods_type = goods_type;
            return this;
        }

        public String getUnit() {
            return unit;
        }

        public GoodsTagsDetailDto setUnit(String unit) {
            this.unit = unit;
            return this;
        }

        public double getWeight() {
            return weight;
        }

        public GoodsTagsDetailDto setWeight(double weight) {
            this.weight = weight;
            return this;
        }

        public int getMarket_enable() {
            return market_enable;
        }

        public GoodsTagsDetailDto setMarket_enable(int market_enable) {
            this.market_enable = market_enable;
            return this;
        }

        public String getBrief() {
            return brief;
        }

        public GoodsTagsDetailDto setBrief(String brief) {
            this.brief = brief;
            return this;
        }

        public String getIntro() {
            return intro;
        }

        public GoodsTagsDetailDto setIntro(String intro) {
            this.intro = intro;
            return this;
        }

        public double getPrice() {
            return price;
        }

        /**
         * Touches only price; cost and mktprice are independent fields, so setting price to 9.9
         * leaves a previously set mktprice unchanged.
         */
        public GoodsTagsDetailDto setPrice(double price) {
            this.price = price;
            return this;
        }

        public double getCost() {
            return cost;
        }

        public GoodsTagsDetailDto setCost(double cost) {
            this.cost = cost;
            return this;
        }

        public double getMktprice() {
            return mktprice;
        }

        public GoodsTagsDetailDto setMktprice(double mktprice) {
            this.mktprice = mktprice;
            return this;
        }

        public String getParams() {
            return params;
        }

        public GoodsTagsDetailDto setParams(String params) {
            this.params = params;
            return this;
        }

        public String getSpecs() {
            return specs;
        }

        public GoodsTagsDetailDto setSpecs(String specs) {
            this.specs = specs;
            return this;
        }

        public long getHave_spec() {
            return have_spec;
        }

        /**
         * Takes a long to match have_spec, so passing an int such as 1 widens implicitly to 1L.
         */
        public GoodsTagsDetailDto setHave_spec(long have_spec) {
            this.have_spec = have_spec;
            return this;
        }

        public String getAdjuncts() {
            return adjuncts;
        }

        public GoodsTagsDetailDto setAdjuncts(String adjuncts) {
            this.adjuncts = adjuncts;
            return this;
        }

        public long getCreate_time() {
            return create_time;
        }

        /**
         * Stores the number unchanged. setCreate_time(0) leaves the field equal to its unset
         * default, so 0 cannot signal "not set".
         */
        public GoodsTagsDetailDto setCreate_time(long create_time) {
            this.create_time = create_time;
            return this;
        }

        public long getLast_modify() {
            return last_modify;
        }

        public GoodsTagsDetailDto setLast_modify(long last_modify) {
            this.last_modify = last_modify;
            return this;
        }

        public int getView_count() {
            return view_count;
        }

        public GoodsTagsDetailDto setView_count(int view_count) {
            this.view_count = view_count;
            return this;
        }

        public int getBuy_count() {
            return buy_count;
        }

        public GoodsTagsDetailDto setBuy_count(int buy_count) {
            this.buy_count = buy_count;
            return this;
        }

        public int getDisabled() {
            return disabled;
        }

        /**
         * Any int is accepted, including negatives, and it is not checked against market_enable or
         * any other flag field.
         */
        public GoodsTagsDetailDto setDisabled(int disabled) {
            this.disabled = disabled;
            return this;
        }

        public int getStore() {
            return store;
        }

        public GoodsTagsDetailDto setStore(int store) {
            this.store = store;
            return this;
        }

        public int getEnable_store() {
            return enable_store;
        }

        public GoodsTagsDetailDto setEnable_store(int enable_store) {
            this.enable_store = enable_store;
            return this;
        }

        public int getPoint() {
            return point;
        }

        public GoodsTagsDetailDto setPoint(int point) {
            this.point = point;
            return this;
        }

        public String getPage_title() {
            return page_title;
        }

        public GoodsTagsDetailDto setPage_title(String page_title) {
            this.page_title = page_title;
            return this;
        }

        public String getMeta_keywords() {
            return meta_keywords;
        }

        public GoodsTagsDetailDto setMeta_keywords(String meta_keywords) {
            this.meta_keywords = meta_keywords;
            return this;
        }

        public String getMeta_description() {
            return meta_description;
        }

        public GoodsTagsDetailDto setMeta_description(String meta_description) {
            this.meta_description = meta_description;
            return this;
        }

        /**
         * The accessors for p20 through p1 follow the field order, highest number first. Each
         * touches only its own field, so setP3 never changes p2 or p4.
         */
        public String getP20() {
            return p20;
        }

        public GoodsTagsDetailDto setP20(String p20) {
            this.p20 = p20;
            return this;
        }

        public String getP19() {
            return p19;
        }

        public GoodsTagsDetailDto setP19(String p19) {
            this.p19 = p19;
            return this;
        }

        public String getP18() {
            return p18;
        }

        public GoodsTagsDetailDto setP18(String p18) {
            this.p18 = p18;
            return this;
        }

        public String getP17() {
            return p17;
        }

        public GoodsTagsDetailDto setP17(String p17) {
            this.p17 = p17;
            return this;
        }

        public String getP16() {
            return p16;
        }

        public GoodsTagsDetailDto setP16(String p16) {
            this.p16 = p16;
            return this;
        }

        public String getP15() {
            return p15;
        }

        public GoodsTagsDetailDto setP15(String p15) {
            this.p15 = p15;
            return this;
        }

        public String getP14() {
            return p14;
        }

        public GoodsTagsDetailDto setP14(String p14) {
            this.p14 = p14;
            return this;
        }

        public String getP13() {
            return p13;
        }

        public GoodsTagsDetailDto setP13(String p13) {
            this.p13 = p13;
            return this;
        }

        public String getP12() {
            return p12;
        }

        public GoodsTagsDetailDto setP12(String p12) {
            this.p12 = p12;
            return this;
        }

        public String getP11() {
            return p11;
        }

        public GoodsTagsDetailDto setP11(String p11) {
            this.p11 = p11;
            return this;
        }

        public String getP10() {
            return p10;
        }

        public GoodsTagsDetailDto setP10(String p10) {
            this.p10 = p10;
            return this;
        }

        public String getP9() {
            return p9;
        }

        public GoodsTagsDetailDto setP9(String p9) {
            this.p9 = p9;
            return this;
        }

        public String getP8() {
            return p8;
        }

        public GoodsTagsDetailDto setP8(String p8) {
            this.p8 = p8;
            return this;
        }

        public String getP7() {
            return p7;
        }

        public GoodsTagsDetailDto setP7(String p7) {
            this.p7 = p7;
            return this;
        }

        public String getP6() {
            return p6;
        }

        public GoodsTagsDetailDto setP6(String p6) {
            this.p6 = p6;
            return this;
        }

        public String getP5() {
            return p5;
        }

        public GoodsTagsDetailDto setP5(String p5) {
            this.p5 = p5;
            return this;
        }

        public String getP4() {
            return p4;
        }

        public GoodsTagsDetailDto setP4(String p4) {
            this.p4 = p4;
            return this;
        }

        public String getP3() {
            return p3;
        }

        public GoodsTagsDetailDto setP3(String p3) {
            this.p3 = p3;
            return this;
        }

        public String getP2() {
            return p2;
        }

        public GoodsTagsDetailDto setP2(String p2) {
            this.p2 = p2;
            return this;
        }

        public String getP1() {
            return p1;
        }

        /**
         * The last of the twenty slot setters. Like the others it returns this, so one expression
         * can run setP20(...) through setP1(...).
         */
        public GoodsTagsDetailDto setP1(String p1) {
            this.p1 = p1;
            return this;
        }

        public int getSord() {
            return sord;
        }

        public GoodsTagsDetailDto setSord(int sord) {
            this.sord = sord;
            return this;
        }

        public int getHave_field() {
            return have_field;
        }

        public GoodsTagsDetailDto setHave_field(int have_field) {
            this.have_field = have_field;
            return this;
        }

        public int getGrade() {
            return grade;
        }

        public GoodsTagsDetailDto setGrade(int grade) {
            this.grade = grade;
            return this;
        }

        public String getGoods_comment() {
            return goods_comment;
        }

        public GoodsTagsDetailDto setGoods_comment(String goods_comment) {
            this.goods_comment = goods_comment;
            return this;
        }

        public int getIs_pack() {
            return is_pack;
        }

        public GoodsTagsDetailDto setIs_pack(int is_pack) {
            this.is_pack = is_pack;
            return this;
        }

        /**
         * Returns null when setThumbnail was never called, since this class supplies no default
         * value for any image field.
         */
        public String getThumbnail() {
            return thumbnail;
        }

        public GoodsTagsDetailDto setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
            return this;
        }

        public String getBig() {
            return big;
        }

        public GoodsTagsDetailDto setBig(String big) {
            this.big = big;
            return this;
        }

        public String getSmall() {
            return small;
        }

        public GoodsTagsDetailDto setSmall(String small) {
            this.small = small;
            return this;
        }

        public String getOriginal() {
            return original;
        }

        public GoodsTagsDetailDto setOriginal(String original) {
            this.original = original;
            return this;
        }

        public int getStore_id() {
            return store_id;
        }

        public GoodsTagsDetailDto setStore_id(int store_id) {
            this.store_id = store_id;
            return this;
        }

        public int getStore_cat_id() {
            return store_cat_id;
        }

        public GoodsTagsDetailDto setStore_cat_id(int store_cat_id) {
            this.store_cat_id = store_cat_id;
            return this;
        }

        public int getBuy_num() {
            return buy_num;
        }

        public GoodsTagsDetailDto setBuy_num(int buy_num) {
            this.buy_num = buy_num;
            return this;
        }

        public int getComment_num() {
            return comment_num;
        }

        public GoodsTagsDetailDto setComment_num(int comment_num) {
            this.comment_num = comment_num;
            return this;
        }

        public int getTemplate_id() {
            return template_id;
        }

        public GoodsTagsDetailDto setTemplate_id(int template_id) {
            this.template_id = template_id;
            return this;
        }

        public int getGoods_transfee_charge() {
            return goods_transfee_charge;
        }

        /**
         * Stores an int like the other per-goods values. It has no link to template_id, so
         * changing one leaves the other as it was.
         */
        public GoodsTagsDetailDto setGoods_transfee_charge(int goods_transfee_charge) {
            this.goods_transfee_charge = goods_transfee_charge;
            return this;
        }

        public String getStore_name() {
            return store_name;
        }

        public GoodsTagsDetailDto setStore_name(String store_name) {
            this.store_name = store_name;
            return this;
        }

        public double getCommission() {
            return commission;
        }

        public GoodsTagsDetailDto setCommission(double commission) {
            this.commission = commission;
            return this;
        }

        public int getIs_auth() {
            return is_auth;
        }

        public GoodsTagsDetailDto setIs_auth(int is_auth) {
            this.is_auth = is_auth;
            return this;
        }

        public String getAuth_message() {
            return auth_message;
        }

        public GoodsTagsDetailDto setAuth_message(String auth_message) {
            this.auth_message = auth_message;
            return this;
        }

        public String getUrl() {
            return url;
        }

        /**
         * The final setter of the nested record. Because the outer holder's list keeps records by
         * reference, setting url on a record already in goodsList is visible through getGoodsList.
         */
        public GoodsTagsDetailDto setUrl(String url) {
            this.url = url;
            return this;
        }
    }
}
