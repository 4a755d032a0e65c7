package com.jd.dh.common.user.api;

import com.jd.dh.common.extensions.ColorHttpHandler;
import com.jd.dh.common.tools.network.ColorResponse;
import com.jd.dh.common.tools.network.HttpSettingsUtils;
import com.jd.dh.common.user.UserHelper;
import com.jd.dh.common.user.bean.DocInfoEntity;
import com.jd.dh.common.utils.UserUtils;
import com.jd.dh.common.utils.rx.IoMainTransformer;

import java.util.HashMap;

import rx.Observable;
import rx.functions.Action1;

/**
 * The doctor calls of the common module.
 */
public class UserServiceRepository {

    /**
     * Loads the info of the doctor signed in with the current pin and stores it through
     * UserHelper before handing it on. Answers on the main thread.
     */
    public static Observable<DocInfoEntity> getDoctorInfoByPin() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pin", UserUtils.getWJLoginHelper().getPin());
        return HttpSettingsUtils.httpSettingCall("amos_saas_getDoctorInfo", DocInfoEntity.class, params)
                .compose(new IoMainTransformer<ColorResponse<DocInfoEntity>>())
                .flatMap(new ColorHttpHandler<DocInfoEntity>())
                .doOnNext(new Action1<DocInfoEntity>() {
                    @Override
                    public void call(DocInfoEntity info) {
                        if (info != null) {
                            UserHelper.setDoctorInfo(info);
                        }
                    }
                });
    }
}
