// Stands in for the app's own server, which can't be had here (README, "stubs/").
package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.State.Announce;
import stubserver.State.Car;
import stubserver.State.Card;
import stubserver.State.City;
import stubserver.State.Coupon;
import stubserver.State.ExCode;
import stubserver.State.Msg;
import stubserver.State.Order;
import stubserver.State.PayOrder;
import stubserver.State.Record;
import stubserver.State.Sms;
import stubserver.State.Station;
import stubserver.State.User;
import stubserver.State.Violation;
import stubserver.State.Withdraw;

import static stubserver.Util.empty;
import static stubserver.Util.m;
import static stubserver.Util.toInt;

/** Stand-in for the app's own server: every endpoint the app calls and the admin routes, over State. */
class Rules {
    /** One call: its parameters, the caller (when the token is valid) and the success message. */
    static class Req {
        final Map<String, String> p;
        final String base;
        User user;
        String msg = "操作成功";

        Req(Map<String, String> p, String base) {
            this.p = p;
            this.base = base;
        }

        String get(String key) {
            String v = p.get(key);
            return v == null ? null : v.trim();
        }
    }

    static class Fail extends RuntimeException {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    interface Route {
        Object run(Req r);
    }

    private final State s;
    private final Map<String, Route> routes = new HashMap<>();
    private final Set<String> open = new HashSet<>();

    Rules(State s) {
        this.s = s;
        pub("sysSetting/serveCities", this::serveCities);
        pub("sysSetting/announce", this::announce);
        pub("sysSetting/sendSmsCode", this::sendSmsCode);
        pub("sysSetting/getAppConf", this::getAppConf);
        pub("sysSetting/upgradeVersion", r -> m("android", s.upgrade));
        pub("user/common/signup", this::signup);
        pub("user/common/resetPasswd", this::resetPasswd);
        pub("user/common/login", this::login);
        auth("user/common/logout", this::logout);
        auth("user/center/getUserInfo", r -> userMap(r.user));
        auth("user/center/updateUserInfo", this::updateUserInfo);
        auth("user/center/getUserIdentityAuthInfo", r -> identityMap(r.user));
        auth("user/center/putUserIdentityAuthInfo", this::putIdentity);
        auth("user/center/accessCSS", r -> m("cssUserId", "cs_" + r.user.mobile, "cssPassword", r.user.cssPassword, "cssUserStatus", 1,
                "cssGroupId", "0", "mainRepId", "三加壹"));
        auth("user/center/getSharingCarOrders", this::carOrders);
        auth("user/center/getUserMessage", this::messages);
        auth("user/center/opsUserMessage", this::opsMessage);
        auth("user/center/getWalletInfo", this::walletInfo);
        auth("user/center/getWalletRecords", this::walletRecords);
        auth("user/center/getRechargeConfig", r -> m("allConfig", s.seed.rechargeConfig));
        auth("user/center/rechargeOrder", this::rechargeOrder);
        auth("user/center/pledgeAmountInfo", this::pledgeInfo);
        auth("user/center/getPledgeAmountOrder", this::pledgeOrder);
        auth("user/center/refundPledgeAmount", this::refundPledge);
        auth("user/center/cancelRefundPledgeAmount", this::cancelRefundPledge);
        auth("user/center/userWalletWithdraw", this::walletWithdraw);
        auth("user/center/findWithdraw", this::findWithdraw);
        auth("user/center/addBankcard", this::addBankcard);
        auth("dispatcher/center/queryBankAccounts", this::bankCards);
        auth("dispatcher/center/withdrawBank", this::withdrawBank);
        auth("dispatcher/center/queryWithdrawRecord", this::withdrawRecords);
        pub("carsharing/search", this::search);
        pub("carsharing/spotCar", this::spotCar);
        auth("carsharing/getUnfinishedOrders", this::unfinishedOrders);
        auth("carsharing/pickup", this::pickup);
        auth("carsharing/violationRecords", this::violationRecords);
        auth("carsharing/applyViolationHandle", this::applyViolation);
        auth("coupon/couponRecords", this::couponRecords);
        auth("coupon/couponCodeExchange", this::exchange);
        pub("sysSetting/userSurveyItems", r -> m("surveyItems", s.seed.surveyItems));
        auth("sysSetting/userSurvey", this::survey);
        auth("copartner/copartnerOrder", this::partnerOrder);
        auth("copartner/copartnerInviteUrl", this::share);
        JsonObject shop = s.seed.shop;
        pub("shop31/index/quickCate.do", r -> m("list", shop.get("quickCate")));
        pub("shop31/index/adv.do", r -> m("advList", shop.get("adv")));
        pub("shop31/index/announce.do", r -> m("result", shop.get("announce")));
        pub("shop31/index/goodsTags.do", r -> m("tags", shop.get("tags")));
        pub("shop31/index/goodsTagDetail.do", this::goodsTagDetail);
        pub("shop31/index/search.do", r -> m("url", "{host}/shop/search.html"));
        pub("shop31/index/cart.do", r -> m("url", "{host}/shop/cart.html", "count", r.user == null ? 0 : r.user.cartCount));
        pub("debug/sms", r -> s.smsCode(r.get("mobile"), r.get("bizType")));
        pub("debug/upgrade", this::setUpgrade);
        pub("debug/identity", this::audit);
        pub("debug/withdraw", this::finishWithdraw);
        pub("debug/deposit-refund", this::finishDepositRefund);
        pub("debug/violations", this::setViolation);
        pub("debug/state", this::dump);
        pub("debug/shop", this::setShop);
    }

    private void pub(String path, Route route) {
        routes.put(path, route);
        open.add(path);
    }

    private void auth(String path, Route route) {
        routes.put(path, route);
    }

    static Fail fail(String msg) {
        return new Fail(500, msg);
    }

    /** Runs the route at path (no leading slash); null when there is none. */
    Map<String, Object> call(String path, Map<String, String> params, String base) {
        Route route = routes.get(path);
        if (route == null) return null;
        Req r = new Req(params, base);
        try {
            s.sweep();
            String token = r.get("token");
            Long uid = empty(token) ? null : s.tokens.get(token);
            if (uid != null && token.equals(s.activeTokens.get(uid))) r.user = s.userById(uid);
            if (!open.contains(path)) {
                if (empty(token)) throw new Fail(401, "请先登录");
                if (r.user == null) throw new Fail(403, "您的账号已在其他设备登录，请重新登录");
            }
            Object data = route.run(r);
            return m("code", 200, "msg", r.msg, "data", data, "timestamp", System.currentTimeMillis());
        } catch (Fail f) {
            return m("code", f.code, "msg", f.getMessage(), "timestamp", System.currentTimeMillis());
        }
    }

    // ---- sysSetting, user/common ----

    private Object serveCities(Req r) {
        List<Object> list = new ArrayList<>();
        City def = s.city;
        for (City c : s.cities) {
            list.add(m("cityCode", c.cityCode, "name", c.name));
            if (c.cityCode.equals(r.get("cityCode"))) def = c;
        }
        return m("defaultCity", m("cityCode", def.cityCode, "name", def.name), "cities", list);
    }

    private Object announce(Req r) {
        double[] g = Util.geo(r.get("geo"));
        City near = null;
        if (g != null) for (City c : s.cities)
            if (near == null || Util.km(g[0], g[1], c.lat, c.lng) < Util.km(g[0], g[1], near.lat, near.lng)) near = c;
        for (Announce a : s.seed.announcements)
            if (a.cityCode == null || near != null && a.cityCode.equals(near.cityCode))
                return m("announceText", a.announceText, "avatar", a.avatar, "url", a.url);
        return null;
    }

    private Object sendSmsCode(Req r) {
        String mobile = r.get("mobile"), biz = r.get("bizType");
        int expiration = toInt(r.get("expiration"), 60);
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (!Arrays.asList("REGISTER", "LOGIN_MOBILE", "RESET_PASSWD", "BIND_BANKCARD").contains(biz)) throw fail("验证码类型错误");
        User u = s.user(mobile);
        if ("REGISTER".equals(biz) && u != null) throw fail("该手机号已注册");
        if (("LOGIN_MOBILE".equals(biz) || "RESET_PASSWD".equals(biz)) && u == null) throw fail("该手机号未注册");
        long now = System.currentTimeMillis();
        Sms old = s.sms.get(mobile + " " + biz);
        if (old != null && now < old.resendAt) throw fail("验证码发送过于频繁,请稍后再试");
        Sms sms = new Sms();
        sms.code = String.format("%06d", Util.RANDOM.nextInt(1000000));
        sms.resendAt = now + expiration * 1000L;
        sms.expiresAt = now + 300000;
        s.sms.put(mobile + " " + biz, sms);
        System.out.println("[sms] " + mobile + " " + biz + " " + sms.code);
        r.msg = "验证码发送成功";
        return m("expiration", expiration);
    }

    /** Checks and uses up the code sent to mobile for biz. */
    private void checkCode(String mobile, String biz, String code) {
        Sms sms = s.sms.get(mobile + " " + biz);
        if (sms == null || sms.used || code == null || !sms.code.equals(code.trim())) throw fail("验证码错误");
        if (System.currentTimeMillis() > sms.expiresAt) throw fail("验证码已过期");
        sms.used = true;
    }

    private Object signup(Req r) {
        String mobile = r.get("mobile"), passwd = r.get("passwd"), promote = r.get("promote");
        if (mobile == null || !mobile.matches("1\\d{10}")) throw fail("请输入正确的手机号");
        if (s.user(mobile) != null) throw fail("该手机号已注册");
        if (empty(passwd)) throw fail("请输入密码");
        if (!empty(promote) && s.user(promote) == null) throw fail("推荐人不存在");
        checkCode(mobile, "REGISTER", r.get("smscode"));
        User u = new User();
        u.mobile = mobile;
        u.passwordMd5 = passwd.toLowerCase();
        u.referrer = empty(promote) ? null : promote;
        s.addUser(u);
        s.message(u, "欢迎加入三加壹", "<p>欢迎注册三加壹共享汽车！完成身份认证并缴纳违章保证金后即可预约用车。</p>");
        r.msg = "注册成功";
        return null;
    }

    private Object resetPasswd(Req r) {
        User u = s.user(r.get("mobile"));
        if (u == null) throw fail("该手机号未注册");
        if (empty(r.get("passwd"))) throw fail("请输入密码");
        checkCode(u.mobile, "RESET_PASSWD", r.get("smscode"));
        u.passwordMd5 = r.get("passwd").toLowerCase();
        s.activeTokens.remove(u.id);
        r.msg = "密码修改成功";
        return null;
    }

    private Object login(Req r) {
        User u = s.user(r.get("loginName"));
        if (u == null) throw fail("该手机号未注册");
        if ("LOGIN_BY_MOBILE".equals(r.get("loginChannel"))) checkCode(u.mobile, "LOGIN_MOBILE", r.get("smscode"));
        else if (r.get("passwd") == null || !r.get("passwd").equalsIgnoreCase(u.passwordMd5)) throw fail("密码错误");
        u.deviceDesc = r.get("deviceDesc");
        u.registrationId = r.get("registrationId");
        String token = Util.hex(32);
        s.tokens.put(token, u.id);
        s.activeTokens.put(u.id, token);
        r.msg = "登录成功";
        return m("token", token, "userId", u.id, "mobile", u.mobile, "nickname", u.nickname);
    }

    private Object logout(Req r) {
        s.activeTokens.remove(r.user.id);
        r.msg = "退出成功";
        return null;
    }

    private Map<String, Object> userMap(User u) {
        return m("id", u.id, "userId", u.id, "mobile", u.mobile, "nickname", u.nickname, "avatar", State.url(u.avatar), "walletBalance", u.balance,
                "giftBalance", u.giftBalance, "identityAuthStatus", u.identity, "pledgeAmountStatus", u.pledgeStatus, "partner", u.partner, "createDate", u.createDate);
    }

    /** configContent = Base64(DES(JSON)) with appConfigSecret; gateways point back at this server as the request reached it. */
    private Object getAppConf(Req r) {
        Map<String, Object> content = m("serviceGateway", m("staticGateway", r.base + "/static", "shop31Gateway", r.base + "/shop"), "paymentApi", s.paymentApi);
        return m("configContent", Util.des(Util.GSON.toJson(content), s.appConfigSecret), "appConfigSecret", s.appConfigSecret);
    }

    private static int pageNo(Req r) {
        return Math.max(1, toInt(r.get("pageNo"), 1));
    }

    private static List<String> ids(String text) {
        List<String> ids = new ArrayList<>();
        if (text != null) for (String id : text.split(",")) if (!id.trim().isEmpty()) ids.add(id.trim());
        return ids;
    }

    // ---- user/center: profile, identity, messages, orders ----

    private Object updateUserInfo(Req r) {
        if (r.get("avatar") != null) r.user.avatar = r.get("avatar");
        if (r.get("nickname") != null) r.user.nickname = r.get("nickname");
        r.msg = "修改成功";
        return userMap(r.user);
    }

    private Map<String, Object> identityMap(User u) {
        return m("realName", u.realName, "idCardNum", u.idCardNum, "idCardValidStart", u.idCardValidStart, "idCardValidEnd", u.idCardValidEnd, "idCardAddress", u.idCardAddress, "identityAuthType", u.identityAuthType,
                "idCardImageFront", State.url(u.idFront), "idCardImageBack", State.url(u.idBack), "driversLicenseImageFront", State.url(u.licFront),
                "driversLicenseImageBack", State.url(u.licBack), "currentUserPhoto", State.url(u.photo), "status", u.identity,
                "submitDate", u.submitDate, "auditDate", u.auditDate, "auditResult", u.auditResult);
    }

    private Object putIdentity(Req r) {
        User u = r.user;
        if ("AUDIT_ING".equals(u.identity)) throw new Fail(1007, "您的资料正在审核中,请耐心等待");
        if ("AUDIT_PASS".equals(u.identity)) throw new Fail(1008, "您已通过身份认证");
        String[] keys = {"idCardImageFront", "idCardImageBack", "driversLicenseImageFront", "driversLicenseImageBack"};
        String[] names = {"身份证正面", "身份证反面", "驾驶证正面", "驾驶证反面"};
        for (int i = 0; i < keys.length; i++) if (empty(r.get(keys[i]))) throw new Fail(1003 + i, names[i] + "照片不清晰,请重新上传");
        u.identityAuthType = empty(r.get("identityAuthType")) ? "MAINLAND_ID" : r.get("identityAuthType");
        u.idFront = r.get(keys[0]);
        u.idBack = r.get(keys[1]);
        u.licFront = r.get(keys[2]);
        u.licBack = r.get(keys[3]);
        u.photo = r.get("currentUserPhoto");
        u.identity = "AUDIT_ING";
        u.submitDate = Util.date(System.currentTimeMillis());
        u.auditDate = null;
        u.auditResult = null;
        s.message(u, "身份认证资料已提交", "<p>您的身份认证资料已提交，我们会在3天内完成审核。</p>");
        r.msg = "我们会在3天内审核您上传的资料\n并以短信的形式通知您";
        return identityMap(u);
    }

    private Object messages(Req r) {
        List<Object> list = new ArrayList<>();
        for (Msg msg : s.messages)
            if (msg.userId == r.user.id && !"DELETED".equals(msg.msgStatus))
                list.add(0, m("id", msg.id, "title", msg.title, "content", msg.content, "createDate", msg.createDate, "msgStatus", msg.msgStatus));
        return m("messageRecords", Util.page(list, pageNo(r)));
    }

    private Object opsMessage(Req r) {
        String status = r.get("msgStatus");
        if (!"READ".equals(status) && !"DELETED".equals(status)) throw fail("操作类型错误");
        List<String> ids = ids(r.get("ids"));
        for (Msg msg : s.messages) if (msg.userId == r.user.id && ids.contains(String.valueOf(msg.id))) msg.msgStatus = status;
        return null;
    }

    /** The user's orders, newest first. */
    private List<Order> ordersOf(User u) {
        List<Order> list = new ArrayList<>();
        for (Order o : s.orders) if (o.userId == u.id) list.add(0, o);
        return list;
    }

    private Object carOrders(Req r) {
        String stat = r.get("queryStat");
        List<Order> list = new ArrayList<>();
        for (Order o : ordersOf(r.user)) {
            boolean done = "COMPLETED".equals(o.status) || "APPOINTMENT_CANCEL".equals(o.status);
            boolean pending = State.open(o) || "WAITING_HANDLE".equals(State.violationStatus(s.violationsOf(o)));
            if ("NOT_COMPLETE".equals(stat) ? pending : "COMPLETED".equals(stat) || "COMPLETE".equals(stat) ? done : true) list.add(o);
        }
        List<Object> page = new ArrayList<>();
        for (Order o : Util.page(list, pageNo(r))) page.add(s.orderMap(o));
        return m("orderList", page, "pageSize", 10);
    }

    // ---- user/center, dispatcher/center: wallet, deposit, withdrawals, bank cards ----

    private Map<String, Object> couponMap(Coupon c) {
        return m("id", c.id, "name", c.tpl.name, "bgcolor", c.tpl.bgcolor, "startDate", Util.date(c.start), "endDate", Util.date(c.end),
                "usageConditionText", c.tpl.usageConditionText, "discountAmount", c.tpl.discountAmount, "minFee", c.tpl.minFee, "usageStatus", c.usageStatus);
    }

    private List<Object> cardsOf(User u) {
        List<Object> list = new ArrayList<>();
        for (Card c : s.cards)
            if (c.userId == u.id) list.add(m("id", c.id, "bankName", c.bankName, "bankLogo", State.url(c.bankLogo), "bankNumber", c.bankNumber, "bgcolor", c.bgcolor,
                    "realName", c.realName, "bankMobile", c.bankMobile, "bankPlace", c.bankPlace, "bankType", c.bankType));
        return list;
    }

    private Object walletInfo(Req r) {
        User u = r.user;
        List<Object> coupons = new ArrayList<>();
        for (Coupon c : s.coupons) if (c.userId == u.id && "UNUSED".equals(c.usageStatus)) coupons.add(couponMap(c));
        boolean refunding = false;
        for (Withdraw w : s.withdraws) if (w.userId == u.id && w.cardId == null && "NEW".equals(w.status)) refunding = true;
        return m("balance", u.balance, "giftBalance", u.giftBalance, "pledgeAmount", u.pledgeAmount, "withdrawStatus", refunding,
                "pledgeAmountStatus", u.pledgeStatus, "couponCount", coupons.size(), "bankcards", cardsOf(u), "couponList", coupons);
    }

    private Object walletRecords(Req r) {
        String type = r.get("type");
        List<Record> list = new ArrayList<>();
        for (Record rec : s.records) if (rec.userId == r.user.id && (empty(type) || type.equals(rec.type))) list.add(rec);
        list.sort((a, b) -> Long.compare(b.date, a.date));
        List<Object> page = new ArrayList<>();
        for (Record rec : Util.page(list, pageNo(r)))
            page.add(m("id", rec.id, "type", rec.type, "remark", rec.remark, "paidDate", Util.date(rec.date), "paidAmount", rec.amount, "deductTypeText", rec.deductTypeText));
        return m("recordList", page);
    }

    private Object rechargeOrder(Req r) {
        if (!"PLEDGEAMOUNT_NORMAL".equals(r.user.pledgeStatus)) throw new Fail(1001, "请缴纳违章保证金后再充值");
        int amount = toInt(r.get("amount"), 0);
        if (amount <= 0) throw fail("充值金额错误");
        PayOrder p = s.payOrder(r.user, "RC", "RECHARGE", amount);
        p.refId = r.get("operatorUserId") + "," + r.get("spotId");
        return m("orderNo", p.orderNo, "realFee", amount);
    }

    private Object pledgeInfo(Req r) {
        if (!"PLEDGEAMOUNT_NONE".equals(r.user.pledgeStatus)) throw fail("您已缴纳违章保证金");
        return m("pledgeAmount", s.seed.deposit, "giftCoupons", new ArrayList<>());
    }

    private Object pledgeOrder(Req r) {
        if (!"PLEDGEAMOUNT_NONE".equals(r.user.pledgeStatus)) throw fail("您已缴纳押金");
        PayOrder p = s.payOrder(r.user, "PL", "DEPOSIT", s.seed.deposit);
        return m("orderNo", p.orderNo, "realFee", p.amount);
    }

    private Object refundPledge(Req r) {
        User u = r.user;
        if ("PLEDGEAMOUNT_REFUND".equals(u.pledgeStatus)) throw fail("押金退款申请处理中");
        if (!"PLEDGEAMOUNT_NORMAL".equals(u.pledgeStatus)) throw fail("您还未缴纳违章保证金");
        for (Order o : s.orders) if (o.userId == u.id && State.open(o)) throw fail("您有未完成的订单");
        for (Violation v : s.violations) if (v.userId == u.id && "WAITING_HANDLE".equals(v.canhandle)) throw fail("您有未处理的违章");
        u.pledgeStatus = "PLEDGEAMOUNT_REFUND";
        u.refundDate = Util.date(System.currentTimeMillis());
        r.msg = "押金退款申请已提交";
        return null;
    }

    private Object cancelRefundPledge(Req r) {
        if (!"PLEDGEAMOUNT_REFUND".equals(r.user.pledgeStatus)) throw fail("当前没有退款申请");
        r.user.pledgeStatus = "PLEDGEAMOUNT_NORMAL";
        r.user.refundDate = null;
        r.msg = "已取消退款申请";
        return null;
    }

    private Withdraw newWithdraw(User u, Long cardId, int amount, String remark) {
        Withdraw w = new Withdraw();
        w.id = s.id();
        w.userId = u.id;
        w.cardId = cardId;
        w.applyAmount = amount;
        w.remark = remark;
        w.created = w.modified = System.currentTimeMillis();
        w.optBefore = u.balance;
        s.withdraws.add(w);
        return w;
    }

    /** Refund of the whole balance: balance and gift cleared, unused coupons void, a WITHDRAW record with the withdrawal's id. */
    private Object walletWithdraw(Req r) {
        User u = r.user;
        if (u.balance <= 0) throw fail("当前钱包余额为0，无法申请退款");
        for (Withdraw w : s.withdraws) if (w.userId == u.id && w.cardId == null && "NEW".equals(w.status)) throw fail("您已有一笔退款正在处理中");
        Withdraw w = newWithdraw(u, null, u.balance, "钱包余额原路退回");
        w.serviceCharge = Math.min(s.seed.withdrawServiceCharge, w.applyAmount);
        u.balance = 0;
        u.giftBalance = 0;
        for (Coupon c : s.coupons) if (c.userId == u.id && "UNUSED".equals(c.usageStatus)) c.usageStatus = "VOID";
        s.record(w.id, u, "WITHDRAW", w.applyAmount, "申请退款", "原路退回", w.created);
        r.msg = "退款申请已提交，预计3-5个工作日到账";
        return m("id", w.id);
    }

    private Map<String, Object> withdrawMap(Withdraw w) {
        Card card = null;
        for (Card c : s.cards) if (w.cardId != null && c.id == w.cardId) card = c;
        return m("id", w.id, "userId", w.userId, "walletId", w.userId, "applyAmount", w.applyAmount, "serviceCharge", w.serviceCharge,
                "serviceChargeType", "FIXED", "serviceChargeValue", (double) w.serviceCharge, "returnalbeAmount", w.applyAmount - w.serviceCharge,
                "optBefore", w.optBefore, "optAfter", w.optAfter, "status", w.status, "remark", w.remark, "bankType", card == null ? "原路退回" : card.bankName,
                "walletRecordIds", String.valueOf(w.id), "createDate", Util.date(w.created), "modifyDate", Util.date(w.modified), "finishDate", Util.date(w.finished));
    }

    private Object findWithdraw(Req r) {
        Long id = Util.toLong(r.get("id"));
        Withdraw found = null;
        for (Withdraw w : s.withdraws) if (w.userId == r.user.id && (id == null ? w.cardId == null : w.id == id)) found = w;
        if (found == null) throw fail("未找到提现记录");
        return withdrawMap(found);
    }

    private Object bankCards(Req r) {
        return m("banks", cardsOf(r.user));
    }

    private Object addBankcard(Req r) {
        String number = r.get("bankNumber") == null ? "" : r.get("bankNumber").replace(" ", "");
        if (!number.matches("\\d{12,19}")) throw fail("银行卡号格式错误");
        for (Card c : s.cards) if (c.userId == r.user.id && c.bankNumber.equals(number)) throw fail("该银行卡已绑定");
        checkCode(r.get("bankMobile"), "BIND_BANKCARD", r.get("verificationCode"));
        Card c = new Card();
        c.realName = r.get("realName");
        c.idNumber = r.get("idNumber");
        c.bankName = r.get("bankName");
        c.bankNumber = number;
        c.bankMobile = r.get("bankMobile");
        c.bankPlace = r.get("bankPlace");
        c.bankType = r.get("bankType");
        s.addCard(r.user, c);
        r.msg = "绑卡成功";
        return null;
    }

    private Object withdrawBank(Req r) {
        User u = r.user;
        Long id = Util.toLong(r.get("id"));
        Card card = null;
        for (Card c : s.cards) if (c.userId == u.id && id != null && c.id == id) card = c;
        if (card == null) throw fail("银行卡不存在");
        int amount = toInt(r.get("withdrawAmount"), 0);
        if (amount <= 0) throw fail("请输入正确的提现金额");
        if (amount > u.balance) throw fail("余额不足");
        Withdraw w = newWithdraw(u, card.id, amount, "提现到" + card.bankName + "(" + card.bankNumber.substring(card.bankNumber.length() - 4) + ")");
        u.balance -= amount;
        w.optAfter = u.balance;
        s.record(w.id, u, "WITHDRAW", amount, "提现", card.bankName, w.created);
        r.msg = "提交成功";
        return null;
    }

    private Object withdrawRecords(Req r) {
        List<Object> list = new ArrayList<>();
        for (Withdraw w : s.withdraws)
            if (w.userId == r.user.id && w.cardId != null) {
                Card card = null;
                for (Card c : s.cards) if (c.id == w.cardId) card = c;
                String status = "SUCCESS".equals(w.status) ? "WITHDRAWAL_SUCCESS" : "FAILD".equals(w.status) ? "WITHDRAWAL_FAILED" : "WITHDRAWAL";
                list.add(0, m("id", w.id, "bankName", card.bankName, "bankNumber", card.bankNumber, "withdrawAmount", w.applyAmount, "withdrawStatus", status,
                        "dealTime", Util.date(w.finished == null ? w.created : w.finished)));
            }
        return m("withdrawRecord", Util.page(list, pageNo(r)));
    }

    // ---- carsharing: stations, cars, the rental state machine, violations ----

    private int usable(Station st) {
        int n = 0;
        for (Car c : s.cars) if (c.spotId != null && c.spotId == st.id && "AVAILABLE".equals(c.status)) n++;
        return n;
    }

    /** Stations by distance from geo: all within 50 km (at most 50), or with pageNo 10 a page in cityCode; keyWord filters name/address. */
    private Object search(Req r) {
        double[] g = Util.geo(r.get("geo"));
        String keyWord = r.get("keyWord"), city = r.get("cityCode");
        boolean paged = r.get("pageNo") != null;
        List<Station> found = new ArrayList<>();
        Map<Station, Double> km = new HashMap<>();
        for (Station st : s.stations) {
            double d = g == null ? 0 : Util.km(g[0], g[1], st.lat, st.lng);
            if (!empty(keyWord) && !st.name.contains(keyWord) && !st.address.contains(keyWord)) continue;
            if (paged ? !empty(city) && !city.equals(st.cityCode) : d > 50) continue;
            km.put(st, d);
            found.add(st);
        }
        found.sort((a, b) -> Double.compare(km.get(a), km.get(b)));
        List<Object> list = new ArrayList<>();
        for (Station st : paged ? Util.page(found, pageNo(r)) : found.subList(0, Math.min(50, found.size())))
            list.add(m("spotId", st.id, "spotName", st.name, "address", st.address, "geo", Util.geo(st.lat, st.lng), "status", st.status,
                    "usableCount", usable(st), "distance", Util.round(km.get(st), 2), "phone", st.phone, "cityCode", st.cityCode));
        return m("sharingSpotList", list);
    }

    /** Available cars at spotId, or within 50 km of geo (in cityCode when given), nearest first. */
    private Object spotCar(Req r) {
        Long spotId = Util.toLong(r.get("spotId"));
        double[] g = Util.geo(r.get("geo"));
        String city = r.get("cityCode");
        List<Car> found = new ArrayList<>();
        Map<Car, Double> km = new HashMap<>();
        for (Car c : s.cars) {
            if (!"AVAILABLE".equals(c.status) || c.spotId == null) continue;
            double d = g == null ? 0 : Util.km(g[0], g[1], c.lat, c.lng);
            if (spotId != null ? !spotId.equals(c.spotId) : !empty(city) && !city.equals(c.cityCode) || d > 50) continue;
            km.put(c, d);
            found.add(c);
        }
        found.sort((a, b) -> Double.compare(km.get(a), km.get(b)));
        List<Object> list = new ArrayList<>();
        for (Car c : found) {
            Station st = s.station(c.spotId);
            list.add(m("id", c.id, "sharingCarId", c.id, "license", c.license, "sharingCarName", c.name, "sharingCarColor", c.color, "sharingCarType", c.type,
                    "carType", c.carType, "carTypeId", c.carTypeId, "seats", c.seats, "img", State.url(c.img), "energyQuantity", c.energy,
                    "enduranceKm", c.enduranceKmUpper * c.energy / 100, "enduranceKmUpper", c.enduranceKmUpper, "kmRate", c.kmRate, "minuteRate", c.minuteRate,
                    "rentRuleId", 1, "rentRuleHtml", s.seed.rentRuleHtml, "appointRetain", c.appointRetain, "spotId", c.spotId, "lastSpotId", c.lastSpotId,
                    "spotName", st.name, "address", st.address, "phone", st.phone, "cityCode", c.cityCode, "geo", Util.geo(c.lat, c.lng),
                    "distance", Util.round(km.get(c), 2), "status", c.status, "createDate", c.createDate, "modifyDate", c.createDate));
        }
        return m("sharingCarList", list);
    }

    private Object unfinishedOrders(Req r) {
        List<Object> list = new ArrayList<>(), violated = new ArrayList<>();
        for (Order o : ordersOf(r.user)) {
            if (State.open(o)) list.add(s.orderMap(o));
            else if ("WAITING_HANDLE".equals(State.violationStatus(s.violationsOf(o)))) violated.add(s.orderMap(o));
        }
        list.addAll(violated);
        return m("unfinishedOrders", list);
    }

    private static Map<String, Object> useCarMap(Order o, String orderNo, int realFee) {
        return m("orderId", o.id, "orderNo", orderNo, "orderStatus", o.status, "sharingCarId", o.carId, "realFee", realFee);
    }

    /** The rental state machine. */
    private Object pickup(Req r) {
        User u = r.user;
        String ops = r.get("pickupOps");
        long now = System.currentTimeMillis();
        if ("OPS_APPOINT".equals(ops)) {
            if (!"AUDIT_PASS".equals(u.identity)) throw new Fail(1009, "您还未通过身份认证，认证通过后才能用车");
            if (!"PLEDGEAMOUNT_NORMAL".equals(u.pledgeStatus)) throw new Fail(1004, "您还未缴纳违章保证金");
            for (Order o : s.orders) if (o.userId == u.id && State.open(o)) throw new Fail(1010, "您有未完成的订单");
            Long carId = Util.toLong(r.get("sharingCarId"));
            Car car = carId == null ? null : s.car(carId);
            if (car == null) throw fail("车辆不存在");
            if (!"AVAILABLE".equals(car.status)) throw fail("该车辆已被预约");
            Order o = s.newOrder(u, car, s.station(car.spotId), now);
            car.status = "RESERVED";
            r.msg = "预约成功";
            return useCarMap(o, o.orderNo, o.realFee);
        }
        Long orderId = Util.toLong(r.get("orderId"));
        Order o = null;
        for (Order x : s.orders) if (orderId != null && x.id == orderId && x.userId == u.id) o = x;
        if (o == null) throw fail("订单不存在");
        String need = "OPS_START".equals(ops) || "OPS_CANCEL_APPOINT".equals(ops) ? "APPOINTMENT"
                : "OPS_GIVE_BACK".equals(ops) ? "IN_USE" : "OPS_PAY_ORDER".equals(ops) ? "WAITING_USER_PAY" : null;
        if (need == null) throw fail("操作类型错误");
        if (!need.equals(o.status)) throw fail("订单状态已变更");
        Car car = s.car(o.carId);
        o.modified = now;
        if ("OPS_START".equals(ops)) {
            o.status = "IN_USE";
            o.userAffirm = true;
            o.startDate = now;
            o.startKm = car.odometer;
            o.startEnergy = car.energy;
            car.status = "IN_USE";
            car.lastSpotId = car.spotId;
            car.spotId = null;
            s.price(o, car, now);
            r.msg = "用车成功";
        } else if ("OPS_CANCEL_APPOINT".equals(ops)) {
            o.status = "APPOINTMENT_CANCEL";
            o.cancelAppointDate = now;
            car.status = "AVAILABLE";
            r.msg = "取消预约成功";
        } else if ("OPS_GIVE_BACK".equals(ops)) {
            giveBack(o, car, now);
            r.msg = "还车成功";
        } else {
            return pay(r, o, now);
        }
        return useCarMap(o, o.orderNo, o.realFee);
    }

    /** Ends a ride: fees, best usable coupon, the car parked at the nearest open station with less energy. */
    private void giveBack(Order o, Car car, long now) {
        o.endDate = now;
        s.price(o, car, now);
        Coupon best = null;
        for (Coupon c : s.coupons)
            if (c.userId == o.userId && "UNUSED".equals(c.usageStatus) && o.totalFee >= c.tpl.minFee && (best == null || c.tpl.discountAmount > best.tpl.discountAmount))
                best = c;
        if (best != null) {
            best.usageStatus = "USED";
            o.couponId = best.id;
            o.discountType = "COUPON_DISCOUNT";
            o.discountFee = Math.min(best.tpl.discountAmount, o.totalFee);
            o.realFee = o.totalFee - o.discountFee;
        }
        Station end = null;
        for (Station st : s.stations)
            if ("OPENING".equals(st.status) && (end == null || Util.km(car.lat, car.lng, st.lat, st.lng) < Util.km(car.lat, car.lng, end.lat, end.lng))) end = st;
        o.endSpot = end.id;
        o.endGeo = Util.geo(end.lat, end.lng);
        o.endAddress = end.address;
        car.odometer = Util.round(car.odometer + o.driveKm, 1);
        car.energy = Math.max(0, car.energy - (int) Math.round(o.driveKm * 100 / car.enduranceKmUpper));
        car.spotId = end.id;
        car.lat = end.lat;
        car.lng = end.lng;
        car.status = "AVAILABLE";
        o.endKm = car.odometer;
        o.endEnergy = car.energy;
        o.status = o.realFee == 0 ? "COMPLETED" : "WAITING_USER_PAY";
        if (o.realFee == 0) {
            o.payStatus = "PAY_SUCCESS";
            o.paidDate = now;
        }
    }

    /** OPS_PAY_ORDER: WALLET completes here; the other channels get a payment order and the ride stays unpaid. */
    private Object pay(Req r, Order o, long now) {
        User u = r.user;
        String channel = r.get("payChannel");
        if ("WALLET".equals(channel)) {
            if (u.balance < o.realFee) throw fail("钱包余额不足");
            u.balance -= o.realFee;
            s.record(s.id(), u, "CAR_SHARING_PAY", o.realFee, "用车支付 " + o.license, "钱包支付", now);
            o.payChannel = channel;
            o.payStatus = "PAY_SUCCESS";
            o.paidDate = now;
            o.status = "COMPLETED";
            r.msg = "支付成功";
            return useCarMap(o, o.orderNo, o.realFee);
        }
        if (!Arrays.asList("ALIPAY", "WECHAT_PAY", "MIXED_WALLET_WECHAT", "MIXED_WALLET_ALIPAY").contains(channel)) throw fail("支付方式错误");
        int walletPart = channel.startsWith("MIXED") ? Math.min(u.balance, o.realFee) : 0;
        if (walletPart == o.realFee) throw fail("钱包余额充足，请使用钱包支付");
        PayOrder p = s.payOrder(u, "RT", "RENTAL", o.realFee - walletPart);
        p.walletPart = walletPart;
        p.channel = channel;
        p.refId = String.valueOf(o.id);
        o.payChannel = channel;
        o.payStatus = "WAITING_PAY";
        return useCarMap(o, p.orderNo, p.amount);
    }

    /** The user's violations in queryStat, grouped by plate (10 groups a page). */
    private Object violationRecords(Req r) {
        String stat = r.get("queryStat");
        Map<String, List<Violation>> groups = new LinkedHashMap<>();
        for (int i = s.violations.size() - 1; i >= 0; i--) {
            Violation v = s.violations.get(i);
            if (v.userId == r.user.id && (empty(stat) || stat.equals(v.canhandle))) groups.computeIfAbsent(v.license, k -> new ArrayList<>()).add(v);
        }
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, List<Violation>> e : groups.entrySet()) {
            int count = 0, handling = 0, score = 0, price = 0;
            for (Violation v : s.violations)
                if (v.userId == r.user.id && v.license.equals(e.getKey())) {
                    count++;
                    if (!"HANDLE_OVER".equals(v.canhandle)) handling++;
                }
            List<Object> records = new ArrayList<>();
            for (Violation v : e.getValue()) {
                score += v.score;
                price += v.price;
                records.add(State.violationMap(v));
            }
            list.add(m("license", e.getKey(), "count", count, "handlingCount", handling, "totalscore", score, "totalprice", price, "voilationRecord", records));
        }
        return m("voilationLicenses", Util.page(list, pageNo(r)));
    }

    private Object applyViolation(Req r) {
        List<String> ids = ids(r.get("violationRecordIds"));
        if (ids.isEmpty()) throw fail("请选择违章记录");
        List<Violation> list = new ArrayList<>();
        for (String id : ids) {
            Violation found = null;
            for (Violation v : s.violations) if (v.userId == r.user.id && String.valueOf(v.id).equals(id)) found = v;
            if (found == null) throw fail("违章记录不存在");
            if (!"WAITING_HANDLE".equals(found.canhandle)) throw fail("该违章已在处理中");
            list.add(found);
        }
        for (Violation v : list) v.canhandle = "HANDLE_ING";
        r.msg = "已提交处理申请，我们将尽快为您处理";
        return null;
    }

    // ---- coupon, survey, copartner, shop ----

    private Object couponRecords(Req r) {
        String status = r.get("usageStatus");
        List<Object> list = new ArrayList<>();
        for (Coupon c : s.coupons) if (c.userId == r.user.id && (empty(status) || status.equals(c.usageStatus))) list.add(0, couponMap(c));
        return m("coupons", Util.page(list, pageNo(r)));
    }

    private Object exchange(Req r) {
        String code = r.get("exCode");
        ExCode x = null;
        for (ExCode e : s.seed.exchangeCodes) if (e.code.equalsIgnoreCase(code == null ? "" : code)) x = e;
        if (x == null) throw fail("兑换码无效");
        if (x.expires != null && Util.date(System.currentTimeMillis()).compareTo(x.expires) > 0) throw fail("兑换码已过期");
        if (x.redeemedBy.contains(r.user.id)) throw fail("该兑换码已使用");
        if (x.redeemedBy.size() >= x.quota) throw fail("兑换码已被领完");
        x.redeemedBy.add(r.user.id);
        List<Object> granted = new ArrayList<>();
        for (Long t : x.templates) granted.add(couponMap(s.grant(r.user, t)));
        r.msg = "兑换成功";
        return m("coupons", granted);
    }

    /** Answers: every item answered, one choice for a single-choice item, known choice ids. */
    private Object survey(Req r) {
        JsonObject answer;
        try {
            answer = Util.GSON.fromJson(r.get("content"), JsonObject.class);
        } catch (RuntimeException e) {
            answer = null;
        }
        if (answer == null || !answer.has("choiceItems") || !answer.get("choiceItems").isJsonArray()) throw fail("请完成所有问题");
        Map<String, JsonArray> chosen = new HashMap<>();
        for (JsonElement e : answer.getAsJsonArray("choiceItems"))
            if (e.isJsonObject() && e.getAsJsonObject().has("itemId") && e.getAsJsonObject().get("choiceIds").isJsonArray())
                chosen.put(e.getAsJsonObject().get("itemId").getAsString(), e.getAsJsonObject().getAsJsonArray("choiceIds"));
        for (JsonElement e : s.seed.surveyItems) {
            JsonObject item = e.getAsJsonObject();
            JsonArray ids = chosen.get(item.get("itemId").getAsString());
            if (ids == null || ids.size() == 0) throw fail("请完成所有问题");
            if (!item.get("multipleChoice").getAsBoolean() && ids.size() != 1) throw fail("问卷选项无效");
            for (JsonElement id : ids) {
                boolean known = false;
                for (JsonElement c : item.getAsJsonArray("choices")) known |= c.getAsJsonObject().get("choiceId").getAsString().equals(id.getAsString());
                if (!known) throw fail("问卷选项无效");
            }
        }
        s.surveys.add(m("userId", r.user.id, "answer", answer, "date", Util.date(System.currentTimeMillis())));
        r.msg = "提交成功，感谢您的参与";
        return null;
    }

    private Object partnerOrder(Req r) {
        if (r.user.partner) throw fail("您已是合伙人");
        if (toInt(r.get("totalFee"), -1) != s.seed.partnerFee) throw fail("金额错误");
        PayOrder p = s.payOrder(r.user, "CP", "PARTNER", s.seed.partnerFee);
        return m("orderNo", p.orderNo, "totalFee", p.amount, "orderInfo", alipayOrder(p, "支付成为易行合伙人费用"));
    }

    /** The Alipay app-pay order string of a payment order, laid out as the app's AlipayTools does and signed here (RSA2), so the app needs no private key. */
    private String alipayOrder(PayOrder p, String subject) {
        Map<?, ?> ali = (Map<?, ?>) s.paymentApi.get("alipay");
        Map<String, String> params = new LinkedHashMap<>(); // keys in sorted order: the signed text is the order string unencoded
        params.put("app_id", (String) ali.get("aliPartner"));
        params.put("biz_content", "{\"timeout_express\":\"30m\",\"product_code\":\"QUICK_MSECURITY_PAY\",\"total_amount\":\"" + p.amount / 100.0
                + "\",\"subject\":\"" + subject + "\",\"body\":\"" + subject + "\",\"out_trade_no\":\"" + p.orderNo + "\"}");
        params.put("charset", "utf-8");
        params.put("method", "alipay.trade.app.pay");
        params.put("notify_url", "https://app.example/payment/callback/alipayCallback");
        params.put("sign_type", "RSA2");
        params.put("timestamp", Util.date(System.currentTimeMillis()));
        params.put("version", "1.0");
        StringBuilder order = new StringBuilder(), text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            order.append(order.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(Util.urlEncode(e.getValue()));
            text.append(text.length() > 0 ? "&" : "").append(e.getKey()).append('=').append(e.getValue());
        }
        return order + "&sign=" + Util.urlEncode(Util.rsa2(text.toString(), (String) ali.get("aliRsaPrivate")));
    }

    private Object share(Req r) {
        String code = String.format("SJY%06d", r.user.id);
        return m("inviteCode", code, "inviteUrl", "{host}/static/h5/copartner/profits/index.html?inviteCode=" + code, "title", "三加壹共享汽车",
                "content", "注册三加壹共享汽车，随时随地轻松用车", "imageUrl", "{host}/static/img/share.png");
    }

    private Object goodsTagDetail(Req r) {
        String tagid = r.get("tagid");
        JsonArray goods = tagid == null ? null : s.seed.shop.getAsJsonObject("goods").getAsJsonArray(tagid);
        List<JsonElement> list = new ArrayList<>();
        int n = toInt(r.get("goodsnum"), 10);
        if (goods != null) for (JsonElement g : goods) if (list.size() < n) list.add(g);
        return m("goodsList", list, "tagid", Util.toLong(tagid));
    }

    /**
     * WeChat's unified order: records a prepay id; the order stays unpaid (NOTPAY). An unknown out_trade_no is a shop bill.
     * The answer also carries the app's pay request fields signed here with the API key (noncestr, package, timestamp, sign).
     */
    String unifiedOrder(String body) {
        // Neither the request's sign nor its mch_id is checked here, while WeChat Pay verifies the
        // sign and refuses a request whose sign does not match.
        String appid = Util.xml(body, "appid"), orderNo = Util.xml(body, "out_trade_no");
        int fee = toInt(Util.xml(body, "total_fee"), 0);
        String fail = empty(appid) ? "appid参数长度有误" : empty(orderNo) || fee <= 0 ? "订单不存在" : null;
        PayOrder o = fail == null ? s.payOrders.get(orderNo) : null;
        if (o == null && fail == null) {
            o = new PayOrder();
            o.orderNo = orderNo;
            o.kind = "SHOP";
            o.amount = fee;
            o.created = System.currentTimeMillis();
            s.payOrders.put(orderNo, o);
        }
        if (o != null && o.amount != fee) fail = "订单金额不符";
        if (fail != null) return "<xml><return_code>FAIL</return_code><return_msg>" + fail + "</return_msg></xml>";
        o.channel = "WECHAT_PAY";
        o.status = "NOTPAY";
        o.prepayId = "wx" + Util.stamp("yyyyMMddHHmmss", System.currentTimeMillis()) + Util.hex(18);
        String mchId = empty(Util.xml(body, "mch_id")) ? "" : Util.xml(body, "mch_id"), nonce = Util.hex(32), time = String.valueOf(System.currentTimeMillis() / 1000);
        // This sign covers the app's pay request fields with the API key, while WeChat Pay signs
        // its own answer over the fields of that answer.
        String sign = Util.md5("appid=" + appid + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=" + mchId + "&prepayid=" + o.prepayId
                + "&timestamp=" + time + "&key=" + ((Map<?, ?>) s.paymentApi.get("wx")).get("wxApiKey")).toUpperCase();
        return "<xml><return_code>SUCCESS</return_code><return_msg>OK</return_msg><appid>" + appid + "</appid><mch_id>" + mchId
                + "</mch_id><nonce_str>" + Util.hex(32) + "</nonce_str><result_code>SUCCESS</result_code><prepay_id>" + o.prepayId
                + "</prepay_id><trade_type>APP</trade_type><noncestr>" + nonce + "</noncestr><package>Sign=WXPay</package><timestamp>" + time
                + "</timestamp><sign>" + sign + "</sign></xml>";
    }

    // ---- admin routes (not called by the app) ----

    private Object setUpgrade(Req r) {
        s.upgrade = m("build", toInt(r.get("build"), 0), "downloadUrl", r.get("downloadUrl") == null ? "" : r.get("downloadUrl"),
                "desc", r.get("desc") == null ? "" : r.get("desc"), "forceUpgrade", Boolean.parseBoolean(r.get("forceUpgrade")));
        return s.upgrade;
    }

    private User userOf(Req r) {
        User u = s.user(r.get("mobile"));
        if (u == null) throw fail("用户不存在");
        return u;
    }

    /** POST /debug/identity?mobile=&result=PASS|FAIL[&realName=&idCardNum=&idCardValidStart=&idCardValidEnd=&idCardAddress=]: the audit decision, with what the operator read off the ID card. */
    private Object audit(Req r) {
        User u = userOf(r);
        boolean pass = "PASS".equals(r.get("result"));
        if (!pass && !"FAIL".equals(r.get("result"))) throw fail("result: PASS|FAIL");
        if (r.get("realName") != null) u.realName = r.get("realName");
        if (r.get("idCardNum") != null) u.idCardNum = r.get("idCardNum");
        if (r.get("idCardValidStart") != null) u.idCardValidStart = r.get("idCardValidStart");
        if (r.get("idCardValidEnd") != null) u.idCardValidEnd = r.get("idCardValidEnd");
        if (r.get("idCardAddress") != null) u.idCardAddress = r.get("idCardAddress");
        u.identity = pass ? "AUDIT_PASS" : "AUDIT_FAILED";
        u.auditDate = Util.date(System.currentTimeMillis());
        u.auditResult = pass ? "审核通过" : "证件照片不清晰，请重新上传";
        s.message(u, pass ? "身份认证已通过" : "身份认证未通过", pass ? "<p>您的身份认证已通过审核，现在可以预约用车了。</p>" : "<p>您的身份认证未通过审核：" + u.auditResult + "。</p>");
        return identityMap(u);
    }

    /** POST /debug/withdraw?id=&status=SUCCESS|FAILD: ends a wallet refund or bank withdrawal; FAILD puts the amount back. */
    private Object finishWithdraw(Req r) {
        Long id = Util.toLong(r.get("id"));
        String status = r.get("status");
        Withdraw w = null;
        for (Withdraw x : s.withdraws) if (id != null && x.id == id) w = x;
        if (w == null) throw fail("未找到提现记录");
        if (!"NEW".equals(w.status)) throw fail("该提现已处理");
        if (!"SUCCESS".equals(status) && !"FAILD".equals(status)) throw fail("status: SUCCESS|FAILD");
        User u = s.userById(w.userId);
        w.status = status;
        w.finished = w.modified = System.currentTimeMillis();
        if ("FAILD".equals(status)) {
            u.balance += w.applyAmount;
            s.record(s.id(), u, "REFUND", w.applyAmount, "退款失败，金额已退回钱包", "钱包", w.finished);
        }
        s.message(u, "SUCCESS".equals(status) ? "退款成功" : "退款失败", "<p>" + w.remark + "：" + ("SUCCESS".equals(status) ? "已到账" : "处理失败，金额已退回钱包") + "。</p>");
        return withdrawMap(w);
    }

    /** POST /debug/deposit-refund?mobile=: the deposit refund completes. */
    private Object finishDepositRefund(Req r) {
        User u = userOf(r);
        if (!"PLEDGEAMOUNT_REFUND".equals(u.pledgeStatus)) throw fail("没有押金退款申请");
        u.pledgeStatus = "PLEDGEAMOUNT_NONE";
        u.pledgeAmount = 0;
        u.refundDate = null;
        s.message(u, "押金已退还", "<p>您的违章保证金已原路退还，请注意查收。</p>");
        return null;
    }

    /** POST /debug/violations?mobile=&orderId=[&content=&address=&score=&price=]: a new WAITING_HANDLE violation; ?id=&canhandle=: its state. */
    private Object setViolation(Req r) {
        Long id = Util.toLong(r.get("id"));
        if (id != null) {
            for (Violation v : s.violations)
                if (v.id == id) {
                    if (!Arrays.asList("WAITING_HANDLE", "HANDLE_ING", "HANDLE_OVER").contains(r.get("canhandle"))) throw fail("canhandle: WAITING_HANDLE|HANDLE_ING|HANDLE_OVER");
                    v.canhandle = r.get("canhandle");
                    return State.violationMap(v);
                }
            throw fail("违章记录不存在");
        }
        User u = userOf(r);
        Long orderId = Util.toLong(r.get("orderId"));
        Order o = null;
        for (Order x : ordersOf(u)) if (o == null && (orderId == null ? x.startDate != null : x.id == orderId)) o = x;
        if (o == null || o.startDate == null) throw fail("订单不存在");
        Violation v = new Violation();
        v.id = s.id();
        v.userId = u.id;
        v.orderId = o.id;
        v.license = o.license;
        v.city = s.city.name;
        v.address = empty(r.get("address")) ? o.startAddress : r.get("address");
        v.time = Util.date(o.startDate + 600000);
        v.content = empty(r.get("content")) ? "机动车违反规定停放" : r.get("content");
        v.score = toInt(r.get("score"), 3);
        v.price = toInt(r.get("price"), 20000);
        v.canhandle = "WAITING_HANDLE";
        s.violations.add(v);
        s.message(u, "违章提醒", "<p>您的用车订单（" + o.license + "）产生了一条违章记录，请尽快处理。</p>");
        return State.violationMap(v);
    }

    /** POST /debug/shop?part=tags|goods|adv|announce|quickCate&json=: replaces that part of the shop's data. */
    private Object setShop(Req r) {
        if (!s.seed.shop.has(r.get("part"))) throw fail("part: tags|goods|adv|announce|quickCate");
        s.seed.shop.add(r.get("part"), Util.GSON.fromJson(r.get("json"), JsonElement.class));
        return s.seed.shop.get(r.get("part"));
    }

    /** GET /debug/state?mobile=: what the server holds for a user. */
    private Object dump(Req r) {
        User u = userOf(r);
        List<Object> orders = new ArrayList<>(), pays = new ArrayList<>(), records = new ArrayList<>(), withdraws = new ArrayList<>(),
                coupons = new ArrayList<>(), violations = new ArrayList<>(), messages = new ArrayList<>();
        for (Order o : ordersOf(u)) orders.add(s.orderMap(o));
        for (PayOrder p : s.payOrders.values()) if (p.userId == u.id) pays.add(p);
        for (Record x : s.records) if (x.userId == u.id) records.add(x);
        for (Withdraw w : s.withdraws) if (w.userId == u.id) withdraws.add(withdrawMap(w));
        for (Coupon c : s.coupons) if (c.userId == u.id) coupons.add(couponMap(c));
        for (Violation v : s.violations) if (v.userId == u.id) violations.add(State.violationMap(v));
        for (Msg msg : s.messages) if (msg.userId == u.id) messages.add(msg);
        return m("user", u, "activeToken", s.activeTokens.get(u.id), "orders", orders, "payOrders", pays, "records", records, "withdraws", withdraws,
                "bankCards", cardsOf(u), "coupons", coupons, "violations", violations, "messages", messages);
    }
}
