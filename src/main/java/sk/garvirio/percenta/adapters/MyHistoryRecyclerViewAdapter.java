/*
 * Shows saved history entries in a RecyclerView. setHistoryItems stores the list and triggers a
 * rebind. onBindViewHolder rebuilds a Calculator from each HistoryItem through CalculatorFactory,
 * then fills a row with a rotating color, a kind icon, the calculator's HTML history text and a
 * bold date. Long-pressing a row passes that calculator's id to the OnItemClickListener given at
 * construction. Until a list is set, the adapter reports zero items.
 */
package sk.garvirio.percenta.adapters;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import sk.garvirio.percenta.R;
import sk.garvirio.percenta.calculators.Calculator;
import sk.garvirio.percenta.calculators.CalculatorFactory;
import sk.garvirio.percenta.calculators.Enums;
import sk.garvirio.percenta.data.HistoryItem;

public class MyHistoryRecyclerViewAdapter extends RecyclerView.Adapter<MyHistoryRecyclerViewAdapter.HistoryViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Null until setHistoryItems is called. getItemCount returns 0 for null, and onBindViewHolder
     * then binds nothing.
     */
    private List<HistoryItem> values;
    private Context context;
    private final OnItemClickListener listener;

    public MyHistoryRecyclerViewAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setHistoryItems(List<HistoryItem> items) {
        values = items;
        // Requests a full refresh, since no difference against the previous list is computed.
        notifyDataSetChanged();
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.fragment_history, parent, false);
        return new HistoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final HistoryViewHolder holder, int position) {
        if(values != null) {
            // The calculator is kept on the holder, so the long-click listener below reads the id
            // of whatever item was bound to this holder last.
            holder.calculator = createCalculator(values.get(position));
            // Cycles color indexes 1 to 4 by position; for example, position 5 gives 2.
            // getHistoryColor maps 1 to green, 2 to orange, 3 to purple and 4 to blue.
            holder.calculator.setHistoryColor((position % 4) + 1);

            holder.color.setBackgroundColor(inflater.getContext().getResources()
                    .getColor(getHistoryColor(holder.calculator.getHistoryColor())));
            holder.icon.setImageResource(getImageResID(holder.calculator.getCalcKind()));
            holder.result.setText(generateHistoryString(holder.calculator));
            holder.date.setText(getFormattedHistoryDate(holder.calculator.getHistoryDate()));
            // Returning true marks the long press as consumed.
            holder.view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if( null != listener ) {
                        listener.onItemLongClick(holder.calculator.getId());
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Rebuilds a calculator from stored values without recalculating. The inputs and result are
     * copied in, so the row shows what was saved. If the factory returns null for the stored type,
     * null is returned as is.
     */
    private Calculator createCalculator(HistoryItem item) {
        Calculator calc = CalculatorFactory.createCalculator(Enums.CalcKind.getCalculatorKind(item.calcType));
        if (calc != null) {
            calc.setContext(context);
            calc.setId(item.id);
            calc.setInput1(item.value1);
            calc.setInput2(item.value2);
            calc.setInput3(item.value3);
            calc.setResult(item.result);
            calc.setCalcKind(Enums.CalcKind.getCalculatorKind(item.calcType));
            calc.setHistoryDate(item.date);
        }
        return calc;
    }

    /**
     * A null calculator gives an empty Spanned. Otherwise the calculator builds its own text,
     * receiving the color resource id rather than the 1 to 4 index.
     */
    private Spanned generateHistoryString(Calculator calc){
        if (calc == null)
           return  Html.fromHtml("");
        else
            return calc.historyDescription(getHistoryColor(calc.getHistoryColor()));
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        final View view;
        final AppCompatTextView color;
        final AppCompatImageView icon;
        final AppCompatTextView result;
        final AppCompatTextView date;
        Calculator calculator = null;

        HistoryViewHolder(View view) {
            super(view);
            this.view = view;
            color = view.findViewById(R.id.tvHistoryColor);
            icon = view.findViewById(R.id.imgHistoryImage);
            result = view.findViewById(R.id.lblHistoryResult);
            date = view.findViewById(R.id.lblHistoryDate);
        }

        @Override
        public String toString() {
            return result.getText().toString();
        }
    }


    /**
     * Maps each calculator kind to its drawable; a kind without a case gives 0.
     */
    private int getImageResID(Enums.CalcKind kind) {
        int res = 0;
        switch (kind) {
            case percenta:
                res = R.drawable.ic_percenta;
                break;
            case narast:
                res = R.drawable.ic_narast;
                break;
            case zlava:
                res = R.drawable.ic_zlava;
                break;
            case zmena:
                res = R.drawable.ic_zmena;
                break;
            case podiel:
                res = R.drawable.ic_podiel;
                break;
            case umernost:
                res = R.drawable.ic_umernost;
                break;
            case marza:
                res = R.drawable.ic_marza;
                break;
            case bezDph:
                res = R.drawable.ic_bezdph;
                break;
            case sDph:
                res = R.drawable.ic_sdph;
                break;
            case umernostNepriama:
                res = R.drawable.ic_umernost_nepriama;
                break;
            case zisk :
                res = R.drawable.ic_zisk_z_uroku;
                break;
            case prirazka:
                res = R.drawable.ic_prirazka;
                break;
            default:
                res = 0;
        }
        return res;
    }

    /**
     * Any value other than 1, 2 or 3, including 4 and 0, falls back to blue.
     */
    private int getHistoryColor(int color) {
        int res = 0;
        switch (color) {
            case 1:
                res = R.color.historyGreen;
                break;
            case 2:
                res = R.color.historyOrange;
                break;
            case 3:
                res=R.color.historyPurple;
                break;
            default:
                res=R.color.historyBlue;
        }
        return res;
    }

    /**
     * Formats the date in the default locale's medium style, uppercases it and wraps it in bold
     * tags before parsing it as HTML.
     */
    private Spanned getFormattedHistoryDate(Date date) {
        String formatedDate = "<b>" + SimpleDateFormat.getDateInstance(DateFormat.MEDIUM).format(date).toUpperCase() + "</b>";
        return Html.fromHtml(formatedDate);
    }

    @Override
    public int getItemCount() {
        return values == null ? 0 : values.size();
    }

    // click listener interface
    public interface OnItemClickListener {
        void onItemLongClick(int itemId);
    }
}
