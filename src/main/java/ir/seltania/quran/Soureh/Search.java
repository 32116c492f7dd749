/*
 * Lets the user search an in-memory table of verse rows as they type, and act on the matches.
 * onCreate attaches a RecyclerView to SearchAdapter over the filtered list, then load reads every
 * row once from Database into the full list. While loading, namesoure turns the numeric surah
 * column into a name. Each edit of the search field calls searchchar, which rebuilds the filtered
 * list from entries whose search text contains the typed characters and tells the adapter to
 * redraw. Tapping a result copies its verse text and translation, and a long press shares them.
 */
package ir.seltania.quran.Soureh;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.seltania.quran.R;

import java.util.ArrayList;
import java.util.List;

public class Search extends AppCompatActivity {

    private RecyclerView recyclerView;
    private EditText searchedit;
    SearchAdapter searchAdapter;
    private SharedPreferences prefs;
    private String search, aye, tarjome, soureh, verse;
    private int b;
    /**
     * Full set of rows, filled once by load(); searchchar only reads it and never changes it.
     */
    private List<Itemsearch> list = new ArrayList<>();
    /**
     * Rows matching the current query. The adapter holds this same list object, so it is cleared
     * and refilled in place rather than replaced with a new list.
     */
    private List<Itemsearch> list2 = new ArrayList<>();
    Itemsearch itemsearch;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search);
        // The adapter is built over list2 before load runs, so the screen starts empty and shows
        // only rows that searchchar copies in after the first edit.
        searchAdapter = new SearchAdapter(list2, this);


        recyclerView = findViewById(R.id.search_Recyclerview);
        searchedit = findViewById(R.id.search);
        searchedit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {


                // Runs on every keystroke, so each edit triggers a full rescan of list.
                searchchar(charSequence);


            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(false);
        recyclerView.setAdapter(searchAdapter);
        load();//it call once


    }

    /**
     * Rebuilds list2 from scratch for the given query. It reads indices 0 to 6235 of list, so it
     * relies on load having stored at least that many rows. Matching is a plain, case-sensitive
     * substring test on the search text: typing "رحم" keeps any row whose search column contains
     * it. An empty query matches every row, because contains of an empty sequence is true, so
     * clearing the field lists everything.
     */
    private void searchchar(CharSequence chars) {

        b = 0;

        if (!list2.isEmpty()) {

            list2.clear();
        }

        for (int i = 0; i < 6236; i++) {
            Itemsearch itemsearch = list.get(i);


            if (itemsearch.getse().contains(chars)) {


                // Adds a new Itemsearch carrying the same five values, rather than the object
                // stored in list.
                itemsearch = new Itemsearch(itemsearch.getSoureh(), itemsearch.getaye(), itemsearch.gettr(), itemsearch.getse(), itemsearch.getverse());
                list2.add(itemsearch);

            }

            searchAdapter.notifyDataSetChanged();


        }


    }

    /**
     * Reads rows 0 to 6235 of the Quran table, taking columns 2, 3, 1, 7 and 9 as soureh, verse,
     * aye, tarjome and search. It appends one Itemsearch per row to list. Any exception, such as a
     * non-numeric column 2 value, ends the loop. The catch only prints the trace, so list keeps
     * the rows read before the failure.
     */
    private void load() {
        try {
            Database database = new Database(this);
            // Clearing first keeps a repeat call from appending a second copy of every row.
            if (!list.isEmpty()) {
                list.clear();
            }


            for (int i = 0; i < 6236; i++) {
                soureh = database.getDataMatnsearch(i, "Quran", 2);
                // soureh already holds the raw column text, and namesoure only overwrites it for 1
                // to 114, so an out-of-range value such as 0 stays as the text "0".
                soureh=namesoure(Integer.parseInt(soureh));
                verse = database.getDataMatnsearch(i, "Quran", 3);
                aye = database.getDataMatnsearch(i, "Quran", 1);
                tarjome = database.getDataMatnsearch(i, "Quran", 7);
                search = database.getDataMatnsearch(i, "Quran", 9);
                Itemsearch itemsearch = new Itemsearch(soureh,aye, tarjome, search, verse);
                list.add(itemsearch);
            }
            // Shows the number of rows loaded.
            Toast.makeText(getApplicationContext(),""+list.size(), Toast.LENGTH_LONG).show();
            searchAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Maps a surah number to its name by assigning the soureh field in a chain of independent if
     * tests and then returning that field. For example, 2 sets and returns "البقره". For a number
     * outside 1 to 114 nothing is assigned, so it returns whatever soureh held before the call. In
     * every case the shared field is left holding the returned value.
     */
    private  String namesoure(int padid){
       if( padid==1)
       soureh="حمد";
        if( padid==2)
        soureh="البقره";
        if( padid==3)
        soureh="آل عمران";
        if( padid==4)
        soureh="النساء";
        if( padid==5)
            soureh="المائده";
        if( padid==6)
            soureh="النعام";
        if( padid==7)
            soureh="الاعراف";
        if( padid==8)
            soureh="الانفال";
        if( padid==9)
            soureh="التوبه";
        if( padid==10)
            soureh="یونس";
        if( padid==11)
            soureh="هود";
        if( padid==12)
            soureh="یوسف";
        if( padid==13)
            soureh="الرعد";
        if( padid==14)
            soureh="ابراهیم";
        if( padid==15)
            soureh="الحجر";
        if( padid==16)
            soureh="النحل";
        if( padid==17)
            soureh="الاسراء";
        if( padid==18)
            soureh="الکهف";
        if( padid==19)
            soureh="مریم";
        if( padid==20)
            soureh="طه";
        if( padid==21)
            soureh="الانبیاء";
        if( padid==22)
            soureh="الحج";
        if( padid==23)
            soureh="المومنون";
        if( padid==24)
            soureh="النور";
        if( padid==25)
            soureh="الفرقان";
        if( padid==26)
            soureh="الشعراء";
        if( padid==27)
            soureh="النمل";
        if( padid==28)
            soureh="القصص";
        if( padid==29)
            soureh="العنکبوت";
        if( padid==30)
            soureh="الروم";
        if( padid==31)
            soureh="لقمان";
        if( padid==32)
            soureh="السجده";
        if( padid==33)
            soureh="الاحزاب";
        if( padid==34)
            soureh="سبا";
        if( padid==35)
            soureh="فاطر";
        if( padid==36)
            soureh="یس";
        if( padid==37)
            soureh="الصافات";
        if( padid==38)
            soureh="ص";
        if( padid==39)
            soureh="الزمر";
        if( padid==40)
            soureh="غافر";
        if( padid==41)
            soureh="فصلت";
        if( padid==42)
            soureh="الشوری";
        if( padid==43)
            soureh="الزخرف";
        if( padid==44)
            soureh="الدخان";
        if( padid==45)
            soureh="الجاثیه";
        if( padid==46)
            soureh="الاحقاف";
        if( padid==47)
            soureh="محمد";
        if( padid==48)
            soureh="الفتح";
        if( padid==49)
            soureh="الحجرات";
        if( padid==50)
            soureh="ق";
        if( padid==51)
            soureh="الذاریات";
        if( padid==52)
            soureh="الطور";
        if( padid==53)
            soureh="النجم";
        if( padid==54)
            soureh="القمر";
        if( padid==55)
            soureh="الرحمان";
        if( padid==56)
            soureh="الواقعه";
        if( padid==57)
            soureh="الحدید";
        if( padid==58)
            soureh="المجادله";
        if( padid==59)
            soureh="الحشر";
        if( padid==60)
            soureh="الممتحنه";
        if( padid==61)
            soureh="الصف";
        if( padid==62)
            soureh="الجمعه";
        if( padid==63)
            soureh="المنافقون";
        if( padid==64)
            soureh="التغابن";
        if( padid==65)
            soureh="الطلاق";
        if( padid==66)
            soureh="التحریم";
        if( padid==67)
            soureh="الملک";
        if( padid==68)
            soureh="القلم";
        if( padid==69)
            soureh="الحاقه";
        if( padid==70)
            soureh="المعارج";
        if( padid==71)
            soureh="نوح";
        if( padid==72)
            soureh="الجن";
        if( padid==73)
            soureh="المزمل";
        if( padid==74)
            soureh="المدثر";
        if( padid==75)
            soureh="القیامه";
        if( padid==76)
            soureh="الانسان";
        if( padid==77)
            soureh="المرسلات";
        if( padid==78)
            soureh="النباء";
        if( padid==79)
            soureh="النازعات";
        if( padid==80)
            soureh="عبس";
        if( padid==81)
            soureh="التکویر";
        if( padid==82)
            soureh="الانفطار";
        if( padid==83)
            soureh="المطففین";
        if( padid==84)
            soureh="الانشقاق";
        if( padid==85)
            soureh="البروج";
        if( padid==86)
            soureh="الطارق";
        if( padid==87)
            soureh="الاعلی";
        if( padid==88)
            soureh="الغاشیه";
        if( padid==89)
            soureh="الفجر";
        if( padid==90)
            soureh="البلد";
        if( padid==91)
            soureh="الشمس";
        if( padid==92)
            soureh="اللیل";
        if( padid==93)
            soureh="الضحی";
        if( padid==94)
            soureh="الشرح";
        if( padid==95)
            soureh="التین";
        if( padid==96)
            soureh="العلق";
        if( padid==97)
            soureh="القدر";
        if( padid==98)
            soureh="البینه";
        if( padid==99)
            soureh="الزلزله";
        if( padid==100)
            soureh="العادیات";
        if( padid==101)
            soureh="القارعه";
        if( padid==102)
            soureh="التکاثر";
        if( padid==103)
            soureh="العصر";
        if( padid==104)
            soureh="الهمزه";
        if( padid==105)
            soureh="الفیل";
        if( padid==106)
            soureh="قریش";
        if( padid==107)
            soureh="الماعون";
        if( padid==108)
            soureh="الکوثر";
        if( padid==109)
            soureh="الکافرون";
        if( padid==110)
            soureh="النصر";
        if( padid==111)
            soureh="المسد";
        if( padid==112)
            soureh="الاخلاص";
        if( padid==113)
            soureh="الفلق";
        if( padid==114)
            soureh="الناس";






        return soureh;
    }

    /**
     * Binds rows of the list it is given to searchitem views. It keeps a reference to that list,
     * so the changes searchchar makes appear after notifyDataSetChanged.
     */
    public class SearchAdapter extends RecyclerView.Adapter<MyViewHolder> {
        List<Itemsearch> Itemlist;
        Context mcontext;

        public SearchAdapter(List<Itemsearch> listmatnsearch, Context context) {

            this.Itemlist = listmatnsearch;
            this.mcontext = context;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int i) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.searchitem, parent, false);
            return new MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(MyViewHolder holder, int i) {
            // Declared final so the click listeners below can use the item bound at this position.
            final Itemsearch aItem = Itemlist.get(i);
            holder.mainll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Copy
                    ClipboardManager clipboard =
                            (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // The clip text is the verse and its translation on two lines; the long-press
                    // share below sends the same text.
                    ClipData clip =
                            ClipData.newPlainText("", aItem.getaye() + "\n" + aItem.gettr());
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "متن و ترجمه این آیه کپی شد.", Toast.LENGTH_LONG).show();
                }
            });

            holder.mainll.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    //share
                    Intent share = new Intent(Intent. ACTION_SEND);
                    share.setType("text/plain");
                    share.putExtra(Intent.EXTRA_TEXT, aItem.getaye() + "\n" + aItem.gettr());
                    // The chooser lets the user pick which app receives the plain-text verse and
                    // translation.
                    startActivity(Intent.createChooser(share, "اشتراک با  "));
                    // Returning true consumes the long press, so the click listener does not also
                    // copy the text.
                    return true;
                }
            });


            holder.aye.setText(aItem.getaye());
            // Shows the translation, then the verse value in parentheses, then a label and the
            // surah name produced by namesoure.
            holder.tarjome.setText(aItem.gettr()+"("+aItem.getverse()+")"+"  سوره  "+aItem.getSoureh());

        }

        @Override
        public int getItemCount() {
            return Itemlist.size();
        }
    }


    /**
     * Holds the row container and its two text views, looked up once when a row view is inflated
     * so that binding can reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout mainll;
        public TextView aye, tarjome;


        public MyViewHolder(View itemView) {
            super(itemView);


            mainll = itemView.findViewById(R.id.matn_mainll);
            aye = itemView.findViewById(R.id.matn_aye);
            tarjome = itemView.findViewById(R.id.matn_tarjome);

        }


    }
}
