/*
 * Stores and reads typed values in one private SharedPreferences file, looked up from the app
 * context on every call, and commits each write synchronously. checkKey prefixes keys with the
 * logged-in user's pin. The time helpers use such keys to save a timestamp string and later test
 * whether it has expired, so checkExpired and rememberTimeNow work as a pair. putNowVer records
 * the app version and reports upgrades through VerUpgradeListener.
 */
package jd.cdyjy.inquire.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;

import jd.cdyjy.jimcore.App;
import jd.cdyjy.jimcore.core.ipc_global.MyInfo;
import jd.cdyjy.jimcore.core.tcp.UserInfo;
import jd.cdyjy.jimcore.core.utils.DateTimeUtils;
import jd.cdyjy.jimcore.core.utils.LogUtils;

public final class PreferencesUtils {

	public final static String VER_KEY = "timline.ver";

    private static Context paramContext() {
        return App.getAppContext();
    }

    private static UserInfo getMyInfo() {return MyInfo.mMy; }

	private static int mode = Context.MODE_PRIVATE;
	private static String preference_name = "JDddPref";

	public static final String TAG = "PreferencesUtils";
	
	public static final String KEY_FORCE_LOGOUT = "force_logout";
    public static final String KILL_ME = "kill_me";
	public static final String CONTACTS_LIST_MODE = "my_contact_list_mode"; // 联系人显示模式:全部联系人/分组模式
	public static final String GESTURE_RETRY_COUNT = "gesture_retry_time";
	public static final int CONTACTS_LIST_MODE_ALL_CONTACT = 0; // 全部联系人
	public static final int CONTACTS_LIST_MODE_GROUP = 1; // 分组模式

	// voip
	public static final String VOIP_SINGLE_UID = "voip_uid";
	public static final String VOIP_SINGLE_TYPE = "voip_type";
	public static final String VOIP_GID_ROSTERS = "voip_gid_rosters";
	public static final String VOIP_GID = "voip_gid";

	//数据同步频率 key
	public static final String EXPIRE_KEY_SYNC_FLOW = "sync_flow";

	public static void remove(String key) {
		// An empty key is only logged; the removal is still attempted.
		if(TextUtils.isEmpty(key)) {
            LogUtils.d(TAG, "null.key=" + key );
        }
		SharedPreferences preferences = paramContext().getSharedPreferences(preference_name, mode);
		Editor editor = preferences.edit();
		editor.remove(key);
		editor.commit();
    }
	
	public static void putString(String key, String value) {
		// Empty values are logged but still stored; only a null key stops the write.
		if(TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            LogUtils.d(TAG, "null.key=" + key + "  #  value=" + value);
        }
		if(key == null ) return ;
		SharedPreferences preferences = paramContext().getSharedPreferences(preference_name, mode);
		Editor editor = preferences.edit();
		// Under the SharedPreferences.Editor contract, a null value removes the key.
		editor.putString(key, value);
		// commit writes synchronously, and its success result is ignored.
		editor.commit();
	}
	public static String getString(String key, String def_value) {
		SharedPreferences preferences = paramContext().getSharedPreferences(preference_name, mode);
		return preferences.getString(key, def_value);
	}
	public static String getString(String key) {
		return getString(key, null);
    }
	
	public static void putBoolean(String key, boolean value) {
		if(TextUtils.isEmpty(key)) {
            LogUtils.d(TAG, "null.key=" + key + "  #  value=" + value );
        }
		if(key == null ) return ;
		SharedPreferences preferences = paramContext().getSharedPreferences(preference_name, mode);
		Editor editor = preferences.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static boolean getBoolean(String key, boolean def_value) {
		SharedPreferences preferences = paramContext().getSharedPreferences(preference_name, mode);
		return preferences.getBoolean(key, def_value);
	}
	
	public static boolean getBoolean(String key) {
		return getBoolean(key, false);
	}
	
	public static void putInt(String key, int value) {
		if(TextUtils.isEmpty(key) ) {
            LogUtils.d(TAG, "null.key=" + key + "  #  value=" + value );
        }
		if(key == null ) return ;
		SharedPreferences preferences = paramContext().getSharedPreferences(preference_name, mode);
		Editor editor = preferences.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static int getInt(String key, int def_value) {
		SharedPreferences preferences = paramContext().getSharedPreferences(preference_name, mode);
		return preferences.getInt(key, def_value);
	}
	
	public static int getInt(String key) {
		return getInt(key, -1);
	}
	
	public static void putLong(String key, long value) {
		if(TextUtils.isEmpty(key)) {
            LogUtils.d(TAG, "null.key=" + key + "  #  value=" + value );
        }
		if(key == null ) return ;
		SharedPreferences preferences = paramContext().getSharedPreferences(preference_name, mode);
		Editor editor = preferences.edit();
		editor.putLong(key, value);
		editor.commit();
	}
	
	public static long getLong(String key, long def_value) {
		SharedPreferences preferences = paramContext().getSharedPreferences(preference_name, mode);
		return preferences.getLong(key, def_value);
	}

	public static String checkKey(String key) {
		StringBuffer b = new StringBuffer();
        UserInfo mMy=getMyInfo();
		// Pin "abc" and key "sync_flow" give "abc-sync_flow". With no user or an empty pin the key
		// is returned unchanged, so values are kept per user only while a pin is set.
		if(mMy!=null && !TextUtils.isEmpty(mMy.pin)) {
			b.append(mMy.pin);
			b.append("-");
			b.append(key);
		} else {
			b.append(key);
		}
		return b.toString();
	}
	
	public static boolean checkExpiredAndRememberTime(String key, int expire_sec) {
		// When the key is expired or was never stored, this returns true and saves the current
		// time under the same prefixed key, restarting the check.
		boolean ok = checkExpired2(checkKey(key), expire_sec);
		if (ok) {
			rememberTimeNow2(checkKey(key));
		}
		return ok;
	}
	
	private static void rememberTimeNow2(String key) {
		String time = DateTimeUtils.getFullDateTimeEN();
		putString(key, time);
    }
	
	/**
	 * Takes a key that is already prefixed, unlike checkExpired, which prefixes it itself. A
	 * positive value from DateTimeUtils.getTimeInterval for the stored time and expire_sec counts
	 * as expired.
	 */
	private static boolean checkExpired2(String key, int expire_sec) {
		String expire_str = getString(key);
		if (TextUtils.isEmpty(expire_str)) {
			return true;
		}
		
		long old = DateTimeUtils.getTimeInterval(expire_str, expire_sec);
		return old > 0;
	}
	
	public static void rememberTimeNow(String key) {
		String time = DateTimeUtils.getFullDateTimeEN();
		putString(checkKey(key) , time);
    }
	
	public static boolean checkExpired(String key, int expire_sec) {
		// A missing or empty timestamp counts as expired.
		String expire_str = getString(checkKey(key));
		if (TextUtils.isEmpty(expire_str)) {
			return true;
		}
		
		long old = DateTimeUtils.getTimeInterval(expire_str, expire_sec);
		return old > 0;
	}

	public static interface VerUpgradeListener {
		public void onUpgrade(int oldVer, int newVer);
    }

	private static int getOldVer() {
		// VER_KEY does not go through checkKey, so one version value is shared by all users.
		return getInt(VER_KEY, 0);
	}

	public static void putNowVer(int ver, VerUpgradeListener lis) {
		int old_ver = getOldVer();
		// The listener runs before the new version is saved, and only for an upgrade: stored 5 and
		// new 7 calls onUpgrade(5, 7). A first run (stored 0), the same version or a lower one
		// calls nothing, and the version is written in every case.
		if (old_ver > 0 && old_ver < ver) {
			if (null != lis) {
				lis.onUpgrade(old_ver, ver);
			}
		}

		putInt(VER_KEY, ver);
	}
	
}
