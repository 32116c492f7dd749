/*
 * RecyclerView adapter over an Item_matn list whose reference it keeps. onCreateViewHolder
 * inflates matnitem, and the holder looks up its three views once. onBindViewHolder fills the two
 * texts and colors the second by whether the item has a taligh value, and a tap shows the item's
 * position in a toast.
 */
package ir.seltania.quran.Soureh;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import ir.seltania.quran.R;

import java.util.List;

@SuppressWarnings("ALL")
public class ItemMatnAdapter2 extends RecyclerView.Adapter<ItemMatnAdapter2.MyViewHolder> {

   List<Item_matn> Itemlist;
Context mcontext;


    public ItemMatnAdapter2(List<Item_matn> itemlist,Context ctx) {
        this.Itemlist = itemlist;
        this.mcontext=ctx;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Passing the parent with attachToRoot false lets the parent supply layout params without
        // adding the view; RecyclerView adds it itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.matnitem, viewGroup, false);



        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder aViewHolder, final int position) {


        final Item_matn aItem = Itemlist.get(position);
        aViewHolder.aye.setText(aItem.getmatn());
        aViewHolder.tarjome.setText(aItem.gettarjome());

        // A null or empty taligh gives a transparent background, and any other value, even a
        // single space, gives colorPrimary. Every bind sets one of the two, so a recycled holder
        // never keeps the previous item's color.
        if (aItem.getTaligh() == null || aItem.getTaligh().matches("") || aItem.getTaligh().equals("")) {
            aViewHolder.tarjome.setBackgroundColor(mcontext.getResources().getColor(R.color.transparent));


        } else {
            aViewHolder.tarjome.setBackgroundColor(mcontext.getResources().getColor(R.color.colorPrimary));

        }

        aViewHolder.mainll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the position captured when this holder was bound, shown as a number string.
                Toast.makeText(mcontext, position+"", Toast.LENGTH_SHORT).show();
            }
        });
        aViewHolder.mainll.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });

    }

    @Override
    public int getItemCount() {
        return Itemlist.size();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView aye;
        public TextView tarjome;
       public LinearLayout mainll;

        public MyViewHolder(View itemView) {
            super(itemView);
            mainll = itemView.findViewById(R.id.matn_mainll);
            aye = itemView.findViewById(R.id.matn_aye);
            tarjome = itemView.findViewById(R.id.matn_tarjome);

        }
    }
}
