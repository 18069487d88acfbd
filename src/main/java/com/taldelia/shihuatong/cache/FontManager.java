/*
 * Loads four typefaces from the application's assets once, inside a lazily created singleton, and
 * hands them out by TYPE_* constant. The tab helpers walk a TabLayout's child views and set that
 * typeface on each tab's text view. The application instance must already be available before the
 * first getInstance call.
 */
package com.taldelia.shihuatong.cache;

import android.graphics.Typeface;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.tabs.TabLayout;
import com.taldelia.shihuatong.InitApplication;

public class FontManager {
    public static final int TYPE_NONE = 0;
    //粗
    public static final int TYPE_MEDIUM = 1;
    //重
    public static final int TYPE_BOLD = 2;
    //平
    public static final int TYPE_REGULAR = 3;

    public static final int TYPE_ANTONIO_BOLD = 4;

    private static FontManager instance = null;
    private Typeface mediumTypeface;
    private Typeface boldTypeface;
    private Typeface antonioRegularTypeface;
    private Typeface antonioBoldTypeface;
    /**
     * All four fonts load eagerly, so the first getInstance call pays the asset-loading cost.
     */
    private FontManager() {
        loadTypefaces();
    }
    private void loadTypefaces() {
        boldTypeface = Typeface.createFromAsset(InitApplication.getInitApplication().getAssets(), "font/SourceHanSerifCN-Bold.otf");
        mediumTypeface = Typeface.createFromAsset(InitApplication.getInitApplication().getAssets(), "font/SourceHanSerifCN-Medium.otf");
        antonioBoldTypeface = Typeface.createFromAsset(InitApplication.getInitApplication().getAssets(), "font/antonio_bold.ttf");
        antonioRegularTypeface = Typeface.createFromAsset(InitApplication.getInitApplication().getAssets(), "font/Antonio-Regular.ttf");
    }
    /**
     * Synchronized, so threads racing on the first call still end up sharing a single instance.
     */
    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }
    public Typeface getBoldTypeface() {
        return boldTypeface;
    }
    /**
     * TYPE_NONE and any unknown value return null; TYPE_REGULAR maps to the Antonio regular face,
     * not to a Source Han face.
     */
    public Typeface getTypeface(int type) {
        if (type == TYPE_NONE) {
            return null;
        } else if (type == TYPE_BOLD) {
            return boldTypeface;
        } else if (type == TYPE_MEDIUM) {
            return mediumTypeface;
        } else if (type == TYPE_REGULAR) {
            return antonioRegularTypeface;
        } else if (type == TYPE_ANTONIO_BOLD) {
            return antonioBoldTypeface;
        }
        return null;
    }

    /**
     * Assumes TabLayout child 0 is the tab strip, each tab's child 1 is its AppCompatTextView, and
     * each call fetches the medium typeface. Any cast or index failure is swallowed, which leaves
     * that tab and the later tabs unchanged.
     */
    public void applyMediumTabFont(TabLayout tabLayout) {
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                ViewGroup tab = (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                AppCompatTextView tabTextView = (AppCompatTextView) tab.getChildAt(1);
                tabTextView.setTypeface(FontManager.getInstance().getTypeface(FontManager.TYPE_MEDIUM));
                tabTextView.setIncludeFontPadding(false);
            }
        }catch (Exception exception){

        }
    }

    public void applyTabFont(int type,TabLayout tabLayout) {
        // Only negative types return early; a type of 0 or one above 4 still runs the loop and
        // applies a null typeface.
        if (type<0)return;
        try {
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                ViewGroup tab = (ViewGroup) ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                AppCompatTextView tabTextView = (AppCompatTextView) tab.getChildAt(1);
                tabTextView.setTypeface(FontManager.getInstance().getTypeface(type));
                tabTextView.setIncludeFontPadding(false);
            }
        }catch (Exception exception){

        }
    }

}
