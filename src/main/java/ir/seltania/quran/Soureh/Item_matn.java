/*
 * Holds one row's matn, tarjome and taligh strings; ItemMatnAdapter2 treats a null or empty taligh
 * as absent when it colors the translation background.
 */
package ir.seltania.quran.Soureh;

@SuppressWarnings("ALL")
public class Item_matn {

    private String id;
    private String matn;
    private String tarjome;
    public String taligh;

    public Item_matn(String id, String matn, String tarjome,String taligh) {
        this.id = id;
        this.matn = matn;
        this.tarjome = tarjome;
        this.taligh=taligh;

    }

    public String getId() {
        return id;
    }

    public String getmatn() {
        return matn;
    }
    public String gettarjome() {
        return tarjome;
    }
    public String getTaligh(){
        return taligh;
    }


}
