package app.tracking.core;

import app.bridge.callback.MessageListener;
import com.welnorex.zss.config.ZssConfig;
import java.util.ArrayList;

/**
 * 采集端配置仓库
 * <p>
 * 收纳上报地址和批大小等运行期可调参数
 */
public class AgentConfig {

    // ---- 会话与上报地址 ----

    /**
     * The analytics server's address, a setting: the system property julang.analytics, by default
     * the app server's address (ZssConfig.SERVER), which tests and the start command point at the
     * server replacement on this machine. It ends with "/".
     */
    public static final String SERVER = System.getProperty("julang.analytics", ZssConfig.SERVER);

    /**
     * 会话超时毫秒 默认 30 秒
     */
    public static long sessionTimeoutMs = 30L * 1000;

    /**
     * 会话间隔毫秒 默认 1 小时
     */
    public static long sessionIntervalMs = 60L * 60 * 1000;

    /**
     * 上报落地地址
     */
    public static String reportUrl = SERVER + "hmt?_z=m&jsonp=hmt&_inst=irs";

    /**
     * 设备信息用地址
     */
    public static String infoUrl = SERVER + "imt?_t=i&_z=m";

    /**
     * 项目配置地址
     */
    public static String projectUrl = SERVER + "hmt_pro/project/";

    /**
     * SDK 版本号
     */
    public static String sdkVersion = "1.7.1";

    /**
     * 构建版本号
     */
    public static String buildVersion = "1.2.3" + "_irs";

    // ---- 缓存与密钥 ----

    public static String[] keys = null;

    /**
     * A mutable public static like the other settings. Unlike keys, which starts null, it is set
     * when the class loads.
     */
    public static String encodedKey = "383866373032613965663139316234613232653834666665346132346531616464363061333562396632333934633536306666";

    /**
     * 信息缓存键
     */
    public static String infoKey = "hmtInfo";

    /**
     * 公共工具偏好前缀
     */
    public static String commonUtilPrefix = "hmt_agent_commonutill_";

    /**
     * 设备 ID 缓存键
     */
    public static String deviceIdCacheKey = commonUtilPrefix + "device_id";

    /**
     * 设备 ID 键
     */
    public static String deviceIdKey = "hmt_device_id";

    /**
     * 默认批大小
     */
    public static int batchSize = 50;

    // ---- 上报总开关 ----

    /**
     * 上报开关
     */
    public static boolean uploadEnabled = true;

    /**
     * 总开关
     */
    public static boolean enabled;

    /**
     * 调试日志开关
     */
    public static boolean debugEnabled = true;

    /**
     * 后端回调
     */
    public static MessageListener reporter;

    // ---- 待传队列 ----

    /**
     * 待传队列容量上限
     */
    public static int queueCapacity = 1000;

    /**
     * 队列同步锁
     */
    public static final Object lock = new Object();

    /**
     * 待传队列
     */
    public static ArrayList<String> pendingList = new ArrayList<>();
}
