// Stand-in for the androidx.databinding runtime, which is not served on Maven Central here.
package androidx.databinding.adapters;

import android.widget.SeekBar;

/** Binding adapter for SeekBar progress. */
public class SeekBarBindingAdapter {

    /** Sets the progress only when it differs, so a user drag is not fought by an equal value. */
    public static void setProgress(SeekBar view, int progress) {
        if (view.getProgress() != progress) {
            view.setProgress(progress);
        }
    }
}
