/*
 * Resolves bindings by naming convention and reflection rather than by generated tables.
 * getDataBinder checks the root view's tag against the layout's entry name, then builds the
 * BindingImpl class that bindingClassName derives from that name. getLayoutId parses a tag back
 * into an R.layout field, and convertBrIdToString scans BR's fields. Because class names are built
 * from BR's package, every binding class must sit in its databinding subpackage.
 */
package com.brinevo.orangevideo;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.lang.reflect.Field;
import java.util.Locale;

/**
 * Maps a layout to its binding class, as the data-binding compiler would: the root view of a bound
 * layout carries the tag "layout/&lt;name&gt;_0", and layout &lt;name&gt; binds through
 * databinding.&lt;Name&gt;BindingImpl.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // getResourceEntryName throws Resources.NotFoundException for an unknown id; for layout
        // video_item the tag must be exactly "layout/video_item_0".
        String name = view.getResources().getResourceEntryName(layoutId);
        if (!("layout/" + name + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + name + " is invalid. Received: " + tag);
        }
        try {
            return (ViewDataBinding) Class.forName(bindingClassName(name))
                    .getConstructor(DataBindingComponent.class, View.class)
                    .newInstance(component, view);
        } catch (ClassNotFoundException e) {
            // A layout with no BindingImpl class gives null instead of an error.
            return null;
        } catch (ReflectiveOperationException e) {
            // An exception thrown by the constructor arrives wrapped in InvocationTargetException,
            // so its cause is rethrown to show the real failure.
            throw new RuntimeException(e.getCause() != null ? e.getCause() : e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Layouts bound through several root views are never resolved here; the answer is always
        // null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // substring(7, length - 2) strips the 7 characters of "layout/" and the final "_0":
            // "layout/video_item_0" gives field video_item; a missing field gives 0.
            return R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    @Override
    public String convertBrIdToString(int id) {
        for (Field field : BR.class.getFields()) {
            try {
                // When two fields share an id, the first in getFields order wins, and that order
                // is not specified; _all matches id 0.
                if (field.getInt(null) == id) {
                    return field.getName();
                }
            } catch (IllegalAccessException ignored) {
            }
        }
        return null;
    }

    private static String bindingClassName(String layout) {
        StringBuilder name = new StringBuilder(BR.class.getPackage().getName()).append(".databinding.");
        // Each underscore-separated part is capitalised and empty parts from doubled underscores
        // are skipped: "video_item" becomes "VideoItem", giving
        // "<package>.databinding.VideoItemBindingImpl".
        for (String part : layout.split("_")) {
            if (!part.isEmpty()) {
                name.append(part.substring(0, 1).toUpperCase(Locale.ROOT)).append(part.substring(1));
            }
        }
        return name.append("BindingImpl").toString();
    }
}
