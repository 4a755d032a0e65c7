/*
 * Keeps the storage-service settings in one lazily created instance: access key, secret key, host,
 * bucket names, timeout, and the REST service built from the two keys. When the instance is
 * created, it loads its values from a private SharedPreferences file and decrypts the keys and
 * host with AESUtils. initJSSConfig takes the values sent in an auth result. When any of them
 * differs from the loaded ones, it writes them back to the preferences, updates the instance and
 * rebuilds the service. In timeline mode only the two keys are read and stored, and the host and
 * bucket names keep their field defaults.
 */
package jd.cdyjy.inquire.util.jss;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.jd.jss.sdk.security.JCSCredentials;
import com.jd.jss.sdk.service.config.ConfigManager;
import com.jd.jss.sdk.service.impl.rest.httpclient.JCSRestService;

import java.io.Serializable;

import jd.cdyjy.jimcore.App;
import jd.cdyjy.jimcore.core.tcp.TcpConstant;
import jd.cdyjy.jimcore.core.utils.AESUtils;
import jd.cdyjy.jimcore.core.utils.LogUtils;
import jd.cdyjy.jimcore.tcp.protocol.down.auth_result;
import jd.cdyjy.jimcore.tools.CoreCommonUtils;

/**
 * JSS 中key使用AES加密保存。
 */
public class JSSConfigUtils implements Serializable {
    /**
     * Name of the private preferences file used by both init and initJSSConfig; the PK_ constants
     * below are its keys.
     */
    private static final String SHARED_PREFERENCE_NAME = "__jss_sdk_config__";
    private static JSSConfigUtils mInst;
    private static final long serialVersionUID = 1L;
    public static final String PK_JSSHOSTNAME = "jssHostName";
    public static final String PK_JSSSERCRETKEY = "jssSercretkey";
    public static final String PK_JSSACCESSKEY = "jssAccessKey";
    public static final String PK_JSSIMGBUCKETNAME = "jssImgBucketName";
    public static final String PK_JSSFILEBUCKETNAME = "jssFileBucketName";
    public static final String PK_JSSTIMEOUT = "jssTimeout";
    public static final String PK_DATETIME = "jssdateTime";
    public String jssHostName = "https://storage.example";
    public String jssAccessKey;
    public String jssImgBucketName = "storage.example";
    public String jssFileBucketName = "storage.example";
    /** 传输超时,默认60s */
    public String jssTimeout = "60000";
    public String jssSercretkey;
    /**
     * Null until init gets as far as building the credentials; an exception earlier in init leaves
     * it null.
     */
    public JCSRestService service;

    private JSSConfigUtils() {
        init(App.getAppContext());
    }

    /**
     * Synchronized on the class, so concurrent first calls build only one instance; the
     * constructor reads the preferences on the calling thread.
     */
    public synchronized static JSSConfigUtils getInst() {
        if (mInst == null) {
            mInst = new JSSConfigUtils();
        }
        return mInst;
    }

    /**
     * Drops the instance so that the next getInst re-reads the preferences.
     */
    public synchronized static void clear() {
        mInst = null;
    }

    @Override
    public String toString() {
        return "JSSConfigMessage [jssAccessKey=" + jssAccessKey + ", jssFileBucketName="
                + jssFileBucketName
                + ", jssHostName=" + jssHostName + ", jssImgBucketName=" + jssImgBucketName
                + ", jssSercretkey=" + jssSercretkey + ", jssTimeout=" + jssTimeout + "]";
    }

    /**
     * Stored values override the field defaults: the keys and host only when a non-empty value is
     * stored, while outside timeline mode the two bucket names are taken as stored and become null
     * when absent.
     */
    public void init(Context context) {
        SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME,
                Context.MODE_PRIVATE);
        try {
            String jssAccessKey = sp.getString(PK_JSSACCESSKEY, null);
            if (!TextUtils.isEmpty(jssAccessKey)) {
                this.jssAccessKey = AESUtils.decrypt(jssAccessKey, CoreCommonUtils.getKey());
            }
            String jssSercretkey = sp.getString(PK_JSSSERCRETKEY, null);
            if (!TextUtils.isEmpty(jssSercretkey)) {
                this.jssSercretkey = AESUtils.decrypt(jssSercretkey, CoreCommonUtils.getKey());
            }
            if (!TcpConstant.IS_TIMLINE_MODE) {
                this.jssImgBucketName = sp.getString(PK_JSSIMGBUCKETNAME, null);
                this.jssFileBucketName = sp.getString(PK_JSSFILEBUCKETNAME, null);
                String jssHostName = sp.getString(PK_JSSHOSTNAME, null);
                if (!TextUtils.isEmpty(jssHostName)) {
                    this.jssHostName = AESUtils.decrypt(jssHostName, CoreCommonUtils.getKey());
                }
            }
            // The mode argument is 1 in timeline mode and 3 otherwise; the host and timeout are
            // whatever the steps above left in the fields.
            ConfigManager.getInstance().init(App.getAppContext(), TcpConstant.IS_TIMLINE_MODE
                            ? 1
                            : 3, this.jssHostName,
                    this.jssTimeout);
            // Built from whatever key values were loaded, which are null when nothing was stored.
            JCSCredentials credentials = new JCSCredentials(this.jssAccessKey, this.jssSercretkey);
            service = new JCSRestService(credentials);
        } catch (Exception e) {
            // Any exception is only logged, so fields set before it stay set and service may
            // remain null.
            LogUtils.e(e.toString());
        }
    }

    /**
     * JSS secretKey \ accessKey 使用AES加密
     */
    public static void initJSSConfig(Context context, auth_result.Body body) {
        try {
            // update turns true at the first field that differs, and every later check is skipped
            // once it is set; a null field in body never causes an update. Example: same keys but
            // a different jssHost outside timeline mode sets update at the host check.
            boolean update = false;
            if (body.jssAccessKey != null) {
                if (!body.jssAccessKey.equals(getInst().jssAccessKey)) {
                    update = true;
                }
            }

            if (!update && body.jssSecretKey != null) {
                if (!body.jssSecretKey.equals(getInst().jssSercretkey)) {
                    update = true;
                }
            }

            //非timline模式
            if (!TcpConstant.IS_TIMLINE_MODE) {
                // The single jssBucket value is compared with both bucket names because it is
                // stored into both.
                if (!update && body.jssBucket != null) {
                    if (!body.jssBucket.equals(getInst().jssFileBucketName)) {
                        update = true;
                    }
                }

                if (!update && body.jssBucket != null) {
                    if (!body.jssBucket.equals(getInst().jssImgBucketName)) {
                        update = true;
                    }
                }

                if (!update && body.jssHost != null) {
                    if (!body.jssHost.equals(getInst().jssHostName)) {
                        update = true;
                    }
                }
            }

            // Once anything differs, every field is rewritten from body, not just the changed one.
            if (update) {
                SharedPreferences sp = context.getSharedPreferences(SHARED_PREFERENCE_NAME,
                        Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // The keys and host are encrypted with the same CoreCommonUtils key that init
                // decrypts with; bucket names are saved as plain text.
                editor.putString(PK_JSSACCESSKEY,
                        AESUtils.encrypt(body.jssAccessKey, CoreCommonUtils.getKey()));
                editor.putString(PK_JSSSERCRETKEY,
                        AESUtils.encrypt(body.jssSecretKey, CoreCommonUtils.getKey()));
                if (!TcpConstant.IS_TIMLINE_MODE) {
                    editor.putString(PK_JSSHOSTNAME,
                            AESUtils.encrypt(body.jssHost, CoreCommonUtils.getKey()));
                    editor.putString(PK_JSSFILEBUCKETNAME, body.jssBucket);
                    editor.putString(PK_JSSIMGBUCKETNAME, body.jssBucket);
                }
                // commit writes synchronously, so the file is updated before the in-memory fields
                // and the service change.
                editor.commit();
                getInst().jssAccessKey = body.jssAccessKey;
                getInst().jssSercretkey = body.jssSecretKey;
                if (!TcpConstant.IS_TIMLINE_MODE) {
                    getInst().jssImgBucketName = body.jssBucket;
                    getInst().jssFileBucketName = body.jssBucket;
                    getInst().jssHostName = body.jssHost;
                }
                // Reconfigures the SDK and replaces the service, so later uploads use the new
                // credentials; the timeout is the one the instance already holds.
                ConfigManager.getInstance().init(App.getAppContext(), TcpConstant.IS_TIMLINE_MODE
                                ? 1
                                : 3, getInst().jssHostName,
                        getInst().jssTimeout);
                JCSCredentials credentials =
                        new JCSCredentials(body.jssAccessKey, body.jssSecretKey);
                getInst().service = new JCSRestService(credentials);
            }
        } catch (Exception e) {
            // The exception is only logged; which of the writes above took effect depends on where
            // it was thrown.
            LogUtils.e(e.toString());
        }
    }
}
