/*
 * Lazily created single holder of the fallback font asset name that MyTextView reads; newInstance
 * returns that same object on every later call, so a setDefaultFontName change reaches every later
 * reader.
 */
package ir.seltania.quran.Mystyle;

@SuppressWarnings("ALL")
public class Defaults {


    private static Defaults instanceDefaults;
    private String defaultFontName;

    private Defaults() {
        defaultFontName = "tah.ttf";
    }

    public static Defaults newInstance() {
        if(instanceDefaults != null) {
            return instanceDefaults;
        } else {
            instanceDefaults = new Defaults();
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
