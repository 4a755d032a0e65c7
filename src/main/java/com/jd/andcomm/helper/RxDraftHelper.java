/*
 * Keeps a string-keyed map of draft texts in memory and mirrors it into a JSON file under the
 * app's private "draft_state" directory. create returns one shared helper per file name and
 * creates the file if needed. The constructor loads the file into the map. Every put with a
 * non-empty id, and every remove that finds its id, rewrites the whole file. When the map holds
 * maxPoolSize or more entries, a put first drops about 70% of them, chosen by sorting on draft
 * text.
 */
package com.jd.andcomm.helper;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.andcomm.utils.StreamUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RxDraftHelper {
    /**
     * Keyed by file name plus ".json", so repeated create calls with one name share a helper and
     * keep the maxPoolSize of the first call.
     */
    private static final Map<String, RxDraftHelper> helperCache = new HashMap<>();

    private final int maxPoolSize;
    private final File file;
    private final Map<String, String> cache = new HashMap<>();

    public static RxDraftHelper create(Context context, String fileName, int maxPoolSize) {
        String path = fileName + ".json";

        if (helperCache.containsKey(path)) {
            return helperCache.get(path);
        }

        // If fileName contains path separators, the parent is a subdirectory, which the check
        // below creates.
        File draftFile = new File(context.getDir("draft_state", Context.MODE_PRIVATE), path);
        if (!draftFile.exists()) {
            File file = draftFile.getParentFile();
            if (!file.exists() && !file.mkdirs()) throw new RuntimeException("can't mkdirs by:" + file.toString());
            try {
                if (!draftFile.createNewFile()) throw new IOException("can't createNewFile by:" + draftFile.toString());
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        RxDraftHelper helper = new RxDraftHelper(draftFile, maxPoolSize);
        helperCache.put(path, helper);

        return helper;
    }

    private RxDraftHelper(File file, int maxPoolSize) {
        if (file == null || !file.exists() || !file.isFile() || !file.canRead() || !file.canWrite()) {
            throw new NullPointerException("file not null.");
        }
        this.maxPoolSize = maxPoolSize;
        this.file = file;

        // Loads previously saved drafts so get works right after creation.
        read();
    }

    public void put(long id, String draft) {
        put(String.valueOf(id), draft);
    }

    public void put(String id, String draft) {
        if (!TextUtils.isEmpty(id)) {
            // Pruning happens before insertion, even when id already exists and would only replace
            // a value. Example: maxPoolSize 10 with 10 entries sorts them, removes 7 and keeps 3,
            // then adds the new one.
            if (cache.size() >= maxPoolSize) {
                adjustCache();
            }

            cache.put(id, draft);
            // Write failures are only printed, so the map and the file can then differ.
            save();
        }
    }

    public void remove(long id) {
        remove(String.valueOf(id));
    }

    public void remove(String id) {
        if (!TextUtils.isEmpty(id) && cache.containsKey(id)) {
            cache.remove(id);
            save();
        }
    }

    public String get(long id) {
        return get(String.valueOf(id));
    }

    public String get(String id) {
        if (!TextUtils.isEmpty(id) && cache.containsKey(id)) {
            return cache.get(id);
        } else {
            // A missing or empty id yields an empty string, not null, so callers cannot tell a
            // missing draft from an empty one.
            return "";
        }
    }

    //按草稿内容排序后去掉前70%
    public void adjustCache() {
        // Prunes only the in-memory map; nothing is saved here, and put saves right after calling
        // it.
        if (cache.size() == 0) return;

        List<Map.Entry<String, String>> cacheList = new ArrayList<>(cache.entrySet());
        // Orders entries lexicographically by draft text, so the removed entries are those whose
        // text sorts first, not the oldest.
        Collections.sort(cacheList, new Comparator<Map.Entry<String, String>>() {
            @Override
            public int compare(Map.Entry<String, String> bean1, Map.Entry<String, String> bean2) {
                long diff = bean1.getValue().toString().compareTo(bean2.getValue().toString());
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }
        });

        // The product is truncated: 10 entries give 7, but a single entry gives 0 and nothing is
        // removed.
        int limit = (int) (cacheList.size() * 0.7f);//超过最大数量时去掉70%的草稿
        if (limit > 0) {
            for (Map.Entry<String, String> entry : cacheList) {
                String key = entry.getKey();
                cache.remove(key);
                // Pre-decrement stops the loop after exactly limit removals.
                if (--limit <= 0) break;
            }
        }
    }

    private void read() {
        FileReader fr = null;
        try {
            Gson gson = new Gson();
            fr = new FileReader(file);
            Map<String, String> temp = gson.fromJson(fr, new TypeToken<Map<String, String>>() {
            }.getType());
            // A newly created file is empty, and Gson then returns null, so the null check keeps
            // the map empty.
            if (temp != null && temp.size() > 0) {
                cache.putAll(temp);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(fr);
        }
    }

    private void save() {
        FileWriter fw = null;
        try {
            // Opening the writer truncates the file, so the whole map is rewritten each time
            // rather than appended.
            fw = new FileWriter(file);
            Gson gson = new Gson();
            gson.toJson(cache, fw);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            StreamUtil.close(fw);
        }
    }
}
