/*
 * Stores and reads the signed-in user's profile and token as string key-value pairs in the app
 * config returned by ZssConfig.getAppConfig(context). saveUserInfo turns each non-null model field
 * into a string under a "user."-prefixed key and passes the whole set to the config in one set
 * call. getUserInfo reads the same keys back and parses the numbers and the boolean, while
 * getToken and isLoggedIn read only "user.token". The key names and string forms written here must
 * match those read back, so renaming a key on one side breaks the round trip. The class also holds
 * two static SDK handles shared with other code.
 */
package app.config;

import com.tencent.tauth.Tencent;

import android.content.Context;
import android.text.TextUtils;

import com.welnorex.zss.config.ZssConfig;
import com.welnorex.zss.model.UserInfoModel;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.util.Properties;

/*
 * Description : 用户相关配置中心
 */
public final class UserConfig {

    /**
     * Shared Tencent SDK handle; it is static so every caller reaches the same instance.
     */
    public static Tencent sdk;
    /**
     * AppRegistrationReceiver registers the app through this handle, so it must be assigned before
     * that broadcast arrives, or the call throws NullPointerException.
     */
    public static IWXAPI wxApi; // 微信api
    /**
     * Single shared instance; the methods keep no state of their own, so each call reads or writes
     * the backing config directly.
     */
    public static final UserConfig INSTANCE = new UserConfig();

    /**
     * 获取指定的Key值所对应的value
     */
    public final String getConfig(Context context, final String key) {
        // Returns whatever the app config holds for key; the readers below treat a null result as
        // an unset field.
        return ZssConfig.getAppConfig(context).get(key);
    }

    /**
     * 获取持久化存储的用户信息，转换为UserInfoModel进行返回
     *
     * @return UserInfo
     */
    public final UserInfoModel getUserInfo(Context context) {
        UserInfoModel model = new UserInfoModel();

        String str = getConfig(context, "user.id");
        // Only null maps to 0; Integer.parseInt throws NumberFormatException for an empty or
        // non-numeric stored string. For example, a stored "120" gives 120.
        model.setId(str != null ? Integer.parseInt(str) : 0);

        str = getConfig(context, "user.username");
        model.setUsername(str);

        str = getConfig(context, "user.gold_num");
        model.setGold_num(str != null ? Integer.parseInt(str) : 0);

        str = getConfig(context, "user.sex");
        model.setSex(str != null ? Integer.parseInt(str) : 0);

        str = getConfig(context, "user.avatar");
        model.setAvatar(str);

        str = getConfig(context, "user.alipay_account");
        model.setAlipay_account(str);

        str = getConfig(context, "user.is_display");
        // Only the exact text "true", which Boolean.toString writes in saveUserInfo, reads as
        // true; null or any other text gives false.
        boolean ret = "true".equals(str);
        model.setIs_display(ret);

        // Bind is an inner class, so it is created through this model instance; it is filled here
        // and attached to the model at the end.
        UserInfoModel.Bind bind = model.new Bind();

        str = getConfig(context, "user.qq");
        bind.setQq(str);

        str = getConfig(context, "user.wx");
        bind.setWx(str);

        str = getConfig(context, "user.show_id");
        model.setShow_id(str != null ? Integer.parseInt(str) : 0);

        str = getConfig(context, "user.nickname");
        model.setNickname(str);

        str = getConfig(context, "user.surplus_money");
        model.setSurplus_money(str);

        model.setBind(bind);

        return model;
    }

    /**
     * 是否登陆
     *
     * @return 是否登陆
     */
    public final boolean isLoggedIn(Context context) {
        String token = getToken(context);
        // TextUtils.isEmpty is true for both null and "", so a missing token and an empty one both
        // count as logged out.
        return !TextUtils.isEmpty(token);
    }

    /**
     * 获取持久化存储的token
     *
     * @return token
     */
    public final String getToken(Context context) {
        return ZssConfig.getAppConfig(context).get("user.token");
    }

    /**
     * 持久化保存用户信息
     *
     * @param userInfoModel 用户model
     * @param token         token
     */
    public final void saveUserInfo(Context context, final UserInfoModel userInfoModel, final String token) {
        // userInfoModel must be non-null, while token may be null. The anonymous subclass fills
        // itself in its instance initializer from the captured parameters, and a null value is
        // simply not put in as a key.
        Properties properties = new Properties() {
            {
                if (token != null) {
                    this.setProperty("user.token", token.toString());
                } else if (this.containsKey("user.token")) {
                    this.remove("user.token");
                }

                // Numbers and the boolean are written with toString so getUserInfo can parse them
                // back; for example, id 42 becomes "42".
                Integer id = userInfoModel.getId();
                if (id != null) {
                    this.setProperty("user.id", id.toString());
                } else if (this.containsKey("user.id")) {
                    this.remove("user.id");
                }

                String username = userInfoModel.getUsername();
                if (username != null) {
                    this.setProperty("user.username", username.toString());
                } else if (this.containsKey("user.username")) {
                    this.remove("user.username");
                }

                Integer gold_num = userInfoModel.getGold_num();
                if (gold_num != null) {
                    this.setProperty("user.gold_num", gold_num.toString());
                } else if (this.containsKey("user.gold_num")) {
                    this.remove("user.gold_num");
                }

                Integer sex = userInfoModel.getSex();
                if (sex != null) {
                    this.setProperty("user.sex", sex.toString());
                } else if (this.containsKey("user.sex")) {
                    this.remove("user.sex");
                }

                String avatar = userInfoModel.getAvatar();
                if (avatar != null) {
                    this.setProperty("user.avatar", avatar.toString());
                } else if (this.containsKey("user.avatar")) {
                    this.remove("user.avatar");
                }

                String alipay_account = userInfoModel.getAlipay_account();
                if (alipay_account != null) {
                    this.setProperty("user.alipay_account", alipay_account.toString());
                } else if (this.containsKey("user.alipay_account")) {
                    this.remove("user.alipay_account");
                }

                Boolean is_display = userInfoModel.isIs_display();
                if (is_display != null) {
                    this.setProperty("user.is_display", is_display.toString());
                } else if (this.containsKey("user.is_display")) {
                    this.remove("user.is_display");
                }

                // getBind() may be null; the qq and wx keys are then skipped instead of throwing.
                String qq = (userInfoModel.getBind() != null) ? userInfoModel.getBind().getQq() : null;
                if (qq != null) {
                    this.setProperty("user.qq", qq.toString());
                } else if (this.containsKey("user.qq")) {
                    this.remove("user.qq");
                }

                String wx = (userInfoModel.getBind() != null) ? userInfoModel.getBind().getWx() : null;
                if (wx != null) {
                    this.setProperty("user.wx", wx.toString());
                } else if (this.containsKey("user.wx")) {
                    this.remove("user.wx");
                }

                Integer show_id = userInfoModel.getShow_id();
                if (show_id != null) {
                    this.setProperty("user.show_id", show_id.toString());
                } else if (this.containsKey("user.show_id")) {
                    this.remove("user.show_id");
                }

                String nickname = userInfoModel.getNickname();
                if (nickname != null) {
                    this.setProperty("user.nickname", nickname.toString());
                } else if (this.containsKey("user.nickname")) {
                    this.remove("user.nickname");
                }

                String surplus_money = userInfoModel.getSurplus_money();
                if (surplus_money != null) {
                    this.setProperty("user.surplus_money", surplus_money.toString());
                } else if (this.containsKey("user.surplus_money")) {
                    this.remove("user.surplus_money");
                }
            }
        };

        // All collected pairs reach the config in a single set call.
        ZssConfig.getAppConfig(context).set(properties);
    }
}
