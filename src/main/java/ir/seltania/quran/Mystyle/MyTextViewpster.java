/*
 * TextView variant that applies a normal-style typeface from the assets "fonts/" folder, using the
 * same flow as MyTextView. Its default comes from Defaults1 instead, so unstyled instances get
 * "MRT_POSTER.TTF" unless that name was changed, and it keeps its own static cache keyed by asset
 * name.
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
public class MyTextViewpster extends TextView {


    private static HashMap<String, Typeface> fontsCache = new HashMap<String, Typeface>();

    public MyTextViewpster(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, context, defStyle);
    }

    public MyTextViewpster(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, context, 0);
    }

    public MyTextViewpster(Context context) {
        super(context);
        init(null, context, 0);
    }

    public void init(@Nullable AttributeSet attrs, Context context, int defStyle) {

        String typefaceAssetPath = null;
        if(attrs != null) {
            // Reads the attribute set declared for MyTextView, so the same fontAsset attribute
            // works in layouts for this class.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTextView, defStyle, 0);
            typefaceAssetPath = a.getString(R.styleable.MyTextView_fontAsset);
            a.recycle();
        }
        // Null attrs, as from the one-argument constructor, and a missing attribute both land
        // here.
        if(typefaceAssetPath == null) {
            typefaceAssetPath = Defaults1.newInstance().getDefaultFontName();
        }

        Typeface myTypeface = null;
        if(fontsCache.containsKey(typefaceAssetPath)) {
            myTypeface = fontsCache.get(typefaceAssetPath);
        } else {
            // Only a name not yet in the cache reaches the asset manager; a name seen before skips
            // the read.
            myTypeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/" + typefaceAssetPath);
            fontsCache.put(typefaceAssetPath, myTypeface);
        }
        setTypeface(myTypeface, Typeface.NORMAL);
    }
}
