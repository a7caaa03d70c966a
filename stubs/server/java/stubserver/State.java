// Stands in for the app's own server, which can't be had here (README, "stubs/").
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import static stubserver.Util.date;
import static stubserver.Util.m;

/** Stand-in for the app's own server: its in-memory state, built from seed.json, and the rules several endpoints share. */
class State {
    static class City { String cityCode, name; double lat, lng; }
    static class Station { long id; String name, address, phone, cityCode, status; double lat, lng, north, east; int cars; }
    static class Car {
        long id, carTypeId; Long spotId, lastSpotId;
        String license, name, type, carType, color, img, cityCode, status = "AVAILABLE", createDate;
        int seats, enduranceKmUpper, kmRate, minuteRate, appointRetain, energy; double lat, lng, odometer;
    }
    static class User {
        long id; String mobile, passwordMd5, nickname, avatar, createDate, referrer, deviceDesc, registrationId, cssPassword;
        String identity = "INVALID", identityAuthType, realName, idCardNum, idCardValidStart, idCardValidEnd, idCardAddress, idFront, idBack, licFront, licBack, photo, submitDate, auditDate, auditResult;
        String pledgeStatus = "PLEDGEAMOUNT_NONE", refundDate; int balance, giftBalance, pledgeAmount, cartCount; boolean partner;
    }
    /** A seeded user with what it starts with. */
    static class SeedUser extends User { List<Msg> messages; List<Card> bankCards; List<Long> coupons; List<Violation> violations; int completedOrders; }
    static class Msg { long id, userId; String title, content, createDate, msgStatus = "NEW"; }
    static class Card { long id, userId; String realName, idNumber, bankName, bankNumber, bankMobile, bankPlace, bankType, bankLogo, bgcolor; }
    static class Tpl { long id; String name, bgcolor, usageConditionText; int discountAmount, minFee, validDays; }
    static class Coupon { long id, userId, start, end; Tpl tpl; String usageStatus = "UNUSED"; }
    static class ExCode { String code, expires; List<Long> templates; int quota; Set<Long> redeemedBy = new HashSet<>(); }
    static class Violation { long id, userId, orderId; int orderIndex, score, price; String license, city, address, time, content, canhandle; }
    static class Record { long id, userId, date; String type, remark, deductTypeText; int amount; }
    static class Withdraw { long id, userId, created, modified; Long cardId, finished; int applyAmount, serviceCharge, optBefore, optAfter; String status = "NEW", remark; }
    static class PayOrder { String orderNo, kind, channel, status = "WAITING_PAY", prepayId, refId; long userId, created; int amount, walletPart; }
    static class Sms { String code; long resendAt, expiresAt; boolean used; }
    static class Announce { String cityCode, announceText, avatar, url; }
    static class Order {
        long id, userId, carId, startSpot, created, modified; Long endSpot, couponId, appointDate, cancelAppointDate, startDate, endDate, paidDate;
        String orderNo, license, carName, carColor, carType, img, status, payStatus = "UNPAID", payChannel, discountType, startGeo, endGeo, startAddress, endAddress;
        boolean userAffirm; int appointRetain, durationMinute, kmFee, durationFee, serviceFee, energyFee, occupyFee, totalFee, discountFee, realFee, startEnergy, endEnergy;
        double driveKm, startKm, endKm;
    }
    static class Seed {
        List<City> cities; List<Station> stations; List<Car> carModels; List<Tpl> couponTemplates; List<ExCode> exchangeCodes;
        List<Announce> announcements; List<SeedUser> users; JsonArray rechargeConfig, surveyItems; JsonObject shop;
        String licensePrefix, rentRuleHtml; int deposit, partnerFee, withdrawServiceCharge, serviceFee, energyFee, occupyFee, appointRetain; double kmPerMinute;
    }

    final Seed seed;
    final City city;
    final List<City> cities;
    final List<Station> stations = new ArrayList<>();
    final List<Car> cars = new ArrayList<>();
    final List<User> users = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final List<Record> records = new ArrayList<>();
    final List<Withdraw> withdraws = new ArrayList<>();
    final List<Card> cards = new ArrayList<>();
    final List<Coupon> coupons = new ArrayList<>();
    final List<Violation> violations = new ArrayList<>();
    final List<Msg> messages = new ArrayList<>();
    final List<Object> surveys = new ArrayList<>();
    final Map<String, PayOrder> payOrders = new HashMap<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<Long, String> activeTokens = new HashMap<>();
    final Map<String, Sms> sms = new ConcurrentHashMap<>();
    final Map<String, byte[]> objects = new ConcurrentHashMap<>();
    Map<String, Object> upgrade = m("build", 0, "downloadUrl", "", "desc", "", "forceUpgrade", false);
    final String appConfigSecret = Util.rand(12, "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789");
    final Map<String, Object> paymentApi;
    private long nextId = 1000;

    State() {
        seed = Util.GSON.fromJson(new InputStreamReader(State.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8), Seed.class);
        double[] centre = Util.geo(setting("SEED_CENTER", "22.5431,114.0579"));
        String cityCode = setting("SEED_CITY_CODE", "440300");
        cities = seed.cities;
        City found = null;
        for (City c : cities) if (c.cityCode.equals(cityCode)) found = c;
        if (found == null) {
            found = new City();
            found.cityCode = cityCode;
            found.name = "服务城市";
            cities.add(0, found);
        }
        city = found;
        city.lat = centre[0];
        city.lng = centre[1];
        long now = System.currentTimeMillis();
        for (Station st : seed.stations) {
            st.id = id();
            st.cityCode = cityCode;
            st.lat = Util.round(centre[0] + st.north / 111.32, 6);
            st.lng = Util.round(centre[1] + st.east / (111.32 * Math.cos(Math.toRadians(centre[0]))), 6);
            stations.add(st);
            for (int i = 0; i < st.cars; i++) {
                Car car = Util.GSON.fromJson(Util.GSON.toJson(seed.carModels.get(cars.size() % seed.carModels.size())), Car.class);
                car.id = id();
                car.license = seed.licensePrefix + String.format("%03d", cars.size() + 1);
                car.spotId = st.id;
                car.lat = st.lat;
                car.lng = st.lng;
                car.cityCode = cityCode;
                car.energy = 40 + (cars.size() * 17) % 61;
                car.odometer = 1200 + 311 * cars.size();
                car.appointRetain = seed.appointRetain;
                car.createDate = date(now - 90L * 86400000);
                cars.add(car);
            }
        }
        for (SeedUser su : seed.users) seedUser(su, now);
        paymentApi = paymentKeys();
    }

    private static String setting(String name, String def) {
        String v = System.getProperty(name, System.getenv(name));
        return Util.empty(v) ? def : v.trim();
    }

    /** Keys the app can sign payments with: an RSA pair made now and plain generated strings. */
    private static Map<String, Object> paymentKeys() {
        try {
            KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
            gen.initialize(1024);
            KeyPair pair = gen.generateKeyPair();
            return m("alipay", m("aliPartner", "2088" + Util.rand(12, "0123456789"), "aliSeller", "pay" + Util.rand(6, "0123456789") + "@prileno.example",
                            "aliRsaPrivate", Base64.getEncoder().encodeToString(pair.getPrivate().getEncoded()),
                            "aliRsaPublic", Base64.getEncoder().encodeToString(pair.getPublic().getEncoded())),
                    "wx", m("wxAppId", "wx" + Util.hex(16), "wxApiKey", Util.hex(32), "wxAppSecret", Util.hex(32), "wxMchId", "1" + Util.rand(9, "0123456789")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void seedUser(SeedUser su, long now) {
        addUser(su);
        su.createDate = date(now - 120L * 86400000);
        if (su.messages != null) for (int i = 0; i < su.messages.size(); i++) {
            Msg msg = su.messages.get(i);
            msg.id = id();
            msg.userId = su.id;
            msg.createDate = date(now - (su.messages.size() - i) * 3600000L);
            messages.add(msg);
        }
        if (su.bankCards != null) for (Card c : su.bankCards) addCard(su, c);
        if (su.coupons != null) for (Long t : su.coupons) grant(su, t);
        List<Order> done = new ArrayList<>();
        List<Station> open = new ArrayList<>();
        for (Station st : stations) if ("OPENING".equals(st.status)) open.add(st);
        int paid = 0;
        for (int i = su.completedOrders - 1; i >= 0; i--) {
            Car car = cars.get(i % cars.size());
            long start = now - (i + 1) * 86400000L - 3 * 3600000L;
            Order o = newOrder(su, car, station(car.spotId), start - 5 * 60000);
            o.status = "COMPLETED";
            o.userAffirm = true;
            o.startDate = start;
            o.endDate = start + (20 + 7 * i) * 60000L;
            price(o, car, o.endDate);
            Station end = open.get(i % open.size());
            o.endSpot = end.id;
            o.endGeo = Util.geo(end.lat, end.lng);
            o.endAddress = end.address;
            o.endKm = o.startKm + o.driveKm;
            o.endEnergy = o.startEnergy;
            o.payStatus = "PAY_SUCCESS";
            o.payChannel = "WALLET";
            o.paidDate = o.endDate + 60000;
            o.modified = o.paidDate;
            record(id(), su, "CAR_SHARING_PAY", o.realFee, "用车支付 " + o.license, "钱包支付", o.paidDate);
            paid += o.realFee;
            done.add(0, o);
        }
        if (su.balance + paid > 0) record(id(), su, "RECHARGE_IN", su.balance + paid, "钱包充值", "支付宝", now - (su.completedOrders + 2) * 86400000L);
        if (su.violations != null) for (Violation v : su.violations) {
            Order o = done.get(v.orderIndex);
            v.id = id();
            v.userId = su.id;
            v.orderId = o.id;
            v.license = o.license;
            v.time = date(o.startDate + 10 * 60000);
            violations.add(v);
        }
        su.messages = null;
        su.bankCards = null;
        su.coupons = null;
        su.violations = null;
    }

    long id() {
        return ++nextId;
    }

    void addUser(User u) {
        u.id = id();
        u.createDate = date(System.currentTimeMillis());
        u.cssPassword = Util.hex(12);
        if (u.nickname == null) u.nickname = "用户" + u.mobile.substring(7);
        users.add(u);
    }

    User user(String mobile) {
        for (User u : users) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    User userById(long id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    Station station(Long id) {
        if (id != null) for (Station st : stations) if (st.id == id) return st;
        return null;
    }

    Car car(long id) {
        for (Car c : cars) if (c.id == id) return c;
        return null;
    }

    String smsCode(String mobile, String bizType) {
        Sms s = sms.get(mobile + " " + bizType);
        return s == null ? null : s.code;
    }

    void addCard(User u, Card c) {
        c.id = id();
        c.userId = u.id;
        if (c.bankType == null) c.bankType = "Bank";
        String[] colors = {"#D9363E", "#1E6FD9", "#1A9A6B", "#E08A00"};
        int n = Math.abs((c.bankName == null ? "" : c.bankName).hashCode()) % colors.length;
        c.bgcolor = colors[n];
        c.bankLogo = "img/bank-" + n + ".png";
        cards.add(c);
    }

    Coupon grant(User u, long tplId) {
        for (Tpl t : seed.couponTemplates) if (t.id == tplId) {
            Coupon c = new Coupon();
            c.id = id();
            c.userId = u.id;
            c.tpl = t;
            c.start = System.currentTimeMillis();
            c.end = c.start + t.validDays * 86400000L;
            coupons.add(c);
            return c;
        }
        return null;
    }

    void record(long id, User u, String type, int amount, String remark, String deductTypeText, long when) {
        Record r = new Record();
        r.id = id;
        r.userId = u.id;
        r.type = type;
        r.amount = amount;
        r.remark = remark;
        r.deductTypeText = deductTypeText;
        r.date = when;
        records.add(r);
    }

    void message(User u, String title, String content) {
        Msg msg = new Msg();
        msg.id = id();
        msg.userId = u.id;
        msg.title = title;
        msg.content = content;
        msg.createDate = date(System.currentTimeMillis());
        messages.add(msg);
    }

    PayOrder payOrder(User u, String prefix, String kind, int amount) {
        PayOrder p = new PayOrder();
        p.orderNo = prefix + Util.stamp("yyyyMMddHHmmss", System.currentTimeMillis()) + Util.rand(4, "0123456789");
        p.userId = u.id;
        p.kind = kind;
        p.amount = amount;
        p.created = System.currentTimeMillis();
        payOrders.put(p.orderNo, p);
        return p;
    }

    Order newOrder(User u, Car car, Station from, long appointDate) {
        Order o = new Order();
        o.id = id();
        o.orderNo = "CS" + Util.stamp("yyyyMMddHHmmss", appointDate) + Util.rand(4, "0123456789");
        o.userId = u.id;
        o.carId = car.id;
        o.license = car.license;
        o.carName = car.name;
        o.carColor = car.color;
        o.carType = car.type;
        o.img = car.img;
        o.status = "APPOINTMENT";
        o.appointDate = appointDate;
        o.appointRetain = car.appointRetain;
        o.startSpot = from.id;
        o.startGeo = Util.geo(from.lat, from.lng);
        o.startAddress = from.address;
        o.startKm = car.odometer;
        o.startEnergy = car.energy;
        o.created = appointDate;
        o.modified = appointDate;
        orders.add(o);
        return o;
    }

    /** Fees of a ride ending at end: at least one minute, simulated distance, config fees, discount kept. */
    void price(Order o, Car car, long end) {
        o.durationMinute = (int) Math.max(1, (end - o.startDate + 59999) / 60000);
        o.driveKm = Util.round(o.durationMinute * seed.kmPerMinute, 1);
        o.kmFee = (int) Math.round(o.driveKm * car.kmRate);
        o.durationFee = o.durationMinute * car.minuteRate;
        o.serviceFee = seed.serviceFee;
        o.energyFee = seed.energyFee;
        o.occupyFee = seed.occupyFee;
        o.totalFee = o.kmFee + o.durationFee + o.serviceFee + o.energyFee + o.occupyFee;
        o.realFee = o.totalFee - o.discountFee;
    }

    static boolean open(Order o) {
        return "APPOINTMENT".equals(o.status) || "IN_USE".equals(o.status) || "WAITING_VERIFY_GIVEBACK".equals(o.status) || "WAITING_USER_PAY".equals(o.status);
    }

    /** Time-driven changes, applied before every request: appointments run out, coupons expire, running rides are priced. */
    void sweep() {
        long now = System.currentTimeMillis();
        for (Order o : orders) {
            if ("APPOINTMENT".equals(o.status) && now > o.appointDate + o.appointRetain * 60000L) {
                o.status = "APPOINTMENT_CANCEL";
                o.cancelAppointDate = now;
                o.modified = now;
                car(o.carId).status = "AVAILABLE";
            } else if ("IN_USE".equals(o.status)) {
                price(o, car(o.carId), now);
            }
        }
        for (Coupon c : coupons) if ("UNUSED".equals(c.usageStatus) && now > c.end) c.usageStatus = "EXPIRED";
    }

    List<Violation> violationsOf(Order o) {
        List<Violation> list = new ArrayList<>();
        for (Violation v : violations) if (v.orderId == o.id) list.add(v);
        return list;
    }

    static String violationStatus(List<Violation> list) {
        String status = null;
        for (Violation v : list) {
            if ("WAITING_HANDLE".equals(v.canhandle)) return v.canhandle;
            if (status == null || "HANDLE_ING".equals(v.canhandle)) status = v.canhandle;
        }
        return status;
    }

    static String url(String key) {
        return key == null ? null : key.startsWith("http") ? key : "{host}/static/" + (key.startsWith("/") ? key.substring(1) : key);
    }

    static Map<String, Object> violationMap(Violation v) {
        return m("id", v.id, "orderId", v.orderId, "license", v.license, "city", v.city, "address", v.address, "time", v.time, "content", v.content,
                "score", v.score, "price", v.price, "canhandle", v.canhandle);
    }

    Map<String, Object> spotMap(Station st) {
        return st == null ? null : m("spotId", st.id, "spotName", st.name, "address", st.address, "geo", Util.geo(st.lat, st.lng), "phone", st.phone);
    }

    /** An order with the keys of both OrdersEntity and UserOrderDto.OrderListBean. */
    Map<String, Object> orderMap(Order o) {
        Car car = car(o.carId);
        List<Violation> vs = violationsOf(o);
        List<Object> records = new ArrayList<>();
        List<String> infos = new ArrayList<>();
        for (Violation v : vs) {
            records.add(violationMap(v));
            infos.add(v.content);
        }
        return m("id", o.id, "orderId", o.id, "orderNo", o.orderNo, "userId", o.userId, "type", "CAR_SHARING", "sharingCarId", o.carId, "licence", o.license,
                "sharingCarName", o.carName, "sharingCarColor", o.carColor, "sharingCarType", o.carType, "img", url(o.img),
                "status", o.status, "orderStatus", o.status, "userAffirm", o.userAffirm, "createDate", date(o.created), "modifyDate", date(o.modified),
                "appointDate", date(o.appointDate), "appointRetain", o.appointRetain, "cancelAppointDate", date(o.cancelAppointDate),
                "startDate", date(o.startDate), "endDate", date(o.endDate), "startGeo", o.startGeo, "endGeo", o.endGeo,
                "startAddress", o.startAddress, "endAddress", o.endAddress, "startSharingSpot", spotMap(station(o.startSpot)), "endSharingSpot", spotMap(station(o.endSpot)),
                "driveKm", o.driveKm, "durationMinute", o.durationMinute, "kmFee", o.kmFee, "durationFee", o.durationFee, "serviceFee", o.serviceFee,
                "energyFee", o.energyFee, "occupyFee", o.occupyFee, "totalFee", o.totalFee, "discountType", o.discountType, "discountFee", o.discountFee,
                "realFee", o.realFee, "payStatus", o.payStatus, "payChannel", o.payChannel, "paidDate", date(o.paidDate),
                "startKmCount", (int) o.startKm, "endKmCount", (int) o.endKm, "startEnergyCount", o.startEnergy, "endEnergyCount", o.endEnergy,
                "energyquantity", car.energy, "enduranceKm", car.enduranceKmUpper * car.energy / 100, "enduranceKmUpper", car.enduranceKmUpper, "rentRuleId", 1,
                "violationStatus", violationStatus(vs), "voilationRecord", records, "violationInfos", infos);
    }
}
