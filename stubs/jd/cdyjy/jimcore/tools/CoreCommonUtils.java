// Stand-in for the IM core's (jd.cdyjy.jimcore) CoreCommonUtils: the key the app's stored secrets
// are encrypted with (made from this installation's device id), and the width and height that an
// image message's ext carries ({"width":W,"height":H}).
package jd.cdyjy.jimcore.tools;

import org.json.JSONException;
import org.json.JSONObject;

import jd.cdyjy.jimcore.core.utils.TelephoneUtils;

public class CoreCommonUtils {

    public static String getKey() {
        return TelephoneUtils.getDeviceId();
    }

    /** {width, height} from an image message's ext; an empty array when ext holds no such object. */
    public static int[] getImageProp(String ext) {
        if (ext == null) {
            return new int[0];
        }
        try {
            JSONObject json = new JSONObject(ext);
            return new int[]{json.optInt("width"), json.optInt("height")};
        } catch (JSONException e) {
            return new int[0];
        }
    }
}
