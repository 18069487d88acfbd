/*
 * Text span that draws its text in blue and, when tapped, starts the activity class it was given
 * using the stored context.
 */
package com.taldelia.shihuatong.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.taldelia.shihuatong.base.ui.activity.BaseMvpActivity;

public class MyClickableSpan extends ClickableSpan {
    private String text;
    private int color;
    private Class<? extends BaseMvpActivity> clazz;
    private Context mContext;

    public MyClickableSpan(String text, int color, Class<? extends BaseMvpActivity> clazz, Context mContext) {
        this.text = text;
        this.color = color;
        this.clazz = clazz;
        this.mContext = mContext;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Sets only the color and does not call the superclass, so ClickableSpan's default link
        // color and underline are not applied.
        ds.setColor(Color.BLUE);
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(mContext, clazz);
        mContext.startActivity(intent);
    }
}
