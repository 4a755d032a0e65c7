package com.jd.dh.app.widgets.recyclerview.adapter;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.dh.app.widgets.recyclerview.entity.MultiItemEntity;
import com.jd.dh.app.widgets.recyclerview.holder.BaseViewHolder;
import com.jd.dh.app.widgets.recyclerview.holder.RecyclerViewHolder;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * BaseQuickAdapter for items of several view types. Each type is registered with its row layout
 * and the RecyclerViewHolder class that binds it. One binder instance is made per item key and
 * reused for every row with that key.
 *
 * @param <T> item type
 * @param <K> holder type of the rows
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();
    private final Map<String, RecyclerViewHolder> holders = new HashMap<>();

    public BaseMultiItemQuickAdapter(RecyclerView recyclerView, List<T> data) {
        super(recyclerView, data);
    }

    /**
     * View type of the item, one of the registered types.
     */
    protected abstract int getViewType(T item);

    /**
     * Items with the same key share one binder instance.
     */
    protected abstract String getItemKey(T item);

    /**
     * @param viewHolderClass needs a constructor taking this adapter
     */
    protected void addItemType(int type, @LayoutRes int layoutResId, Class<? extends RecyclerViewHolder> viewHolderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, viewHolderClass);
    }

    @Override
    protected int getDefItemViewType(int dataPosition) {
        return getViewType(mData.get(dataPosition));
    }

    @Override
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layouts.get(viewType));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void convert(K holder, T item, int position, boolean isScrolling) {
        String key = getItemKey(item);
        RecyclerViewHolder binder = holders.get(key);
        if (binder == null) {
            binder = createBinder(holderClasses.get(holder.getItemViewType()));
            holders.put(key, binder);
        }
        binder.convert(holder, item, position, isScrolling);
    }

    private RecyclerViewHolder createBinder(Class<? extends RecyclerViewHolder> binderClass) {
        for (Constructor<?> constructor : binderClass.getDeclaredConstructors()) {
            Class<?>[] parameterTypes = constructor.getParameterTypes();
            if (parameterTypes.length == 1 && parameterTypes[0].isInstance(this)) {
                try {
                    constructor.setAccessible(true);
                    return (RecyclerViewHolder) constructor.newInstance(this);
                } catch (Exception e) {
                    throw new IllegalStateException("Cannot create " + binderClass.getName(), e);
                }
            }
        }
        throw new IllegalStateException(binderClass.getName() + " has no constructor taking the adapter");
    }
}
