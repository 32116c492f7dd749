/*
 * TextView that loads its typeface from the assets "fonts/" folder. All three constructors end in
 * init, which reads the fontAsset attribute and falls back to the Defaults font name when there is
 * none. init reuses one Typeface per name from a class-wide cache, so each file is decoded once
 * for this class.
 */
package ir.seltania.quran.Mystyle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import ir.seltania.quran.R;

import java.util.HashMap;

@SuppressWarnings("ALL")
@SuppressLint("AppCompatCustomView")
public class MyTextView extends TextView {

    /**
     * Separate from the MyButton and MyTextViewpster caches, so a file used by two of these
     * classes is loaded once per class.
     */
    private static HashMap<String, Typeface> fontsCache = new HashMap<String, Typeface>();

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context, defStyle);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context, 0);
    }

    public MyTextView(Context context) {
        super(context);
        init(null, context, 0);
    }

    public void init(@Nullable AttributeSet attrs, Context context, int defStyle) {

        String typefaceAssetPath = null;
        if(attrs != null) {
            // defStyle is passed as the default style attribute and 0 as the default style
            // resource, so a style supplied through the theme can also set fontAsset.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTextView, defStyle, 0);
            typefaceAssetPath = a.getString(R.styleable.MyTextView_fontAsset);
            a.recycle();
        }
        // Null attrs or an unset fontAsset attribute fall back to the Defaults font, "tah.ttf" unless
        // it was changed.
        if(typefaceAssetPath == null) {
            typefaceAssetPath = Defaults.newInstance().getDefaultFontName();
        }

        Typeface myTypeface = null;
        if(fontsCache.containsKey(typefaceAssetPath)) {
            myTypeface = fontsCache.get(typefaceAssetPath);
        } else {
            myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typefaceAssetPath);
            fontsCache.put(typefaceAssetPath, myTypeface);
        }
        // Normal, unlike MyButton, which requests bold.
        setTypeface(myTypeface, Typeface.NORMAL);
    }

}
