/*
 * Immutable holder for one chapter row, built by ListSoureh from ChapterProperty columns 0 to 4 in
 * the order id, name, noe, tedad, nozool; every value is kept as the string the cursor returned.
 */
package ir.seltania.quran.Soureh;

@SuppressWarnings("ALL")
public class Item {

    private String id;
    private String name;
    private String noe;
    private String tedad;

    private String nozool;

    public Item(String id, String name, String noe, String tedad, String nozool) {
        this.id = id;
        this.name = name;
        this.noe = noe;
        this.tedad = tedad;
        this.nozool = nozool;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNoe() {
        return noe;
    }

    public String getTedad() {
        return tedad;
    }

    public String getNozool() {
        return nozool;
    }

}
