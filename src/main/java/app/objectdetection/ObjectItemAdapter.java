/*
 * Binds each found label to a row showing its image, label text, translated confidence and
 * editable length, width and height fields, and reports the driver's choice. The Select tap reads
 * the row's current fields rather than the item's stored values. It turns them into numbers for
 * ObjectMeasures and into a three-line size text. It then passes both to the ObjectCallback with
 * the chosen label, its confidence and the row index. The labels list only supplies translations
 * through ReceiptUtil.
 */
package app.objectdetection;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellevan.app.models.LanguageLabels;
import com.bellevan.app.models.ObjectMeasures;
import com.milenow.aurel.R;

import java.util.ArrayList;
import java.util.List;

import app.callback.ObjectCallback;
import app.receipt.ReceiptUtil;

/**
 * The labels found for a scanned object. Each row shows the label, its confidence and the measures,
 * which the driver may edit; choosing a row hands its label and measures to the callback.
 */
public class ObjectItemAdapter extends RecyclerView.Adapter<ObjectItemAdapter.Holder> {
    private final List<ObjectLabelItem> items;
    private final ObjectCallback callback;
    private final ArrayList<LanguageLabels> labels;

    public ObjectItemAdapter(List<ObjectLabelItem> items, ObjectCallback callback, ArrayList<LanguageLabels> labels) {
        this.items = items;
        this.callback = callback;
        this.labels = labels;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.object_label_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        ObjectLabelItem item = items.get(position);
        holder.image.setImageBitmap(item.getBitmap());
        holder.label.setText(item.getText());
        // The item's confidence is text without a percent sign, so the sign is added here: a
        // confidence of "87" reads as the translated caption, a space and "87%".
        holder.confidence.setText(ReceiptUtil.translateLabelFromList("Confidence level", labels) + " " + item.getConfidence() + "%");
        holder.length.setText(item.getLength());
        holder.width.setText(item.getWidth());
        holder.height.setText(item.getHeight());
        holder.select.setText(ReceiptUtil.translateLabelFromList("Select", labels));
        holder.select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time rather than captured at bind time, so the index
                // matches the row as it now stands in the list.
                int index = holder.getAdapterPosition();
                ObjectLabelItem chosen = items.get(index);
                ObjectMeasures measures = new ObjectMeasures();
                measures.setDb_length(number(holder.length));
                measures.setDb_width(number(holder.width));
                measures.setDb_height(number(holder.height));
                // Built from the edited field texts, so lengths 12, 8 and 5 give "L 12", "W 8" and
                // "H 5" on three lines.
                String size = "L " + holder.length.getText() + "\nW " + holder.width.getText() + "\nH " + holder.height.getText();
                callback.onObjectResult(chosen.getText(), chosen.getConfidence(), size, measures, index);
            }
        });
    }

    /**
     * Any text that does not parse after ReceiptUtil.toAsciiDigits, an empty field included,
     * becomes 0 instead of failing the selection.
     */
    private static double number(EditText field) {
        try {
            return Double.parseDouble(ReceiptUtil.toAsciiDigits(field.getText().toString()));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final TextView label, confidence, select;
        final EditText length, width, height;

        Holder(View view) {
            super(view);
            image = view.findViewById(R.id.object_image);
            label = view.findViewById(R.id.object_label);
            confidence = view.findViewById(R.id.object_confidence);
            length = view.findViewById(R.id.object_length);
            width = view.findViewById(R.id.object_width);
            height = view.findViewById(R.id.object_height);
            select = view.findViewById(R.id.object_select);
        }
    }
}
