/*
 * Keeps one prescription draft per session as a JSON string in the rxDraftCache preferences file,
 * keyed by the decimal session id. putRxDraft serializes with Gson and getRxDraft parses it back.
 * A null draft, like cleanRxDraft, stores an empty string, which getRxDraft reads as no draft.
 */
package com.jd.dh.app.data.cache;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.jd.dh.app.api.prescription.RxDraftEntity;
import com.jd.dh.app.data.JDLocalCache;

/**
 * RxDraftCache 处方草稿缓存
 */

public class RxDraftCache {

    public static final String CACHE_NAME = "rxDraftCache";

    private JDLocalCache draftCache;

    public RxDraftCache(@NonNull Context context) {
        draftCache = new JDLocalCache(context, CACHE_NAME);
    }

    public void putRxDraft(long sessionId, @Nullable RxDraftEntity rxDraft) {
        String jsonStr = rxDraft != null ? new Gson().toJson(rxDraft) : "";
        draftCache.putString(String.valueOf(sessionId), jsonStr);
    }

    public RxDraftEntity getRxDraft(long sessionId) {
        String jsonStr = draftCache.getString(String.valueOf(sessionId), null);
        // A missing, empty or unparsable entry all give null, so callers cannot tell a cleared
        // draft from a corrupt one.
        boolean rt = !TextUtils.isEmpty(jsonStr);
        if (rt) {
            try {
                return new Gson().<RxDraftEntity>fromJson(jsonStr, RxDraftEntity.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    public void cleanRxDraft(long sessionId) {
        if (draftCache != null) {
            // Writes an empty string rather than removing the key, so the entry stays in the file
            // but reads back as null.
            draftCache.putString(String.valueOf(sessionId), "");
        }
    }

}
