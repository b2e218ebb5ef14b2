package com.norsalix.art.coloring.by.number;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Reads what a screen shows: the texts of its views, in order. */
public final class ScreenText {

    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts, null);
        return texts;
    }

    public static TextView find(View root, String text) {
        List<TextView> found = new ArrayList<>();
        collect(root, null, found);
        for (TextView view : found) {
            if (text.contentEquals(view.getText())) return view;
        }
        throw new AssertionError("no view shows " + text);
    }

    private static void collect(View view, List<String> texts, List<TextView> views) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            if (texts != null) texts.add(((TextView) view).getText().toString());
            if (views != null) views.add((TextView) view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts, views);
        }
    }
}
