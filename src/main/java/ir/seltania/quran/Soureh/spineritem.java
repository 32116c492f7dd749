/*
 * Holds a single aye string that can be read and replaced.
 */
package ir.seltania.quran.Soureh;

public class spineritem {


    private String aye;

    public String getAye() {
        return aye;
    }

    public void setAye(String aye) {
        this.aye = aye;
    }

    public spineritem(String aye) {
        this.aye = aye;
    }
}
