package ir.seltania.quran.Soureh;

@SuppressWarnings("ALL")
public class Itemsearch {
    private final String verse;
    private String soureh;
    private String aye;
    private String tr;

    private String se;

    /**
     * Search result holder; argument order is soureh, aye, tr, se, verse, so verse comes last though
     * declared first.
     */
    public Itemsearch(String soureh, String aye, String tr, String se,String verse) {
        this.soureh = soureh;
        this.aye = aye;
        this.tr= tr;
        this.se = se;
        this.verse = verse;
    }

    public String getSoureh() {
        return soureh;
    }

    public String getaye() {
        return aye;
    }

    public String gettr() {
        return tr;
    }
    public String getse() {
        return se;
    }
    public String getverse() {
        return verse;
    }


}
