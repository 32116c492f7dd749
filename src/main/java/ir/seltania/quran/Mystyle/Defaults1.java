/*
 * Lazily created single holder of the fallback font asset name read by MyButton and
 * MyTextViewpster; newInstance builds it on the first call and returns that same object
 * afterwards, so a setter change is seen by views created later.
 */
package ir.seltania.quran.Mystyle;

@SuppressWarnings("ALL")
public class Defaults1 {


    private static Defaults1 instanceDefaults;
    private String defaultFontName;

    private Defaults1() {
        defaultFontName = "MRT_POSTER.TTF";
    }

    public static Defaults1 newInstance() {
        if(instanceDefaults != null) {
            return instanceDefaults;
        } else {
            instanceDefaults = new Defaults1();
            return instanceDefaults;
        }
    }

    public String getDefaultFontName() {
        return defaultFontName;
    }

    public void setDefaultFontName(String defaultFontName) {
        this.defaultFontName = defaultFontName;
    }
}
