/*
 * Feeds a RecyclerView of surahs. Each row is inflated from one layout and filled from the Item at
 * its position. Each row also gets a click listener that starts Matn with the surah's id, verse
 * count and name, plus verse 1, as Intent extras. The list and Context are kept as passed, and the
 * item count is the list's size at each call.
 */
package ir.seltania.quran.Soureh;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.seltania.quran.R;

import java.util.List;

/**
 * Shows each surah of ListSoureh in R.layout.soureitem; a tap opens its text in Matn at the first
 * ayah.
 */
@SuppressWarnings("ALL")
public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.MyViewHolder> {

    /**
     * The adapter keeps the list reference and never changes it; getItemCount and binding both
     * read it directly.
     */
    List<Item> Itemlist;
    Context mcontext;

    public ItemAdapter(List<Item> itemlist, Context ctx) {
        this.Itemlist = itemlist;
        this.mcontext = ctx;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // so the layout's params are resolved against it.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.soureitem, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder aViewHolder, int position) {
        // aItem is final so the listener below can capture it, and each rebind of a recycled
        // holder replaces the listener with one for the new item.
        final Item aItem = Itemlist.get(position);
        aViewHolder.name.setText(aItem.getId() + ". " + aItem.getName());
        aViewHolder.noe.setText(aItem.getNoe());
        // getTedad is shown as text with the suffix, so "286" becomes "286 آیه".
        aViewHolder.tedad.setText(aItem.getTedad() + " آیه");
        aViewHolder.nozool.setText("نزول " + aItem.getNozool());
        aViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mcontext, Matn.class);
                intent.putExtra("id", aItem.getId());
                // tedad travels as an int, so a getTedad that is not a decimal number throws
                // NumberFormatException on the tap, not when binding.
                intent.putExtra("tedad", Integer.parseInt(aItem.getTedad()));
                intent.putExtra("soureh", aItem.getName());
                intent.putExtra("ayah", 1);
                mcontext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return Itemlist.size();
    }

    /**
     * Finds the four TextViews once per inflated row, so binding only sets their text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView name, noe, tedad, nozool;

        public MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.soureitem_name);
            noe = itemView.findViewById(R.id.soureitem_noe);
            tedad = itemView.findViewById(R.id.soureitem_tedad);
            nozool = itemView.findViewById(R.id.soureitem_nozool);
        }
    }
}
