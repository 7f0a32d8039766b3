package com.elviren.app.locator.model;

import android.graphics.drawable.Drawable;

/**
 * One tile of the settings grids: its title and icon. img2 is the pressed icon, null when the
 * tile has none (OperationSectionAdapter then shows img1 in every state).
 */
public class Operation {

    private String title;
    private Drawable img1;
    private Drawable img2;

    public Operation(String title, Drawable img1, Drawable img2) {
        this.title = title;
        this.img1 = img1;
        this.img2 = img2;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getImg1() {
        return img1;
    }

    public Drawable getImg2() {
        return img2;
    }
}
