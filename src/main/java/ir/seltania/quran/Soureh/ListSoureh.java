/*
 * Activity listing chapter rows. onCreate first calls config, which attaches an adapter to the
 * still-empty list. It then opens Database, and load fills that same list from the ChapterProperty
 * table and notifies the adapter once.
 */
package ir.seltania.quran.Soureh;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import ir.seltania.quran.R;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")
public class ListSoureh extends Activity {

    private RecyclerView recyclerView;
    private Database db;
    private String name;
    private String noe;
    private String tedad;
    private String nozool;
    private String id;
    private StringBuilder sb;
    private List<Item> list = new ArrayList<>();
    private ItemAdapter itemAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listsoureh);
        config();

        db=new Database(this);
        load();
    }

    private void load() {
        // An exception in any read stops the loop and is ignored, and notifyDataSetChanged is then
        // not called.
        try {

            int count=db.count("ChapterProperty");

            // getData reruns its query whenever position is 0, so the five reads of row 0 each
            // issue a query and later rows read from the last one. Column 0 is id, 1 name, 2 noe,
            // 3 tedad and 4 nozool.
            for (int i=0; i<count; i++){


                id=db.getData(i, "ChapterProperty", 0);
                 nozool=db.getData(i, "ChapterProperty", 4);
                 tedad=db.getData(i, "ChapterProperty", 3);
                name=db.getData(i,"ChapterProperty", 1);
                noe=db.getData(i,"ChapterProperty", 2);
                Item item = new Item(id, name, noe, tedad, nozool);
                list.add(item);
            }
            itemAdapter.notifyDataSetChanged();

        } catch (Exception e) {
        }
    }

    private void config() {

        itemAdapter=new ItemAdapter(list,this);
        recyclerView = findViewById(R.id.Listsoureh_Recyclerview);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(itemAdapter);



        // On a fresh activity the list is already empty here; clearing only matters if config runs
        // again while rows are present.
        if (!list.isEmpty()){
            list.clear();
        }
    }

}
