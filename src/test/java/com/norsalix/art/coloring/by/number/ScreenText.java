/*
 * Walks a view tree depth-first, parent before children, and collects views of the requested type.
 * A view that is not VISIBLE is skipped along with its whole subtree, even children that are
 * VISIBLE themselves. texts and find run the same walk over TextViews. find returns the first
 * TextView whose text equals the given string and throws an AssertionError if none does.
 */
package com.norsalix.art.coloring.by.number;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads what a screen shows: its visible views, and their texts, in order. */
public final class ScreenText {

    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> views = new ArrayList<>();
        collect(root, type, views);
        return views;
    }

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) texts.add(view.getText().toString());
        return texts;
    }

    public static TextView find(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            // contentEquals compares characters against any CharSequence, so styled text matches
            // on its characters alone.
            if (text.contentEquals(view.getText())) return view;
        }
        throw new AssertionError("no view shows " + text);
    }

    private static <T extends View> void collect(View view, Class<T> type, List<T> views) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (type.isInstance(view)) views.add(type.cast(view));
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), type, views);
        }
    }
}
