/*
 * One attachment thumbnail for a form's image row: the image and, when removable, a remove mark.
 * A tap on the mark hands the thumbnail's root view (which carries the caller's tag) to the
 * listener; with no listener the mark does nothing.
 */
package app.receipt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.milenow.aurel.R;

public class AttachmentView {

    public interface AttachmentListener {
        void onAttachmentRemoved(View view);
    }

    private final View rootView;
    private final ImageView imageView;
    private final ImageView removeView;

    public AttachmentView(Context context, final AttachmentListener listener) {
        rootView = LayoutInflater.from(context).inflate(R.layout.attachment_view, null);
        imageView = rootView.findViewById(R.id.iv_attachment);
        removeView = rootView.findViewById(R.id.iv_remove_attachment);
        removeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAttachmentRemoved(rootView);
                }
            }
        });
    }

    /**
     * Sizes the thumbnail for a row of attachments.
     */
    public void setup() {
        int size = (int) (80 * rootView.getResources().getDisplayMetrics().density);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, size / 8, 0);
        rootView.setLayoutParams(params);
    }

    public void setRemovable(boolean removable) {
        removeView.setVisibility(removable ? View.VISIBLE : View.GONE);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public View getRootView() {
        return rootView;
    }
}
