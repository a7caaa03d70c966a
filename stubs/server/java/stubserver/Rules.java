package stubserver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.State.Announce;
import stubserver.State.City;
import stubserver.State.Sms;
import stubserver.State.User;

import static stubserver.Util.empty;
import static stubserver.Util.m;
import static stubserver.Util.toInt;

/** Stand-in for the app's own server: every endpoint the app calls (notes F §1-§7) and the admin routes, over State. */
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
        pub("debug/sms", r -> s.smsCode(r.get("mobile"), r.get("bizType")));
        pub("debug/upgrade", this::setUpgrade);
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

    /** WeChat's unified order (#51): records a prepay id; the order stays unpaid (NOTPAY). An unknown out_trade_no is a shop bill. */
    String unifiedOrder(String body) {
        String appid = Util.xml(body, "appid"), orderNo = Util.xml(body, "out_trade_no");
        int fee = toInt(Util.xml(body, "total_fee"), 0);
        String fail = empty(appid) ? "appid参数长度有误" : empty(orderNo) || fee <= 0 ? "订单不存在" : null;
        State.PayOrder o = fail == null ? s.payOrders.get(orderNo) : null;
        if (o == null && fail == null) {
            o = new State.PayOrder();
            o.orderNo = orderNo;
            o.kind = "SHOP";
            o.amount = fee;
            o.created = System.currentTimeMillis();
            s.payOrders.put(orderNo, o);
        }
        if (o != null && o.amount != fee) fail = "订单金额不符";
        if (o != null && "PAID".equals(o.status)) fail = "该订单已支付";
        if (fail != null) return "<xml><return_code>FAIL</return_code><return_msg>" + fail + "</return_msg></xml>";
        o.channel = "WECHAT_PAY";
        o.status = "NOTPAY";
        o.prepayId = "wx" + Util.stamp("yyyyMMddHHmmss", System.currentTimeMillis()) + Util.hex(18);
        return "<xml><return_code>SUCCESS</return_code><return_msg>OK</return_msg><appid>" + appid + "</appid><mch_id>" + Util.xml(body, "mch_id")
                + "</mch_id><nonce_str>" + Util.hex(32) + "</nonce_str><result_code>SUCCESS</result_code><prepay_id>" + o.prepayId
                + "</prepay_id><trade_type>APP</trade_type></xml>";
    }

    // ---- admin routes (not called by the app) ----

    private Object setUpgrade(Req r) {
        s.upgrade = m("build", toInt(r.get("build"), 0), "downloadUrl", r.get("downloadUrl") == null ? "" : r.get("downloadUrl"),
                "desc", r.get("desc") == null ? "" : r.get("desc"), "forceUpgrade", Boolean.parseBoolean(r.get("forceUpgrade")));
        return s.upgrade;
    }
}
